package com.alvevo.wedding.upgrade;

interface ForceUpgradeListener {
    public void onFinished(boolean is_silent);
    public void onProgress(int progress);
}
