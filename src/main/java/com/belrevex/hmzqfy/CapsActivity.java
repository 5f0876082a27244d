package com.belrevex.hmzqfy;

import android.app.Activity;
import android.content.Intent;
import android.content.res.Configuration;
import android.os.Bundle;

import com.ralrevia.hoolaisdk.BelrevexPlugin;
import com.ralrevia.luaext.EventPlugin;
import com.ralrevia.reyunsdk.ReyunPlugin;
import com.ralrevia.sharerec.ShareRECPlugin;
import com.ralrevia.sharesdk.ShareSDKPlugin;

/***********************************************
 * 描述：		The launcher: starts the plug-ins and hands the lifecycle on to them
 ************************************************/
public class CapsActivity extends Activity {

	/** Init registers the scripts' handlers: once per process, or each would run twice. */
	private static boolean pluginsInitialised = false;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		EventPlugin.mainActivity = this;
		BelrevexPlugin.mainActivity = this;
		ShareSDKPlugin.mainActivity = this;
		ShareRECPlugin.mainActivity = this;
		ReyunPlugin.mainActivity = this;

		// ReyunPlugin.Init asks for SDK_GetChannel, which BelrevexPlugin.Init registers. A launcher
		// created again in the same process runs only the OnCreate calls.
		boolean firstLauncher = !pluginsInitialised;
		pluginsInitialised = true;
		BelrevexPlugin.OnCreate();
		if (firstLauncher) BelrevexPlugin.Init();
		ShareSDKPlugin.OnCreate();
		if (firstLauncher) ShareSDKPlugin.Init();
		ShareRECPlugin.OnCreate();
		if (firstLauncher) ShareRECPlugin.Init();
		ReyunPlugin.OnCreate();
		if (firstLauncher) ReyunPlugin.Init();
	}

	@Override
	protected void onStart() {
		super.onStart();
		BelrevexPlugin.OnStart();
		ReyunPlugin.OnStart();
	}

	@Override
	protected void onStop() {
		super.onStop();
		BelrevexPlugin.OnStop();
		ReyunPlugin.OnStop();
	}

	@Override
	protected void onResume() {
		super.onResume();
		BelrevexPlugin.OnResume();
		ReyunPlugin.OnResume();
	}

	@Override
	protected void onPause() {
		super.onPause();
		BelrevexPlugin.OnPause();
		ReyunPlugin.OnPause();
	}

	@Override
	protected void onRestart() {
		super.onRestart();
		BelrevexPlugin.OnRestart();
		ReyunPlugin.OnRestart();
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		BelrevexPlugin.OnDestroy();
		ReyunPlugin.OnDestroy();
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		BelrevexPlugin.OnActivityResult(requestCode, resultCode, data);
		ReyunPlugin.OnActivityResult(requestCode, resultCode, data);
	}

	@Override
	public void onConfigurationChanged(Configuration newConfig) {
		super.onConfigurationChanged(newConfig);
		BelrevexPlugin.OnConfigurationChanged(newConfig);
		ReyunPlugin.OnConfigurationChanged(newConfig);
	}

	@Override
	protected void onNewIntent(Intent intent) {
		super.onNewIntent(intent);
		BelrevexPlugin.OnNewIntent(intent);
		ReyunPlugin.OnNewIntent(intent);
	}

	@Override
	protected void onSaveInstanceState(Bundle outState) {
		super.onSaveInstanceState(outState);
		BelrevexPlugin.OnSaveInstanceState(outState);
		ReyunPlugin.OnSaveInstanceState(outState);
	}

	/**
	 * Back goes to the channel and the scripts only; leaving the game is their choice (SDK_Exit).
	 */
	@Override
	public void onBackPressed() {
		BelrevexPlugin.OnBackPressed();
		ReyunPlugin.OnBackPressed();
	}
}
