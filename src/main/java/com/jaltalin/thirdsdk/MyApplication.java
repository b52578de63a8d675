/*
 * Runs when the app process starts. It first loads the properties into Const, then starts MimoSdk
 * with a callback that only logs success or the error code and message. Finally it turns MimoSdk
 * debug mode off and personalized ads on.
 */
package com.jaltalin.thirdsdk;

import android.app.Application;
import android.util.Log;

import com.miui.zeus.mimo.sdk.MimoSdk;

public class MyApplication extends Application {
    @Override
    public void onCreate() {
        super.onCreate();
        // 初始化参数
        Const.initParam(this);

        MimoSdk.init(this, new MimoSdk.InitCallback() {
            @Override
            public void success() {
                Log.d("AdApplication","success");
            }

            @Override
            public void fail(int errCode, String errMsg) {
                Log.e("AdApplication","fail code="+errCode+",msg="+errMsg);
            }
        });

        MimoSdk.setDebugOn(false);
        MimoSdk.setPersonalizedAdEnabled(true);
    }

}
