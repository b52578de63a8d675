/*
 * Tests of the channel flows through SdkManager, run after startGame has started the game and
 * initialised the SDK. They cover login, logout, payment and its guards, order reports and
 * rewarded video. The channel platform's doubles record calls by log tag and can be told to fail.
 * Results are read back from Game's record of messages to Unity.
 */
package com.jaltalin.u3d;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.jaltalin.thirdsdk.Const;
import com.jaltalin.thirdsdk.ThirdSdkManager;
import com.xiaomi.gamecenter.sdk.MiCommplatform;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.util.Arrays;

@RunWith(RobolectricTestRunner.class)
public class ChannelTest {
    /**
     * Charge JSON whose fields form the order id in the order gameID, serverId, accountId,
     * "android", giftId, userLevel, followed by a millisecond stamp.
     */
    private static final String CHARGE = "{\"gameID\":\"7\",\"serverId\":\"2\",\"accountId\":\"a3\",\"giftId\":\"g4\",\"userLevel\":\"15\"}";

    @Before
    public void startGame() throws Exception {
        Game.start();
        SdkManager.initSdk();
    }

    @Test
    public void loginSendsAccountAndSession() {
        SdkManager.login();
        assertEquals(1, Game.unity("onLoginResult").size());
        // The result joins code 0, an id ending in _android and a session with |split|.
        assertTrue(Game.unity("onLoginResult").get(0).matches("0\\|split\\|\\d+_android\\|split\\|\\w+"));
    }

    @Test
    public void failedLoginShowsToastAndReportsTheCode() {
        MiCommplatform.getInstance().failNextLogin(-18006);
        SdkManager.login();
        // A failed login shows a toast and reports the code with an empty id and session.
        assertEquals("登陆失败", ShadowToast.getTextOfLatestToast());
        assertEquals(Arrays.asList("-18006|split||split|"), Game.unity("onLoginResult"));
    }

    @Test
    public void logoutAndSwitchAccountReport() {
        SdkManager.login();
        SdkManager.logout();
        SdkManager.switchAccount();
        // Logout and switch account each report 0 once.
        assertEquals(Arrays.asList("0", "0"), Game.unity("onLogoutResult"));
    }

    @Test
    public void chargeSendsTheOrderToPay() {
        long before = System.currentTimeMillis();
        SdkManager.charge(6.9f, CHARGE);
        String order = Game.logged("MiCommplatform", "miUniPay order ").get(0);
        // The amount 6.9 goes out as 6, so the fraction is dropped; the order id and userInfo are
        // the same string.
        assertTrue(order, order.matches("7_2_a3_android_g4_15_\\d+ amount 6 userInfo 7_2_a3_android_g4_15_\\d+ answer -18004"));
        long millis = Long.parseLong(order.split(" ")[0].substring("7_2_a3_android_g4_15_".length()));
        // The stamp must lie between the times taken around the call.
        assertTrue(millis >= before && millis <= System.currentTimeMillis());
    }

    @Test
    public void secondChargeWithinThreeSecondsAndBlankJsonStartNoPayment() throws Exception {
        SdkManager.charge(6, CHARGE);
        SdkManager.charge(6, CHARGE);
        // A second charge within three seconds starts no payment.
        assertEquals(1, Game.logged("MiCommplatform", "miUniPay").size());

        // Moving lastClickTime 3001 ms back clears the time guard, so only the blank json can stop
        // this charge.
        Game.setStatic(ThirdSdkManager.class, "lastClickTime", System.currentTimeMillis() - 3001);
        SdkManager.charge(6, "");
        assertEquals(1, Game.logged("MiCommplatform", "miUniPay").size());
    }

    @Test
    public void reportChargeReportsDeliveredOrdersWithAnId() {
        SdkManager.CallPlatformMethod("reportCharge", "7_2_a3_android_g4_15_1");
        SdkManager.CallPlatformMethod("reportCharge", "");
        // The empty order id is not reported; the other one is reported as delivered.
        assertEquals(Arrays.asList("7_2_a3_android_g4_15_1 delivered true"), Game.logged("MiCommplatform", "miReportOrder order "));
    }

    @Test
    public void rewardedVideoLoadsAndPlays() {
        SdkManager.CallPlatformMethod("OpenAdsLoad", "{\"ad\":1}");
        SdkManager.CallPlatformMethod("OpenAdsView", "{\"ad\":2}");
        // Loading answers 8; viewing answers 0, 3 and 4 in that order, each carrying that call's
        // own json.
        assertEquals(Arrays.asList("AdsController_CallFromPlatform-8-{\"ad\":1}", "AdsController_CallFromPlatform-0-{\"ad\":2}",
                "AdsController_CallFromPlatform-3-{\"ad\":2}", "AdsController_CallFromPlatform-4-{\"ad\":2}"),
                Game.unity("onCallFromPlatformFunc"));
    }

    @Test
    public void rewardedVideoFailsUnloadedOrWithoutPosition() {
        SdkManager.CallPlatformMethod("OpenAdsView", "v");
        // An empty position id makes loading fail with 9, and viewing before any load has already
        // failed with 2.
        Const.BASE_LANDSCAPE_POS_ID = "";
        SdkManager.CallPlatformMethod("OpenAdsLoad", "l");
        assertEquals(Arrays.asList("AdsController_CallFromPlatform-2-v", "AdsController_CallFromPlatform-9-l"),
                Game.unity("onCallFromPlatformFunc"));
    }
}
