/*
 * Connects a game activity to the Xiaomi game-center SDK and the MiMo rewarded video ad SDK, using
 * only static state. init must run first. It stores the activity and delegate, creates the reward
 * ad object, marks the manager initialized and records user consent. Game calls such as login,
 * charge, CallPlatformMethod and the back press go to the platform SDKs. Their callbacks report
 * back through the ThirSdkDelegate with numeric result codes. The account, session and the JSON of
 * the last ad load and play requests live in static fields that every callback reads.
 */
package com.jaltalin.thirdsdk;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.res.Configuration;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.util.Log;
import android.view.KeyEvent;
import android.widget.Toast;

import com.google.gson.Gson;
import com.miui.zeus.mimo.sdk.RewardVideoAd;
import com.xiaomi.gamecenter.sdk.MiCommplatform;
import com.xiaomi.gamecenter.sdk.OnExitListner;
import com.xiaomi.gamecenter.sdk.OnLoginProcessListener;
import com.xiaomi.gamecenter.sdk.OnPayProcessListener;
import com.xiaomi.gamecenter.sdk.entry.MiAccountInfo;
import com.xiaomi.gamecenter.sdk.entry.MiBuyInfo;
import com.xiaomi.gamecenter.sdk.entry.MiReportOrder;

public class ThirdSdkManager {
    /**
     * Log tag used by most log calls here; onLoginResult logs under its own tag.
     */
    private static String TAG = "juhua";

    private static Activity gameActivity;
    private static ThirSdkDelegate thirSdkDelegate;
    private static MiAccountInfo accountInfo;
    private static String session = "";
    private static Handler mHandler = new Handler();

    /**
     * Set only by init; initSdk reports success only once this is true.
     */
    private static boolean isInit = false;
    /**
     * Time in milliseconds of the last accepted charge. It starts at 0, so the first call always
     * passes; only isValidHits reads and writes it.
     */
    protected static long lastClickTime;


    private static boolean mRepeatCreate = false;

    private static void showInToast(final String msg){
        // Posting through runOnUiThread lets callers on any thread show a toast; gameActivity must
        // already be set by init.
        gameActivity.runOnUiThread(new Runnable(){
            public void run(){
                Toast.makeText(gameActivity, msg,
                        Toast.LENGTH_SHORT).show();
            }
        });

    }
    public static void initSdk() {


        // If init has not run, nothing is sent to the delegate, so the game gets no init result at
        // all.
        if(isInit) {
            onInitResult(0);
        }
    }

    public static void LoginSuccess() {
    }

    /**
     * 登录，渠道的登录，登录完后调用onLoginResult()
     **/
    public static void login() {

        // miLogin shows the platform login and answers asynchronously through finishLoginProcess.
        MiCommplatform.getInstance().miLogin(gameActivity, new OnLoginProcessListener() {
            @Override
            public void finishLoginProcess(int code, MiAccountInfo account) {
                // Only code 0 stores the account and session. Every other code shows a toast and
                // reports the code with an empty uid and session.
                if (code == 0) {
                    accountInfo = account;
                    session = account.getSessionId();
                    // The uid gets an "_android" suffix, so uid 12345 is reported as
                    // "12345_android", with the session id as the token.
                    ThirdSdkManager.onLoginResult(0, account.getUid()+"_android", account.getSessionId());
                } else if (code == -18006) {
                    showInToast("登陆失败");
                    ThirdSdkManager.onLoginResult(code, "", "");
                } else {
                    showInToast("登陆失败");
                    ThirdSdkManager.onLoginResult(code, "", "");
                }


            }
        });
    }

    /**
     * 注销，退出登陆
     **/
    public static void logout() {
        // Only local state is cleared and 0 is reported; the platform SDK is not called.
        accountInfo = null;
        session = "";
        onLogoutResult(0);
    }

    /**
     * 切换账号
     **/
    public static void switchAccount() {
        // Switching account is just a local logout, so the game must call login again to sign in.
        logout();
    }

    /**
     * 渠道的统计联运
     **/

    public static void Statistics(String msgHead, String jsonData, boolean isStore) {
        // Only "playerInfo" heads, matched case-insensitively, are parsed; msgHead must not be
        // null. Parse errors are printed and swallowed.
        if (msgHead.equalsIgnoreCase("playerInfo")) {
            try {
                Gson gson = new Gson();
                RoleInfo roleInfo = gson.fromJson(jsonData, RoleInfo.class);
                if (roleInfo == null) {
                    return;
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * 充值
     **/
    public static void charge(final float price, final String jsonStr) {
        // A charge within 3000 ms of the last accepted one is dropped with no callback.
        if (!isValidHits()) {
            return;
        }
        try {

            String cpOrderId = "";
            Log.i(TAG, "charge info is"+jsonStr);

            Gson gson = new Gson();
            // A null jsonStr makes Gson return null. The next line then throws, and the catch
            // below ends the charge.
            ChargeInfo chargeInfo = gson.fromJson(jsonStr, ChargeInfo.class);
            // Example: game g1, server 3, account a9, gift 7, level 20 at time T gives
            // "g1_3_a9_android_7_20_T". The timestamp tells repeated buys of the same gift apart.
            cpOrderId = chargeInfo.getGameID() + "_" + chargeInfo.getServerId() + "_" + chargeInfo.getAccountId() + "_android_" + chargeInfo.getGiftId() + "_" + chargeInfo.getUserLevel() + "_" + System.currentTimeMillis();

            MiBuyInfo mBuyInfo = new MiBuyInfo();
            mBuyInfo.setCpOrderId(cpOrderId);
            // The same order id is also sent as the user info string.
            mBuyInfo.setCpUserInfo(cpOrderId);
            // The cast drops the fraction, so 6.99 becomes 6.
            mBuyInfo.setAmount((int) price);
            MiCommplatform.getInstance().miUniPay(gameActivity, mBuyInfo, new OnPayProcessListener() {
                @Override
                public void finishPayProcess(int code) {
                }
            });
        } catch (Exception e) {
            // Any parse or SDK error ends the charge here. lastClickTime was already updated, so a
            // retry within 3 s is still blocked.
            e.printStackTrace();
        }

    }

    public static void OnLoginAccServerSuccess(String serverName, String szSDKID) {
    }

    /**
     * Must run before anything else, because gameActivity and mRewardVideoAd are only set here.
     * The ad, login, pay and toast paths all dereference them.
     */
    public static void init(Activity activity, ThirSdkDelegate thirdDelegate) {
        gameActivity = activity;
        ThirdSdkManager.thirSdkDelegate = thirdDelegate;
        mRewardVideoAd = new RewardVideoAd();
        isInit = true;
        alertUserAgreement();

    }

    public static void alertUserAgreement() {

        // The consent flag is stored under the same name as both the preferences file and the key.
        SharedPreferences pref = gameActivity.getSharedPreferences("userAgreementResult",
                Context.MODE_PRIVATE);

        boolean result = pref.getBoolean("userAgreementResult", false);
        if(result) {
            MiCommplatform.getInstance().onUserAgreed(gameActivity);
            return;
        }
        // First run: consent is passed to the SDK, then the flag is saved so later runs take the
        // early-return branch above; both branches call onUserAgreed.
        MiCommplatform.getInstance().onUserAgreed(gameActivity);

        SharedPreferences.Editor editor = pref.edit();
        editor.putBoolean("userAgreementResult", true);
        editor.apply();

    }

    /**
     * Dispatch uses exact, case-sensitive names; unknown names do nothing. The return value is
     * always an empty string, and methodName must not be null.
     */
    public static String CallPlatformMethod(String methodName, String param) {
        if(methodName.equals("CallXiaoQiShop")) {
            callMall(param);
        } else  if(methodName.equals("OpenAdsView")) {
            playAD(param);
        } else if(methodName.equals("OpenAdsLoad")) {
            loadAD(param);
        } else if(methodName.equals("reportCharge")) {
            reportOrderComplete(param);
        }



        return "";
    }


    private static void callMall(String msg) {

    }
    private static void reportOrderComplete(String info) {
        Log.i(TAG, "reportOrderComplete transNo is "+info);

        // A null or empty order id is ignored without reporting.
        if(TextUtils.isEmpty(info)) {
            return;
        }
        MiReportOrder miReportOrder = new MiReportOrder();
        miReportOrder.setCpOrderId(info);
        // Reports the order with this cp order id as delivered to the platform.
        miReportOrder.setDelivery(true);
        MiCommplatform.getInstance().miReportOrder(miReportOrder);
    }

    public static void onWindowFocusChanged(boolean hasFocus) {

    }

    public static void onDestroy() {
        // The null check makes onDestroy harmless if init never ran.
        if(mRewardVideoAd != null) {
            mRewardVideoAd.recycle();
        }
    }

    public static void onStop() {
    }

    public static void onConfigurationChanged(Configuration newConfig) {

    }

    public static boolean OnBackProcess() {
        // The exit dialog is posted to the UI thread. The method returns true at once, so the back
        // press counts as handled before the user answers.
        gameActivity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                MiCommplatform.getInstance().miAppExit(gameActivity, new OnExitListner() {
                    @Override
                    public void onExit(int code) {
                        Log.e("errorCode===", code + "");
                        // Only code 10001 finishes the activity; any other code is just logged and
                        // the game keeps running.
                        if (code == 10001) {
                            //游戏退出逻辑
                            gameActivity.finish();
                        }
                    }
                });
            }
        });

        return true;
    }

    public static void onActivityResult(int requestCode, int resultCode, Intent data) {

    }

    public static boolean onKeyDown(int keyCode, KeyEvent event) {
        return false;
    }

    public static boolean onKeyUp(int keyCode, KeyEvent event) {
        return false;
    }


    protected static boolean isValidHits() {
        // Example: last accepted at 10000, now 12500 gives false and leaves the time unchanged;
        // now 13001 gives true and stores 13001.
        if (System.currentTimeMillis() - lastClickTime > 3000L) {
            lastClickTime = System.currentTimeMillis();
            return true;
        }
        return false;
    }

    public static void onStart() {
    }

    public static void onRestart() {

    }

    public static void onResume() {

    }

    public static void onPause() {

    }

    /**
     * JSON of the latest play and load requests, echoed back in every matching ad callback. Each
     * new request overwrites the previous one.
     */
    private static String respondPlayJson = "";
    private static String respondLoadJson = "";

    private static RewardVideoAd mRewardVideoAd;
    /**
     * A single shared listener maps ad events to codes: complete 0, skip 1, failed 2, reward 3,
     * dismissed 4, click 5. Present, video start, pause and picture-end events are only logged.
     */
    private static RewardVideoAd.RewardVideoInteractionListener mRewardVideoInteractionListener = new RewardVideoAd.RewardVideoInteractionListener() {
        @Override
        public void onAdPresent() {
            Log.i(TAG, "onAdPresent");
        }

        @Override
        public void onAdClick() {
            Log.i(TAG, "onAdClick");
            thirSdkDelegate.onADResult(5, respondPlayJson);
        }

        @Override
        public void onAdDismissed() {
            Log.i(TAG, "onAdDismissed");
            thirSdkDelegate.onADResult(4, respondPlayJson);
        }

        @Override
        public void onAdFailed(String s) {
            Log.i(TAG, "onAdFailed");
            thirSdkDelegate.onADResult(2, respondPlayJson);
        }

        @Override
        public void onVideoStart() {
            Log.i(TAG, "onVideoStart");
        }

        @Override
        public void onVideoPause() {
            Log.i(TAG, "onVideoPause");
        }

        @Override
        public void onVideoSkip() {
            Log.i(TAG, "onVideoSkip");
            thirSdkDelegate.onADResult(1, respondPlayJson);
        }

        @Override
        public void onVideoComplete() {
            Log.i(TAG, "onVideoComplete");
            thirSdkDelegate.onADResult(0, respondPlayJson);
        }

        @Override
        public void onPicAdEnd() {
            Log.i(TAG, "onPicAdEnd");
        }

        @Override
        public void onReward() {
            Log.i(TAG, "onReward");
            thirSdkDelegate.onADResult(3, respondPlayJson);
        }
    };

    static void loadAD(String json) {
        Log.d(TAG, "onVideoShow loadAD is  run ");
        respondLoadJson = json;
        // Load results go to the delegate as 8 on success and 9 on failure, carrying
        // respondLoadJson; onAdRequestSuccess only logs.
        mRewardVideoAd.loadAd(Const.BASE_LANDSCAPE_POS_ID, new RewardVideoAd.RewardVideoLoadListener() {
            @Override
            public void onAdRequestSuccess() {
                Log.i(TAG, "onAdRequestSuccess");
            }

            @Override
            public void onAdLoadSuccess() {
                Log.i(TAG, "onAdLoadSuccess");
                thirSdkDelegate.onADResult(8, respondLoadJson);
            }

            @Override
            public void onAdLoadFailed(int i, String s) {
                Log.e(TAG, "onAdLoadFailed errorCode="+i+",errorMsg="+s);
                thirSdkDelegate.onADResult(9, respondLoadJson);
            }
        });
    }

    static void playAD(String json) {
        Log.d(TAG, "onVideoShow playAD is "+ json);
        // Must be set before showAd, since every listener callback for this show reads it.
        respondPlayJson = json;
        mRewardVideoAd.showAd(gameActivity, mRewardVideoInteractionListener);
    }



    public static void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {

    }

    public static void onNewIntent(Intent intent) {

    }

    public static void onSaveInstanceState(Bundle outState) {

    }

    public static void onCreate() {
    }

    public static boolean onBackPressed() {
        return false;
    }


    //--------------------------------------------------------------------下面是sdk向游戏端返回结果-----------------------------------------------------------------------------------------

    /***********************************************
     Func : 初始化结果
     Para : resultCode 初始化结果（0-成功，其他-失败）
     ***********************************************/
    public static void onInitResult(int resultCode) {
        // Each result callback is skipped when no delegate has been set by init.
        if (thirSdkDelegate != null) {
            thirSdkDelegate.onInitResult(resultCode);
        }
    }

    /***********************************************
     Func : 登陆结果
     Para : resultCode登陆结果（0-成功，其他-失败）
     ***********************************************/
    public static void onLoginResult(int resultCode, final String channel, final String token) {
        if (thirSdkDelegate != null) {
            thirSdkDelegate.onLoginResult(resultCode, channel, token);
        }
        // This log is written for every result code, including failures.
        Log.i("jaltalin", "ThirdSdkManager.onLoginSuccess");
    }

    /***********************************************
     Func : 注销结果
     Para : resultCode注销结果（0-成功，其他-失败）
     ***********************************************/
    public static void onLogoutResult(int resultCode) {
        if (thirSdkDelegate != null) {
            thirSdkDelegate.onLogoutResult(resultCode);
        }
    }

}
