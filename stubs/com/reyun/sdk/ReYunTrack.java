// Stand-in for Reyun's tracking SDK (ReYunTrack, served by no registry): logs each call with its
// arguments under the tag "ReYunTrack", once initWithKeyAndChannelId has run.
package com.reyun.sdk;

import android.content.Context;
import android.util.Log;

import java.util.Arrays;

/**
 * Only logging happens here, with no network traffic, whereas Reyun's tracking SDK sends these
 * events to its servers.
 */
public class ReYunTrack {
	private static final String TAG = "ReYunTrack";
	private static String appKey;

	public static void initWithKeyAndChannelId(Context context, String appKey, String channelId) {
		ReYunTrack.appKey = appKey;
		log("init", appKey, channelId);
	}

	public static void setRegisterWithAccountID(String accountId) {
		log("register", accountId);
	}

	public static void setLoginSuccessBusiness(String accountId) {
		log("login", accountId);
	}

	public static void setPaymentStart(String transactionId, String paymentType, String currencyType, float currencyAmount) {
		log("paymentStart", transactionId, paymentType, currencyType, currencyAmount);
	}

	public static void setPayment(String transactionId, String paymentType, String currencyType, float currencyAmount) {
		log("payment", transactionId, paymentType, currencyType, currencyAmount);
	}

	public static void setEvent(String eventName) {
		log("event", eventName);
	}

	private static void log(String call, Object... args) {
		if (appKey == null) {
			Log.w(TAG, call + " before init: dropped");
		} else {
			Log.i(TAG, call + " " + Arrays.toString(args));
		}
	}
}
