/*
 * Picks the greeting label by the current user's gender: one wording when UserManager reports
 * male, another otherwise.
 */
package com.alvevo.wedding.cp;

import com.alvevo.wedding.user.UserManager;

import org.jetbrains.annotations.NotNull;

public final class CPSayHelloHelperKt {
    @NotNull
    public static final String getSayHelloLabel() {
        return UserManager.INSTANCE.isMale() ? "搭讪" : "打招呼";
    }
}
