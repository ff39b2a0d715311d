/*
 * Callback that receives one selected value as a nullable String.
 */
package com.alvevo.wedding.user;

import org.jetbrains.annotations.Nullable;

public interface ViolationSelectListener {
    void onViolationSelected(@Nullable String str);
}
