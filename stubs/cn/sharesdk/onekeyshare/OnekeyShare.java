// Stand-in for ShareSDK's OnekeyShare (Mob's SDK, served by no registry): keeps what is set, and
// show() shares through the set platform, or reports a cancel when none was set.
package cn.sharesdk.onekeyshare;

import android.content.Context;
import android.util.Log;

import cn.sharesdk.framework.Platform;
import cn.sharesdk.framework.PlatformActionListener;
import cn.sharesdk.framework.ShareSDK;

public class OnekeyShare {
	private final Platform.ShareParams params = new Platform.ShareParams();
	private String platformName;
	private boolean silent;
	private boolean ssoDisabled;
	private PlatformActionListener callback;

	public void setTitle(String title) {
		params.set("title", title);
	}

	public void setText(String text) {
		params.set("text", text);
	}

	public void setImagePath(String imagePath) {
		params.set("imagePath", imagePath);
	}

	public void setUrl(String url) {
		params.set("url", url);
	}

	public void setSilent(boolean silent) {
		this.silent = silent;
	}

	public void setPlatform(String platformName) {
		this.platformName = platformName;
	}

	public void disableSSOWhenAuthorize() {
		ssoDisabled = true;
	}

	public void setCallback(PlatformActionListener callback) {
		this.callback = callback;
	}

	/**
	 * Displays no share screen: it only logs, then shares directly or cancels. ShareSDK's
	 * OnekeyShare, by contrast, shows its share UI.
	 */
	public void show(Context context) {
		Log.i("OnekeyShare", "show platform=" + platformName + " silent=" + silent + " ssoDisabled=" + ssoDisabled);
		if (platformName == null) {
			if (callback != null) {
				callback.onCancel(null, Platform.ACTION_SHARE);
			}
			return;
		}
		Platform platform = ShareSDK.getPlatform(platformName);
		platform.setPlatformActionListener(callback);
		platform.share(params);
	}
}
