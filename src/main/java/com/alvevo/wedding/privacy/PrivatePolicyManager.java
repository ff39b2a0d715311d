package com.alvevo.wedding.privacy;

import com.bralefen.manager.PreferenceManager;

/**
 * Remembers whether the user agreed to the privacy policy. Until then the welcome dialog is shown
 * at every start.
 */
public class PrivatePolicyManager {

    private static final String KEY_AGREED = "private_policy_agreed";

    private static final PrivatePolicyManager instance = new PrivatePolicyManager();

    public static PrivatePolicyManager getInstance() {
        return instance;
    }

    public boolean needShowPrivacyDialog() {
        return !PreferenceManager.getBoolean(KEY_AGREED, false);
    }

    public boolean needShowWelcome() {
        return needShowPrivacyDialog();
    }

    public void markAgreed() {
        PreferenceManager.putBoolean(KEY_AGREED, true);
    }

    public void agree() {
        markAgreed();
    }
}
