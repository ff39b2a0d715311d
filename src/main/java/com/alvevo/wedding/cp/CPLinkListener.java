package com.alvevo.wedding.cp;

import org.jetbrains.annotations.Nullable;

/**
 * Failure passes a code and a nullable message; check the message before showing it.
 */
public interface CPLinkListener {
        void onLinkAccepted();

        void onLinkFailed(int code, @Nullable String msg);

        void onLinkCanceled();
}
