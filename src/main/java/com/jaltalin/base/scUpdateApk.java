/*
 * Builds a VIEW intent for the apk file with the package-archive type and starts it; a failure is
 * printed, not thrown.
 */
package com.jaltalin.base;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;

import java.io.File;

/**
 * Hands a downloaded apk to the system installer.
 */
public class scUpdateApk {
    public static void upDateApk(Activity activity, String path)
    {
        try {
            Intent intent = new Intent(Intent.ACTION_VIEW);
            intent.setDataAndType(Uri.fromFile(new File(path)), "application/vnd.android.package-archive");
            // NEW_TASK starts the installer in a task of its own.
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            activity.startActivity(intent);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
