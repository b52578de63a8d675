/*
 * Caches one value in a static field. sync reads it from private preferences and the getters
 * return that copy, so a value written after sync is not seen until sync runs again; getOpenUDID
 * returns null until then.
 */
package com.jaltalin.base;

import android.content.Context;

/**
 * Reads the open UDID that was stored under "openudid" in the "openudid_prefs" preferences.
 */
public class OpenUDID_manager {
    public static final String PREFS_NAME = "openudid_prefs";
    public static final String PREF_KEY = "openudid";
    private static String openUDID = null;

    public static void sync(Context ctx)
    {
        openUDID = ctx.getSharedPreferences(PREFS_NAME, Context.MODE_PRIVATE).getString(PREF_KEY, null);
    }

    public static boolean isInitialized()
    {
        return openUDID != null;
    }

    public static String getOpenUDID()
    {
        return openUDID;
    }
}
