// Stand-in for the optional share module that SdkManager loads by name: it logs what it was
// asked to share; no share service is reached.
package com.jaltalin.share;

import android.app.Activity;
import android.util.Log;

public class SCShare {
    private static final String TAG = "SCShare";

    public static void initActivity(Activity activity) {
        Log.i(TAG, "initActivity " + activity.getClass().getSimpleName());
    }

    public static void initShare(int initType, String appId, String extData) {
        Log.i(TAG, "initShare " + initType + " " + appId + " " + extData);
    }

    public static void doShare(int shareType, String imgUrl, String url, String title, String content, String appName, int wxShareType) {
        Log.i(TAG, "doShare " + shareType + " " + imgUrl + " " + url + " " + title + " " + content + " " + appName + " " + wxShareType);
    }
}
