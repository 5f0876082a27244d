// Stand-in for Reyun's game analytics SDK (ReYunGame, served by no registry): logs each call with
// its arguments under the tag "ReYunGame", once initWithKeyAndChannelId has run.
package com.reyun.sdk;

import android.content.Context;
import android.util.Log;

import java.util.Arrays;
import java.util.Map;

/**
 * Nothing leaves the device in this stub: each call only writes to the Android log, whereas
 * Reyun's game analytics SDK reports these events to its own servers.
 */
public class ReYunGame {
	private static final String TAG = "ReYunGame";
	private static String appKey;

	public enum Gender {
		MALE, FEMALE, UNKNOWN
	}

	public enum QuestStatus {
		START, DONE, FAIL
	}

	public static void initWithKeyAndChannelId(Context context, String appKey, String channelId) {
		ReYunGame.appKey = appKey;
		log("init", appKey, channelId);
	}

	public static void setRegisterWithAccountID(String accountId, String accountType, Gender gender, String age, String serverId, String roleName) {
		log("register", accountId, accountType, gender, age, serverId, roleName);
	}

	public static void setLoginWithAccountID(String accountId, int level, String serverId, String roleName, Gender gender, String age) {
		log("login", accountId, level, serverId, roleName, gender, age);
	}

	public static void setPaymentStart(String transactionId, String paymentType, String currencyType, float currencyAmount, float virtualCoinAmount, String iapName, int iapAmount) {
		log("paymentStart", transactionId, paymentType, currencyType, currencyAmount, virtualCoinAmount, iapName, iapAmount);
	}

	public static void setPayment(String transactionId, String paymentType, String currencyType, float currencyAmount, float virtualCoinAmount, String iapName, int iapAmount, int level) {
		log("payment", transactionId, paymentType, currencyType, currencyAmount, virtualCoinAmount, iapName, iapAmount, level);
	}

	public static void setEconomy(String itemName, int itemAmount, float itemTotalPrice) {
		log("economy", itemName, itemAmount, itemTotalPrice);
	}

	public static void setQuest(String questId, QuestStatus status, String questType) {
		log("quest", questId, status, questType);
	}

	public static void setEvent(String eventName, Map<String, Object> extra) {
		log("event", eventName, extra);
	}

	private static void log(String call, Object... args) {
		if (appKey == null) {
			Log.w(TAG, call + " before init: dropped");
		} else {
			Log.i(TAG, call + " " + Arrays.toString(args));
		}
	}
}
