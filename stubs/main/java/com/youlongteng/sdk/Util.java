/* Stand-in for the DragonSDK channel SDK's helpers: reads the init params from the app's assets
 * (init_params.properties) and logs under the SDK's tag. */
package com.youlongteng.sdk;

import android.content.Context;
import android.util.Log;
import com.youlongteng.sdk.pojo.InitParam;
import java.io.IOException;
import java.io.InputStream;
import java.util.Properties;

public class Util {
	public static void loadInitParams(Context context, InitParam initParam) throws IOException {
		Properties properties = new Properties();
		try (InputStream in = context.getAssets().open("init_params.properties")) {
			properties.load(in);
		}
		initParam.setChannel(properties.getProperty("channel"));
		initParam.setSubChannel(properties.getProperty("sub_channel"));
		initParam.setPlat(properties.getProperty("plat"));
	}

	public static void log(String msg) {
		Log.i("DragonSDK", msg);
	}
}
