// Stand-in for the channel ad service's rewarded video: a load with a position id succeeds, and
// showing a loaded ad plays it through to its reward at once; no video is shown.
package com.miui.zeus.mimo.sdk;

import android.app.Activity;

public class RewardVideoAd {
    private boolean loaded;

    public void loadAd(String posId, RewardVideoLoadListener listener) {
        if (posId == null || posId.isEmpty()) {
            listener.onAdLoadFailed(-1, "no position id");
            return;
        }
        listener.onAdRequestSuccess();
        loaded = true;
        listener.onAdLoadSuccess();
    }

    public void showAd(Activity activity, RewardVideoInteractionListener listener) {
        if (!loaded) {
            listener.onAdFailed("no ad loaded");
            return;
        }
        loaded = false;
        // The whole playback fires at once, and onAdClick, onVideoPause, onVideoSkip and
        // onPicAdEnd never fire; the library plays the video on screen.
        listener.onAdPresent();
        listener.onVideoStart();
        listener.onVideoComplete();
        listener.onReward();
        listener.onAdDismissed();
    }

    public void recycle() {
        loaded = false;
    }

    public interface RewardVideoLoadListener {
        void onAdRequestSuccess();

        void onAdLoadSuccess();

        void onAdLoadFailed(int errorCode, String errorMsg);
    }

    public interface RewardVideoInteractionListener {
        void onAdPresent();

        void onAdClick();

        void onAdDismissed();

        void onAdFailed(String msg);

        void onVideoStart();

        void onVideoPause();

        void onVideoSkip();

        void onVideoComplete();

        void onPicAdEnd();

        void onReward();
    }
}
