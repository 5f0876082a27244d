// Stand-in for the channel SDK's SendBICallback (the maker's BI SDK, served by no registry).
package com.belrevex.open.fastaccess.channel.bi;

public interface SendBICallback {
	/** The server's reply body, or null when the post failed. */
	void onResult(String result);
}
