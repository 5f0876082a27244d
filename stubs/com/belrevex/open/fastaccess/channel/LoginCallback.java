// Stand-in for the channel SDK's LoginCallback (the maker's sign-in SDK, served by no registry).
package com.belrevex.open.fastaccess.channel;

public interface LoginCallback {
	void onLogout(Object param);
	void onLoginSuccess(UserLoginResponse response, Object param);
	void onLoginFailed(ReturnValue returnValue, Object param);
}
