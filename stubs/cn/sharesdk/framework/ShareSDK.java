// Stand-in for ShareSDK's ShareSDK (Mob's SDK, served by no registry): keeps each platform's
// developer settings and one Platform object per name.
package cn.sharesdk.framework;

import java.util.HashMap;

public class ShareSDK {
	private static final HashMap<String, HashMap<String, Object>> devInfos = new HashMap<String, HashMap<String, Object>>();
	private static final HashMap<String, Platform> platforms = new HashMap<String, Platform>();

	public static void setPlatformDevInfo(String platformName, HashMap<String, Object> devInfo) {
		devInfos.put(platformName, devInfo == null ? null : new HashMap<String, Object>(devInfo));
	}

	public static HashMap<String, Object> getPlatformDevInfo(String platformName) {
		return devInfos.get(platformName);
	}

	public static Platform getPlatform(String platformName) {
		Platform platform = platforms.get(platformName);
		if (platform == null) {
			platform = new Platform(platformName);
			platforms.put(platformName, platform);
		}
		return platform;
	}
}
