/*
 * Builds a one-line profile summary: the age plus the 岁 suffix always comes first, then location,
 * profession, height in cm and hometown, each added only when present and joined by " | ".
 */
package com.alvevo.wedding.message.tencentim.chat;

import android.text.TextUtils;

import com.alvevo.wedding.message.msgbean.UserOperatorBean;

public class CustomHelloTIMUIController {

    /**
     * userInfo is read straight away, so it must not be null. Example: age 28, empty location and
     * profession, height 165 and a hometown give the age, then "165cm", then the hometown.
     */
    public static String buildUserInfo(UserOperatorBean userInfo) {
        StringBuilder infoBuilder = new StringBuilder();
        infoBuilder.append(userInfo.getAge() + "岁");
        boolean hasLocation = false;
        if (!TextUtils.isEmpty(userInfo.getLocation())) {
            hasLocation = true;
            infoBuilder.append(" | ");
            infoBuilder.append(userInfo.getLocation());
        }
        if (!TextUtils.isEmpty(userInfo.getProfession())) {
            infoBuilder.append(" | ");
            infoBuilder.append(userInfo.getProfession());
        }
        Integer height = userInfo.getHeight();
        // A null or zero or negative height adds nothing.
        if (height != null && height > 0) {
            infoBuilder.append(" | ");
            infoBuilder.append(height + "cm");
        }
        // Hometown is shown only when no location is available
        if (!hasLocation && !TextUtils.isEmpty(userInfo.getHometown())) {
            infoBuilder.append(" | ");
            infoBuilder.append(userInfo.getHometown());
        }
        return infoBuilder.toString();
    }
}
