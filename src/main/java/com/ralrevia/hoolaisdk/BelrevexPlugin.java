/*
 * Connects an event bus (EventPlugin) to the FastSdk channel SDK and forwards the host activity's
 * lifecycle calls to that SDK. OnCreate reads device and manifest info, posts an "init_app"
 * report, initialises the SDK and installs the init, pay and login callbacks; Init registers the
 * named "SDK_*" handlers that the event side invokes. Handlers read their inputs from call context
 * 0 and write results into context 1 by setting the count, staging a value, then storing it into a
 * slot. All state is static and shared: mainActivity must be assigned before either entry point
 * runs, and LoginStatus links the login handler to the login callback.
 */
package com.ralrevia.hoolaisdk;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.content.res.Configuration;
import android.os.Bundle;
import android.util.Log;

import com.ralrevia.luaext.APNUtil;
import com.ralrevia.luaext.AndroidDeviceInfo;
import com.ralrevia.luaext.EventPlugin;
import com.belrevex.open.fastaccess.channel.ExitCallback;
import com.belrevex.open.fastaccess.channel.FastSdk;
import com.belrevex.open.fastaccess.channel.InitCallback;
import com.belrevex.open.fastaccess.channel.LoginCallback;
import com.belrevex.open.fastaccess.channel.PayCallback;
import com.belrevex.open.fastaccess.channel.ReturnValue;
import com.belrevex.open.fastaccess.channel.UserLoginResponse;
import com.belrevex.open.fastaccess.channel.bi.SendBICallback;

import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;
import java.util.HashMap;
import java.util.Map;

public class BelrevexPlugin 
{
	/**
	 * Host activity used by every SDK call and UI-thread post, so it must be set before OnCreate
	 * or any registered handler runs.
	 */
	public static Activity mainActivity = null;
	
	//Callback
	public static InitCallback initCallback = null;
	public static PayCallback payCallback = null;
	public static LoginCallback loginCallback = null;
	
	//Handler
	private static int LogoutSuccessListenerHandle = 0;
	
	//Login callback param
	private static int LoginStatus = 0;
	/**
	 * Last successful login result and its parameter, kept so that SDK_Login can replay them
	 * without asking the SDK again.
	 */
	private static UserLoginResponse LoginResponse = null;
	private static Object LoginParam = null;
	
	//SDK ready to start
	public static String strSDKReady = "ready";
	public static String strSDKUnReady = "unready";
	/**
	 * Set only by initCallback; SDK_READY_TO_START reports it and uses it to decide whether to
	 * re-run FastSdk.init.
	 */
	private static boolean sdkReadyToStart = false;
	private static int trigSDKReadyStartCount = 0;
	
//	BI
	private static String biUrlString = "";
	/**
	 * Filled by GetDeviceInfo and sent with every BICheckPoint request; they stay empty strings if
	 * reading them fails.
	 */
	private static String appVer = "";
	private static String	udid = "";
	private static String	net = "";
	private static String	bichannel = "";
	private static String memTotal = "";
	

	public static void OnCreate() 
	{
		// Device info has to be read first, because BICheckPoint's worker thread reads the URL and
		// fields it sets.
		GetDeviceInfo();
		BICheckPoint("init_app", "0.1", -1);
		FastSdk.init(mainActivity);
		FastSdk.getChannelInterface().onCreate(mainActivity);
		//Init callback
		initCallback = new InitCallback() {

			@Override
			public void onInitSuccess(String message)
			{
				BelrevexPlugin.sdkReadyToStart = true;
			}

			@Override
			public void onInitFail(String message)
			{
				BelrevexPlugin.sdkReadyToStart = false;
			}
		};
		//Pay callback
		payCallback = new PayCallback() {
			
			@Override
			public void onSuccess(String param) 
			{
				EventPlugin.TrigEvent("Dist_PaySuccess", EventPlugin.NewCallToken());
			}
			
			@Override
			public void onFail(String param)
			{
				EventPlugin.TrigEvent("Dist_PayFail", EventPlugin.NewCallToken());
			}
			
		};
		//Login callback
		loginCallback = new LoginCallback() {
			
			@Override
			public void onLogout(Object param) 
			{
				// A nonzero handle means a one-shot Dist_Logout handler is already registered, so
				// a second logout never registers another one.
				if(LogoutSuccessListenerHandle == 0)
				{
					LogoutSuccessListenerHandle = EventPlugin.RegHandler("Dist_Logout", new Runnable() {
						@Override
						public void run() {
							// The handler removes itself and clears the handle when it runs, which
							// lets SDK_Logout call the SDK logout again.
							EventPlugin.UnregHandler("Dist_Logout", LogoutSuccessListenerHandle);
							LogoutSuccessListenerHandle = 0;
						}
					});
				}
				// Resetting to 0 makes the next SDK_Login start a fresh SDK login instead of
				// replaying the stored response.
				LoginStatus = 0;
				EventPlugin.TrigEvent("Dist_Logout", EventPlugin.NewCallToken());
			}
			
			@Override
			public void onLoginSuccess(UserLoginResponse response, Object param) 
			{
				LoginResponse = response;
				LoginParam = param;

				// LoginStatus 1 means SDK_Login is waiting for this result; any other value stores
				// the result as status -1, and SDK_Login replays it later.
				if (LoginStatus == 1)
				{
					// param0
					String ProductID = FastSdk.getChannelInterface().getChannelInfo().getProductId().toString();
					// param1
					String AccessToken = response.getAccessToken();
					// param2
					String UID = response.getUid().toString();
					// param3
					String UserName = response.getChannel();
					// param4
					String ChannelID = response.getChannelUid();
					// param5
					boolean IsPhoneRegist = false;
					// isBindPhone is read only on the "belrevex" channel, and counts as false when
					// absent. Other channels always report false.
					if (FastSdk.getChannelInfo().getChannel().equals("belrevex")) 
					{
						IsPhoneRegist = response.getExtendInfo() != null && Boolean.TRUE.equals(response.getExtendInfo().get("isBindPhone"));
					}
					// param6
					boolean IsEmailRegist = false;
					//param7
					boolean isQQ = false;
					//param8
					String ysdkOpenKey = "";
					// The extend map may be null; missing keys keep the defaults false and an
					// empty string, and String.valueOf turns any openkey object into text.
					Map<String,Object> tmpMap = response.getExtendInfo();
					if(tmpMap != null) {
						Object tmpObj;
						
						if((tmpObj = tmpMap.get("isQQ")) != null) {
							isQQ = (Boolean)tmpObj;
						}
						if((tmpObj = tmpMap.get("ysdk_openkey")) != null) {
							ysdkOpenKey = String.valueOf(tmpObj);
						}
					}
										
					// The nine values are stored into slots 0 to 8 in the order marked above, and
					// the receiving side depends on that order; each value is staged with SetVal*
					// and then stored by SetParam.
					int paramNum = 9;
					int nCTX = EventPlugin.NewCallToken();
					EventPlugin.SetParamCount(nCTX, paramNum);

					EventPlugin.SetValStr(ProductID);
					EventPlugin.SetParam(nCTX, 0);
					
					EventPlugin.SetValStr(AccessToken);
					EventPlugin.SetParam(nCTX, 1);
					
					EventPlugin.SetValStr(UID);
					EventPlugin.SetParam(nCTX, 2);
					
					EventPlugin.SetValStr(UserName);
					EventPlugin.SetParam(nCTX, 3);
					
					EventPlugin.SetValStr(ChannelID);
					EventPlugin.SetParam(nCTX, 4);
					
					EventPlugin.SetValBool(IsPhoneRegist);
					EventPlugin.SetParam(nCTX, 5);
					
					EventPlugin.SetValBool(IsEmailRegist);
					EventPlugin.SetParam(nCTX, 6);
					
					EventPlugin.SetValBool(isQQ);
					EventPlugin.SetParam(nCTX, 7);
					
					EventPlugin.SetValStr(ysdkOpenKey);
					EventPlugin.SetParam(nCTX, 8);
					
					// Status 2 marks the result as delivered; a later SDK_Login still replays it
					// rather than starting a new SDK login.
					LoginStatus = 2;
					EventPlugin.TrigEvent("Dist_LoginSuccess_Belrevex", nCTX);
				} 
				else 
				{
					// No listener for notify this login success.
					LoginStatus = -1;
				}
			}
			
			@Override
			public void onLoginFailed(ReturnValue returnValue, Object param) 
			{
				// Failures that arrive while no login is pending are dropped without any event.
				if (LoginStatus == 1)
				{
					EventPlugin.TrigEvent("Dist_LoginFailed", EventPlugin.NewCallToken());
					
				}
			}
			
		};
		//Init application
		FastSdk.getChannelInterface().applicationInit(mainActivity, initCallback, loginCallback, payCallback);
	}
	
	/**
	 * These lifecycle methods each forward one activity callback to the SDK, passing mainActivity
	 * where the SDK call takes it.
	 */
	public static void OnStart() 
	{
		FastSdk.getChannelInterface().onStart(mainActivity);
	}

	public static void OnStop() 
	{
		FastSdk.getChannelInterface().onStop(mainActivity);
	}

	public static void OnDestroy() 
	{
		FastSdk.getChannelInterface().onDestroy(mainActivity);
	}

	public static void OnResume() 
	{
		FastSdk.getChannelInterface().onResume(mainActivity);
	}

	public static void OnPause() 
	{
		FastSdk.getChannelInterface().onPause(mainActivity);
	}

	public static void OnRestart() 
	{
		FastSdk.getChannelInterface().onRestart(mainActivity);
	}

	public static void OnActivityResult(int requestCode, int resultCode, Intent data) 
	{
		FastSdk.onActivityResult(mainActivity,requestCode, resultCode, data);
	}

	public static void OnConfigurationChanged(Configuration newConfig) 
	{
		FastSdk.onConfigurationChanged(mainActivity,newConfig);
	}

	public static void OnNewIntent(Intent intent) 
	{
		FastSdk.onNewIntent(intent);
	}
	
	public static void OnSaveInstanceState(Bundle outState) 
	{
		FastSdk.onSaveInstanceState(outState);
	}

	public static void OnBackPressed() 
	{
		FastSdk.onBackPressed();
	}

	public static void GetIntoForeground() 
	{
		System.out.println("BelrevexPlugin GetIntoForeground");
	}
	
	public static void GetIntoBackground(long foregroundTime) 
	{
		System.out.println("BelrevexPlugin GetIntoBackground : " + String.valueOf(foregroundTime));
		// Uses the same report path as "init_app", but adds the foreground time, which OnCreate
		// leaves out by passing -1.
		BICheckPoint("app_background", "0.4", foregroundTime);
		
	}
	
	/**
	 * Returns a wrapper that only posts raw to the UI thread, so raw may run after the handler has
	 * returned; runOnUiThread runs it at once only when already on that thread. None of the
	 * wrapped handlers set return values.
	 */
	public static Runnable RunOnUIThread(final Runnable raw)
	{
		return new Runnable()
		{
			@Override
			public void run() {
				mainActivity.runOnUiThread(raw);
			}
		};
	}

	public static void Init() 
	{
		EventPlugin.RegHandler("SDK_HasAccountSystem", new Runnable() {
			@Override
			public void run() {
				// Always answers true in result context 1, slot 0.
				EventPlugin.SetParamCount(1,1);
				EventPlugin.SetValBool(true);
				EventPlugin.SetParam(1, 0);
			}
		});

		EventPlugin.RegHandler("SDK_READY_TO_START", new Runnable(){
			@Override
			public void run() 
			{
				// Tell Lua the sdk status
				EventPlugin.SetParamCount(1,1);
				EventPlugin.SetValStr((sdkReadyToStart ? strSDKReady : strSDKUnReady));
				EventPlugin.SetParam(1, 0);
				
				// Auto retry init while status = unready
				BelrevexPlugin.trigSDKReadyStartCount++;
				if (!sdkReadyToStart && BelrevexPlugin.trigSDKReadyStartCount > 150)
				{
					Log.d("BelrevexSDK", "\n-------------------retry init-------------------\n");
					FastSdk.init(mainActivity);
					BelrevexPlugin.trigSDKReadyStartCount = 0;
				}
			}
		});
		
		
		//Login
		EventPlugin.RegHandler("SDK_Login", RunOnUIThread(new Runnable() {
			@Override
			public void run() 
			{
				// Dist_BelrevexSDK_Close is fired before every login attempt, including a replayed
				// one.
				EventPlugin.TrigEvent("Dist_BelrevexSDK_Close", EventPlugin.NewCallToken());
				
				// Status 1 repeats the SDK login call, status 0 marks a login as pending first,
				// and statuses 2 and -1 replay the stored response through the same callback.
				if (LoginStatus == 1)
				{
					FastSdk.getChannelInterface().login(mainActivity,null);
				} 
				else if (LoginStatus == 0)
				{
					LoginStatus = 1;
					FastSdk.getChannelInterface().login(mainActivity,null);
				}
				else
				{
					// Replay the stored login result
					LoginStatus = 1;
					// Setting status 1 before the replay makes onLoginSuccess deliver
					// Dist_LoginSuccess_Belrevex and set status 2 again.
					loginCallback.onLoginSuccess(LoginResponse, LoginParam);
				}
			}
		}));

		//Logout
		EventPlugin.RegHandler("SDK_Logout", new Runnable() {
			@Override
			public void run() {
				
				System.out.println("SDK_Logout....");
				// Skips the SDK logout while a Dist_Logout handler is pending or when no login was
				// ever started (status 0).
				if(LogoutSuccessListenerHandle == 0) 
				{
					if ( LoginStatus != 0 )
					{
						mainActivity.runOnUiThread(new Runnable(){
							@Override
							public void run () {
								FastSdk.getChannelInterface().logout(mainActivity, null);
							}
						}) ;
					}
				}

				// Reports true in every case, even when no SDK logout was started.
				EventPlugin.SetParamCount(1, 1);
				EventPlugin.SetValBool(true);
				EventPlugin.SetParam(1, 0);
			}
		});

		//SwitchAccount
		EventPlugin.RegHandler("SDK_SwitchAccount", RunOnUIThread(new Runnable() {
			@Override
			public void run() {
				System.out.println("SDK_SwitchAccount....");
				FastSdk.getChannelInterface().switchAccount(mainActivity);
			}
		}));		

		//Pay
		EventPlugin.RegHandler("SDK_Pay", new Runnable() {
			@Override
			public void run() {
				System.out.println("SDK_Pay....");
				// Get item name
				EventPlugin.GetParam(0, 0);
				final String itemName = EventPlugin.GetValStr();
				// Get item price
				EventPlugin.GetParam(0, 1);
				// The price is converted to hundredths and rounded, so 19.99 (1998.999... in binary)
				// becomes 1999 and 6.5 becomes 650.
				final int amount = (int)Math.round(EventPlugin.GetValNum()*100);
				// extra info
				EventPlugin.GetParam(0, 2);
				final String exInfo = EventPlugin.GetValStr();
				
				 mainActivity.runOnUiThread(new Runnable(){
					@Override
					public void run () {
						FastSdk.getChannelInterface().pay(mainActivity, itemName, amount, exInfo );
					}
					
				}) ;				
			}
		});

		//Exit
		EventPlugin.RegHandler("SDK_Exit", RunOnUIThread(new Runnable() {
			@Override
			public void run() {
				// On onExitSuccess the SDK has confirmed the exit: the activity goes to the back,
				// finishes, the home screen is launched and the process is killed. onCustomExit
				// only asks the event side to show its own exit confirmation.
				FastSdk.getChannelInterface().exit(mainActivity, null, new ExitCallback() {
					@Override
					public void onExitSuccess(String param)
					{
						mainActivity.moveTaskToBack(true);
						mainActivity.finish();
						Intent i = new Intent(Intent.ACTION_MAIN);   
				        i.addCategory(Intent.CATEGORY_HOME);   
				        i.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);    
				        mainActivity.startActivity(i);    
				        android.os.Process.killProcess(android.os.Process.myPid());  
					}

					@Override
					public void onCustomExit(String param) 
					{
						EventPlugin.TrigEvent("Dist_ShowExitConfirm", EventPlugin.NewCallToken());
					}
				}); 
				
				// Fired right after the exit request, before either exit callback may have run.
				EventPlugin.TrigEvent("Dist_CanShowSDKExit", EventPlugin.NewCallToken());
			}
		}));

		//HasAccountManage
		EventPlugin.RegHandler("SDK_HasAccountManage", new Runnable() {
			@Override
			public void run() {
				EventPlugin.SetParamCount(1,1);
				EventPlugin.SetValBool(FastSdk.getChannelInterface().hasAccountManage());
				EventPlugin.SetParam(1, 0);
			}
		});
		
		//ShowAccountManage
		EventPlugin.RegHandler("SDK_ShowAccountManage", RunOnUIThread(new Runnable() {
			@Override
			public void run() {
				FastSdk.getChannelInterface().accountManage(mainActivity, null);
			}
		}));
		
		//SDK_BelrevexBIReport
		EventPlugin.RegHandler("SDK_BelrevexBIReport", new Runnable() {
			@Override
			public void run() {
				System.out.println("SDK_BI....");
				EventPlugin.GetParam(0,0);
				final String metric = EventPlugin.GetValStr();
				
				EventPlugin.GetParam(0,1);
				final String jsonString =  EventPlugin.GetValStr();
				
				mainActivity.runOnUiThread(new Runnable(){
					@Override
					public void run () {
						// The result string is only printed; no event reports it back.
						FastSdk.getBiInterface(mainActivity).sendBIData(metric, jsonString, new SendBICallback(){ 
							@Override
							public void onResult(String result) {
								System.out.println("success....");
							}
						});
					}
					
				}) ;				
			}
		});

		//PushUserOp
		EventPlugin.RegHandler("SDK_PushUserOp", new Runnable() {
			@Override
			public void run() {
				EventPlugin.GetParam(0,0);
				String opArg = EventPlugin.GetValStr();	
				// Only these three operations are forwarded; any other name returns before the
				// remaining parameters are read.
				if(!opArg.equals("Login") && !opArg.equals("Lvlup") && !opArg.equals("Create") )
				{
					return;
				}
				final Map<String, String> userExtData = new HashMap<String, String>();
				String op;
				// Maps the operation to the ACTION code: Login is "1", Lvlup is "2" and Create is
				// "3".
				if ( opArg.equals("Login") )
				{
					op = "1";
				}
				else if ( opArg.equals("Lvlup") )
				{
					op = "2";
				}
				else
				{
					op = "3";
				}
				userExtData.put("ACTION", op);
				EventPlugin.GetParam(0,1);
				String pid = EventPlugin.GetValStr();	
				userExtData.put("ROLE_ID", pid);
				EventPlugin.GetParam(0,2);
				String pname = EventPlugin.GetValStr();	
				EventPlugin.GetParam(0,3);
				// Numeric inputs are cast to int, which cuts off any fraction: a level of 12.7 is
				// sent as "12".
				int pLevel = (int)EventPlugin.GetValNum();	
				EventPlugin.GetParam(0,4);
				int zoneId = (int)EventPlugin.GetValNum();	
				EventPlugin.GetParam(0,5);
				String zoneName = EventPlugin.GetValStr();	
				EventPlugin.GetParam(0,6);
				String balance = EventPlugin.GetValStr();	
				userExtData.put("ROLE_NAME", pname);
				userExtData.put("ROLE_LEVEL", "" + pLevel);
				userExtData.put("ZONE_ID", "" + zoneId);
				userExtData.put("ZONE_NAME", zoneName);
				// Concatenating turns a null balance into the text "null" rather than failing.
				userExtData.put("BALANCE", "" + balance);
				userExtData.put("VIP", "0");
				userExtData.put("PARTY_NAME", "none");
				
				mainActivity.runOnUiThread(new Runnable(){
					@Override
					public void run () {
						FastSdk.getChannelInterface().setUserExtData(mainActivity, userExtData);
					}
					
				}) ;
			}
		});

		//CustomPushUserOp
		EventPlugin.RegHandler("SDK_CustomPushUserOp", new Runnable() {
			@Override
			public void run() {
				final Map<String, String> userExtData = new HashMap<String, String>();

				EventPlugin.GetParam(0,0);
				String actionStr = EventPlugin.GetValStr();	
				EventPlugin.GetParam(0,1);
				String phylStr = EventPlugin.GetValStr();
				// The second input must be an integer string and is sent one higher: "3" becomes
				// PHYLUM "4". Text that is not a number throws NumberFormatException before
				// anything is posted.
				int phyl = Integer.parseInt(phylStr)+1;

				userExtData.put("ACTION", actionStr);
				userExtData.put("PHYLUM", Integer.toString(phyl));
				userExtData.put("CLASSFIELD","");
				// The role and zone fields are fixed values; only ACTION and PHYLUM come from the
				// caller.
				userExtData.put("ROLE_ID", "1");
				userExtData.put("ROLE_NAME", "1");
				userExtData.put("ROLE_LEVEL","1" );
				userExtData.put("ZONE_ID", "1");
				userExtData.put("ZONE_NAME", "1");
				userExtData.put("BALANCE", "0");
				userExtData.put("VIP", "0");
				userExtData.put("PARTY_NAME", "none");
				
				mainActivity.runOnUiThread(new Runnable(){
					@Override
					public void run () {
						FastSdk.getChannelInterface().setUserExtData(mainActivity, userExtData);
					}
					
				}) ;
			}
		});

		//GetVersion
		EventPlugin.RegHandler("SDK_GetVersion", new Runnable() {
			@Override
			public void run() {
				EventPlugin.SetParamCount(1, 1);
				EventPlugin.SetValStr(FastSdk.getChannelInterface().getSdkVersion());
				EventPlugin.SetParam(1, 0);
			}
		});

		//GetChannel
		EventPlugin.RegHandler("SDK_GetChannel", new Runnable() {
			@Override
			public void run() {
				EventPlugin.SetParamCount(1, 1);
				EventPlugin.SetValStr(FastSdk.getChannelInfo().getChannel());
				EventPlugin.SetParam(1, 0);
			}
		});
		
		//HasAccountMgr
		EventPlugin.RegHandler("SDK_HasAccountMgr", new Runnable() {
			@Override
			public void run() {
				EventPlugin.SetParamCount(1, 1);
				EventPlugin.SetValBool(FastSdk.getChannelInterface().hasAccountManage());
				EventPlugin.SetParam(1, 0);
			}
		});
		
		//ShowAccountManager
		EventPlugin.RegHandler("SDK_ShowAccountManager", RunOnUIThread(new Runnable() 
		{
			@Override
			public void run() 
			{
				FastSdk.getChannelInterface().accountManage(mainActivity, null);
			}
		}));
	}
	
	private static void GetDeviceInfo()
	{
		try 
		{
			// Needs the START_URL and DISTRIBUTE_CHANNEL meta-data entries. If one is missing, the
			// null value throws and is caught below, so the fields not yet assigned keep their
			// previous values.
			ApplicationInfo info = mainActivity.getPackageManager().getApplicationInfo(mainActivity.getPackageName(), PackageManager.GET_META_DATA);
			Bundle meta = info.metaData;
			biUrlString = meta.get("START_URL").toString();

			appVer =  String.valueOf(mainActivity.getPackageManager().getPackageInfo(mainActivity.getPackageName(), 0).versionCode);
			udid = EventPlugin.GetUDID();
			net = APNUtil.getNetworkType(mainActivity);
			bichannel = meta.get("DISTRIBUTE_CHANNEL").toString();
			memTotal = String.valueOf(AndroidDeviceInfo.GetMemTotal());
		}
		catch(Exception e)
		{
			e.printStackTrace();
		}
	}
	
	/**
	 * Sends one form-encoded POST on a new thread and returns at once. A foregroundTime of -1
	 * leaves that field out of the body.
	 */
	private static void BICheckPoint(final String step, final String seq, final long foregroundTime)
	{
		Runnable runnable = new Runnable() 
		{
			@Override
			public void run() 
			{
				System.out.println("java biCheckPoint step 1"
						+ " step = " + step
						+ " seq = " + seq
						+ " biUrlString = " +biUrlString
						+ " udid = " + udid);
				
				HttpURLConnection conn = null;
				try
				{
					URL url = new URL(biUrlString);
					conn = (HttpURLConnection)url.openConnection();
					conn.setRequestMethod("POST");
					conn.setConnectTimeout(3000);
					conn.setUseCaches(false);
					// Example body for OnCreate's call:
					// appVer=...&udid=...&net=...&bichannel=...&memTotal=...&plat=android&step=init_app&seq=0.1,
					// with each value URL-encoded as UTF-8.
					StringBuffer params = new StringBuffer();
					params.append("appVer")
						.append("=")
						.append(URLEncoder.encode(appVer, "utf-8"))
						.append("&")
						.append("udid")
						.append("=")
						.append(URLEncoder.encode(udid, "utf-8"))
						.append("&")
						.append("net")
						.append("=")
						.append(URLEncoder.encode(net, "utf-8"))
						.append("&")
						.append("bichannel")
						.append("=")
						.append(URLEncoder.encode(bichannel, "utf-8"))
						.append("&")
						.append("memTotal")
						.append("=")
						.append(URLEncoder.encode(memTotal, "utf-8"))
						.append("&")
						.append("plat")
						.append("=")
						.append("android")
						.append("&")
						.append("step")
						.append("=")
						.append(URLEncoder.encode(step, "utf-8"))
						.append("&")
						.append("seq")
						.append("=")
						.append(URLEncoder.encode(seq, "utf-8"));
					
					if(foregroundTime != -1) {
						params.append("&").append("foregroundTime")
						.append("=")
						.append(URLEncoder.encode(String.valueOf(foregroundTime), "utf-8"));
					}
					
					// The values are already URL-encoded to ASCII, so the platform default charset
					// used by getBytes yields the same bytes.
					byte[] bytes = params.toString().getBytes();
					conn.setDoOutput(true);
					OutputStream out = conn.getOutputStream();
					out.write(bytes);
					out.flush();
					out.close();
					int code = conn.getResponseCode();

					// Any status other than 200, and any exception below, waits 2 seconds on this
					// worker and then calls BICheckPoint again, which starts a fresh thread with
					// the same arguments. Retries go on until a 200 response arrives.
					if(code != HttpURLConnection.HTTP_OK)
					{
						System.out.println("biCheckPoint http response NOT OK! RETRY!!!\n"
								+ " responseCode = " + code + "\n");
						//retry
						Thread.sleep(2000);
						BICheckPoint(step, seq, foregroundTime);
					}
					
				}
				catch(Exception e)
				{
					System.out.println("biCheckPoint http Exception! RETRY!!!\n"
							+ " Exception = " + e.toString() + "\n");
					//retry
					try 
					{
						// An interrupted sleep is only printed; the retry below still happens.
						Thread.sleep(2000);
						
					} 
					catch (InterruptedException e1) 
					{
						e1.printStackTrace();
					}
					BICheckPoint(step, seq, foregroundTime);
					
					e.printStackTrace();
				}
				finally
				{
					// Runs after the retry has been started, so each attempt disconnects its own
					// connection whatever the outcome.
					if(conn != null)
					{
						conn.disconnect();
					}
				}
			}
		};
		
		Thread t = new Thread(runnable);
		t.start();
	}
}
