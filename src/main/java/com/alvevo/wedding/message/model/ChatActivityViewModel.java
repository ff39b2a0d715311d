/*
 * Holds chat-screen state as LiveData: a blocked flag, a passive blocked flag, an unread count and
 * a close signal. The getters return the mutable holders themselves, so any caller can both post
 * values and observe them. isBlocked reads the current blocked value synchronously instead of
 * through an observer.
 */
package com.alvevo.wedding.message.model;

import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModel;

import org.jetbrains.annotations.NotNull;

public final class ChatActivityViewModel extends ViewModel {
    @NotNull
    private final MutableLiveData<Boolean> blocked = new MutableLiveData<>();
    @NotNull
    private final MutableLiveData<Boolean> blockedPassive = new MutableLiveData<>();
    @NotNull
    private final MutableLiveData<Integer> unreadCount = new MutableLiveData<>();

    /**
     * Nothing here sets close; observers see only what callers post, and getValue stays null until
     * the first post.
     */
    @NotNull
    private final MutableLiveData<Boolean> close = new MutableLiveData<>();

    @NotNull
    public final MutableLiveData<Boolean> getClose() {
        return close;
    }

    @NotNull
    public final MutableLiveData<Boolean> getBlocked() {
        return blocked;
    }

    @NotNull
    public final MutableLiveData<Boolean> getBlockedPassive() {
        return blockedPassive;
    }

    /**
     * An unset value counts as not blocked, so this returns false until something posts to
     * blocked.
     */
    public final boolean isBlocked() {
        Boolean value = blocked.getValue();
        return value != null ? value.booleanValue() : false;
    }
}
