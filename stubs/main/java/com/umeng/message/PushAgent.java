/* Small replacement for the Umeng push service, which can't be had here: enable() registers this
 * device with a registration id made here and kept in the app's preferences, so it stays across
 * starts; no message is ever pushed. */
package com.umeng.message;

import android.content.Context;
import android.content.SharedPreferences;
import android.util.Log;
import java.util.UUID;

public class PushAgent {
	private static final PushAgent instance = new PushAgent();
	private Context context;
	private boolean notificationOnForeground = true;

	public static PushAgent getInstance(Context context) {
		instance.context = context.getApplicationContext();
		return instance;
	}

	public void onAppStart() {
		Log.i("PushAgent", "onAppStart");
	}

	public void enable() {
		SharedPreferences preferences = UmengRegistrar.preferences(context);
		if (!preferences.contains(UmengRegistrar.REGISTRATION_ID)) {
			preferences.edit().putString(UmengRegistrar.REGISTRATION_ID, UUID.randomUUID().toString()).commit();
		}
	}

	public void setNotificaitonOnForeground(boolean show) {
		notificationOnForeground = show;
		Log.i("PushAgent", "notificationOnForeground " + show);
	}
}
