/* Small replacement for the Umeng push service's registrar: gives this device's registration id,
 * or "" while PushAgent.enable() has not registered it. */
package com.umeng.message;

import android.content.Context;
import android.content.SharedPreferences;

public class UmengRegistrar {
	static final String REGISTRATION_ID = "registration_id";

	static SharedPreferences preferences(Context context) {
		return context.getSharedPreferences("umeng_push", Context.MODE_PRIVATE);
	}

	public static String getRegistrationId(Context context) {
		return preferences(context).getString(REGISTRATION_ID, "");
	}
}
