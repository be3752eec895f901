// Stand-in for the picture-selector library's Permission: the answer for one runtime permission.
package com.luck.picture.lib.permissions;

/**
 * One permission and whether it is granted.
 */
public class Permission {
    public final String name;
    public final boolean granted;
    /** True when it was refused and Android would show the rationale for it. */
    public final boolean shouldShowRequestPermissionRationale;

    public Permission(String name, boolean granted, boolean shouldShowRequestPermissionRationale) {
        this.name = name;
        this.granted = granted;
        this.shouldShowRequestPermissionRationale = shouldShowRequestPermissionRationale;
    }
}
