/*
 * Checks and requests Android runtime permissions in named groups: camera with microphone, media
 * storage chosen by API level, and both together. When something is missing, a PermissionFragment
 * carrying the array and the callback is added to the activity found by unwrapping the context.
 * That fragment asks the system, reports the combined result and then removes itself. The callback
 * interface chains its default methods so a caller may override whichever alias it prefers.
 */
package com.bralefen.baseui.permission;

import android.Manifest;
import android.content.Context;
import android.content.ContextWrapper;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.provider.Settings;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

/**
 * Runtime permissions. What is already granted is answered at once; the rest is asked from the
 * user through a headless fragment of the calling activity, and the callback hears onGranted when
 * every permission was granted, onDenied otherwise. Without an activity to ask from, the current
 * state is answered.
 */
public class PermissionManager {

    /**
     * Callers override one name of each group; the manager calls onGranted and onDenied, whose
     * defaults hand the call down the group.
     */
    public interface PermissionRequstCallBack {
        /**
         * Overriding a method in the middle of a chain cuts off the ones after it, e.g. overriding
         * onPermissionGranted means onSuccess is no longer reached.
         */
        default void onGranted() {
            onPermissionGranted();
        }

        default void onPermissionGranted() {
            onSuccess();
        }

        default void onSuccess() {
            // no granted handling
        }

        /**
         * Denials pass through four names, onDenied, onPermissionDenied, onFail, then onFailed,
         * and the last does nothing by default.
         */
        default void onDenied() {
            onPermissionDenied();
        }

        default void onPermissionDenied() {
            onFail();
        }

        default void onFail() {
            onFailed();
        }

        default void onFailed() {
            // no denied handling
        }
    }

    private static final String FRAGMENT_TAG = "permission_manager";

    static String[] storagePermissions() {
        // From Android 13 (API 33) media access is split into images and video; older versions use
        // the single external storage read permission.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            return new String[]{Manifest.permission.READ_MEDIA_IMAGES, Manifest.permission.READ_MEDIA_VIDEO};
        }
        return new String[]{Manifest.permission.READ_EXTERNAL_STORAGE};
    }

    static String[] livePermissions() {
        return new String[]{Manifest.permission.CAMERA, Manifest.permission.RECORD_AUDIO};
    }

    /**
     * Camera, microphone and media: what the app's pickers, recorders and rooms need.
     */
    static String[] basePermissions() {
        String[] storage = storagePermissions();
        // Camera and microphone take slots 0 and 1 and the storage entries follow, so the array
        // has four entries on Android 13 and later and three before.
        String[] result = new String[storage.length + 2];
        result[0] = Manifest.permission.CAMERA;
        result[1] = Manifest.permission.RECORD_AUDIO;
        System.arraycopy(storage, 0, result, 2, storage.length);
        return result;
    }

    public boolean hasPermissions(Context context, String... permissions) {
        // Every permission must be granted; an empty array returns true, so requesting nothing
        // answers onGranted at once.
        for (String permission : permissions) {
            if (ContextCompat.checkSelfPermission(context, permission) != PackageManager.PERMISSION_GRANTED) {
                return false;
            }
        }
        return true;
    }

    public boolean hasPermissions(Context context) {
        return hasPermissions(context, basePermissions());
    }

    public boolean hasCameraPermission(Context context) {
        return hasPermissions(context, Manifest.permission.CAMERA);
    }

    public void requestPermissions(Context context, String[] permissions, PermissionRequstCallBack callback) {
        if (hasPermissions(context, permissions)) {
            if (callback != null) {
                callback.onGranted();
            }
            return;
        }
        FragmentActivity activity = findActivity(context);
        // Committing a fragment after the activity has saved its state would throw. So a finishing
        // activity, a saved state, or a context with no FragmentActivity behind it gets onDenied
        // without asking.
        if (activity == null || activity.isFinishing() || activity.getSupportFragmentManager().isStateSaved()) {
            if (callback != null) {
                callback.onDenied();
            }
            return;
        }
        PermissionFragment fragment = new PermissionFragment();
        // The fields are set before the add because the fragment's onCreate reads them to start
        // the request.
        fragment.permissions = permissions;
        fragment.callback = callback;
        // commitNow runs the add immediately instead of queueing it behind other pending
        // transactions.
        activity.getSupportFragmentManager().beginTransaction().add(fragment, FRAGMENT_TAG).commitNow();
    }

    public void requestPermissions(Context context, PermissionRequstCallBack callback) {
        requestPermissions(context, basePermissions(), callback);
    }

    public void requestPermission(Context context, PermissionRequstCallBack callback) {
        requestPermissions(context, basePermissions(), callback);
    }

    /**
     * READ_EXTERNAL_STORAGE stands for the media permissions that replace it from Android 13 on.
     */
    public void requestPermission(Context context, String permission, PermissionRequstCallBack callback) {
        requestPermissions(context, Manifest.permission.READ_EXTERNAL_STORAGE.equals(permission)
                ? storagePermissions() : new String[]{permission}, callback);
    }

    public void requestBasePermission(Context context, PermissionRequstCallBack callback) {
        requestPermissions(context, basePermissions(), callback);
    }

    public void requestLivePermission(Context context, PermissionRequstCallBack callback) {
        requestPermissions(context, livePermissions(), callback);
    }

    public void requestCallPermission(Context context, PermissionRequstCallBack callback) {
        requestPermissions(context, livePermissions(), callback);
    }

    public void requestLinkPermissions(Context context, PermissionRequstCallBack callback) {
        requestPermissions(context, livePermissions(), callback);
    }

    public void requestCameraPermission(Context context, PermissionRequstCallBack callback) {
        requestPermissions(context, new String[]{Manifest.permission.CAMERA}, callback);
    }

    public void requestMediaPermission(Context context, PermissionRequstCallBack callback) {
        requestPermissions(context, storagePermissions(), callback);
    }

    public void requestStoragePermission(Context context, PermissionRequstCallBack callback) {
        requestPermissions(context, storagePermissions(), callback);
    }

    /**
     * Opens the system page of this app, where the user can grant what was denied.
     */
    public static void openPermissionSettings(Context context) {
        Intent intent = new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS,
                Uri.fromParts("package", context.getPackageName(), null));
        // Starting an activity from a context that is not an activity needs a new task.
        if (findActivity(context) == null) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        context.startActivity(intent);
    }

    @Nullable
    private static FragmentActivity findActivity(Context context) {
        // Walks the chain of wrapped base contexts, e.g. a themed wrapper around an activity, and
        // returns null once it reaches a context that is not a wrapper without meeting an
        // activity.
        while (context instanceof ContextWrapper) {
            if (context instanceof FragmentActivity) {
                return (FragmentActivity) context;
            }
            context = ((ContextWrapper) context).getBaseContext();
        }
        return null;
    }

    /**
     * Asks the user once when created and removes itself with the answer. Recreated by the system
     * without a request, it just removes itself.
     */
    public static class PermissionFragment extends Fragment {
        private static final int REQUEST_CODE = 0x7e1;
        /**
         * These are plain fields, not fragment arguments. A copy recreated by the system therefore
         * has them null and takes the early exit in onCreate.
         */
        String[] permissions;
        PermissionRequstCallBack callback;

        @Override
        public void onCreate(@Nullable Bundle savedInstanceState) {
            super.onCreate(savedInstanceState);
            if (permissions == null) {
                getParentFragmentManager().beginTransaction().remove(this).commitAllowingStateLoss();
                return;
            }
            // The answer comes back to onRequestPermissionsResult under REQUEST_CODE.
            requestPermissions(permissions, REQUEST_CODE);
        }

        @Override
        public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
            // Results for other request codes are not this fragment's and are left alone.
            if (requestCode != REQUEST_CODE) {
                return;
            }
            // Granted only when every requested permission has a result and all of them are
            // PERMISSION_GRANTED. An interrupted request delivers empty arrays and counts as
            // denied, and e.g. results {granted, denied} give onDenied.
            boolean granted = grantResults.length == permissions.length && grantResults.length > 0;
            for (int result : grantResults) {
                granted &= result == PackageManager.PERMISSION_GRANTED;
            }
            if (callback != null) {
                if (granted) {
                    callback.onGranted();
                } else {
                    callback.onDenied();
                }
            }
            // Removal allows state loss so that a result arriving after the activity saved its
            // state does not throw.
            getParentFragmentManager().beginTransaction().remove(this).commitAllowingStateLoss();
        }
    }
}
