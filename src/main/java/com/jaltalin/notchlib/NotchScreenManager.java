/*
 * A single eager instance offers two calls. One lets the window draw into the cutout. The other
 * fills a NotchScreenInfo and hands it to a callback: at once below API 28, otherwise from a
 * runnable posted to the decor view. The rects list is created before either path, so callers
 * always get a non-null list.
 */
package com.jaltalin.notchlib;

import android.app.Activity;
import android.os.Build;
import android.view.DisplayCutout;
import android.view.View;
import android.view.WindowInsets;
import android.view.WindowManager;

import java.util.ArrayList;

/**
 * Display cutouts (notches) exist from API 28; below it there is never a notch.
 */
public class NotchScreenManager {
    private static final NotchScreenManager instance = new NotchScreenManager();

    public static NotchScreenManager getInstance()
    {
        return instance;
    }

    /**
     * Lets the content reach into the cutout along the short edges.
     */
    public void setDisplayInNotch(Activity activity)
    {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
            WindowManager.LayoutParams params = activity.getWindow().getAttributes();
            params.layoutInDisplayCutoutMode = WindowManager.LayoutParams.LAYOUT_IN_DISPLAY_CUTOUT_MODE_SHORT_EDGES;
            // The changed attributes take effect only once they are set back on the window.
            activity.getWindow().setAttributes(params);
        }
    }

    /**
     * Answers once the window is attached, as the cutout is only known then.
     */
    public void getNotchInfo(Activity activity, final INotchScreen.NotchScreenCallback callback)
    {
        final INotchScreen.NotchScreenInfo info = new INotchScreen.NotchScreenInfo();
        info.notchRects = new ArrayList<>();
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.P) {
            callback.onResult(info);
            return;
        }
        final View decorView = activity.getWindow().getDecorView();
        // Posting defers the read until the view is attached and its insets exist; the callback
        // then runs on the UI thread.
        decorView.post(new Runnable() {
            @Override
            public void run() {
                WindowInsets insets = decorView.getRootWindowInsets();
                // The insets can be null before attachment and the cutout is null on a screen
                // without one; both leave the list empty.
                DisplayCutout cutout = insets == null ? null : insets.getDisplayCutout();
                if (cutout != null) {
                    info.notchRects.addAll(cutout.getBoundingRects());
                }
                // hasNotch follows the rects, so a cutout reporting no rects counts as no notch.
                info.hasNotch = !info.notchRects.isEmpty();
                callback.onResult(info);
            }
        });
    }
}
