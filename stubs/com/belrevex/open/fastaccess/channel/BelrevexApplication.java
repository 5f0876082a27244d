// Stand-in for the channel SDK's application hooks (the maker's SDK, served by no registry):
// onApplicationCreate creates the channel layer.
package com.belrevex.open.fastaccess.channel;

import android.app.Application;
import android.content.Context;
import android.content.res.Configuration;
import android.util.Log;

public class BelrevexApplication {

	public static void onApplicationCreate(Application application) {
		FastSdk.channel = new ChannelInterface(application);
	}

	public static void onApplicationTerminate(Application application) {
		Log.i(ChannelInterface.TAG, "onApplicationTerminate");
	}

	public static void attachBaseContext(Application application, Context base) {
		Log.i(ChannelInterface.TAG, "attachBaseContext");
	}

	public static void onConfigurationChanged(Application application, Configuration newConfig) {
		Log.i(ChannelInterface.TAG, "onConfigurationChanged " + newConfig.orientation);
	}
}
