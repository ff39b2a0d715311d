/*
 * Callback through which a forced upgrade receives download progress and learns whether an
 * install-permission request took over.
 */
package com.alvevo.wedding.upgrade;

interface ForceUpgradeListener {
    public void onFinished(boolean permissionRequested);
    public void onProgress(int progress);
}
