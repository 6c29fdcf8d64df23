package com.ixdedex.star.uc;

/** 
 * 构建配置类
 * Automatically generated file. DO NOT MODIFY 
**/
public final class BuildConfig {
	// 是否调试模式
    public final static boolean DEBUG = true;
}
