/*
 * Hosts a Unity player inside an Android NativeActivity and connects it to the Umeng push SDK,
 * DragonSDK and the UC SDK's screen orientation setting. onCreate sets up the window and player,
 * sends the push device token to Unity, and registers the DragonSDK init, pay and user-center
 * callbacks. The init callback fills the four static channel and device strings, which Login's
 * success path later packs into its JSON; until that callback runs they stay "". The public
 * methods each post their work through UnityPlayer.currentActivity.runOnUiThread, and any result
 * goes back by UnitySendMessage to the Unity object "SDK". The lifecycle overrides forward each
 * event to DragonSDK, toggle Umeng's foreground notifications, and pause or resume the player,
 * while every input event is injected into the player.
 */
package com.ixdedex.star.uc;

import android.app.NativeActivity;
import android.content.res.Configuration;
import android.graphics.PixelFormat;
import android.os.Bundle;
import android.util.Log;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.Window;
import android.view.WindowManager;

import cn.uc.gamesdk.UCGameSDK;
import cn.uc.gamesdk.UCOrientation;

import com.umeng.message.PushAgent;
import com.umeng.message.UmengRegistrar;
import com.unity3d.player.UnityPlayer;
import com.youlongteng.dragonsdk.DragonSDK;
import com.youlongteng.dragonsdk.RoleInfo;
import com.youlongteng.sdk.SDKCallbackListener;
import com.youlongteng.sdk.Util;
import com.youlongteng.sdk.pojo.InitParam;
import com.youlongteng.sdk.pojo.PayParams;

import java.io.IOException;
import java.util.Properties;

import org.json.JSONException;
import org.json.JSONObject;

/** 
 * Unity原生播放器的Activity
 * 继承自NativeActivity
**/
public class UnityPlayerNativeActivity extends NativeActivity 
{
	
	/**
	 * Created in onCreate. Every lifecycle and input override below dereferences it, so they all
	 * rely on onCreate having run first.
	 */
	protected UnityPlayer mUnityPlayer;
	/** 
	 * 初始化回调返回的设备唯一号
	**/
	static String m_udid = "";
	/** 
	 * 初始化回调返回的渠道号
	**/
	static String m_channel = "";
	/** 
	 * 初始化回调返回的渠道子号
	**/
	static String m_sub_channel = "";
	/** 
	 * 初始化回调返回的平台号
	**/
	static String m_plat = "";
	
	/** 
	 * 创建Activity的时候回调
	 * @param savedInstanceState 保持实例受用的Bundle 
	**/
	@Override  protected void onCreate(Bundle savedInstanceState)
	{
		// Must run before super.onCreate and setContentView, since window features are fixed once
		// content is set.
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		super.onCreate(savedInstanceState);
		
		//友盟的推送SDK
		PushAgent mPushAgent = PushAgent.getInstance(this);
		// Starts the push agent before any UI is built. The same agent instance is reused further
		// down once the player exists.
		mPushAgent.onAppStart();
		mPushAgent.enable();
		
		// NativeActivity normally claims the window surface for native code. Passing null gives
		// the surface back to the view hierarchy, so the UnityPlayer view set below can render
		// into it.
		getWindow().takeSurface(null);
		setTheme(android.R.style.Theme_NoTitleBar_Fullscreen);
		// The window uses a 16-bit RGB_565 surface format rather than the default format.
		getWindow().setFormat(PixelFormat.RGB_565);
		mUnityPlayer = new UnityPlayer(this);
		// A missing hide_status_bar setting counts as true.
		if (mUnityPlayer.getSettings ().getBoolean ("hide_status_bar", true))
		{
			getWindow ().setFlags (WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
		}
		// The player is the whole content view, and it takes focus so key events reach it.
		setContentView(mUnityPlayer);
		mUnityPlayer.requestFocus();
		
		//友盟的推送SDK
		//关闭友盟自带的弹出框
		mPushAgent.setNotificaitonOnForeground(false);
		// The registration id can be null or empty, for example when the device is not registered
		// yet. In that case nothing is sent to Unity.
		String device_token = UmengRegistrar.getRegistrationId(this);
		
		System.out.println("onCreate device_token = " + device_token);
		
		//如果获取到了device_token，发送给unity
		if(null != device_token && device_token.length() != 0)
		{
			// Calls the method SendDeviceToken on the Unity GameObject named "SDK", passing the
			// token as its single string argument.
			UnityPlayer.UnitySendMessage("SDK", "SendDeviceToken", device_token);
		}
		
		//悠龙腾SDK
		//初始化回调
		DragonSDK.getInstance().setInitCallback(new SDKCallbackListener.ImpInitCallback() 
		{
			@Override
			public void onFinished(String channel, String sub_channel, String plat,String udid) {
				// These statics are read only by Login's success callback. If login finishes
				// before this runs, the JSON carries empty strings for these four fields.
				m_channel = channel;
				m_sub_channel = sub_channel;
				m_plat = plat;
				m_udid = udid;
				
				Log.i("setInitCallback=>onSuccess", "初始化回调成功" + "\n渠道平台:" + channel + "\n平台子渠道:" + sub_channel + "\n设备平台:" + plat + "\n设备唯一号:" + udid);
			}

		});
		DragonSDK.getInstance().openDebug();
		
		// 初始化参数 初始化SDK
		InitParam initParam = new InitParam();
		try
		{
			// If loading the parameters throws IOException, init, initTrueOnCreate and the
			// orientation call are all skipped and only a log line is written. The pay and
			// user-center callbacks below are still registered.
			Util.loadInitParams(this, initParam);
			DragonSDK.getInstance().init(this, initParam);
			DragonSDK.getInstance().initTrueOnCreate(this,initParam);
			
			//UC 横竖屏属性     PORTRAIT 为竖屏，LANDSCAPE 为横屏
			UCGameSDK.defaultSDK().setOrientation(UCOrientation.PORTRAIT);
		} catch (IOException e) 
		{
		    Log.e("load failed", "load init params error");
		}
		
		//支付的回调接口
		DragonSDK.getInstance().setPayCallback(new SDKCallbackListener.ImpPayCallback() 
		{
			@Override
			public void onSuccess(String orderNo) 
			{
				// Payment results are only logged, and Unity receives no message for either
				// outcome.
				Log.i("pay=>onSuccess", "支付成功！" + "订单号:" + orderNo);
			}

			@Override
			public void onFailure(String msg, String orderNo) 
			{
				Log.i("pay=>onFailure", "支付失败！" + "订单号:" + orderNo + "\n失败原因" + msg);
			}
		});
		
		//用户中心回调接口
		DragonSDK.getInstance().setUserCenterCallback(new SDKCallbackListener.ImpUserCenterCallback() 
		{
			@Override
			public void onLogout() 
			{
				// Sends the same message that Logout() sends, so Unity handles a logout from the
				// SDK's user center and one it asked for alike.
				UnityPlayer.UnitySendMessage("SDK", "You9LogoutCallBack", "logout");
				System.out.println("LOGOUT");
			}

			@Override
			public void onBindUser() 
			{
				System.out.println("BIND USER");
			}

			@Override
			public void onFailed() {
				
			}

		});

	}
	
	/** 
	 * 获取SDK配置信息
	**/
	public void GetConfigInfo()
	{
		UnityPlayer.currentActivity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
            	
            	// getProperty returns null for an absent key, and org.json's put with a null value
            	// removes that name. A missing key is therefore simply left out of the JSON.
            	Properties config = MyProperUtil.getProperties(getApplicationContext());
            	
            	JSONObject  jsonObj=new JSONObject();
            	try {
            		jsonObj.put("LoginType", config.getProperty("LoginType"));
            		jsonObj.put("ChannelType", config.getProperty("ChannelType"));
            		jsonObj.put("GateServerNoticeUrl", config.getProperty("GateServerNoticeUrl"));
					jsonObj.put("GateServerListUrl", config.getProperty("GateServerListUrl"));
					jsonObj.put("YouMengShareKey", config.getProperty("YouMengShareKey"));
					jsonObj.put("WeiXinShareKey", config.getProperty("WeiXinShareKey"));
					jsonObj.put("WeiXinShareSecret", config.getProperty("WeiXinShareSecret"));
				} catch (JSONException e) {
					e.printStackTrace();
				}
            	
            	String jsonresult = jsonObj.toString().replace("\\/", "/");//替换掉转义字符
            	
            	System.out.println("jsonresult length = " + jsonresult.length());
            	UnityPlayer.UnitySendMessage("SDK", "IosBreakerInfoBack", jsonresult); 
            }
        });
	}
	
	/** 
	 * 登陆接口
	**/
	public void Login()
	{
		UnityPlayer.currentActivity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
            	// The callback fires later, and possibly more than once per request, depending on
            	// the SDK. Only onSuccess reports anything back to Unity.
            	DragonSDK.getInstance().login(new SDKCallbackListener.ImpLoginCallback() 
        		{
        			@Override
        			public void onSuccess(String token, String uid) {
        				
        				Log.i("login=>onSuccess", uid);
        				
        				JSONObject  jsonObj=new JSONObject();
                    	try {
							jsonObj.put("uid", uid);
							jsonObj.put("token", token);
							// udid, channel, sub_channel and plat come from the init callback, not
							// from the login result.
							jsonObj.put("udid", m_udid);
							jsonObj.put("channel", m_channel);
							jsonObj.put("sub_channel", m_sub_channel);
							jsonObj.put("plat", m_plat);
						} catch (JSONException e) {
							e.printStackTrace();
						}
                    	
                    	String jsonresult = jsonObj.toString();
                    	System.out.println("Login onSuccess uid = " + uid);
                    	UnityPlayer.UnitySendMessage("SDK", "You9LoginCallBack", jsonresult);   
        			}

        			@Override
        			public void onFailure(String msg) {
        				// Failure is only logged, and onError does nothing, so Unity hears nothing
        				// back when login fails.
        				Util.log(msg);
        			}

        			@Override
        			public void onError(Throwable err) {

        			}
        		});
            }
        });
	}
	
	/** 
	 * 用户中心
	**/
	public void UserCenter()
	{
		UnityPlayer.currentActivity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
            	DragonSDK.getInstance().usercenter();
            }
        });
	}
	
	/** 
	 * 注销接口
	**/
	public void Logout()
	{
		UnityPlayer.currentActivity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
            	// No DragonSDK call is made here. Unity is just told "logout" through the same
            	// method name the user-center logout uses.
            	UnityPlayer.UnitySendMessage("SDK", "You9LogoutCallBack", "logout"); 
            }
        });
	}
	
	/** 
	 * 创建角色接口
	 * @param serverId 服务器id
	 * @param userId 用户账号id
	 * @param roleId 角色id
	 * @param roleName 角色名称
	 * @param serverName 服务器名称
	**/
	public void CreateRole(final String serverId, final String userId, final String roleId, final String roleName, final String serverName)
	{
		UnityPlayer.currentActivity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
    			// Arguments pass straight through to the SDK as strings, with nothing checked or
    			// converted.
    			DragonSDK.getInstance().createRole(serverId, userId, roleId, roleName, serverName); 
            }
        });
	}
	
	/** 
	 * 等级提升接口
	 * @param serverId 服务器id
	 * @param roleId 角色id
	 * @param roleName 角色名称
	 * @param serverName 服务器名称
	 * @param level 提升后的等级
	**/
	public void LevelUp(final String serverId, final String roleId, final String roleName, final String serverName, final String level)
	{
		UnityPlayer.currentActivity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
			// The RoleInfo is filled entirely from the Unity arguments, with level kept as a
			// string and the extend field fixed to "".
			RoleInfo rif = new RoleInfo();
    		rif.setServerId(serverId);
    		rif.setServerName(serverName);
    		rif.setRoleName(roleName);
    		rif.setRoleId(roleId);
    		rif.setRoleLevel(level);
    		rif.setExtend("");
    		
			DragonSDK.getInstance().levelUp(rif); 
            }
        });
	}
	
	/** 
	 * 游戏退出接口
	**/
	public void GameQuit()
	{
		UnityPlayer.currentActivity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
            	// Only onSuccess notifies Unity, sending the integer type as a decimal string
            	// (type 1 becomes "1"). onCancel sends nothing.
            	DragonSDK.getInstance().gameQuit(UnityPlayer.currentActivity,new SDKCallbackListener.ImpGameQuitCallback(){

					@Override
					public void onCancel() {
						
					}
					@Override
					public void onSuccess(int type) {
						System.out.println("gameQuit onSuccess type = " + type);	
						UnityPlayer.UnitySendMessage("SDK", "You9GameQuitCallBack", type+"");	
					}
            		
            	});
            }
        });
	}
	
	/** 
	 * 进入游戏接口
	 * @param serverId 服务器id
	 * @param serverName 服务器名称
	**/
	public void EnterGame(final String serverId, final String serverName)
	{
		UnityPlayer.currentActivity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
            	// The server id and name are logged before being handed to the SDK.
            	System.out.println(" android EnterGame()" + "&serverId = " + serverId + "&serverName = " + serverName);
            	DragonSDK.getInstance().enterGame(serverId, serverName);
            }
        });
	}
	
	/** 
	 * 支付接口
	 * @param amount 总金额                                            
	 * @param productId 商品ID                                       
	 * @param productName 商品名称                                     
	 * @param serverId 游戏的区   
	 * @param extra 透传参数  
	 * @param Currency 货币代码ISO 4217，如EUR，USD，CNY
	 * @param RealQuantity 游戏币个数
	**/
	public void Purchase(final String amount, final String productId, final String productName, final String serverId, final String extra,
			final String Currency, final String RealQuantity)
	{
		UnityPlayer.currentActivity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
            	// Every value stays a string as Unity passed it. The rate is always "10", whatever
            	// the currency or quantity.
            	PayParams pp = new PayParams();
        		pp.setAmount(amount);
        		pp.setProductId(productId);
        		pp.setProductName(productName);
        		pp.setServerId(serverId);
        		pp.setExtra(extra);
        		pp.setCurrency(Currency);
        		pp.setRealQuantity(RealQuantity);
        		pp.setRate("10");
        		DragonSDK.getInstance().pay(pp);
            }
        });
	}
	
	/** 
	 * 销毁Activity的时候回调
	**/
	@Override protected void onDestroy () {
		
		System.out.println(" android onDestroy ");
		// SDK teardown and the push flag reset come before the player quits, and super.onDestroy
		// runs last.
		DragonSDK.getInstance().initTrueOnDestroy(this);
		
		//友盟的推送SDK
		System.out.println("onDestroy setNotificaitonOnForeground true");
		PushAgent.getInstance(this).setNotificaitonOnForeground(true);
		
		mUnityPlayer.quit();
		super.onDestroy();
		
	}

	/** 
	 * Activity的onPause事件回调
	**/
	@Override 
	protected void onPause() {
		
		System.out.println(" android onPause ");
		
		
		// The token is fetched here only to be printed. Unity only receives it from onCreate.
		String device_token = UmengRegistrar.getRegistrationId(this);
		
		System.out.println(" device_token = " + device_token);

		
		//友盟的推送SDK
		System.out.println("onDestroy setNotificaitonOnForeground true");
		// Umeng's own notifications are switched back on while the game is not in the foreground.
		PushAgent.getInstance(this).setNotificaitonOnForeground(true);
		
		// The order is SDK first, then super.onPause, then pausing the player.
		DragonSDK.getInstance().initTrueOnPause(this);
		super.onPause();
		mUnityPlayer.pause();
	}
	/** 
	 * Activity的onStart事件回调
	**/
	@Override 
	protected void onStart() {
		
		System.out.println(" android onStart ");
		
		// DragonSDK sees onStart before the activity's own onStart runs.
		DragonSDK.getInstance().initTrueOnStart(this);
		
		super.onStart();
		
	}
	/** 
	 * Activity的onStop事件回调
	**/
	@Override 
	protected void onStop() {
		System.out.println(" android onStop ");
		// Like onStart, the SDK is called before super.
		DragonSDK.getInstance().initTrueOnStop(this);
		super.onStop();
		
	}
	/** 
	 * Activity的onRestart事件回调
	**/
	@Override 
	protected void onRestart()
	{
		System.out.println(" android onRestart ");
		// The SDK is notified of a restart before super.onRestart.
		DragonSDK.getInstance().initTrueOnRestart(this);
		super.onRestart();
	}
	/** 
	 * Activity的onResume事件回调
	**/
	@Override protected void onResume () {
		
		System.out.println(" android onResume ");
		
		//友盟的推送SDK
		System.out.println("onResume setNotificaitonOnForeground false");
		// Umeng's pop-ups are turned off again, undoing the change made in onPause.
		PushAgent.getInstance(this).setNotificaitonOnForeground(false);
		
		// The order is SDK first, then super.onResume, and the player resumes last.
		DragonSDK.getInstance().initTrueOnResume(this);
		super.onResume();
		mUnityPlayer.resume();
	}
	
	@Override public void onConfigurationChanged (Configuration newConfig)
	{
		super.onConfigurationChanged(newConfig);
		// Orientation and other configuration changes are passed on to the player after the
		// default handling.
		mUnityPlayer.configurationChanged (newConfig);
	}
	
	@Override public void onWindowFocusChanged (boolean hasFocus)
	{
		super.onWindowFocusChanged(hasFocus);
		// The player is told when the window gains or loses focus.
		mUnityPlayer.windowFocusChanged (hasFocus);
	}
	
	@Override public boolean dispatchKeyEvent (KeyEvent event)
	{
		// ACTION_MULTIPLE events go straight to Unity. Any other action takes the default route,
		// which ends in the onKeyDown and onKeyUp overrides below.
		if (event.getAction() == KeyEvent.ACTION_MULTIPLE)
			return mUnityPlayer.injectEvent (event);
		return super.dispatchKeyEvent(event);
	}
	
	@Override public boolean onKeyUp (int keyCode, KeyEvent event)
	{
		// Key-up handling and its return value are left entirely to the player.
		return mUnityPlayer.injectEvent (event);
	}
	
	@Override public boolean onKeyDown (int keyCode, KeyEvent event)
	{
		// Key-down events reach the player through the same path as key-up events.
		return mUnityPlayer.injectEvent (event);
	}
	
	@Override public boolean onTouchEvent (MotionEvent event)
	{
		// Touch events go to the player, which decides whether each one counts as consumed.
		return mUnityPlayer.injectEvent (event);
	}
	
	@Override public boolean onGenericMotionEvent (MotionEvent event)
	{
		// Non-touch motion input, such as joystick or mouse-hover events, is also handed to the
		// player.
		return mUnityPlayer.injectEvent (event);
	}
}
