// Stand-in for the optional ad module that SdkManager loads by name: a load caches the named ad,
// a play uses it up, and each answer goes back through the handed Method as
// "<name>|<what happened>". No ad network is asked and no ad is shown.
package com.jaltalin.ads;

import android.app.Activity;
import android.util.Log;

import java.lang.reflect.Method;
import java.util.HashSet;
import java.util.Set;

public class SCAdHelper {
    private static final String TAG = "SCAdHelper";
    private static Method callback;
    private static final Set<String> cached = new HashSet<String>();

    public static void init(Activity activity, String info, String limitTime, String autoReloadTime, Method backMethod) {
        Log.i(TAG, "init " + info + " limitTime " + limitTime + " autoReloadTime " + autoReloadTime);
        callback = backMethod;
        cached.clear();
    }

    public static void load(String name) {
        cached.add(name);
        answer(name, "loaded");
    }

    public static void play(String name) {
        answer(name, cached.remove(name) ? "played" : "not loaded");
    }

    public static boolean isCached(String name) {
        return cached.contains(name);
    }

    private static void answer(String name, String what) {
        try {
            callback.invoke(null, name + "|" + what);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public static void onCreate() {
        Log.i(TAG, "onCreate");
    }

    public static void onStart() {
        Log.i(TAG, "onStart");
    }

    public static void onPause() {
        Log.i(TAG, "onPause");
    }

    public static void onResume() {
        Log.i(TAG, "onResume");
    }

    public static void onStop() {
        Log.i(TAG, "onStop");
    }

    public static void onRestart() {
        Log.i(TAG, "onRestart");
    }

    public static void onDestroy() {
        Log.i(TAG, "onDestroy");
    }

    /** No ad is on screen here, so the back press is never consumed. */
    public static Boolean onBackPressed() {
        return false;
    }
}
