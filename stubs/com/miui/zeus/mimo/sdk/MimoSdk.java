// Stand-in for the channel's ad service: init answers success at once; the settings are logged.
package com.miui.zeus.mimo.sdk;

import android.content.Context;
import android.util.Log;

public class MimoSdk {
    private static final String TAG = "MimoSdk";

    public static void init(Context context, InitCallback callback) {
        Log.i(TAG, "init " + context.getPackageName());
        callback.success();
    }

    public static void setDebugOn(boolean debugOn) {
        Log.i(TAG, "setDebugOn " + debugOn);
    }

    public static void setPersonalizedAdEnabled(boolean enabled) {
        Log.i(TAG, "setPersonalizedAdEnabled " + enabled);
    }

    public interface InitCallback {
        void success();

        void fail(int errCode, String errMsg);
    }
}
