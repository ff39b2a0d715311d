package com.alvevo.wedding.user;

import org.jetbrains.annotations.NotNull;

/**
 * The picture grid's taps: the add slot, or a picture's delete button.
 */
public interface ViolationPicListener {
    void onViolationPicAdd();

    void onViolationPicDelete(@NotNull ViolationPicBean violationPicBean);
}
