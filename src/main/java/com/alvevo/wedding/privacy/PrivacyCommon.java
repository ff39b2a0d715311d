package com.alvevo.wedding.privacy;

/**
 * The title and lead text of the privacy welcome dialog. The policy and welcome names read the
 * same values.
 */
public class PrivacyCommon {

    private final String title;
    private final String content;

    public PrivacyCommon(String title, String content) {
        this.title = title;
        this.content = content;
    }

    public String getPolicyTitle() {
        return title;
    }

    public String getPolicyContent() {
        return content;
    }

    public String getWelcomeTitle() {
        return getPolicyTitle();
    }

    public String getWelcomeContent() {
        return getPolicyContent();
    }
}
