/*
 * Starts a VIEW intent for the parsed url; a failure, such as having no app to open it, is
 * printed, not thrown.
 */
package com.jaltalin.base;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;

/**
 * Opens a url in the browser.
 */
public class scWebwiew {
    public static void scOpenWebwiew(Activity activity, String url)
    {
        try {
            activity.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(url)));
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
