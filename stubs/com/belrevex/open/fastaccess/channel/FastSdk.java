// Stand-in for the channel SDK's FastSdk (the maker's sign-in, billing and BI SDK, served by no
// registry): the static entry to the channel layer that BelrevexApplication creates.
package com.belrevex.open.fastaccess.channel;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.res.Configuration;
import android.os.Bundle;

import com.belrevex.open.fastaccess.channel.bi.BIInterface;

public class FastSdk {
	static ChannelInterface channel;

	public static ChannelInterface getChannelInterface() {
		return channel;
	}

	public static ChannelInfo getChannelInfo() {
		return channel.getChannelInfo();
	}

	/** Runs the channel's init again once applicationInit has given it the callbacks. */
	public static void init(Activity activity) {
		channel.init(activity);
	}

	public static BIInterface getBiInterface(Context context) {
		return new BIInterface(context);
	}

	public static void onActivityResult(Activity activity, int requestCode, int resultCode, Intent data) {
		channel.log("onActivityResult " + requestCode + " " + resultCode);
	}

	public static void onConfigurationChanged(Activity activity, Configuration newConfig) {
		channel.log("onConfigurationChanged " + newConfig.orientation);
	}

	public static void onNewIntent(Intent intent) {
		channel.log("onNewIntent " + intent.getAction());
	}

	public static void onSaveInstanceState(Bundle outState) {
		channel.log("onSaveInstanceState");
	}

	public static void onBackPressed() {
		channel.log("onBackPressed");
	}
}
