// Stand-in for the channel SDK's channel interface (the maker's sign-in and billing SDK, served by no
// registry). It signs in with the account a test has set, is unpaid unless a test set it paid, and
// logs what the other calls got under the tag "ChannelInterface".
package com.belrevex.open.fastaccess.channel;

import android.app.Activity;
import android.content.Context;
import android.content.pm.PackageManager;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;

import java.util.Map;

public class ChannelInterface {
	static final String TAG = "ChannelInterface";

	private final ChannelInfo channelInfo;
	private InitCallback initCallback;
	private LoginCallback loginCallback;
	private PayCallback payCallback;
	private UserLoginResponse account;
	private boolean paid;
	private boolean ownExitDialog;

	ChannelInterface(Context context) {
		Bundle meta = metaData(context);
		channelInfo = new ChannelInfo(String.valueOf(meta.get("DISTRIBUTE_CHANNEL")), String.valueOf(meta.get("PRODUCT_ID")));
	}

	public static Bundle metaData(Context context) {
		try {
			return context.getPackageManager().getApplicationInfo(context.getPackageName(), PackageManager.GET_META_DATA).metaData;
		} catch (PackageManager.NameNotFoundException e) {
			throw new IllegalStateException(e);
		}
	}

	/** The account that the next logins answer with; null makes them fail. */
	public void setAccount(UserLoginResponse account) {
		this.account = account;
	}

	/** Whether pay succeeds: only a test's own call sets it. */
	public void setPaid(boolean paid) {
		this.paid = paid;
	}

	/** Whether the channel shows an exit dialog of its own, so that exit succeeds at once. */
	public void setOwnExitDialog(boolean ownExitDialog) {
		this.ownExitDialog = ownExitDialog;
	}

	public ChannelInfo getChannelInfo() {
		return channelInfo;
	}

	public String getSdkVersion() {
		return "standin-1.0";
	}

	public void applicationInit(Activity activity, InitCallback initCallback, LoginCallback loginCallback, PayCallback payCallback) {
		this.initCallback = initCallback;
		this.loginCallback = loginCallback;
		this.payCallback = payCallback;
		init(activity);
	}

	/** Succeeds when the device has an active network; does nothing before applicationInit. */
	void init(Activity activity) {
		if (initCallback == null) {
			log("init before applicationInit");
			return;
		}
		ConnectivityManager cm = (ConnectivityManager) activity.getSystemService(Context.CONNECTIVITY_SERVICE);
		NetworkInfo network = cm.getActiveNetworkInfo();
		if (network != null && network.isConnected()) {
			initCallback.onInitSuccess("init ok");
		} else {
			initCallback.onInitFail("no network");
		}
	}

	public void login(Activity activity, Object param) {
		if (account != null) {
			loginCallback.onLoginSuccess(account, param);
		} else {
			loginCallback.onLoginFailed(new ReturnValue(-1, "no account signed in"), param);
		}
	}

	public void logout(Activity activity, Object param) {
		loginCallback.onLogout(param);
	}

	public void switchAccount(Activity activity) {
		loginCallback.onLogout(null);
	}

	public void pay(Activity activity, String itemName, int amount, String extra) {
		log("pay " + itemName + " amount=" + amount + " extra=" + extra);
		if (paid) {
			payCallback.onSuccess(extra);
		} else {
			payCallback.onFail(extra);
		}
	}

	/** Answers later on the main thread, as a channel's exit dialog would. */
	public void exit(Activity activity, Object param, final ExitCallback callback) {
		new Handler(Looper.getMainLooper()).post(new Runnable() {
			@Override
			public void run() {
				if (ownExitDialog) {
					callback.onExitSuccess("exit");
				} else {
					callback.onCustomExit("exit");
				}
			}
		});
	}

	public boolean hasAccountManage() {
		return true;
	}

	public void accountManage(Activity activity, Object param) {
		log("accountManage");
	}

	public void setUserExtData(Activity activity, Map<String, String> userExtData) {
		log("setUserExtData " + userExtData);
	}

	public void onCreate(Activity activity) {
		log("onCreate");
	}

	public void onStart(Activity activity) {
		log("onStart");
	}

	public void onStop(Activity activity) {
		log("onStop");
	}

	public void onDestroy(Activity activity) {
		log("onDestroy");
	}

	public void onResume(Activity activity) {
		log("onResume");
	}

	public void onPause(Activity activity) {
		log("onPause");
	}

	public void onRestart(Activity activity) {
		log("onRestart");
	}

	void log(String call) {
		Log.i(TAG, call);
	}
}
