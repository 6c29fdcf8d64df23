/* Stand-in for the DragonSDK channel SDK's callback types, as the activity implements them. */
package com.youlongteng.sdk;

public interface SDKCallbackListener {
	interface ImpInitCallback {
		void onFinished(String channel, String sub_channel, String plat, String udid);
	}

	interface ImpLoginCallback {
		void onSuccess(String token, String uid);

		void onFailure(String msg);

		void onError(Throwable err);
	}

	interface ImpUserCenterCallback {
		void onLogout();

		void onBindUser();

		void onFailed();
	}

	interface ImpPayCallback {
		void onSuccess(String orderNo);

		void onFailure(String msg, String orderNo);
	}

	interface ImpGameQuitCallback {
		void onCancel();

		void onSuccess(int type);
	}
}
