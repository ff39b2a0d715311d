package com.alvevo.wedding.privacy;

/**
 * The privacy texts shown before first use; common and commonConfig are the same object.
 */
public class PrivacyConfig {

    public static final PrivacyCommon commonConfig = new PrivacyCommon("用户协议及隐私政策",
            "欢迎使用！我们非常重视您的个人信息和隐私保护。在使用前，请您仔细阅读《用户协议》和《隐私政策》。");

    public static final PrivacyCommon common = commonConfig;
}
