/*
 * Hosts the Unity player and relays Android lifecycle, input, intent, permission and result
 * callbacks to the static SdkManager, which drives the third-party SDKs and sends messages to
 * Unity. onCreate must call SdkManager.init before any other SdkManager call, because init stores
 * the activity that later calls use. Most overrides call SdkManager before the superclass;
 * onCreate and onWindowFocusChanged call it after. The remaining public methods save a reported
 * Unity bug with a screenshot, and build a device description string.
 */
package com.jaltalin.u3d;

import android.content.Context;
import android.content.Intent;
import android.content.res.Configuration;
import android.graphics.Color;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.KeyEvent;
import android.view.Menu;
import android.view.WindowManager;

import com.jaltalin.base.SCCrashHandler1;
import com.jaltalin.notchlib.INotchScreen;
import com.jaltalin.notchlib.NotchScreenManager;
import com.jaltalin.unityPlayer.UnityPlayerActivity;

import java.io.File;
import java.text.SimpleDateFormat;
import java.util.Date;

public class JaltalinU3dActivity extends UnityPlayerActivity
{
	@Override protected void onCreate(Bundle savedInstanceState)
	{
		super.onCreate(savedInstanceState);

		// The navigation bar colour can only be set from API 21 (Lollipop), so older devices skip
		// this step.
		if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP)
		{
			getWindow().setNavigationBarColor(Color.TRANSPARENT);
		}
		// init must come before the notch query and SdkManager.onCreate, since it stores this
		// activity and its application context in SdkManager's static fields; it casts this
		// activity to FragmentActivity.
		SdkManager.init(this);
		getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,WindowManager.LayoutParams.FLAG_FULLSCREEN);
		NotchScreenManager.getInstance().setDisplayInNotch(this);
		// The notch result arrives through the callback, possibly after onCreate returns; until
		// then SdkManager.getNotchInfo returns an empty string.
		NotchScreenManager.getInstance().getNotchInfo(this, new INotchScreen.NotchScreenCallback() {
			@Override
			public void onResult(INotchScreen.NotchScreenInfo notchScreenInfo) {
				SdkManager.setNotchInfo(notchScreenInfo);
			}
		});
		SdkManager.onCreate();
	}

	@Override protected void onStart()
	{
		SdkManager.onStart();
		super.onStart();
	}

	@Override protected void onPause()
	{
		SdkManager.onPause();
		super.onPause();
	}

	@Override protected void onResume()
	{
		SdkManager.onResume();
		super.onResume();
	}

	@Override protected void onStop()
	{
		SdkManager.onStop();
		super.onStop();
	}

	@Override protected void onDestroy()
	{
		SdkManager.onDestroy();
		super.onDestroy();
	}

	@Override protected void onRestart()
	{
		SdkManager.onRestart();
		super.onRestart();
	}

	@Override protected void onSaveInstanceState(Bundle outState)
	{
		SdkManager.onSaveInstanceState(outState);
		super.onSaveInstanceState(outState);
	}

	@Override public void onBackPressed()
	{
		// When SdkManager reports the press as consumed, the default back handling is skipped.
		if (SdkManager.onBackPressed()) return;

		super.onBackPressed();
	}

	@Override public void onWindowFocusChanged(boolean hasFocus)
	{
		super.onWindowFocusChanged(hasFocus);
		SdkManager.onWindowFocusChanged(hasFocus);
	}

	@Override
	protected void onNewIntent(Intent intent) {
		SdkManager.onNewIntent(intent);
		super.onNewIntent(intent);
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data)
	{
		SdkManager.onActivityResult(requestCode, resultCode, data);
		super.onActivityResult(requestCode, resultCode, data);
	}

	@Override
	public void onConfigurationChanged(Configuration newConfig)
	{
		SdkManager.onConfigurationChanged(newConfig);
		super.onConfigurationChanged(newConfig);
	}

	@Override
	public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults)
	{
		SdkManager.onRequestPermissionsResult(requestCode, permissions, grantResults);
		super.onRequestPermissionsResult(requestCode, permissions, grantResults);
	}

	@Override public boolean onKeyUp(int keyCode, KeyEvent event)
	{
		// The superclass result is discarded; the value returned comes only from SdkManager.
		super.onKeyUp(keyCode,event);
		return SdkManager.onKeyUp(keyCode,event);
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event)
	{
		// Every back key-down runs OnBackProcess, which may show the exit dialog; the superclass
		// handler is not called here, so the result comes only from SdkManager.
		if(keyCode == KeyEvent.KEYCODE_BACK) {
			SdkManager.OnBackProcess();
		}

		return SdkManager.onKeyDown(keyCode, event);
	}

	@Override public boolean onCreateOptionsMenu(Menu menu)
	{
		// Reports the menu as created without adding any items.
		return true;
	}

    //---------------------------------------------------
    //---------------------------------------------------
    public void registerException(String eventName)
    {
        Log.i("Jaltalin", "registerException");
    }
    public void unityBugAlert(String msg){
        Log.i("Jaltalin", "unityBugAlert");
        Log.e("Jaltalin", "msg:" + msg);
        // Formatted as year-month-day hour:minute:second in the device's default time zone and
        // locale.
        String time = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date());
        // The screenshot, message and timestamp are saved under the external cache directory, or
        // under the app's own cache directory while external storage is unavailable.
        File dir = this.getExternalCacheDir();
        if (dir == null) dir = this.getCacheDir();
        SCCrashHandler1.saveBug(SCCrashHandler1.takeScreenShot(this), msg, this.getApplicationContext(), dir.toString(), time);
    }

    public String getDeviceInfo()
    {
        String deviceModel = Build.MODEL;
        String systemVersion = Build.VERSION.RELEASE;
        String appVersion = getAppVersionName(this);
        // Example result: "Device:<model> OS Version:<release> AppVersion:<version>", with an
        // empty version when the lookup fails.
        return "Device:" + deviceModel + " OS Version:" + systemVersion + " AppVersion:" + appVersion;
    }

    private String getAppVersionName(Context context) {
        // Returns "" when the package lookup throws or versionName is null or empty; the exception
        // is only printed.
        String versionName = "";
        try {
            versionName = context.getPackageManager().getPackageInfo(getPackageName(), 0).versionName;
            if (TextUtils.isEmpty(versionName)) {
                return "";
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return versionName;
    }
}
