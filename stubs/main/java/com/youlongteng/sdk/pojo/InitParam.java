/* Stand-in for the DragonSDK channel SDK's init params. */
package com.youlongteng.sdk.pojo;

public class InitParam {
	private String channel;
	private String subChannel;
	private String plat;

	public String getChannel() {
		return channel;
	}

	public void setChannel(String channel) {
		this.channel = channel;
	}

	public String getSubChannel() {
		return subChannel;
	}

	public void setSubChannel(String subChannel) {
		this.subChannel = subChannel;
	}

	public String getPlat() {
		return plat;
	}

	public void setPlat(String plat) {
		this.plat = plat;
	}
}
