// Stand-in for the channel SDK's ChannelInfo (the maker's sign-in SDK, served by no registry).
package com.belrevex.open.fastaccess.channel;

/** The channel's name and the product id, both from the manifest's meta-data. */
public class ChannelInfo {
	private final String channel;
	private final String productId;

	public ChannelInfo(String channel, String productId) {
		this.channel = channel;
		this.productId = productId;
	}

	public String getChannel() {
		return channel;
	}

	public String getProductId() {
		return productId;
	}
}
