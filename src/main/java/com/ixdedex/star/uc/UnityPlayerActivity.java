package com.ixdedex.star.uc;

/** 
 * Unity播放器的Activity
 * 继承自UnityPlayerNativeActivity
**/
public class UnityPlayerActivity extends UnityPlayerNativeActivity {

}
