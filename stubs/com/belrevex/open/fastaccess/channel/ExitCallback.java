// Stand-in for the channel SDK's ExitCallback (the maker's sign-in and billing SDK, served by no registry).
package com.belrevex.open.fastaccess.channel;

public interface ExitCallback {
	void onExitSuccess(String param);
	void onCustomExit(String param);
}
