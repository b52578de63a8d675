/*
 * Checks how SdkManager's statistics calls reach the network, using a StatisticsServer on the
 * loopback address. The tests cover a signed event body, no sending before initStatistics or when
 * the last flag is true, and a cached event that failed being sent again on pause and resume. Each
 * test starts the activity, then makes its own server on a free port, and stopServer shuts down
 * the last server made.
 */
package com.jaltalin.u3d;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;

import org.json.JSONObject;
import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

import java.math.BigInteger;
import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.util.concurrent.TimeUnit;

import statsserver.StatisticsServer;

@RunWith(RobolectricTestRunner.class)
public class StatisticsTest {
    /**
     * Kept in a field so stopServer can stop whichever server the test created last.
     */
    private StatisticsServer server;

    @After
    public void stopServer() {
        server.stop();
    }

    @Test
    public void eventReachesTheServerSigned() throws Exception {
        Game.start();
        server = new StatisticsServer(0);
        SdkManager.initStatistics("game7", "secret9", server.url(), "", "");
        SdkManager.scStatistics("login", "{\"level\":3}", false, false);

        String body = server.received.poll(10, TimeUnit.SECONDS);
        JSONObject event = new JSONObject(body);
        assertEquals("game7", event.getString("appId"));
        assertEquals("login", event.getString("msgHead"));
        assertEquals("{\"level\":3}", event.getString("json"));
        // The sign is the MD5 of appId, msgHead, json and key joined with no separator, here
        // "game7login{\"level\":3}secret9".
        byte[] md5 = MessageDigest.getInstance("MD5").digest("game7login{\"level\":3}secret9".getBytes(StandardCharsets.UTF_8));
        // %032x keeps the leading zeros that BigInteger's own hex string would drop, giving
        // exactly 32 lowercase hex digits.
        assertEquals(String.format("%032x", new BigInteger(1, md5)), event.getString("sign"));
        // The key goes into the sign only; it must never travel in the body.
        assertFalse(body.contains("secret9"));
    }

    @Test
    public void nothingIsSentBeforeInitNorByTheChannelPath() throws Exception {
        Game.start();
        server = new StatisticsServer(0);
        // Called before initStatistics with the first flag set; the final wait shows it is neither
        // sent nor held back and sent later.
        SdkManager.scStatistics("login", "{}", true, false);
        SdkManager.initStatistics("game7", "secret9", server.url(), "", "");
        SdkManager.scStatistics("playerInfo", "{\"playerId\":\"p1\",\"playerLevel\":\"3\"}", false, true);
        SdkManager.scStatistics("playerInfo", "not json", false, true);
        // Bodies are queued from server start, so null here means nothing arrived during the whole
        // test, not just this last second.
        assertNull(server.received.poll(1, TimeUnit.SECONDS));
    }

    @Test
    public void failedCachedEventIsSentAgainOnPauseAndResume() throws Exception {
        ActivityController<JaltalinU3dActivity> controller = Game.start();
        server = new StatisticsServer(0);
        int port = Integer.parseInt(server.url().split("[:/]")[4]);
        // With the port closed, both posts below fail to connect.
        server.stop();
        SdkManager.initStatistics("game7", "secret9", server.url(), "", "");
        SdkManager.scStatistics("pay", "{\"cached\":1}", true, false);
        SdkManager.scStatistics("pay", "{\"cached\":0}", false, false);
        // Waits up to ten seconds, in 100 ms steps, for two such SCStatistics lines, so the server
        // reopens only after both posts have gone out.
        for (int i = 0; i < 100 && Game.logged("SCStatistics", "send pay result 1").size() < 2; i++) {
            Thread.sleep(100);
        }

        // Reopening on the same port keeps the URL given to initStatistics valid.
        server = new StatisticsServer(port);
        String body = null;
        for (int i = 0; i < 50 && body == null; i++) {
            // Each pause and resume round gives one chance to send again, for up to 50 rounds of
            // 200 ms.
            controller.pause().resume();
            body = server.received.poll(200, TimeUnit.MILLISECONDS);
        }
        assertEquals("{\"cached\":1}", new JSONObject(body).getString("json"));
        // Only the event sent with the first flag set comes back, and only once; the other failed
        // event is not sent again.
        assertNull(server.received.poll(1, TimeUnit.SECONDS));
    }
}
