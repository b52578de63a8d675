/*
 * Declares the callback and the result holder that NotchScreenManager fills; hasNotch stays false
 * until it is set.
 */
package com.jaltalin.notchlib;

import android.graphics.Rect;

import java.util.List;

public interface INotchScreen {
    interface NotchScreenCallback {
        void onResult(NotchScreenInfo notchScreenInfo);
    }

    class NotchScreenInfo {
        public boolean hasNotch;
        /** The cutout's bounding rects in window coordinates; empty when there is no notch. */
        public List<Rect> notchRects;
    }
}
