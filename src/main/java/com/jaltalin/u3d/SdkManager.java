/*
 * Static bridge between the Unity game, the hosting activity and several SDKs. Unity calls its
 * public static methods to log in, pay, share, show ads, dialogs and toasts, or query device data,
 * and the activity forwards its lifecycle callbacks here. init must run first, because it stores
 * the activity and context that later calls use. Results travel back through SendMessageToUnity,
 * which targets the "SdkManagerRoot" object and caches messages per tag until Unity calls initSdk.
 * Share and ad SDKs are reached by reflection, so a missing class or method only prints a stack
 * trace.
 */
package com.jaltalin.u3d;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.res.Configuration;
import android.database.Cursor;
import android.graphics.Rect;
import android.net.Uri;
import android.os.Bundle;
import android.provider.MediaStore;
import android.util.Log;
import android.view.KeyEvent;
import android.widget.Toast;

import androidx.fragment.app.FragmentActivity;

import com.jaltalin.H5Web.Html5Activity;
import com.jaltalin.SCStsSdk.SCStatistics;
import com.jaltalin.SCStsSdk.SCStsDelegate;
import com.jaltalin.base.DynamicPermissionEmitter;
import com.jaltalin.base.DynamicPermissionEntity;
import com.jaltalin.base.OpenUDID_manager;
import com.jaltalin.base.SCBase;
import com.jaltalin.base.scUpdateApk;
import com.jaltalin.base.scWebwiew;
import com.jaltalin.notchlib.INotchScreen;
import com.jaltalin.thirdsdk.ThirSdkDelegate;
import com.jaltalin.thirdsdk.ThirdSdkManager;
import com.unity3d.player.UnityPlayer;

import java.lang.reflect.Method;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

//-------------------------------------------------------------
//-------------------------------------------------------------
//-------------------------------------------------------------
// SdkManager manage third-party sdk
public class SdkManager
{
    //-------------------------------------------------------------
    private static boolean canSendUnityMsg = false;
    /**
     * Pending messages keyed by tag; while Unity is not ready, only the latest value per tag is
     * kept.
     */
    private static HashMap<String, String> cacheSendMsg = new HashMap<String, String>();
    /**
     * Delivers to Unity once canSendUnityMsg is set; before that it caches. Example: onPause then
     * onResume before initSdk leave two entries, each delivered once later, while a second
     * onResume before initSdk replaces the first one's value.
     */
    private static void SendMessageToUnity(String tag, String value)
    {
        if (canSendUnityMsg)
        {
            UnityPlayer.UnitySendMessage("SdkManagerRoot", tag, value);
        }
        else
        {
            if(cacheSendMsg.containsKey(tag))
            {
                cacheSendMsg.remove(tag);
            }
            cacheSendMsg.put(tag, value);
        }
    }
    //-------------------------------------------------------------
    private static Context unityContext;
    private static FragmentActivity unityActivity;
    /**
     * Keeps the application context for toasts and the background check, and the activity for
     * dialogs, intents and the SDK calls.
     */
    public static void init(Context ctx)
    {
        unityContext = ctx.getApplicationContext();
        // The cast throws ClassCastException unless ctx is a FragmentActivity.
        unityActivity = (FragmentActivity) ctx;

        // Each SDK callback becomes a Unity message; results with several fields are joined with
        // "|split|", e.g. login code 0, accId a, token t gives "0|split|a|split|t".
        ThirdSdkManager.init(unityActivity, new ThirSdkDelegate() {
            @Override
            public void onInitResult(int code) {
                SendMessageToUnity("onInitResult", "" + code);
            }
            @Override
            public void onLoginResult(int code, String accId, String token) {
                SendMessageToUnity("onLoginResult", "" + code + "|split|" + accId + "|split|" + token);
            }
            @Override
            public void onLogoutResult(int code) {
                SendMessageToUnity("onLogoutResult", "" + code);
            }
            @Override
            public void onADResult(int code, String callBackStr) {
                // Example: code 2 with callBackStr x sends "AdsController_CallFromPlatform-2-x".
                SendMessageToUnity("onCallFromPlatformFunc", "AdsController_CallFromPlatform-" + code + "-" + callBackStr);
            }
        });

    }

    /**
     * Uses unityActivity, so init must have run; the init result is only printed and send results
     * are ignored.
     */
    public static void initStatistics(String appId, String appKey, String serverAddr,String uploadUrl, String password)
    {
        SCStatistics.sharedInstance().init(unityActivity, appId, appKey, serverAddr, uploadUrl, password, new SCStsDelegate() {
            @Override
            public void SCStsInitResult(int errorCode) {
                if (errorCode == 0) {
                    System.out.println("scsts init success ");
                } else {
                    // every non-zero code is reported as an init error
                    System.out.println("gb________ scsts init error");
                }
            }
            @Override
            public void SCStsSendResult(int sendStatus) {
            }
        });
    }
    //-------------------------------------------------------------
    private static String exitTitle = "提示";
    private static String exitTxt = "";
    private static String exitSureButtonTxt = "确定";
    private static String exitCancelButtonTxt = "取消";
    /**
     * OnBackProcess shows the exit dialog only when txt is non-empty; exitTxt starts empty, so the
     * dialog stays off until this is called with text.
     */
    public static void SetExitShowText(String title, String txt, String exitSureStr,String exitCancelStr)
    {
        exitTitle = title;
        exitTxt = txt;
        exitSureButtonTxt = exitSureStr;
        exitCancelButtonTxt = exitCancelStr;
    }

    public static void ShowToastMsg(final String showMsg)
    {
        // Posted to the UI thread so the toast is shown there, whichever thread calls this.
        unityActivity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                Toast.makeText(unityContext, showMsg, Toast.LENGTH_LONG).show();
            }
        });
    }
    /**
     * btns is a JSON object mapping key to label. The first key the iterator yields becomes the
     * positive button, and each later key sets the negative button, replacing any earlier one, so
     * at most two buttons show. A click dismisses the dialog and sends that key as
     * "SystemMessageCall". Malformed JSON shows no dialog and only prints the stack trace.
     */
    public static void ShowSystemMessage(final String title,final String msg ,final String btns)
    {
        unityActivity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                try
                {
                    AlertDialog.Builder builder = new AlertDialog.Builder(unityActivity);
                    builder.setMessage(msg);
                    builder.setTitle(title);

                    JSONObject buttons = new JSONObject(btns);
                    Iterator<String> iter = buttons.keys();
                    boolean isSureBtn = true;
                    while (iter.hasNext())
                    {
                        String key = iter.next();
                        String value = buttons.getString(key);
                        if(isSureBtn)
                        {
                            isSureBtn = false;
                            builder.setPositiveButton(value, new DialogInterface.OnClickListener() {
                                public void onClick(DialogInterface dialog, int which) {
                                    dialog.dismiss();
                                    SendMessageToUnity("SystemMessageCall", key);
                                }
                            });
                        }
                        else
                        {
                            builder.setNegativeButton(value, new DialogInterface.OnClickListener() {
                                public void onClick(DialogInterface dialog, int which) {
                                    dialog.dismiss();
                                    SendMessageToUnity("SystemMessageCall", key);
                                }
                            });
                        }
                    }
                    builder.create().show();
                }
                catch (JSONException e)
                {
                    e.printStackTrace();
                }
            }
        });
    }
    //-------------------------------------------------------------
    public static void scStatistics(String appId, String eventName, boolean needCache, boolean isTemp)
    {
        // isTemp routes the event to ThirdSdkManager; otherwise it goes to the SCStatistics
        // instance.
        if(isTemp)
        {
            ThirdSdkManager.Statistics(appId, eventName, needCache);
        }
        else
        {
            SCStatistics.sharedInstance().submitStatistics(appId, eventName, needCache);
        }
    }
    //-------------------------------------------------------------
    public static String getDeviceModel()
    {
        return SCBase.getDeviceModel(unityActivity);
    }
    //-------------------------------------------------------------
    //-------------------------------------------------------------
    //-------------------------------------------------------------
    // notch info
    private static String notchInfo = "";
    /**
     * Stores JSON such as {"hasNotch":true,"rects":[{"bottom":80,"left":0,"right":1080,"top":0}]}.
     * On any exception the previous value, initially "", is kept.
     */
    public static void setNotchInfo(INotchScreen.NotchScreenInfo screenInfo)
    {
        JSONObject js = new JSONObject();
        try
        {
            js.put("hasNotch", screenInfo.hasNotch);
            JSONArray jsonArray = new JSONArray();
            for(Rect item : screenInfo.notchRects)
            {
                JSONObject rect = new JSONObject();
                rect.put("bottom", item.bottom);
                rect.put("left", item.left);
                rect.put("right", item.right);
                rect.put("top", item.top);
                jsonArray.put(rect);
            }
            js.put("rects", jsonArray);
            notchInfo = js.toString();
        }
        catch (Exception e)
        {
            e.printStackTrace();
        }
    }
    public static String getNotchInfo()
    {
        return notchInfo;
    }
    //-------------------------------------------------------------

    public static String getPerformsInfo()
    {
        // Returns ten fields joined by "|split|": RAM [0] and [1], ROM [0] and [1], SD card [0]
        // and [1], CPU name, current CPU frequency, then CPU usage [0] and [1]. Each array must
        // hold at least two elements, or the indexing throws.
        long[] retRam = SCBase.getRamMemorySize(unityActivity);
        long[] retRom = SCBase.getRomMemorySize();
        long[] retSD = SCBase.getSDCardMemorySize();
        float[] cpuUsage = SCBase.getCpuRate();
        String cpuName = SCBase.getCpuName();
        String cpuCurFrequency = SCBase.getCurCpuFreq();
        StringBuilder data = new StringBuilder("");
        data.append(retRam[0]);data.append("|split|");data.append(retRam[1]);data.append("|split|");
        data.append(retRom[0]);data.append("|split|");data.append(retRom[1]);data.append("|split|");
        data.append(retSD[0]);data.append("|split|");data.append(retSD[1]);data.append("|split|");
        data.append(cpuName);data.append("|split|");
        data.append(cpuCurFrequency);data.append("|split|");
        data.append(cpuUsage[0]);data.append("|split|");data.append(cpuUsage[1]);
        return data.toString();
    }
    //-------------------------------------------------------------
    private static String openUDID;
    /**
     * Syncs the manager on every call, but the ID is computed only once and then cached in
     * openUDID for the life of the process. When the manager is not initialized, the fallback ID
     * from SCBase is written synchronously with commit under the manager's own preference name and
     * key.
     */
    public static String getOpenUDID()
    {
        OpenUDID_manager.sync(unityActivity);
        if(openUDID == null)
        {
            if (OpenUDID_manager.isInitialized())
            {
                openUDID = OpenUDID_manager.getOpenUDID();
                Log.i("Jaltalin", "OpenUDID_manager:" + openUDID);
            }
            else
            {
                openUDID = SCBase.getUniqueID(unityActivity);
                SharedPreferences preferences = unityActivity.getSharedPreferences(OpenUDID_manager.PREFS_NAME, Context.MODE_PRIVATE);
                SharedPreferences.Editor editor = preferences.edit();
                editor.putString(OpenUDID_manager.PREF_KEY, openUDID);
                editor.commit();
                Log.i("Jaltalin", "getUniqueID:" + openUDID);
            }
        }
        return openUDID;
    }
    //-------------------------------------------------------------
    public static void InstallApk(String filePath)
    {
        scUpdateApk.upDateApk(unityActivity,filePath);
    }

    public static void OpenUrl(String url)
    {
        scWebwiew.scOpenWebwiew(unityActivity, url);
    }
    public static void OpenUrlWithWebview(String url)
    {
        // Html5Activity receives the URL and backClose=true inside a nested Bundle stored under
        // the "bundle" extra.
        Intent intent=new Intent(unityActivity, Html5Activity.class);
        Bundle bundle=new Bundle();
        bundle.putString("url", url);
        bundle.putBoolean("backClose",true);
        intent.putExtra("bundle",bundle);
        unityActivity.startActivity(intent);
    }
    //-------------------------------------------------------------
    private static int RESULT_LOAD_IMAGE = 5910;
    public static void SelectPicture()
    {
        DynamicPermissionEmitter.getInstance().init(unityActivity);
        // Asks for WRITE_EXTERNAL_STORAGE, and the gallery picker opens only once it is granted.
        // When it is denied and a rationale should be shown, a dialog with a single dismiss button
        // appears; any other denial does nothing.
        DynamicPermissionEmitter.getInstance().emitterPermission(new DynamicPermissionEmitter.ApplyPermissionsCallback() {
            @Override
            public void applyPermissionResult(Map<String, DynamicPermissionEntity> permissionEntities) {

                DynamicPermissionEntity permissionEntity = permissionEntities.get("android.permission.WRITE_EXTERNAL_STORAGE");
                if (!permissionEntity.isGranted()) {
                    if ( permissionEntity.shouldShowRequestPermissionRational() ) {

                        try
                        {
                            AlertDialog.Builder builder = new AlertDialog.Builder(unityActivity);
                            builder.setMessage("当前需要文件存储权限，请在设置中同意！");
                            builder.setTitle("提示");
                            builder.setPositiveButton("确定", new DialogInterface.OnClickListener() {
                                public void onClick(DialogInterface dialog, int which) {
                                    dialog.dismiss();
                                }
                            });
                            builder.create().show();
                        }
                        catch (Exception e)
                        {
                            e.printStackTrace();
                        }

                    }
                } else {
                    // 赋予权限成功
                    Intent i = new Intent(Intent.ACTION_PICK, android.provider.MediaStore.Images.Media.EXTERNAL_CONTENT_URI);
                    unityActivity.startActivityForResult(i, RESULT_LOAD_IMAGE);
                }
            }
        },"android.permission.WRITE_EXTERNAL_STORAGE");
    }
    //-------------------------------------------------------------
    public static boolean IsRunBackground()
    {
        return SCBase.isBackground(unityContext);
    }

    public static String CallPlatformMethod(String method, String params)
    {
        // Returns "" when the loaded ThirdSdkManager lacks CallPlatformMethod, which the runtime
        // reports as NoSuchMethodError.
        String ret = "";
        try
        {
            ret = ThirdSdkManager.CallPlatformMethod(method, params);
        }
        catch (NoSuchMethodError ex)
        {
        }
        return ret;
    }
    //-------------------------------------------------------------
//-------------------------------------------------------------
//-------------------------------------------------------------
// Activity Life Cycle
//-------------------------------------------------------------
    public static void onCreate()
    {
        // Each lifecycle hook also passes its own name to the ad helper through callAdHelper. When
        // the helper class or method is absent, that call only prints a stack trace and returns
        // null, so the lifecycle continues.
        ThirdSdkManager.onCreate();
        callAdHelper("onCreate");
    }
    public static void onStart()
    {
        ThirdSdkManager.onStart();
        SendMessageToUnity("onStart","");
        // Paired with the call that passes 0 in onStop.
        SCBase.setScreenUnlock(unityActivity, 1);
        callAdHelper("onStart");
    }
    public static void onPause()
    {
        // onPause and onResume also notify SCStatistics, before Unity and ThirdSdkManager.
        SCStatistics.sharedInstance().onPause();
        SendMessageToUnity("onPause","");
        ThirdSdkManager.onPause();
        callAdHelper("onPause");
    }
    //-------------------------------------------------------------
    public static void onResume()
    {
        SCStatistics.sharedInstance().onResume();
        SendMessageToUnity("onResume","");
        ThirdSdkManager.onResume();
        callAdHelper("onResume");
    }
    public static void onStop()
    {
        SendMessageToUnity("onStop","");
        ThirdSdkManager.onStop();
        SCBase.setScreenUnlock(unityActivity, 0);
        callAdHelper("onStop");
    }
    public static void onRestart()
    {
        SendMessageToUnity("onRestart","");
        ThirdSdkManager.onRestart();
        callAdHelper("onRestart");
    }
    //-------------------------------------------------------------
    public static void onDestroy()
    {
        SendMessageToUnity("onDestroy","");
        ThirdSdkManager.onDestroy();
        callAdHelper("onDestroy");
    }
    public static void onSaveInstanceState(Bundle outState)
    {
        try
        {
            ThirdSdkManager.onSaveInstanceState(outState);
        }
        catch (NoSuchMethodError ex)
        {
        }
    }
    //-------------------------------------------------------------
    public static boolean onBackPressed()
    {
        // The ad helper gets the first chance. Only a Boolean true result consumes the press; null
        // or any other value falls through to ThirdSdkManager. A NoSuchMethodError from
        // ThirdSdkManager leaves the result false, so the activity runs its default back handling.
        boolean ret = false;
        try
        {
            // callAdHelper returns null when the ad helper is unavailable
            Object adResult = callAdHelper("onBackPressed");
            ret = adResult instanceof Boolean && (Boolean) adResult;
            if (!ret)
            {
                ret = ThirdSdkManager.onBackPressed();
            }
        }
        catch (NoSuchMethodError ex)
        {
        }
        return ret;
    }

    public static void onWindowFocusChanged(boolean hasFocus)
    {
        try
        {
            ThirdSdkManager.onWindowFocusChanged(hasFocus);
        }
        catch (NoSuchMethodError ex)
        {
        }
    }

    public static boolean onKeyUp(int keyCode, KeyEvent event)
    {
        // Stays false when ThirdSdkManager lacks the method; the activity returns this value as
        // its own key result.
        boolean ret = false;
        try
        {
            ret = ThirdSdkManager.onKeyUp(keyCode, event);
        }
        catch (NoSuchMethodError ex)
        {
        }
        return ret;
    }

    public static boolean onKeyDown(int keyCode, KeyEvent event)
    {
        // Same fallback as onKeyUp: the result is false when the method is missing.
        boolean ret = false;
        try
        {
            ret = ThirdSdkManager.onKeyDown(keyCode, event);
        }
        catch (NoSuchMethodError ex)
        {
        }
        return ret;
    }

    public static void onNewIntent(Intent intent)
    {
        ThirdSdkManager.onNewIntent(intent);
    }
    public static void onActivityResult(int requestCode, int resultCode, Intent data)
    {
        // Only a successful gallery pick that carries data is read here.
        if (requestCode == RESULT_LOAD_IMAGE && resultCode == Activity.RESULT_OK && null != data)
        {
            Uri selectedImage = data.getData();
            String[] filePathColumn = { MediaStore.Images.Media.DATA };

            // Reads the file path from the MediaStore DATA column and sends it to Unity as
            // "SelectPictureCall"; no cursor, no row or no DATA column sends nothing.
            Cursor cursor = unityActivity.getContentResolver().query(selectedImage,
                    filePathColumn, null, null, null);
            if (cursor != null) {
                int columnIndex = cursor.getColumnIndex(filePathColumn[0]);
                if (cursor.moveToFirst() && columnIndex >= 0) {
                    String picturePath = cursor.getString(columnIndex);
                    SendMessageToUnity("SelectPictureCall", picturePath);
                }
                cursor.close();
            }
        }

        // ThirdSdkManager sees every result, including the gallery pick.
        ThirdSdkManager.onActivityResult(requestCode, resultCode, data);
    }
    public static void onConfigurationChanged(Configuration newCfg)
    {
        ThirdSdkManager.onConfigurationChanged(newCfg);
    }

    public static void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults)
    {
        try
        {
            ThirdSdkManager.onRequestPermissionsResult(requestCode, permissions, grantResults);
        }
        catch (NoSuchMethodError ex)
        {
        }
    }

    public static void OnBackProcess()
    {
        // ThirdSdkManager gets the first chance; a true result means it handled the back key and
        // no dialog is shown.
        if (!ThirdSdkManager.OnBackProcess())
        {
            if(!exitTxt.isEmpty())
            {
                unityActivity.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        AlertDialog.Builder builder = new AlertDialog.Builder(unityActivity);
                        builder.setMessage(exitTxt);
                        builder.setTitle(exitTitle);
                        // Confirming finishes the activity and then ends the whole process;
                        // cancelling only dismisses the dialog.
                        builder.setPositiveButton(exitSureButtonTxt, new DialogInterface.OnClickListener() {
                            public void onClick(DialogInterface dialog, int which) {
                                dialog.dismiss();
                                unityActivity.finish();
                                System.gc();
                                android.os.Process.killProcess(android.os.Process.myPid()); // 杀死该应用进程
                            }
                        });
                        builder.setNegativeButton(exitCancelButtonTxt, new DialogInterface.OnClickListener() {
                            public void onClick(DialogInterface dialog, int which) {
                                dialog.dismiss();
                            }
                        });
                        builder.create().show();
                    }
                });
            }
        }
    }

    public static void OnLoginAccServerSuccess(String accId, String strToken)
    {
    }

    public static void LoginSuccess()
    {
        ThirdSdkManager.LoginSuccess();
    }

    //-------------------------------------------------------------
    //-------------------------------------------------------------
    //-------------------------------------------------------------
    public static void initSdk()
    {
        // Unity is ready: deliver the messages cached so far
        canSendUnityMsg = true;

        // The flag is set before this loop so each cached entry goes straight to Unity. Otherwise
        // SendMessageToUnity would remove and re-add the key, changing the map during iteration.
        // HashMap order is unspecified, so delivery order need not match arrival order.
        for(HashMap.Entry<String, String> item : cacheSendMsg.entrySet())
        {
            SendMessageToUnity(item.getKey(), item.getValue());
        }

        // Runs after the flush, so this SDK's callbacks reach Unity directly.
        ThirdSdkManager.initSdk();
    }

    public static void login()
    {
        ThirdSdkManager.login();
    }

    public static void switchAccount()
    {
        ThirdSdkManager.switchAccount();
    }

    public static void logout()
    {
        ThirdSdkManager.logout();
    }

    public static void charge(float money, String proInfo)
    {
        ThirdSdkManager.charge(money, proInfo);
    }

    //-------------------------------------------------------------
    //-------------------------------------------------------------
    //-------------------------------------------------------------

    public static void initShare(String info)
    {
        // isInit is set only after both reflective calls succeed. A failed attempt can be retried,
        // and after a success later calls return at once.
        if(isInit)
        {
            return;
        }
        try
        {
            Log.i("scfenxiang","sdkmanage initShare");
            // info must hold the keys initType (an integer string), APPID and extData. A missing
            // key, a non-integer initType or an absent share class is caught and printed.
            JSONObject jobj =new JSONObject(info);
            String initType = jobj.getString("initType");
            String APPID = jobj.getString("APPID");
            String extData = jobj.getString("extData");

            Class<?> shareClass = Class.forName("com.jaltalin.share.SCShare");
            Method m = shareClass.getMethod("initActivity",Activity.class);
            m.invoke(null,unityActivity);
            Method m2 = shareClass.getMethod("initShare",int.class,String.class,String.class);
            m2.invoke(null,Integer.parseInt(initType),APPID, extData);
            isInit = true;
        }
        catch (Exception e)
        {
            e.printStackTrace();
        }
    }

    public static void doShare(String info)
    {

        try
        {
            Log.i("scfenxiang","sdkmanage doShare");
            // info needs shareType, imgUrl, url, title, Content (capital C), appName and
            // wxShareType; shareType and wxShareType must parse as integers.
            JSONObject jobj = new JSONObject(info);
            String shareType = jobj.getString("shareType");
            String imgUrl = jobj.getString("imgUrl");
            String url = jobj.getString("url");
            String title = jobj.getString("title");
            String content = jobj.getString("Content");
            String appName = jobj.getString("appName");
            String wxShareType = jobj.getString("wxShareType");
            Log.i("scfenxiang","imgUrl," + imgUrl);

            Class<?> shareClass = Class.forName("com.jaltalin.share.SCShare");
            Method m = shareClass.getMethod("doShare",int.class, String.class,String.class,String.class,String.class,String.class,int.class);
            m.invoke(null, Integer.parseInt(shareType), imgUrl, url, title, content, appName, Integer.parseInt(wxShareType));

        }
        catch (Exception e)
        {
            e.printStackTrace();
        }
    }
    //---------------------------------------------------------
    static boolean isInit = false;
    static boolean isInitAD = false;
    public static void initAD(String info, String limitTime, String autoReloadTime)
    {
        try
        {
            // Reset first so a failed attempt leaves isInitAD false; it becomes true only after
            // the helper's init returns.
            isInitAD = false;
            Class<?> adHelperClass = Class.forName("com.jaltalin.ads.SCAdHelper");
            Method m = adHelperClass.getMethod("init",Activity.class,String.class, String.class, String.class, Method.class);

            // The helper receives this Method to report ad results. getMethod finds only public
            // methods, so callbackAD must stay public static with one String parameter.
            Method backMethod = SdkManager.class.getMethod("callbackAD", String.class);
            m.invoke(null, unityActivity, info, limitTime, autoReloadTime, backMethod);
            isInitAD = true;
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
    public static void startLoadAD(String name)
    {
        try
        {
            Class<?> adHelperClass = Class.forName("com.jaltalin.ads.SCAdHelper");
            // The helper class is resolved again on every call; name selects which ad to load.
            Method m = adHelperClass.getMethod("load",String.class);
            m.invoke(null, name);
        } catch (Exception e)
        {
            e.printStackTrace();
        }
    }
    public static void startPlayAD(String name)
    {
        try {
            Class<?> adHelperClass = Class.forName("com.jaltalin.ads.SCAdHelper");
            Method m = adHelperClass.getMethod("play",String.class);
            m.invoke(null, name);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
    public static boolean isCachedAD(String name)
    {
        try
        {
            Class<?> adHelperClass = Class.forName("com.jaltalin.ads.SCAdHelper");
            Method m = adHelperClass.getMethod("isCached",String.class);
            // String.valueOf followed by parseBoolean turns Boolean true into true, and null or
            // any other value into false.
            return Boolean.parseBoolean(String.valueOf(m.invoke(null, name)));
        } catch (Exception e)
        {
            e.printStackTrace();
        }
        return false;
    }
    //---------------------------------------------------------
    public static void callbackAD(String info)
    {
        // Invoked by the ad helper through the Method passed in initAD; the result is cached like
        // any other message until initSdk.
        SendMessageToUnity("onAdsResult",info);
    }
    /**
     * Looks up a public method by name, taking parameter types from the runtime classes of args,
     * and invokes it statically; with no args the lookup finds a no-argument method. Returns the
     * call's result, or null when the class or method is missing, the call throws, or the method
     * returns void.
     */
    public static Object callAdHelper(String method, Object... args)
    {
        try
        {
            Class<?> adHelperClass = Class.forName("com.jaltalin.ads.SCAdHelper");
            Class[] clsArray = null;
            if(args != null && args.length > 0)
            {
                clsArray = new Class[args.length];
                for (int i = 0; i < args.length; ++i)
                {
                    // Each arg must be non-null, or getClass throws and the exception is caught
                    // below.
                    clsArray[i] = args[i].getClass();
                }
            }
            Method m = adHelperClass.getMethod(method, clsArray);
            return m.invoke(null, args);
        } catch (Exception e)
        {
            e.printStackTrace();
        }
        return null;
    }
}
