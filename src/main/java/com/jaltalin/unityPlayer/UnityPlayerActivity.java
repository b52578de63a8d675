/*
 * Each lifecycle callback runs the framework method first and then the player's matching method.
 * onDestroy is the exception and destroys the player before the framework teardown.
 */
package com.jaltalin.unityPlayer;

import android.os.Bundle;

import androidx.fragment.app.FragmentActivity;

import com.unity3d.player.UnityPlayer;

/**
 * Hosts the engine: its UnityPlayer view is the whole content, and pause, resume and destroy are
 * passed on to it.
 */
public class UnityPlayerActivity extends FragmentActivity
{
    /**
     * Protected so subclasses reach the same player; null until onCreate.
     */
    protected UnityPlayer mUnityPlayer;

    @Override protected void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        mUnityPlayer = new UnityPlayer(this);
        setContentView(mUnityPlayer);
        // Gives the player view input focus, so key events go to it.
        mUnityPlayer.requestFocus();
    }

    @Override protected void onPause()
    {
        super.onPause();
        mUnityPlayer.pause();
    }

    @Override protected void onResume()
    {
        super.onResume();
        mUnityPlayer.resume();
    }

    @Override protected void onDestroy()
    {
        mUnityPlayer.destroy();
        super.onDestroy();
    }
}
