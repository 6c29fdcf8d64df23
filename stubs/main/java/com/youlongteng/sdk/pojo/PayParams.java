/* Stand-in for the DragonSDK channel SDK's payment params: the values its setters are given. */
package com.youlongteng.sdk.pojo;

public class PayParams {
	private String amount;
	private String productId;
	private String productName;
	private String serverId;
	private String extra;
	private String currency;
	private String realQuantity;
	private String rate;

	public void setAmount(String amount) {
		this.amount = amount;
	}

	public void setProductId(String productId) {
		this.productId = productId;
	}

	public void setProductName(String productName) {
		this.productName = productName;
	}

	public void setServerId(String serverId) {
		this.serverId = serverId;
	}

	public void setExtra(String extra) {
		this.extra = extra;
	}

	public void setCurrency(String currency) {
		this.currency = currency;
	}

	public void setRealQuantity(String realQuantity) {
		this.realQuantity = realQuantity;
	}

	public void setRate(String rate) {
		this.rate = rate;
	}

	@Override
	public String toString() {
		return "amount=" + amount + " productId=" + productId + " productName=" + productName + " serverId=" + serverId
				+ " extra=" + extra + " currency=" + currency + " realQuantity=" + realQuantity + " rate=" + rate;
	}
}
