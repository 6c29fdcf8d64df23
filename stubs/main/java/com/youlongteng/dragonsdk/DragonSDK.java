/* Stand-in for the DragonSDK channel sign-in and billing SDK, not the real service. It signs this
 * device in locally, offers a user center that only signs out and asks before the game quits. As a
 * billing stand-in it answers every payment unpaid, unless a test's own call to setPaid says paid.
 * After openDebug, each call logs what it received under the tag "DragonSDK". */
package com.youlongteng.dragonsdk;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.SharedPreferences;
import com.youlongteng.sdk.SDKCallbackListener;
import com.youlongteng.sdk.Util;
import com.youlongteng.sdk.pojo.InitParam;
import com.youlongteng.sdk.pojo.PayParams;
import java.util.UUID;

public class DragonSDK {
	private static final DragonSDK instance = new DragonSDK();
	private SDKCallbackListener.ImpInitCallback initCallback;
	private SDKCallbackListener.ImpPayCallback payCallback;
	private SDKCallbackListener.ImpUserCenterCallback userCenterCallback;
	private boolean debug;
	private boolean paid;
	private InitParam initParam;
	private String udid;
	private String uid;

	public static DragonSDK getInstance() {
		return instance;
	}

	public void setInitCallback(SDKCallbackListener.ImpInitCallback callback) {
		initCallback = callback;
	}

	public void setPayCallback(SDKCallbackListener.ImpPayCallback callback) {
		payCallback = callback;
	}

	public void setUserCenterCallback(SDKCallbackListener.ImpUserCenterCallback callback) {
		userCenterCallback = callback;
	}

	public void openDebug() {
		debug = true;
	}

	private void debug(String call) {
		if (debug) {
			Util.log(call);
		}
	}

	/** The device id is made once and kept in the app's preferences, so it stays across starts. */
	public void init(Activity activity, InitParam param) {
		debug("init");
		SharedPreferences preferences = activity.getSharedPreferences("dragonsdk", Context.MODE_PRIVATE);
		if (!preferences.contains("udid")) {
			preferences.edit().putString("udid", UUID.randomUUID().toString()).commit();
		}
		udid = preferences.getString("udid", null);
		initParam = param;
		initCallback.onFinished(param.getChannel(), param.getSubChannel(), param.getPlat(), udid);
	}

	public void login(SDKCallbackListener.ImpLoginCallback callback) {
		debug("login");
		if (initParam == null) {
			callback.onFailure("login before init");
			return;
		}
		uid = udid;
		callback.onSuccess(UUID.randomUUID().toString(), uid);
	}

	public void usercenter() {
		debug("usercenter");
		if (uid == null) {
			userCenterCallback.onFailed();
			return;
		}
		uid = null;
		userCenterCallback.onLogout();
	}

	public void gameQuit(Activity activity, final SDKCallbackListener.ImpGameQuitCallback callback) {
		debug("gameQuit");
		new AlertDialog.Builder(activity).setMessage("Quit the game?")
				.setPositiveButton("Quit", (dialog, which) -> callback.onSuccess(1))
				.setNegativeButton("Cancel", (dialog, which) -> callback.onCancel())
				.show();
	}

	public void pay(PayParams params) {
		debug("pay " + params);
		String orderNo = UUID.randomUUID().toString();
		if (paid) {
			payCallback.onSuccess(orderNo);
		} else {
			payCallback.onFailure("unpaid", orderNo);
		}
	}

	/** For tests only: whether pay answers paid. */
	public void setPaid(boolean paid) {
		this.paid = paid;
	}

	public void createRole(String serverId, String userId, String roleId, String roleName, String serverName) {
		debug("createRole " + serverId + " " + userId + " " + roleId + " " + roleName + " " + serverName);
	}

	public void levelUp(RoleInfo roleInfo) {
		debug("levelUp " + roleInfo);
	}

	public void enterGame(String serverId, String serverName) {
		debug("enterGame " + serverId + " " + serverName);
	}

	public void initTrueOnCreate(Activity activity, InitParam param) {
		debug("initTrueOnCreate " + param.getChannel());
	}

	public void initTrueOnStart(Activity activity) {
		debug("initTrueOnStart");
	}

	public void initTrueOnRestart(Activity activity) {
		debug("initTrueOnRestart");
	}

	public void initTrueOnResume(Activity activity) {
		debug("initTrueOnResume");
	}

	public void initTrueOnPause(Activity activity) {
		debug("initTrueOnPause");
	}

	public void initTrueOnStop(Activity activity) {
		debug("initTrueOnStop");
	}

	public void initTrueOnDestroy(Activity activity) {
		debug("initTrueOnDestroy");
	}
}
