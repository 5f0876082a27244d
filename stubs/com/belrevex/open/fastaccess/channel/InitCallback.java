// Stand-in for the channel SDK's InitCallback (the maker's sign-in and billing SDK, served by no registry).
package com.belrevex.open.fastaccess.channel;

public interface InitCallback {
	void onInitSuccess(String message);
	void onInitFail(String message);
}
