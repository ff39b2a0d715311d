/*
 * Reports the outcome of a picture check: either a result, which may be null, or a failure.
 */
package com.alvevo.wedding.message.model;

import org.jetbrains.annotations.Nullable;

public interface ChatCheckPicListener {
    void onPicChecked(@Nullable ChatPicBean pic);
    void onFailed();
}
