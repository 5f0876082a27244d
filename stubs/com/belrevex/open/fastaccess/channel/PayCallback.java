// Stand-in for the channel SDK's PayCallback (the maker's sign-in and billing SDK, served by no registry).
package com.belrevex.open.fastaccess.channel;

public interface PayCallback {
	void onSuccess(String param);
	void onFail(String param);
}
