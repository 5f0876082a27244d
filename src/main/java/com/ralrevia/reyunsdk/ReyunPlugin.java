/*
 * Connects a script-side event system to the ReYun game and tracking SDKs. Init must run after
 * mainActivity is assigned, because it reads that activity's application context. It starts both
 * SDKs with a channel id obtained through EventPlugin, then registers one named handler per
 * analytics event. Each handler reads positional arguments from parameter group 0 in index order
 * and converts them to the SDK's types. It forwards them to ReYunGame and, for most events, also
 * to ReYunTrack.
 */
package com.ralrevia.reyunsdk;

import android.app.Activity;
import android.content.Intent;
import android.content.res.Configuration;
import android.os.Bundle;

import com.ralrevia.luaext.EventPlugin;

public class ReyunPlugin {
	
	public static Activity mainActivity;
	/**
	 * Returns a wrapper instead of posting now. mainActivity is read only when the wrapper runs,
	 * so it must be set by then. The wrapper then hands raw to that activity's runOnUiThread,
	 * which runs it at once if already on the UI thread and queues it otherwise.
	 */
	public static Runnable RunOnUIThread(final Runnable raw){
	    return new Runnable() {
			public void run() {
				mainActivity.runOnUiThread(raw);
			}
	    };
	}
	
	public static void OnCreate() {
	}

	public static void OnStart() {
	}

	public static void OnStop() {
	}
	
	public static void OnDestroy() {
	}
	
	public static void OnResume() {
	}
	
	public static void OnPause() {
	}
	
	public static void OnRestart() {
	}
	
	public static void OnActivityResult( int requestCode, int resultCode, Intent data) {
	}
	
	public static void OnConfigurationChanged(Configuration newConfig) {
	}
	
	public static void OnNewIntent( Intent intent ) {
	}
	
	public static void OnSaveInstanceState( Bundle state ) {
	}
	
	public static void OnBackPressed(){
	}
	
	public static void Init(){
		// The channel id comes from the script side through the SDK_GetChannel event and is shared
		// by both initialisations below, so both SDKs report under the same channel.
		String channelId = EventPlugin.TrigJavaEventStr("SDK_GetChannel");
		com.reyun.sdk.ReYunGame.initWithKeyAndChannelId(mainActivity.getApplicationContext(), "YOUR_REYUN_GAME_APP_KEY", channelId);
		com.reyun.sdk.ReYunTrack.initWithKeyAndChannelId(mainActivity.getApplicationContext(), "YOUR_REYUN_TRACK_APP_KEY", channelId);
		
		// Argument order for Reyun_Register: account id, account type, gender, age, server id,
		// role name, all read as strings.
		EventPlugin.RegHandler("Reyun_Register", new Runnable(){
			public void run(){
				String accountId,accountType,gender,age,serverId,roleName;
				EventPlugin.GetParam(0,0);
				accountId = EventPlugin.GetValStr();
				EventPlugin.GetParam(0,1);
				accountType = EventPlugin.GetValStr();
				EventPlugin.GetParam(0,2);
				gender = EventPlugin.GetValStr();
				EventPlugin.GetParam(0,3);
				age = EventPlugin.GetValStr();
				EventPlugin.GetParam(0,4);
				serverId = EventPlugin.GetValStr();
				EventPlugin.GetParam(0,5);
				roleName = EventPlugin.GetValStr();
				
				// Gender.valueOf needs the exact constant name. An unmatched string throws
				// IllegalArgumentException and null throws NullPointerException, so neither SDK
				// call runs in that case. ReYunTrack receives only the account id.
				com.reyun.sdk.ReYunGame.setRegisterWithAccountID(accountId, accountType, com.reyun.sdk.ReYunGame.Gender.valueOf(gender), age, serverId, roleName);
				com.reyun.sdk.ReYunTrack.setRegisterWithAccountID(accountId);
			}
		});
		
		// Reyun_Login uses a different order from Reyun_Register: account id, level, server id,
		// role name, gender, age.
		EventPlugin.RegHandler("Reyun_Login", new Runnable(){
			public void run(){
				String accountId,gender,age,serverId,roleName;
				int level;
				EventPlugin.GetParam(0,0);
				accountId = EventPlugin.GetValStr();
				EventPlugin.GetParam(0,1);
				// If the number carries a fraction, the int cast drops it toward zero, so 12.7
				// becomes level 12.
				level = (int)EventPlugin.GetValNum();
				EventPlugin.GetParam(0,2);
				serverId = EventPlugin.GetValStr();
				EventPlugin.GetParam(0,3);
				roleName = EventPlugin.GetValStr();
				EventPlugin.GetParam(0,4);
				gender = EventPlugin.GetValStr();
				EventPlugin.GetParam(0,5);
				age = EventPlugin.GetValStr();
				
				com.reyun.sdk.ReYunGame.setLoginWithAccountID(accountId, level, serverId, roleName, com.reyun.sdk.ReYunGame.Gender.valueOf(gender), age);
				com.reyun.sdk.ReYunTrack.setLoginSuccessBusiness(accountId);
			}
		});
		
		// Arguments: transaction id, payment type, currency type, currency amount, virtual coin
		// amount, item name, item amount. The float casts narrow the numbers, so very precise
		// amounts may be rounded.
		EventPlugin.RegHandler("Reyun_PaymentStart", new Runnable(){
			public void run(){
				String transactionId,paymentType,currencyType,iapName;
				float currencyAmount,virtualCoinAmount;
				int iapAmount;
				EventPlugin.GetParam(0,0);
				transactionId = EventPlugin.GetValStr();
				EventPlugin.GetParam(0,1);
				paymentType = EventPlugin.GetValStr();
				EventPlugin.GetParam(0,2);
				currencyType = EventPlugin.GetValStr();
				EventPlugin.GetParam(0,3);
				currencyAmount = (float)EventPlugin.GetValNum();
				EventPlugin.GetParam(0,4);
				virtualCoinAmount = (float)EventPlugin.GetValNum();
				EventPlugin.GetParam(0,5);
				iapName = EventPlugin.GetValStr();
				EventPlugin.GetParam(0,6);
				iapAmount = (int)EventPlugin.GetValNum();
				
				com.reyun.sdk.ReYunGame.setPaymentStart(transactionId, paymentType, currencyType, currencyAmount, virtualCoinAmount, iapName, iapAmount);
				// ReYunTrack receives only the first four values; the coin and item figures go
				// only to ReYunGame.
				com.reyun.sdk.ReYunTrack.setPaymentStart(transactionId, paymentType, currencyType, currencyAmount);
			}
		});
		
		// Takes the same seven arguments in the same positions as Reyun_PaymentStart, plus the
		// player level at position 7.
		EventPlugin.RegHandler("Reyun_Payment", new Runnable(){
			public void run(){
				String transactionId,paymentType,currencyType,iapName;
				float currencyAmount,virtualCoinAmount;
				int iapAmount,level;
				EventPlugin.GetParam(0,0);
				transactionId = EventPlugin.GetValStr();
				EventPlugin.GetParam(0,1);
				paymentType = EventPlugin.GetValStr();
				EventPlugin.GetParam(0,2);
				currencyType = EventPlugin.GetValStr();
				EventPlugin.GetParam(0,3);
				currencyAmount = (float)EventPlugin.GetValNum();
				EventPlugin.GetParam(0,4);
				virtualCoinAmount = (float)EventPlugin.GetValNum();
				EventPlugin.GetParam(0,5);
				iapName = EventPlugin.GetValStr();
				EventPlugin.GetParam(0,6);
				iapAmount = (int)EventPlugin.GetValNum();
				EventPlugin.GetParam(0,7);
				level = (int)EventPlugin.GetValNum();
				
				com.reyun.sdk.ReYunGame.setPayment(transactionId, paymentType, currencyType, currencyAmount, virtualCoinAmount, iapName, iapAmount, level);
				com.reyun.sdk.ReYunTrack.setPayment(transactionId, paymentType, currencyType, currencyAmount);
			}
		});
		
		// Economy events go only to ReYunGame, with item name at position 0, item count at 1 and
		// total price at 2.
		EventPlugin.RegHandler("Reyun_Economy", new Runnable(){
			public void run(){
				String itemName;
				int itemAmount;
				float itemTotalPrice;
				EventPlugin.GetParam(0,0);
				itemName = EventPlugin.GetValStr();
				EventPlugin.GetParam(0,1);
				itemAmount = (int)EventPlugin.GetValNum();
				EventPlugin.GetParam(0,2);
				itemTotalPrice = (float)EventPlugin.GetValNum();
				
				com.reyun.sdk.ReYunGame.setEconomy(itemName, itemAmount, itemTotalPrice);
			}
		});
		
		EventPlugin.RegHandler("Reyun_Quest", new Runnable(){
			public void run(){
				String questId,status,questType;
				EventPlugin.GetParam(0,0);
				questId = EventPlugin.GetValStr();
				EventPlugin.GetParam(0,1);
				status = EventPlugin.GetValStr();
				EventPlugin.GetParam(0,2);
				questType = EventPlugin.GetValStr();
				
				// QuestStatus.valueOf throws on a status string that names no constant, so the
				// quest is then not sent. Quest events, like economy events, skip ReYunTrack.
				com.reyun.sdk.ReYunGame.setQuest(questId, com.reyun.sdk.ReYunGame.QuestStatus.valueOf(status), questType);
			}
		});
		
		EventPlugin.RegHandler("Reyun_Event", new Runnable(){
			public void run(){
				String eventName;
				EventPlugin.GetParam(0,0);
				eventName = EventPlugin.GetValStr();
				// the second parameter is read but not forwarded
				EventPlugin.GetParam(0,1);
				EventPlugin.GetValStr();
				com.reyun.sdk.ReYunGame.setEvent(eventName, null);
				com.reyun.sdk.ReYunTrack.setEvent(eventName);
			}
		});
	}

}
