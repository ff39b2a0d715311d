/*
 * Stores the signed-in user's profile, credentials, verification flags and search preferences, one
 * PreferenceManager key per field, behind static getter and setter pairs. A getter reads the same
 * key string its setter writes. A missing int falls back to 0, except status, which falls back to
 * 1. A missing flag falls back to false, a missing birthday to 0L, and a missing string to
 * whatever PreferenceManager.getString returns. The token, TIM sign, uid and nickname setters drop
 * null or empty input, while every other setter stores what it is given. clearUserPreferences
 * removes every key these setters write, and copyToClipboard is a separate clipboard-and-toast
 * helper.
 */
package com.bralefen.utils;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.text.TextUtils;

import com.bralefen.env.AppEnv;
import com.bralefen.manager.PreferenceManager;
import com.ralratra.laiyu.R;

/**
 * Every member is static and no value is kept in memory, so each call goes straight to
 * PreferenceManager and a later getter sees what the last setter stored.
 */
public class UserUtils {


    /**
     * Returns the user_location value written by setLocation, or PreferenceManager's missing-key
     * result after clearUserPreferences.
     */
    public static String getLocation() {
        return PreferenceManager.getString("user_location");
    }

    /**
     * Uses its own key, separate from user_avatar, so setting this value leaves getAvatar
     * unchanged.
     */
    public static void setReviewingAvatar(String str) {
        PreferenceManager.putString("user_reviewing_avatar", str);
    }

    /**
     * Falls back to 0 when the key was never written or has been cleared.
     */
    public static int getMarriage() {
        return PreferenceManager.getInt("user_marriage", 0);
    }

    public static void setSignature(String str) {
        PreferenceManager.putString("user_signature", str);
    }

    public static String getNickname() {
        return PreferenceManager.getString("user_nickname");
    }

    /**
     * No range check is made, so any int is stored and read back as is by getStatus.
     */
    public static void setStatus(int i) {
        PreferenceManager.putInt("user_status", i);
    }

    public static String getProfession() {
        return PreferenceManager.getString("user_profession");
    }

    /**
     * Null or empty input is ignored and the previous sign is kept, so clearing this key takes
     * clearUserPreferences rather than setTimSign("").
     */
    public static void setTimSign(String str) {
        if (!TextUtils.isEmpty(str)) {
            PreferenceManager.putString("user_tim_sign", str);
        }
    }

    public static int getProperty() {
        return PreferenceManager.getInt("user_property", 0);
    }

    /**
     * Same guard as setTimSign: an empty token never overwrites a stored one.
     */
    public static void setToken(String str) {
        if (!TextUtils.isEmpty(str)) {
            PreferenceManager.putString("user_token", str);
        }
    }

    public static String getReviewingAvatar() {
        return PreferenceManager.getString("user_reviewing_avatar");
    }

    /**
     * Same empty-input guard, so a stored uid survives a call with null or "".
     */
    public static void setUid(String str) {
        if (!TextUtils.isEmpty(str)) {
            PreferenceManager.putString("user_uid", str);
        }
    }

    public static String getSignature() {
        return PreferenceManager.getString("user_signature");
    }

    public static void setWeight(int i) {
        PreferenceManager.putInt("user_weight", i);
    }

    /**
     * Unlike the other int getters this falls back to 1, so a fresh or cleared store reads status
     * 1, not 0.
     */
    public static int getStatus() {
        return PreferenceManager.getInt("user_status", 1);
    }

    public static String getTimSign() {
        return PreferenceManager.getString("user_tim_sign");
    }

    public static String getToken() {
        return PreferenceManager.getString("user_token");
    }

    public static String getUid() {
        return PreferenceManager.getString("user_uid");
    }

    /**
     * getUserUid and getUserId both read user_uid through getUid and always return the same value.
     */
    public static String getUserUid() {
        return getUid();
    }

    public static String getUserId() {
        return getUid();
    }

    /**
     * Alias of getToken, reading the same user_token key.
     */
    public static String getUserToken() {
        return getToken();
    }

    /**
     * Alias of getTimSign, reading user_tim_sign.
     */
    public static String getUserTimSign() {
        return getTimSign();
    }

    /**
     * Alias of getNickname, reading user_nickname.
     */
    public static String getUserNickname() {
        return getNickname();
    }

    public static int getWeight() {
        return PreferenceManager.getInt("user_weight", 0);
    }

    /**
     * The verification flags are stored under keys without the user_ prefix: id_verified,
     * mobile_bind, name_verified and people_verified. clearUserPreferences removes them by these
     * exact strings.
     */
    public static boolean isIdVerified() {
        return PreferenceManager.getBoolean("id_verified", false);
    }

    public static boolean isMatchmaker() {
        return PreferenceManager.getBoolean("user_matchmaker", false);
    }

    public static boolean isMobileBound() {
        return PreferenceManager.getBoolean("mobile_bind", false);
    }

    public static boolean isNameVerified() {
        return PreferenceManager.getBoolean("name_verified", false);
    }

    public static boolean isPeopleVerified() {
        return PreferenceManager.getBoolean("people_verified", false);
    }

    /**
     * Written as a plain int and read back by getAccompanyLevel with a default of 0.
     */
    public static void setAccompanyLevel(int i) {
        PreferenceManager.putInt("user_accompany_level", i);
    }

    public static void setIntent(int i) {
        PreferenceManager.putInt("user_intent", i);
    }

    public static void setMatchmakerLevel(int i) {
        PreferenceManager.putInt("user_matchmaker_level", i);
    }

    /**
     * Each search ("se") field has its own key. The from and to values are written separately, and
     * nothing here keeps from at or below to.
     */
    public static void setSeAgeFrom(int i) {
        PreferenceManager.putInt("user_se_age_from", i);
    }

    public static void setSeAgeTo(int i) {
        PreferenceManager.putInt("user_se_age_to", i);
    }

    public static void setSeCar(int i) {
        PreferenceManager.putInt("user_se_car", i);
    }

    public static void setSeHeightFrom(int i) {
        PreferenceManager.putInt("user_se_height_from", i);
    }

    public static void setSeHeightTo(int i) {
        PreferenceManager.putInt("user_se_height_to", i);
    }

    public static void setSeIncome(int i) {
        PreferenceManager.putInt("user_se_income", i);
    }


    /**
     * Removes every key that a setter in this class writes, including key_user_detail and the
     * search keys. Getters then return their defaults: 0 for most ints, 1 for status, false for
     * flags and 0L for birthday.
     */
    public static void clearUserPreferences() {
        PreferenceManager.remove("user_token");
        PreferenceManager.remove("user_tim_sign");
        PreferenceManager.remove("user_uid");
        PreferenceManager.remove("user_nickname");
        PreferenceManager.remove("user_age");
        PreferenceManager.remove("user_gender");
        PreferenceManager.remove("user_edu");
        PreferenceManager.remove("user_location");
        PreferenceManager.remove("user_avatar");
        PreferenceManager.remove("user_signature");
        PreferenceManager.remove("user_profession");
        PreferenceManager.remove("user_height");
        PreferenceManager.remove("user_weight");
        PreferenceManager.remove("user_birthday");
        PreferenceManager.remove("user_income");
        PreferenceManager.remove("user_hometown");
        PreferenceManager.remove("user_marriage");
        PreferenceManager.remove("user_property");
        PreferenceManager.remove("user_car");
        PreferenceManager.remove("user_status");
        PreferenceManager.remove("user_avatar_status");
        PreferenceManager.remove("user_matchmaker");
        PreferenceManager.remove("mobile_bind");
        PreferenceManager.remove("name_verified");
        PreferenceManager.remove("people_verified");
        PreferenceManager.remove("id_verified");
        PreferenceManager.remove("user_matchmaker_level");
        PreferenceManager.remove("user_reviewing_avatar");
        PreferenceManager.remove("user_avatar_frame");
        PreferenceManager.remove("user_card_frame");
        PreferenceManager.remove("user_intent");
        PreferenceManager.remove("user_accompany_level");
        PreferenceManager.remove("key_user_detail");
        PreferenceManager.remove("user_se_location");
        PreferenceManager.remove("user_se_min_education");
        PreferenceManager.remove("user_se_age_from");
        PreferenceManager.remove("user_se_age_to");
        PreferenceManager.remove("user_se_height_from");
        PreferenceManager.remove("user_se_height_to");
        PreferenceManager.remove("user_se_income");
        PreferenceManager.remove("user_se_property");
        PreferenceManager.remove("user_se_car");
        PreferenceManager.remove("user_avatar_frame");
        PreferenceManager.remove("user_card_frame");
        PreferenceManager.remove("key_user_detail");
    }

    /**
     * The search location is stored as a string, while the other search fields are ints.
     */
    public static void setSeLocation(String str) {
        PreferenceManager.putString("user_se_location", str);
    }

    /**
     * text is the text to copy and toastText an optional toast message. Empty text shows
     * copy_empty and leaves the clipboard as it was.
     */
    public static void copyToClipboard(String text, String toastText) {
        if (TextUtils.isEmpty(text)) {
            ToastUtils.showToast(AppEnv.getContext(), R.string.copy_empty);
            return;
        }
        ((ClipboardManager) AppEnv.getContext().getSystemService(Context.CLIPBOARD_SERVICE)).setPrimaryClip(ClipData.newPlainText(StringUtils.getString(R.string.copy_label), text));
        // A non-empty toastText replaces the default message. For example, copyToClipboard("abc",
        // null) copies "abc" and shows copy_success, while copyToClipboard("abc", "Done") shows
        // "Done".
        if (!TextUtils.isEmpty(toastText)) {
            ToastUtils.showToastText(AppEnv.getContext(), toastText);
        } else {
            ToastUtils.showToast(AppEnv.getContext(), R.string.copy_success);
        }
    }

    /**
     * Stored as an int under user_se_min_education, default 0 on read.
     */
    public static void setSeMinEducation(int i) {
        PreferenceManager.putInt("user_se_min_education", i);
    }

    public static int getAccompanyLevel() {
        return PreferenceManager.getInt("user_accompany_level", 0);
    }

    public static void setSeProperty(int i) {
        PreferenceManager.putInt("user_se_property", i);
    }

    public static int getIntent() {
        return PreferenceManager.getInt("user_intent", 0);
    }

    /**
     * Age is stored as given and is not derived from user_birthday, so the two values are
     * independent.
     */
    public static void setAge(int i) {
        PreferenceManager.putInt("user_age", i);
    }

    public static int getMatchmakerLevel() {
        return PreferenceManager.getInt("user_matchmaker_level", 0);
    }

    public static void setAvatar(String str) {
        PreferenceManager.putString("user_avatar", str);
    }

    public static int getSeAgeFrom() {
        return PreferenceManager.getInt("user_se_age_from", 0);
    }

    public static void setAvatarFrame(String str) {
        PreferenceManager.putString("user_avatar_frame", str);
    }

    public static int getSeAgeTo() {
        return PreferenceManager.getInt("user_se_age_to", 0);
    }

    public static void setAvatarStatus(int i) {
        PreferenceManager.putInt("user_avatar_status", i);
    }

    public static int getSeCar() {
        return PreferenceManager.getInt("user_se_car", 0);
    }

    /**
     * The birthday is kept as a long, and getBirthday returns 0L when it is absent.
     */
    public static void setBirthday(long j) {
        PreferenceManager.putLong("user_birthday", j);
    }

    public static int getSeHeightFrom() {
        return PreferenceManager.getInt("user_se_height_from", 0);
    }

    public static void setCar(int i) {
        PreferenceManager.putInt("user_car", i);
    }

    public static int getSeHeightTo() {
        return PreferenceManager.getInt("user_se_height_to", 0);
    }

    public static void setCardFrame(String str) {
        PreferenceManager.putString("user_card_frame", str);
    }

    public static int getSeIncome() {
        return PreferenceManager.getInt("user_se_income", 0);
    }

    /**
     * Uses the key key_user_detail rather than a user_-prefixed one, and clearUserPreferences
     * removes it as well.
     */
    public static void setUserDetail(String str) {
        PreferenceManager.putString("key_user_detail", str);
    }

    public static String getSeLocation() {
        return PreferenceManager.getString("user_se_location");
    }

    public static void setEdu(int i) {
        PreferenceManager.putInt("user_edu", i);
    }

    public static int getSeMinEducation() {
        return PreferenceManager.getInt("user_se_min_education", 0);
    }

    public static void setGender(int i) {
        PreferenceManager.putInt("user_gender", i);
    }

    public static int getSeProperty() {
        return PreferenceManager.getInt("user_se_property", 0);
    }

    public static void setHeight(int i) {
        PreferenceManager.putInt("user_height", i);
    }

    public static int getAge() {
        return PreferenceManager.getInt("user_age", 0);
    }

    public static void setHometown(String str) {
        PreferenceManager.putString("user_hometown", str);
    }

    public static String getAvatar() {
        return PreferenceManager.getString("user_avatar");
    }

    public static void setIdVerified(boolean z) {
        PreferenceManager.putBoolean("id_verified", z);
    }

    public static String getAvatarFrame() {
        return PreferenceManager.getString("user_avatar_frame");
    }

    public static void setIncome(int i) {
        PreferenceManager.putInt("user_income", i);
    }

    public static int getAvatarStatus() {
        return PreferenceManager.getInt("user_avatar_status", 0);
    }

    public static void setLocation(String str) {
        PreferenceManager.putString("user_location", str);
    }

    /**
     * Reads the long written by setBirthday and defaults to 0L.
     */
    public static long getBirthday() {
        return PreferenceManager.getLong("user_birthday", 0L);
    }

    public static void setMarriage(int i) {
        PreferenceManager.putInt("user_marriage", i);
    }

    public static int getCar() {
        return PreferenceManager.getInt("user_car", 0);
    }

    public static void setMatchmaker(boolean z) {
        PreferenceManager.putBoolean("user_matchmaker", z);
    }

    public static String getCardFrame() {
        return PreferenceManager.getString("user_card_frame");
    }

    public static void setMobileBound(boolean z) {
        PreferenceManager.putBoolean("mobile_bind", z);
    }

    public static int getEdu() {
        return PreferenceManager.getInt("user_edu", 0);
    }

    public static void setNameVerified(boolean z) {
        PreferenceManager.putBoolean("name_verified", z);
    }

    public static int getGender() {
        return PreferenceManager.getInt("user_gender", 0);
    }

    /**
     * Empty or null nicknames are ignored and the stored one is kept.
     */
    public static void setNickname(String str) {
        if (!TextUtils.isEmpty(str)) {
            PreferenceManager.putString("user_nickname", str);
        }
    }

    public static int getHeight() {
        return PreferenceManager.getInt("user_height", 0);
    }

    public static void setPeopleVerified(boolean z) {
        PreferenceManager.putBoolean("people_verified", z);
    }

    public static String getHometown() {
        return PreferenceManager.getString("user_hometown");
    }

    public static void setProfession(String str) {
        PreferenceManager.putString("user_profession", str);
    }

    public static int getIncome() {
        return PreferenceManager.getInt("user_income", 0);
    }

    /**
     * Stored under user_property and read by getProperty with a default of 0.
     */
    public static void setProperty(int i) {
        PreferenceManager.putInt("user_property", i);
    }

}
