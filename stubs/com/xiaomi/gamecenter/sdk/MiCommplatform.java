// Stand-in for the channel's sign-in and billing service. Sign-in answers at once with an account
// made up for each sign-in; payment logs the order and answers unpaid; exit answers 10001.
package com.xiaomi.gamecenter.sdk;

import android.app.Activity;
import android.util.Log;

import com.xiaomi.gamecenter.sdk.entry.MiAccountInfo;
import com.xiaomi.gamecenter.sdk.entry.MiBuyInfo;
import com.xiaomi.gamecenter.sdk.entry.MiReportOrder;

import java.util.UUID;

public class MiCommplatform {
    private static final String TAG = "MiCommplatform";
    /** Answered by every payment here: the order was not paid. */
    public static final int PAY_NOT_PAID = -18004;
    public static final int EXIT_CONFIRMED = 10001;

    private static final MiCommplatform instance = new MiCommplatform();
    private int nextLoginCode = 0;

    public static MiCommplatform getInstance() {
        return instance;
    }

    public void onUserAgreed(Activity activity) {
        Log.i(TAG, "onUserAgreed");
    }

    /** For a test's own call: the next sign-in fails with this code. */
    public void failNextLogin(int code) {
        nextLoginCode = code;
    }

    public void miLogin(Activity activity, OnLoginProcessListener listener) {
        int code = nextLoginCode;
        nextLoginCode = 0;
        if (code != 0) {
            Log.i(TAG, "miLogin failed " + code);
            listener.finishLoginProcess(code, null);
            return;
        }
        // The account is made up from random UUIDs, unlike the library, which returns the user's
        // account after its sign-in screen.
        MiAccountInfo account = new MiAccountInfo(String.valueOf(Math.abs(UUID.randomUUID().getLeastSignificantBits() % 1000000000L)),
                UUID.randomUUID().toString().replace("-", ""));
        Log.i(TAG, "miLogin uid " + account.getUid());
        listener.finishLoginProcess(0, account);
    }

    public void miUniPay(Activity activity, MiBuyInfo buyInfo, OnPayProcessListener listener) {
        Log.i(TAG, "miUniPay order " + buyInfo.getCpOrderId() + " amount " + buyInfo.getAmount()
                + " userInfo " + buyInfo.getCpUserInfo() + " answer " + PAY_NOT_PAID);
        // Every order answers unpaid at once, and no checkout is shown as the library does.
        listener.finishPayProcess(PAY_NOT_PAID);
    }

    public void miReportOrder(MiReportOrder order) {
        Log.i(TAG, "miReportOrder order " + order.getCpOrderId() + " delivered " + order.isDelivery());
    }

    public void miAppExit(Activity activity, OnExitListner listener) {
        Log.i(TAG, "miAppExit");
        listener.onExit(EXIT_CONFIRMED);
    }
}
