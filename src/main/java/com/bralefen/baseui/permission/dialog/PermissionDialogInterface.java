package com.bralefen.baseui.permission.dialog;

/**
 * A dialog that explains a permission the app needs.
 */
public interface PermissionDialogInterface {
    void show();
}
