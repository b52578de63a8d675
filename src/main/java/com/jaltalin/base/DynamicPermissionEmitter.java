/*
 * One shared emitter keeps the activity given to init. emitterPermission checks each permission in
 * order. At the first one not granted, it adds a PermissionFragment carrying the callback and asks
 * for the whole list through it. The fragment's result handler builds the map, removes the
 * fragment and calls back. init must run before emitterPermission.
 */
package com.jaltalin.base;

import android.app.Activity;
import android.app.Fragment;
import android.content.pm.PackageManager;

import java.util.HashMap;
import java.util.Map;

/**
 * Asks for runtime permissions and answers with one entity per permission: at once when all are
 * granted, else once the user has answered. The answer is received by a headless fragment, as
 * the activity's own onRequestPermissionsResult does not reach here.
 */
public class DynamicPermissionEmitter {
    public static final String FRAGMENT_TAG = "DynamicPermissionEmitter";
    /**
     * Passed with every request; the fragment's handler does not check it.
     */
    private static final int REQUEST_CODE = 5911;
    private static DynamicPermissionEmitter s_instance = null;
    private Activity activity;

    public static DynamicPermissionEmitter getInstance()
    {
        if (null == s_instance) {
            s_instance = new DynamicPermissionEmitter();
        }
        return s_instance;
    }

    public void init(Activity activity)
    {
        this.activity = activity;
    }

    public void emitterPermission(ApplyPermissionsCallback callback, String... permissions)
    {
        Map<String, DynamicPermissionEntity> entities = new HashMap<String, DynamicPermissionEntity>();
        for (String permission : permissions) {
            // Example: for {CAMERA granted, MIC denied}, CAMERA's entity is built and then
            // discarded, and the request covers both permissions.
            if (activity.checkSelfPermission(permission) != PackageManager.PERMISSION_GRANTED) {
                PermissionFragment fragment = new PermissionFragment();
                fragment.callback = callback;
                // commitNow attaches the fragment at once, which requestPermissions needs before
                // it can be called.
                activity.getFragmentManager().beginTransaction().add(fragment, FRAGMENT_TAG).commitNow();
                fragment.requestPermissions(permissions, REQUEST_CODE);
                return;
            }
            entities.put(permission, new DynamicPermissionEntity(true, false));
        }
        // Reached only when every permission is already granted; an empty list answers with an
        // empty map.
        callback.applyPermissionResult(entities);
    }

    public interface ApplyPermissionsCallback {
        void applyPermissionResult(Map<String, DynamicPermissionEntity> permissionEntities);
    }

    /**
     * Receives the user's answer, hands it on and removes itself.
     */
    public static class PermissionFragment extends Fragment {
        ApplyPermissionsCallback callback;

        @Override
        public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults)
        {
            Map<String, DynamicPermissionEntity> entities = new HashMap<String, DynamicPermissionEntity>();
            for (int i = 0; i < permissions.length; i++) {
                boolean granted = grantResults[i] == PackageManager.PERMISSION_GRANTED;
                // The rationale flag is set only for refused permissions, so a granted entry
                // always reports false.
                entities.put(permissions[i], new DynamicPermissionEntity(granted, !granted && shouldShowRequestPermissionRationale(permissions[i])));
            }
            // commitAllowingStateLoss lets the removal go through even if the activity's state was
            // already saved.
            getFragmentManager().beginTransaction().remove(this).commitAllowingStateLoss();
            if (callback != null) {
                callback.applyPermissionResult(entities);
            }
        }
    }
}
