/*
 * Sets up and reads back a Robolectric run of JaltalinU3dActivity for the tests. start uses
 * reflection to put static fields of SdkManager, ThirdSdkManager and SCStatistics back to the
 * values a new process would give them, then builds the activity. Robolectric may reuse loaded
 * classes between tests, so statics would otherwise keep what the last test left; call start
 * before any SdkManager call. unity and logged then read Robolectric's captured log, which is
 * where calls to the game end up.
 */
package com.jaltalin.u3d;

import android.util.Log;

import com.jaltalin.SCStsSdk.SCStatistics;
import com.jaltalin.thirdsdk.ThirdSdkManager;
import com.unity3d.player.UnityPlayer;

import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowLog;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.Map;

/**
 * Starts the activity as Android does, on the statics a fresh process has, and reads what the
 * game receives and what the stand-ins log.
 */
final class Game {
    static ActivityController<JaltalinU3dActivity> start() throws Exception {
        setStatic(SdkManager.class, "canSendUnityMsg", false);
        ((Map<?, ?>) getStatic(SdkManager.class, "cacheSendMsg")).clear();
        setStatic(SdkManager.class, "openUDID", null);
        SdkManager.isInit = false;
        setStatic(ThirdSdkManager.class, "lastClickTime", 0L);
        setStatic(SCStatistics.class, "s_instance", null);
        // The resets must come first so the activity's creation sees fresh state; setup runs
        // create, start, postCreate, resume and visible.
        return Robolectric.buildActivity(JaltalinU3dActivity.class).setup();
    }

    /** The values the game's SdkManagerRoot got for this tag, in order. */
    static ArrayList<String> unity(String tag) {
        // The trailing space keeps similar method names apart: for tag "SelectPictureCall", the
        // message "SdkManagerRoot.SelectPictureCall /sdcard/a.jpg" yields "/sdcard/a.jpg".
        return logged(UnityPlayer.TAG, "SdkManagerRoot." + tag + " ");
    }

    /** The rest of each message logged under tag that starts with prefix. */
    static ArrayList<String> logged(String tag, String prefix) {
        ArrayList<String> found = new ArrayList<String>();
        for (ShadowLog.LogItem item : ShadowLog.getLogsForTag(tag)) {
            // Only INFO entries count; other levels under the same tag are skipped.
            if (item.type == Log.INFO && item.msg.startsWith(prefix)) {
                found.add(item.msg.substring(prefix.length()));
            }
        }
        return found;
    }

    static void setStatic(Class<?> owner, String name, Object value) throws Exception {
        // getDeclaredField sees only fields declared on owner itself, and throws
        // NoSuchFieldException if the name changes.
        Field field = owner.getDeclaredField(name);
        field.setAccessible(true);
        // The null target works only because the field is static.
        field.set(null, value);
    }

    static Object getStatic(Class<?> owner, String name) throws Exception {
        Field field = owner.getDeclaredField(name);
        field.setAccessible(true);
        return field.get(null);
    }
}
