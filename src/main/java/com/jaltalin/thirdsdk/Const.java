/*
 * Reads the app ID, app key and landscape video ad slot ID from the hainiu.properties asset and
 * publishes them in static fields that start as empty strings; initParam must run before anything
 * reads those fields.
 */
package com.jaltalin.thirdsdk;

import android.app.Application;
import android.util.Log;

import java.io.InputStream;
import java.util.Properties;

public class Const {
    public static String BASE_APP_ID = "";// 应用ID
    public static String BASE_APP_KEY = "";// 应用秘钥
    public static String BASE_LANDSCAPE_POS_ID = "";// 横版视频广告位ID

    /**
     * 初始化配置类
     */
    public static void initParam(Application application) {
        // 读取配置文件
        try (InputStream is = application.getResources().getAssets().open("hainiu.properties")) {
            if (is != null) {
                Properties appProperties = new Properties();
                appProperties.load(is);

                // appId has no default, so a missing key leaves appId null and BASE_APP_ID becomes
                // null, while the other two keys fall back to an empty string.
                String appId = appProperties.getProperty("appId");
                String appKey = appProperties.getProperty("appKey", "");
                String landScapePosId = appProperties.getProperty("landscapePosId", "");

                Log.i("juhua", "appId is " + appId);
                // Only whether the key is empty is logged, so the key's value itself stays out of
                // the log.
                Log.i("juhua", "appKey is " + (appKey.isEmpty() ? "empty" : "set"));
                Log.i("juhua", "landscapePosId is " + landScapePosId);

                BASE_APP_ID = appId;
                BASE_APP_KEY = appKey;
                BASE_LANDSCAPE_POS_ID = landScapePosId;
            }
        } catch (Exception e) {
            // Any failure, including a missing asset, is printed and swallowed; since all three
            // assignments come last, the fields keep their earlier values.
            e.printStackTrace();
        }
    }
}
