// Stand-in for ShareSDK's Platform (Mob's SDK, served by no registry). No platform client app is
// installed here; a share completes when MobSDK has an app key and the platform has developer
// settings, and otherwise reports an error that says which is missing.
package cn.sharesdk.framework;

import com.mob.MobSDK;

import java.util.HashMap;

public class Platform {
	public static final int ACTION_SHARE = 1;

	private final String name;
	private PlatformActionListener listener;

	Platform(String name) {
		this.name = name;
	}

	public void setPlatformActionListener(PlatformActionListener listener) {
		this.listener = listener;
	}

	public boolean isClientValid() {
		return false;
	}

	public void share(ShareParams params) {
		if (listener == null) {
			return;
		}
		HashMap<String, Object> devInfo = ShareSDK.getPlatformDevInfo(name);
		if (MobSDK.getAppKey() == null) {
			listener.onError(this, ACTION_SHARE, new Throwable("MobSDK has no app key"));
		} else if (devInfo == null || devInfo.isEmpty()) {
			listener.onError(this, ACTION_SHARE, new Throwable("no developer settings for platform " + name));
		} else {
			listener.onComplete(this, ACTION_SHARE, new HashMap<String, Object>(params.values));
		}
	}

	/** What one share sends: named values and a share type. */
	public static class ShareParams {
		final HashMap<String, Object> values = new HashMap<String, Object>();

		public void set(String key, Object value) {
			values.put(key, value);
		}

		public void setShareType(int shareType) {
			values.put("shareType", shareType);
		}
	}
}
