/*
 * Each test builds a fresh, resumed UnityPlayerActivity, calls one of its game-facing methods or
 * lifecycle steps, and then checks only the log. The stub UnityPlayer writes every
 * UnitySendMessage under the tag "Unity" as "gameObject.method message". The stub DragonSDK writes
 * its calls under "DragonSDK" once debug is on. The activity's callback results are read under
 * tags such as "pay=>onFailure". ShadowLog.clear() is used wherever a test must see only the
 * entries after a given point.
 */
package com.ixdedex.star.uc;

import static org.hamcrest.CoreMatchers.containsString;
import static org.hamcrest.CoreMatchers.endsWith;
import static org.hamcrest.CoreMatchers.startsWith;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertThat;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.DialogInterface;
import android.content.res.Configuration;
import android.os.Looper;
import android.view.KeyEvent;
import android.view.MotionEvent;
import com.youlongteng.dragonsdk.DragonSDK;
import java.util.List;
import org.json.JSONObject;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowLog;

/** Runs the activity as the manifest launches it and reads what Unity and the SDK receive from the log. */
@RunWith(RobolectricTestRunner.class)
public class UnityPlayerActivityTest {
	/**
	 * Drives lifecycle, configuration and focus changes, while activity takes the direct method
	 * calls.
	 */
	private ActivityController<UnityPlayerActivity> controller;
	private UnityPlayerActivity activity;

	@Before
	public void start() {
		// setup() runs create, start and resume, so init, its callback and the device token
		// message are already logged when a test begins.
		controller = Robolectric.buildActivity(UnityPlayerActivity.class).setup();
		activity = controller.get();
	}

	/** The last message sent to Unity's method, or null. */
	private static String sent(String method) {
		// Stays null when nothing matches, which the assertNull checks rely on; each later match
		// overwrites the earlier one, so the newest wins.
		String message = null;
		for (ShadowLog.LogItem item : ShadowLog.getLogsForTag("Unity")) {
			// Only messages to the game object "SDK" count.
			if (item.msg.startsWith("SDK." + method + " ")) {
				// Skips "SDK." (4 chars) and the space: for "SDK.You9LogoutCallBack logout" the
				// method length is 18, so substring(23) gives "logout".
				message = item.msg.substring(method.length() + 5);
			}
		}
		return message;
	}

	/**
	 * Returns the newest entry under the whole tag, or null when the tag has none; unlike sent(),
	 * it does not filter by method.
	 */
	private static String last(String tag) {
		List<ShadowLog.LogItem> items = ShadowLog.getLogsForTag(tag);
		return items.isEmpty() ? null : items.get(items.size() - 1).msg;
	}

	/**
	 * Collects "tag message, " in log order for each entry whose tag is exactly DragonSDK,
	 * PushAgent or Unity, since matches() must cover the whole tag. The ", " after every entry is
	 * why the expected strings end with one.
	 */
	private static String hooks() {
		StringBuilder hooks = new StringBuilder();
		for (ShadowLog.LogItem item : ShadowLog.getLogs()) {
			if (item.tag.matches("DragonSDK|PushAgent|Unity")) {
				hooks.append(item.tag).append(' ').append(item.msg).append(", ");
			}
		}
		return hooks.toString();
	}

	@Test
	public void startSendsTheDeviceTokenAndTakesTheInitParams() {
		// Sent during setup; only its presence is checked.
		assertNotNull(sent("SendDeviceToken"));
		// The init text holds the channel, sub-channel and platform from the init params, then the
		// device id.
		assertThat(last("setInitCallback=>onSuccess"), containsString("渠道平台:uc\n平台子渠道:uc01\n设备平台:android\n设备唯一号:"));
	}

	@Test
	public void getConfigInfoSendsTheConfigWithUnescapedUrls() {
		activity.GetConfigInfo();
		// Compared as an exact string, so key order and the plain slashes in the URLs both count.
		assertEquals("{\"LoginType\":\"1\",\"ChannelType\":\"uc\",\"GateServerNoticeUrl\":\"http://localhost:8080/notice\","
				+ "\"GateServerListUrl\":\"http://localhost:8080/serverlist\",\"YouMengShareKey\":\"youmeng-share-key\","
				+ "\"WeiXinShareKey\":\"weixin-share-key\",\"WeiXinShareSecret\":\"weixin-share-secret\"}", sent("IosBreakerInfoBack"));
	}

	@Test
	public void loginSendsTheUserAndTheInitValues() throws Exception {
		activity.Login();
		JSONObject login = new JSONObject(sent("You9LoginCallBack"));
		// Both are generated values, so only their presence is checked.
		assertTrue(login.getString("uid").length() > 0 && login.getString("token").length() > 0);
		assertEquals("uc uc01 android", login.getString("channel") + " " + login.getString("sub_channel") + " " + login.getString("plat"));
		// The udid sent at login must equal the device id that ends the init callback's text.
		assertThat(last("setInitCallback=>onSuccess"), endsWith("设备唯一号:" + login.getString("udid")));
	}

	@Test
	public void userCenterLogsOutOnlyASignedInUser() {
		activity.Login();
		activity.UserCenter();
		assertEquals("logout", sent("You9LogoutCallBack"));
		// Clearing the log lets sent() see only what the second call sends, after the SDK has
		// already signed the user out.
		ShadowLog.clear();
		activity.UserCenter();
		assertNull(sent("You9LogoutCallBack"));
	}

	@Test
	public void logoutSendsTheLogoutMessage() {
		// There is no Login first, so the logout message is expected even with nobody signed in.
		activity.Logout();
		assertEquals("logout", sent("You9LogoutCallBack"));
	}

	@Test
	public void createRoleReachesTheSdk() {
		activity.CreateRole("s1", "u1", "r1", "Hero", "Server 1");
		// The stub logs these lines only after openDebug, so they also show that the activity
		// turned debug on.
		assertEquals("createRole s1 u1 r1 Hero Server 1", last("DragonSDK"));
	}

	@Test
	public void levelUpReachesTheSdk() {
		activity.LevelUp("s1", "r1", "Hero", "Server 1", "7");
		// The activity's argument order (serverId, roleId, roleName, serverName, level) must land
		// in the matching RoleInfo fields, as its toString shows.
		assertEquals("levelUp serverId=s1 serverName=Server 1 roleName=Hero roleId=r1 roleLevel=7 extend=", last("DragonSDK"));
	}

	@Test
	public void enterGameReachesTheSdk() {
		activity.EnterGame("s1", "Server 1");
		assertEquals("enterGame s1 Server 1", last("DragonSDK"));
	}

	@Test
	public void purchaseLogsTheFailureUnpaidAndTheSuccessPaid() {
		activity.Purchase("6", "p1", "Gems", "s1", "x", "CNY", "60");
		// With amount 6 and realQuantity 60, the expected rate is 10.
		assertEquals("pay amount=6 productId=p1 productName=Gems serverId=s1 extra=x currency=CNY realQuantity=60 rate=10", last("DragonSDK"));
		// The order number is a fresh UUID of 36 hex digits and hyphens, and "unpaid" is the
		// stub's failure reason.
		assertTrue(last("pay=>onFailure").matches("支付失败！订单号:[-0-9a-f]{36}\n失败原因unpaid"));
		// DragonSDK is a static singleton, so the paid flag is reset in finally even when the
		// assertion fails, which leaves later tests unpaid.
		DragonSDK.getInstance().setPaid(true);
		try {
			activity.Purchase("6", "p1", "Gems", "s1", "x", "CNY", "60");
			assertTrue(last("pay=>onSuccess").matches("支付成功！订单号:[-0-9a-f]{36}"));
		} finally {
			DragonSDK.getInstance().setPaid(false);
		}
	}

	@Test
	public void gameQuitSendsTheTypeOnConfirmAndNothingOnCancel() {
		activity.GameQuit();
		// Cancel goes first because sent() returns only the last message, so a cancel that wrongly
		// sent something would not be hidden by the confirm.
		ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
		// The dialog's button listeners run through the main looper, so idle() lets them run
		// before the check.
		shadowOf(Looper.getMainLooper()).idle();
		assertNull(sent("You9GameQuitCallBack"));
		activity.GameQuit();
		ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_POSITIVE).performClick();
		shadowOf(Looper.getMainLooper()).idle();
		assertEquals("1", sent("You9GameQuitCallBack"));
	}

	@Test
	public void lifecycleReachesTheSdkPushAndUnityInOrder() {
		// Drops the setup logs so only this pass through the lifecycle is compared.
		ShadowLog.clear();
		controller.pause().stop().restart().resume();
		// Pause turns foreground notifications on before the SDK and Unity pause, and resume turns
		// them off before the SDK and Unity resume. Stop reaches only the SDK, and restart comes
		// before start.
		assertEquals("PushAgent notificationOnForeground true, DragonSDK initTrueOnPause, Unity pause, DragonSDK initTrueOnStop, "
				+ "DragonSDK initTrueOnRestart, DragonSDK initTrueOnStart, "
				+ "PushAgent notificationOnForeground false, DragonSDK initTrueOnResume, Unity resume, ", hooks());
		// destroy() is reached from the stopped state, and clearing after stop leaves only
		// destroy's own entries.
		controller.pause().stop();
		ShadowLog.clear();
		controller.destroy();
		assertEquals("DragonSDK initTrueOnDestroy, PushAgent notificationOnForeground true, Unity quit, ", hooks());
	}

	@Test
	public void inputAndWindowChangesReachUnity() {
		// Clears the setup logs so the Unity entries can be counted exactly.
		ShadowLog.clear();
		// This characters constructor makes an ACTION_MULTIPLE event.
		activity.dispatchKeyEvent(new KeyEvent(0, "abc", 0, 0));
		activity.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_A));
		activity.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_A));
		activity.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 1, 1, 0));
		activity.dispatchGenericMotionEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_SCROLL, 1, 1, 0));
		Configuration landscape = new Configuration(activity.getResources().getConfiguration());
		landscape.orientation = Configuration.ORIENTATION_LANDSCAPE;
		controller.configurationChange(landscape);
		controller.windowFocusChanged(false);
		String[] expected = {"injectEvent KeyEvent { action=ACTION_MULTIPLE", "injectEvent KeyEvent { action=ACTION_DOWN",
				"injectEvent KeyEvent { action=ACTION_UP", "injectEvent MotionEvent { action=ACTION_DOWN",
				"injectEvent MotionEvent { action=ACTION_SCROLL", "configurationChanged", "windowFocusChanged false"};
		List<ShadowLog.LogItem> unity = ShadowLog.getLogsForTag("Unity");
		// The count rules out extra or repeated Unity entries; startsWith is used because each
		// event's text goes on with its fields.
		assertEquals(expected.length, unity.size());
		for (int i = 0; i < expected.length; i++) {
			assertThat(unity.get(i).msg, startsWith(expected[i]));
		}
	}
}
