/*
 * Robolectric tests start the game through the Game helper, which returns the activity controller
 * and records messages to Unity and log lines by tag. Each test drives the activity or SdkManager.
 * It then checks the recorded messages, window flags, saved files or returned strings.
 */
package com.jaltalin.u3d;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.os.Build;
import android.view.WindowManager;

import com.jaltalin.thirdsdk.Const;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

import java.io.File;
import java.nio.file.Files;
import java.util.Arrays;

@RunWith(RobolectricTestRunner.class)
public class ActivityTest {
    /**
     * True when FLAG_KEEP_SCREEN_ON is among the window's current flags.
     */
    private static boolean keepsScreenOn(JaltalinU3dActivity activity) {
        return (activity.getWindow().getAttributes().flags & WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON) != 0;
    }

    @Test
    public void appStartReadsTheAdIdsAndInitsTheAdService() throws Exception {
        Game.start();
        // After start, Const holds exactly these ids, and the ad service logs a single init.
        assertEquals("PUT_THE_APP_ID_HERE", Const.BASE_APP_ID);
        assertEquals("PUT_THE_APP_KEY_HERE", Const.BASE_APP_KEY);
        assertEquals("PUT_THE_LANDSCAPE_VIDEO_POSITION_ID_HERE", Const.BASE_LANDSCAPE_POS_ID);
        assertEquals(1, Game.logged("MimoSdk", "init ").size());
    }

    @Test
    public void lifecycleReachesUnityAndKeepsTheScreenOnWhileStarted() throws Exception {
        ActivityController<JaltalinU3dActivity> controller = Game.start();
        SdkManager.initSdk();
        assertTrue(keepsScreenOn(controller.get()));
        // Pausing and stopping clears the flag, so the screen may sleep while the game is hidden.
        controller.pause().stop();
        assertFalse(keepsScreenOn(controller.get()));
        controller.restart().resume().pause().stop().destroy();
        // Every lifecycle step must reach Unity at least once.
        for (String step : new String[]{"onStart", "onPause", "onResume", "onStop", "onRestart", "onDestroy"}) {
            assertFalse(step, Game.unity(step).isEmpty());
        }
        // Two pauses and two resumes: one pair from the first start, one after the restart.
        assertEquals(2, Game.logged("UnityPlayer", "pause").size());
        assertEquals(2, Game.logged("UnityPlayer", "resume").size());
        assertEquals(1, Game.logged("UnityPlayer", "destroy").size());
    }

    @Test
    public void messagesBeforeInitSdkAreHeldThenDelivered() throws Exception {
        Game.start();
        // Before initSdk the onResume message is held back, not dropped.
        assertTrue(Game.unity("onResume").isEmpty());
        SdkManager.initSdk();
        // After initSdk the held onResume arrives with an empty argument, along with init result
        // 0.
        assertEquals(Arrays.asList(""), Game.unity("onResume"));
        assertEquals(Arrays.asList("0"), Game.unity("onInitResult"));
    }

    @Test
    public void backKeyExitsThroughTheChannel() throws Exception {
        JaltalinU3dActivity activity = Game.start().get();
        // Back goes through the channel's exit path, which here finishes the activity.
        activity.onKeyDown(android.view.KeyEvent.KEYCODE_BACK, new android.view.KeyEvent(0, android.view.KeyEvent.KEYCODE_BACK));
        assertTrue(activity.isFinishing());
    }

    @Test
    public void deviceFactsComeInTheirFormats() throws Exception {
        JaltalinU3dActivity activity = Game.start().get();
        assertEquals(Build.MODEL, SdkManager.getDeviceModel());
        // The info string joins model, OS release and app version behind fixed labels.
        assertEquals("Device:" + Build.MODEL + " OS Version:" + Build.VERSION.RELEASE + " AppVersion:1.0", activity.getDeviceInfo());
        assertFalse(SdkManager.IsRunBackground());

        // Limit -1 keeps trailing empty fields, so the count of 10 includes any empty slots.
        String[] performs = SdkManager.getPerformsInfo().split("\\|split\\|", -1);
        assertEquals(10, performs.length);
        // Fields 8 and 9 are percentages and must lie between 0 and 100.
        for (int i : new int[]{8, 9}) {
            float rate = Float.parseFloat(performs[i]);
            assertTrue(rate >= 0 && rate <= 100);
        }

        JSONObject notch = new JSONObject(SdkManager.getNotchInfo());
        // The test screen has no cutout, so hasNotch is false and rects is empty.
        assertFalse(notch.getBoolean("hasNotch"));
        assertEquals(0, notch.getJSONArray("rects").length());
    }

    @Test
    public void openUdidStaysTheSameAcrossCallsAndRestarts() throws Exception {
        Game.start();
        String udid = SdkManager.getOpenUDID();
        assertFalse(udid.isEmpty());
        assertEquals(udid, SdkManager.getOpenUDID());
        // Clearing the static copy forces a fresh read, which must return the same id, so the id
        // has to persist beyond memory.
        Game.setStatic(SdkManager.class, "openUDID", null);
        assertEquals(udid, SdkManager.getOpenUDID());
    }

    @Test
    public void bugReportSavesScreenshotAndMessage() throws Exception {
        JaltalinU3dActivity activity = Game.start().get();
        activity.unityBugAlert("null reference in Battle");
        // The report goes into the external cache directory as exactly one png and one txt.
        File[] png = activity.getExternalCacheDir().listFiles((dir, name) -> name.endsWith(".png"));
        File[] txt = activity.getExternalCacheDir().listFiles((dir, name) -> name.endsWith(".txt"));
        assertEquals(1, png.length);
        assertTrue(png[0].length() > 0);
        assertEquals(1, txt.length);
        String saved = new String(Files.readAllBytes(txt[0].toPath()), "UTF-8");
        // The text is a yyyy-MM-dd HH:mm:ss stamp, a newline, then the message.
        assertTrue(saved.matches("\\d{4}-\\d\\d-\\d\\d \\d\\d:\\d\\d:\\d\\d\nnull reference in Battle"));
    }
}
