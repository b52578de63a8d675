/*
 * One shared instance holds the settings given to init. Each submitStatistics call starts a thread
 * that builds a signed JSON body, posts it, and reports the outcome to the delegate. When the post
 * fails and needCache is set, the event is appended to cache. onPause and onResume drain cache by
 * submitting each event again, so an event that fails again goes back into cache. init must run
 * before any submit, because post calls the delegate that init stores.
 */
package com.jaltalin.SCStsSdk;

import android.app.Activity;
import android.text.TextUtils;
import android.util.Log;

import org.json.JSONObject;

import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.util.ArrayList;
import java.util.List;

/**
 * Posts statistics events to the game's statistics server, signed with the app key, which itself
 * is never sent. Events that fail with needCache are kept and sent again on pause and resume.
 */
public class SCStatistics {
    private static final String TAG = "SCStatistics";
    /**
     * Created on the first sharedInstance call and kept for the life of the process.
     */
    private static SCStatistics s_instance = null;

    private String appId;
    private String appKey;
    private String serverAddr;
    private SCStsDelegate delegate;
    /**
     * Failed events stored as {msgHead, json}; guarded by its own lock because post runs on worker
     * threads.
     */
    private final List<String[]> cache = new ArrayList<String[]>();

    public static SCStatistics sharedInstance()
    {
        if (null == s_instance) {
            s_instance = new SCStatistics();
        }
        return s_instance;
    }

    /**
     * uploadUrl and password are not used for events. Reports 0 when appId and serverAddr are
     * both given, else 1.
     */
    public void init(Activity activity, String appId, String appKey, String serverAddr, String uploadUrl, String password, SCStsDelegate delegate)
    {
        this.appId = appId;
        this.appKey = appKey;
        this.serverAddr = serverAddr;
        this.delegate = delegate;
        // Example: appId "a1" with an empty serverAddr reports 1, but the values are still stored.
        delegate.SCStsInitResult(TextUtils.isEmpty(appId) || TextUtils.isEmpty(serverAddr) ? 1 : 0);
    }

    /**
     * Posts off the UI thread; sends nothing before init has given a server address.
     */
    public void submitStatistics(final String msgHead, final String json, final boolean needCache)
    {
        // With an empty address the event is dropped: it is neither posted nor cached, and the
        // delegate is not told.
        if (TextUtils.isEmpty(serverAddr)) {
            return;
        }
        new Thread(new Runnable() {
            @Override
            public void run() {
                post(msgHead, json, needCache);
            }
        }).start();
    }

    private void post(String msgHead, String json, boolean needCache)
    {
        // Starts as failure, so an exception or a status outside 200 to 299 leaves it at 1.
        int result = 1;
        try {
            JSONObject body = new JSONObject();
            body.put("appId", appId);
            body.put("msgHead", msgHead);
            body.put("json", json);
            // The signature is the lowercase hex MD5 of appId, msgHead, json and appKey joined
            // with no separators, so the server must join them the same way.
            body.put("sign", md5(appId + msgHead + json + appKey));

            HttpURLConnection conn = (HttpURLConnection) new URL(serverAddr).openConnection();
            conn.setRequestMethod("POST");
            conn.setDoOutput(true);
            conn.setConnectTimeout(10000);
            conn.setReadTimeout(10000);
            conn.setRequestProperty("Content-Type", "application/json; charset=utf-8");
            OutputStream out = conn.getOutputStream();
            out.write(body.toString().getBytes(StandardCharsets.UTF_8));
            out.close();
            int code = conn.getResponseCode();
            conn.disconnect();
            // Only 2xx counts as success; a 302 or a 500, for example, is a failure and may be
            // cached.
            if (code >= 200 && code < 300) {
                result = 0;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        Log.i(TAG, "send " + msgHead + " result " + result);
        if (result != 0 && needCache) {
            synchronized (cache) {
                cache.add(new String[]{msgHead, json});
            }
        }
        // Called on the worker thread, not on the UI thread.
        delegate.SCStsSendResult(result);
    }

    static String md5(String text) throws Exception
    {
        StringBuilder hex = new StringBuilder();
        for (byte b : MessageDigest.getInstance("MD5").digest(text.getBytes(StandardCharsets.UTF_8))) {
            // Two hex digits per byte, so the result is always 32 characters.
            hex.append(String.format("%02x", b));
        }
        return hex.toString();
    }

    private void sendCached()
    {
        List<String[]> pending;
        synchronized (cache) {
            // Copies and clears under the lock, so events that fail again land in the emptied list
            // and not in the copy being iterated.
            pending = new ArrayList<String[]>(cache);
            cache.clear();
        }
        for (String[] event : pending) {
            submitStatistics(event[0], event[1], true);
        }
    }

    public void onPause()
    {
        sendCached();
    }

    public void onResume()
    {
        sendCached();
    }
}
