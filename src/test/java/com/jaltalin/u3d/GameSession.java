/*
 * Plays one scripted session against a local statistics server and prints what happened instead of
 * asserting. After the activity starts, it makes the calls a game's scripts would make through
 * SdkManager: statistics init, SDK init, login, a charge, ad load and view, a charge report and a
 * statistics event. It waits for one body to reach the server, then prints SdkManager's three
 * getters and every INFO log under UnityPlayer or under a tag starting with "Mi".
 */
package com.jaltalin.u3d;

import android.util.Log;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLog;

import java.util.concurrent.TimeUnit;

import statsserver.StatisticsServer;

/**
 * The start example, kept out of the test run: Android starts the app and its activity, and this
 * plays the game's scripts for one session, then prints what the game received and what the
 * stand-ins were asked. Run: mvn -q test -Dtest=GameSession
 */
@RunWith(RobolectricTestRunner.class)
public class GameSession {
    @Test
    public void playOneSession() throws Exception {
        // Port 0 lets the system pick a free port; server.url() reports the one chosen.
        StatisticsServer server = new StatisticsServer(0);
        Game.start();

        SdkManager.initStatistics("demo-game", "demo-key", server.url(), "", "");
        SdkManager.initSdk();
        SdkManager.login();
        SdkManager.charge(6, "{\"gameID\":\"demo\",\"serverId\":\"1\",\"accountId\":\"acc1\",\"giftId\":\"gift6\",\"userLevel\":\"12\"}");
        SdkManager.CallPlatformMethod("OpenAdsLoad", "{\"scene\":\"chest\"}");
        SdkManager.CallPlatformMethod("OpenAdsView", "{\"scene\":\"chest\"}");
        SdkManager.CallPlatformMethod("reportCharge", "demo_1_acc1_android_gift6_12_1");
        SdkManager.scStatistics("levelUp", "{\"level\":12}", true, false);
        // Waits up to ten seconds for the first body; a null result is ignored, so the run still
        // prints when nothing arrives.
        server.received.poll(10, TimeUnit.SECONDS);
        server.stop();

        System.out.println("getOpenUDID: " + SdkManager.getOpenUDID());
        System.out.println("getPerformsInfo: " + SdkManager.getPerformsInfo());
        System.out.println("getNotchInfo: " + SdkManager.getNotchInfo());
        for (ShadowLog.LogItem item : ShadowLog.getLogs()) {
            // The "Mi" prefix takes in both the MiCommplatform and the MimoSdk tags.
            if (item.type == Log.INFO && (item.tag.equals("UnityPlayer") || item.tag.startsWith("Mi"))) {
                System.out.println(item.tag + ": " + item.msg);
            }
        }
    }
}
