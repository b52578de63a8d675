// Stand-in for the Unity engine's player view: an empty FrameLayout in place of the engine, the
// lifecycle calls UnityPlayerActivity makes, and UnitySendMessage, which logs under the tag
// "UnityPlayer" what the game's scripts would receive.
package com.unity3d.player;

import android.content.Context;
import android.util.Log;
import android.widget.FrameLayout;

public class UnityPlayer extends FrameLayout {
    public static final String TAG = "UnityPlayer";

    public UnityPlayer(Context context) {
        super(context);
    }

    /** Logged as "<gameObject>.<method> <message>". */
    public static void UnitySendMessage(String gameObject, String method, String message) {
        // Only logs; in Unity this calls the method on the named GameObject.
        Log.i(TAG, gameObject + "." + method + " " + message);
    }

    public void pause() {
        Log.i(TAG, "pause");
    }

    public void resume() {
        Log.i(TAG, "resume");
    }

    public void destroy() {
        Log.i(TAG, "destroy");
    }
}
