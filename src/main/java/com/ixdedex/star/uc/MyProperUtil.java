/*
 * Reads config.properties from the app's assets into a Properties object, logging any read failure
 * and returning normally.
 */
package com.ixdedex.star.uc;

import android.content.Context;
import android.util.Log;

import java.io.IOException;
import java.io.InputStream;
import java.util.Properties;

/** 
 * 配置文件读取工具
 * 读取assets下的config.properties
**/
public class MyProperUtil {
	
	/** 
	 * 获取配置信息
	 * @param context 上下文
	 * @return 配置信息，读取失败时为空的Properties，不会为null
	**/
	public static Properties getProperties(Context context)
	{
		Properties properties = new Properties();
		// Try-with-resources closes the asset stream whether or not load() succeeds.
		try (InputStream in = context.getAssets().open("config.properties"))
		{
			properties.load(in);
		} catch (IOException e)
		{
			// The exception is not passed on, so callers see a failure only as missing keys.
			Log.e("MyProperUtil", "load config.properties error", e);
		}
		return properties;
	}
}
