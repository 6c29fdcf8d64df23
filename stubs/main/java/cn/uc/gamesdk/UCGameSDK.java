/* Stand-in for the UC game SDK: keeps the screen orientation it is given. */
package cn.uc.gamesdk;

public class UCGameSDK {
	private static final UCGameSDK sdk = new UCGameSDK();
	private UCOrientation orientation;

	public static UCGameSDK defaultSDK() {
		return sdk;
	}

	public void setOrientation(UCOrientation orientation) {
		this.orientation = orientation;
	}
}
