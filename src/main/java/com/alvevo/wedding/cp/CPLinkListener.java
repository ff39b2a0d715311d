package com.alvevo.wedding.cp;

import org.jetbrains.annotations.Nullable;

/**
 * Room events of the link: entered, dropped, and errors with a code and a nullable message;
 * check the message before showing it.
 */
public interface CPLinkListener {
        void onEnterRoom();

        void onDisconnected();

        void onError(int code, @Nullable String msg);
}
