/*
 * Immutable pair of flags set once in the constructor, built by DynamicPermissionEmitter either
 * for an already granted permission or from the user's answer.
 */
package com.jaltalin.base;

/**
 * The answer for one runtime permission.
 */
public class DynamicPermissionEntity {
    private final boolean granted;
    private final boolean showRationale;

    public DynamicPermissionEntity(boolean granted, boolean showRationale)
    {
        this.granted = granted;
        this.showRationale = showRationale;
    }

    public boolean isGranted()
    {
        return granted;
    }

    /**
     * True when the permission was refused and the system asks the app to explain why it needs it.
     */
    public boolean shouldShowRequestPermissionRational()
    {
        return showRationale;
    }
}
