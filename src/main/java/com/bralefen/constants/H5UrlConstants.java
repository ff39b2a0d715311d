/*
 * Builds the absolute addresses of the app's H5 pages from one host and a fixed path base, and
 * gives each page one or more constant names. The host is picked once from the environment flag.
 * Aliases are plain copies of the same String, so every name of a page changes together when its
 * target is edited. Only ONLINE_SERVICE sits on another host and ignores the environment flag.
 */
package com.bralefen.constants;

/**
 * The app's H5 pages, all under one host (its test twin with the test environment on). Where
 * callers use two names for one page, both are here.
 */
public class H5UrlConstants {

    /**
     * Read when the class is initialized; as a static final, its value and every address built on
     * it stay fixed for the life of the process.
     */
    public static final String H5_HOST = HttpConstants.isEnvDebug ? "testm.datingapp.example" : "m.datingapp.example";
    public static final String INNER_URL_PREFIX = "https://" + H5_HOST + "/";
    /**
     * The http form of the same prefix; none of the pages below is built on it, since they all use
     * the https prefix through BASE.
     */
    public static final String INNER_URL_PREFIX_ALT = "http://" + H5_HOST + "/";
    /**
     * Every page below is this base plus a folder and a file, so after the https prefix and host,
     * USER_AGREEMENT ends in sweet/doc/userAgreement.html.
     */
    private static final String BASE = INNER_URL_PREFIX + "sweet/";

    // agreements and rules
    public static final String USER_AGREEMENT = BASE + "doc/userAgreement.html";
    /**
     * Each alias is declared after the page it copies because a static initializer can't read a
     * field by simple name before its declaration; keep that order when adding names.
     */
    public static final String USER_AGREEMENT_URL = USER_AGREEMENT;
    public static final String AGREE_MSG2_URL = USER_AGREEMENT;
    public static final String PRIVACY_AGREEMENT = BASE + "doc/privacyPolicy.html";
    public static final String PRIVACY_AGREEMENT_URL = PRIVACY_AGREEMENT;
    public static final String PRIVACY_POLICY = PRIVACY_AGREEMENT;
    public static final String AGREE_MSG4_URL = PRIVACY_AGREEMENT;
    public static final String RECHARGE_AGREEMENT = BASE + "doc/rechargeAgreement.html";
    public static final String LOGOFF_AGREEMENT = BASE + "doc/logoffAgreement.html";
    public static final String CHAT_RULES_URL = BASE + "doc/chatSpecification.html";
    public static final String WMGY = BASE + "doc/civilizedConvention.html";
    public static final String WMGY_URL = WMGY;
    public static final String GLGF = BASE + "doc/managementRules.html";
    public static final String GLGF_URL = GLGF;

    // help and service
    public static final String FAQ_URL = BASE + "help/faq.html";
    public static final String HELP = BASE + "help/index.html";
    public static final String URL_HELP = HELP;
    public static final String KEFU_URL = BASE + "help/kefu.html";
    /**
     * A fixed https address on a separate host, so switching the environment leaves it unchanged.
     */
    public static final String ONLINE_SERVICE = "https://m.helpdesk.example/m/serviceOL/index.html";
    public static final String URL_SECURITY = BASE + "help/security.html";

    // account
    public static final String ACCOUNT_URL = BASE + "account/index.html";
    public static final String BIND_CODE = BASE + "account/bindCode.html";
    public static final String LOGOFF_NOTICE_URL = BASE + "account/logoffNotice.html";
    public static final String LOGOFF_CONFIRM_URL = BASE + "account/logoffConfirm.html";
    public static final String VERIFY = BASE + "account/verify.html";
    public static final String VERIFY_PAGE = VERIFY;

    // levels
    public static final String MY_LEVEL = BASE + "level/index.html";
    public static final String HONOR_LEVEL = BASE + "level/honor.html";
    public static final String URL_HONOR = HONOR_LEVEL;
    public static final String GLAMOUR_LEVEL = BASE + "level/glamour.html";
    public static final String URL_MEILI = GLAMOUR_LEVEL;
    public static final String FORTUNE_LEVEL = BASE + "level/fortune.html";

    // wallet
    public static final String RECHARGE = BASE + "wallet/recharge.html";
    public static final String RECHARGE_RECORD = BASE + "wallet/rechargeRecord.html";
    public static final String MY_INCOME = BASE + "wallet/income.html";
    public static final String FREE_CARD = BASE + "wallet/freeCard.html";
    public static final String FREE_CARD_URL = FREE_CARD;

    // relations, rooms and activities
    public static final String BIND_CP = BASE + "cp/bind.html";
    public static final String CP_BIND = BIND_CP;
    public static final String CP_DIALOG_URL = BASE + "cp/dialog.html";
    public static final String SWEET_URL = BASE + "cp/sweet.html";
    public static final String GUARD_RANK = BASE + "guard/rank.html";
    public static final String GUARD_SEAT = BASE + "guard/seat.html";
    public static final String PK_URL = BASE + "live/pk.html";
    public static final String PARTY_URL = BASE + "activity/party.html";
    public static final String TASK_URL = BASE + "activity/task.html";
    public static final String MATCH_FALLBACK_URL = BASE + "activity/match.html";
}
