/*
 * Connects EventPlugin to ShareSDK. Init registers named handlers that read their arguments from
 * EventPlugin parameter slots and drive ShareSDK objects kept in static fields; results go back as
 * Dist_ShareSDK_ events. mainActivity must be set before OnCreate, RunOnUIThread's wrapper or the
 * Show handler runs. The SP_ handlers build a Platform.ShareParams and share straight to one named
 * platform, while SDK_ShareSDK_Init through SDK_ShareSDK_Show configure and show an OnekeyShare
 * dialog. Each flow's Init handler must run before its setters, since the fields start null.
 */
package com.ralrevia.sharesdk;

import android.app.Activity;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;

import cn.sharesdk.framework.Platform;
import cn.sharesdk.framework.PlatformActionListener;
import cn.sharesdk.framework.ShareSDK;
import cn.sharesdk.onekeyshare.OnekeyShare;

import com.ralrevia.luaext.EventPlugin;
import com.mob.MobSDK;

import java.util.HashMap;

public class ShareSDKPlugin
{
	/**
	 * Supplies the package manager in OnCreate, the UI thread in RunOnUIThread and the host for
	 * the share dialog.
	 */
	public static Activity mainActivity;
	public static void OnCreate()
	{
		// Defaults that are kept only if reading the manifest meta-data throws, for example when
		// the application has no meta-data bundle at all.
		String AppKey = "YOUR_MOB_APP_KEY";
		String AppSecret = "YOUR_MOB_APP_SECRET";
		try {
            ApplicationInfo appInfo = mainActivity.getPackageManager().getApplicationInfo(mainActivity.getPackageName(), PackageManager.GET_META_DATA);
            // Bundle.getString returns null for a missing key, and that null goes on to
            // MobSDK.init.
            AppKey = appInfo.metaData.getString("Mob-AppKey");
            AppSecret = appInfo.metaData.getString("Mob-AppSecret");
        } catch (Exception e) {
            e.printStackTrace();
        }
		MobSDK.init(mainActivity, AppKey, AppSecret);
	}
	
	/**
	 * Nothing is posted when this returns; each run of the wrapper posts r through runOnUiThread,
	 * which runs it at once if already on the UI thread.
	 */
	public static Runnable RunOnUIThread(final Runnable r)
	{
		return new Runnable(){
			public void run(){mainActivity.runOnUiThread(r);}
		};
	}
	
	/**
	 * Only registers handlers by event name; no ShareSDK call happens until an event is dispatched
	 * to one of them.
	 */
	public static void Init()
	{
		////////////////////////////////////////////////////////////////////////////////////////////////////////
		// SDK_ShareSDK_InitPlatformDevInfoParams
		// 初始化平台的开发者配置参数
		EventPlugin.RegHandler("SDK_ShareSDK_InitPlatformDevInfoParams", new Runnable(){
			public void run()
			{
				// Replacing the map drops every key set earlier, so each platform's settings start
				// from empty.
				platformDevInfoParams = new HashMap<String, Object>();
			}
		});
		
		////////////////////////////////////////////////////////////////////////////////////////////////////////
		// SDK_ShareSDK_SetPlatformDevInfoParam
		// 设置平台的开发者配置参数
		EventPlugin.RegHandler("SDK_ShareSDK_SetPlatformDevInfoParam", new Runnable(){
			public void run()
			{
				// Calls made before InitPlatformDevInfoParams are ignored. GetParam(0, i) selects
				// argument i and the next GetVal call reads it, so each pair must stay in this
				// order: slot 0 is the key, slot 1 the value.
				if (platformDevInfoParams != null)
				{
					EventPlugin.GetParam(0, 0);
					String k = EventPlugin.GetValStr();
					EventPlugin.GetParam(0, 1);
					String v = EventPlugin.GetValStr();
					
					platformDevInfoParams.put(k, v);
				}
			}
		});

		////////////////////////////////////////////////////////////////////////////////////////////////////////
		// SDK_ShareSDK_SetPlatformDevInfo
		// 使用平台开发者参数设置
		EventPlugin.RegHandler("SDK_ShareSDK_SetPlatformDevInfo", new Runnable(){
			public void run()
			{
				EventPlugin.GetParam(0, 0);
				String platformName = EventPlugin.GetValStr();
				// Passes the map as it stands, so every key set since the last
				// InitPlatformDevInfoParams applies to the named platform.
				ShareSDK.setPlatformDevInfo(platformName, platformDevInfoParams);
			}
		});
		
		////////////////////////////////////////////////////////////////////////////////////////////////////////
		// SDK_ShareSDK_SP_Init
		// 创建平台分享参数
		EventPlugin.RegHandler("SDK_ShareSDK_SP_Init", new Runnable(){
			public void run()
			{
				// A new ShareParams discards values set for an earlier share.
				shareParams = new Platform.ShareParams();
			}
		});

		////////////////////////////////////////////////////////////////////////////////////////////////////////
		// SDK_ShareSDK_SP_Set
		// 设置平台分享参数
		EventPlugin.RegHandler("SDK_ShareSDK_SP_Set", new Runnable(){
			public void run()
			{
				EventPlugin.GetParam(0, 0);
				String k = EventPlugin.GetValStr();
				EventPlugin.GetParam(0, 1);
				String v = EventPlugin.GetValStr();
				shareParams.set(k, v);
			}
		});

		////////////////////////////////////////////////////////////////////////////////////////////////////////
		// SDK_ShareSDK_SP_SetShareType
		// 设置参数分享类型
		EventPlugin.RegHandler("SDK_ShareSDK_SP_SetShareType", new Runnable(){
			public void run()
			{
				EventPlugin.GetParam(0, 0);
				// The number is truncated toward zero by the cast, so 2.7 becomes share type 2.
				int v = (int)EventPlugin.GetValNum();
				shareParams.setShareType(v);
			}
		});

		////////////////////////////////////////////////////////////////////////////////////////////////////////
		// SDK_ShareSDK_SP_Share
		// 平台分享
		EventPlugin.RegHandler("SDK_ShareSDK_SP_Share", new Runnable(){
			public void run()
			{
				// Sharing is skipped until SP_Init has created shareParams.
				if (shareParams != null)
				{
					EventPlugin.GetParam(0, 0);
					String v = EventPlugin.GetValStr();
					
					Platform plat = ShareSDK.getPlatform(v);
					// The listener is installed before share so that callbacks from this share
					// reach it.
					plat.setPlatformActionListener(new PlatformActionListener(){

						public void onCancel(Platform platform, int action) {
							// Each callback builds an outgoing call in this order: new token,
							// parameter count, then a value and SetParam for each slot, then
							// TrigEvent. Cancel and complete send only the action code; the result
							// map is not forwarded.
							int tk = EventPlugin.NewCallToken();
							EventPlugin.SetParamCount(tk, 1);
							EventPlugin.SetValNum(action);
							EventPlugin.SetParam(tk, 0);
							EventPlugin.TrigEvent("Dist_ShareSDK_OnCancel", tk);
						}

						public void onComplete(Platform platform, int action,
								HashMap<String, Object> res) {
							int tk = EventPlugin.NewCallToken();
							EventPlugin.SetParamCount(tk, 1);
							EventPlugin.SetValNum(action);
							EventPlugin.SetParam(tk, 0);
							EventPlugin.TrigEvent("Dist_ShareSDK_OnComplete", tk);
						}

						public void onError(Platform platform, int action, Throwable t) {
							int tk = EventPlugin.NewCallToken();
							// This error event carries three slots (action, message,
							// isClientValid), whereas the OnekeyShare callback sends only the
							// first two, so Dist_ShareSDK_OnError receivers must accept both
							// shapes.
							EventPlugin.SetParamCount(tk, 3);
							EventPlugin.SetValNum(action);
							EventPlugin.SetParam(tk, 0);
							EventPlugin.SetValStr(t.getLocalizedMessage());
							EventPlugin.SetParam(tk, 1);
							EventPlugin.SetValBool(platform.isClientValid());
							EventPlugin.SetParam(tk, 2);
							EventPlugin.TrigEvent("Dist_ShareSDK_OnError", tk);
						}
					});
					plat.share(shareParams);
				}
			}
		});

		
		////////////////////////////////////////////////////////////////////////////////////////////////////////
		// SDK_ShareSDK_Init
		// 创建分享参数
		EventPlugin.RegHandler("SDK_ShareSDK_Init", new Runnable(){
			public void run()
			{
				// A fresh OnekeyShare drops the title, text, callback and other settings from the
				// previous dialog.
				onekeyShare = new OnekeyShare();
			}
		});
		
		////////////////////////////////////////////////////////////////////////////////////////////////////////
		// SDK_ShareSDK_SetTitle
		// 设置分享标题
		EventPlugin.RegHandler("SDK_ShareSDK_SetTitle", new Runnable(){
			public void run()
			{
				// Every OnekeyShare setter below does nothing until SDK_ShareSDK_Init has run.
				if (onekeyShare != null)
				{
					EventPlugin.GetParam(0, 0);
					String title = EventPlugin.GetValStr();
					onekeyShare.setTitle(title);
				}
			}
		});

		////////////////////////////////////////////////////////////////////////////////////////////////////////
		// SDK_ShareSDK_SetText
		EventPlugin.RegHandler("SDK_ShareSDK_SetText", new Runnable(){
			public void run()
			{
				if (onekeyShare != null)
				{
					EventPlugin.GetParam(0, 0);
					String val = EventPlugin.GetValStr();
					onekeyShare.setText(val);
				}
			}
		});

		////////////////////////////////////////////////////////////////////////////////////////////////////////
		// SDK_ShareSDK_SetImagePath
		EventPlugin.RegHandler("SDK_ShareSDK_SetImagePath", new Runnable(){
			public void run()
			{
				if (onekeyShare != null)
				{
					EventPlugin.GetParam(0, 0);
					String val = EventPlugin.GetValStr();
					onekeyShare.setImagePath(val);
				}
			}
		});

		////////////////////////////////////////////////////////////////////////////////////////////////////////
		// SDK_ShareSDK_SetUrl
		EventPlugin.RegHandler("SDK_ShareSDK_SetUrl", new Runnable(){
			public void run()
			{
				if (onekeyShare != null)
				{
					EventPlugin.GetParam(0, 0);
					String val = EventPlugin.GetValStr();
					onekeyShare.setUrl(val);
				}
			}
		});

		////////////////////////////////////////////////////////////////////////////////////////////////////////
		// SDK_ShareSDK_SetSilent
		// 设置是否隐藏编辑界面直接分享 
		EventPlugin.RegHandler("SDK_ShareSDK_SetSilent", new Runnable(){
			public void run()
			{
				if (onekeyShare != null)
				{
					EventPlugin.GetParam(0, 0);
					// Reads slot 0 as a boolean; true shares without showing the edit screen.
					boolean val = EventPlugin.GetValBool();
					onekeyShare.setSilent(val);
				}
			}
		});

		////////////////////////////////////////////////////////////////////////////////////////////////////////
		// SDK_ShareSDK_SetPlatform
		// 设定操作平台
		EventPlugin.RegHandler("SDK_ShareSDK_SetPlatform", new Runnable(){
			public void run()
			{
				if (onekeyShare != null)
				{
					EventPlugin.GetParam(0, 0);
					String val = EventPlugin.GetValStr();
					onekeyShare.setPlatform(val);
				}
			}
		});

		////////////////////////////////////////////////////////////////////////////////////////////////////////
		// SDK_ShareSDK_DisableSSOWhenAuthorize
		EventPlugin.RegHandler("SDK_ShareSDK_DisableSSOWhenAuthorize", new Runnable(){
			public void run()
			{
				if (onekeyShare != null)
				{
					// Takes no argument; it only switches the flag on the current OnekeyShare.
					onekeyShare.disableSSOWhenAuthorize();
				}
			}
		});

		////////////////////////////////////////////////////////////////////////////////////////////////////////
		// SDK_ShareSDK_SetCallback
		// 当平台分享完成后调用回调
		EventPlugin.RegHandler("SDK_ShareSDK_SetCallback", new Runnable(){
			public void run()
			{
				if (onekeyShare != null)
				{
					// Uses the same event names as the direct share, so receivers cannot tell from
					// the name which flow finished.
					onekeyShare.setCallback(new PlatformActionListener(){
						public void onCancel(Platform platform, int action) {
							int tk = EventPlugin.NewCallToken();
							EventPlugin.SetParamCount(tk, 1);
							EventPlugin.SetValNum(action);
							EventPlugin.SetParam(tk, 0);
							EventPlugin.TrigEvent("Dist_ShareSDK_OnCancel", tk);
						}

						public void onComplete(Platform platform, int action,
								HashMap<String, Object> res) {
							int tk = EventPlugin.NewCallToken();
							EventPlugin.SetParamCount(tk, 1);
							EventPlugin.SetValNum(action);
							EventPlugin.SetParam(tk, 0);
							EventPlugin.TrigEvent("Dist_ShareSDK_OnComplete", tk);
						}

						public void onError(Platform platform, int action, Throwable t) {
							int tk = EventPlugin.NewCallToken();
							EventPlugin.SetParamCount(tk, 2);
							EventPlugin.SetValNum(action);
							EventPlugin.SetParam(tk, 0);
							EventPlugin.SetValStr(t.getLocalizedMessage());
							EventPlugin.SetParam(tk, 1);
							EventPlugin.TrigEvent("Dist_ShareSDK_OnError", tk);
						}
					});
				}
			}
		});

		////////////////////////////////////////////////////////////////////////////////////////////////////////
		// SDK_ShareSDK_Show
		// 执行分享窗口
		EventPlugin.RegHandler("SDK_ShareSDK_Show", new Runnable(){
			public void run()
			{
				if (onekeyShare != null)
				{
					// Needs mainActivity as the dialog's context; the settings applied since the
					// last SDK_ShareSDK_Init are what is shown.
					onekeyShare.show(mainActivity);
				}
			}
		});
	}
	
	///////////////////////////
	// 参数
	public static HashMap<String, Object> platformDevInfoParams;
	/**
	 * Created by SP_Init and read by SP_Set, SP_SetShareType and SP_Share.
	 */
	public static Platform.ShareParams shareParams;
	/**
	 * Created by SDK_ShareSDK_Init and used by the OnekeyShare setters and SDK_ShareSDK_Show.
	 */
	public static OnekeyShare onekeyShare;
}
