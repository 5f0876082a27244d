/*
 * Forwards each Application lifecycle callback to BelrevexApplication, always after the
 * framework's own super call, and in onCreate also starts AppStatusTracker.
 */
package com.belrevex.hmzqfy;

import android.app.Application;
import android.content.Context;
import android.content.res.Configuration;

import com.belrevex.open.fastaccess.channel.BelrevexApplication;

/***********************************************
 * 描述：		Application Class
 ************************************************/
public class CapsApplication extends Application {
	
	@Override
	public void onCreate() {
		super.onCreate();
		BelrevexApplication.onApplicationCreate(this);
		// Runs after the BelrevexApplication hook, so that hook has finished its setup first.
		AppStatusTracker.init(this);
	}
	
	/**
	 * 应用终止
	 */
	@Override
	public void onTerminate() {
		super.onTerminate();
		BelrevexApplication.onApplicationTerminate(this);
	}

	/**
	 * 附加内容
	 */
	@Override
	public void attachBaseContext(Context base) {
		super.attachBaseContext(base);
		// Android calls attachBaseContext before onCreate, so the channel hook receives the base
		// context before any other hook here.
		BelrevexApplication.attachBaseContext(this, base);
	}

	@Override
	public void onConfigurationChanged(Configuration newConfig) {
		super.onConfigurationChanged(newConfig);
		BelrevexApplication.onConfigurationChanged(this, newConfig);
	}
	
}
