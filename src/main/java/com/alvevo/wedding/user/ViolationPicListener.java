package com.alvevo.wedding.user;

import org.jetbrains.annotations.NotNull;

/**
 * Reports a violation picture choice. It is either cancelled or a ViolationPicBean is picked.
 */
public interface ViolationPicListener {
    void onViolationPicCancel();

    void onViolationPicSelected(@NotNull ViolationPicBean violationPicBean);
}
