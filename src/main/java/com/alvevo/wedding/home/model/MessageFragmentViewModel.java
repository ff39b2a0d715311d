/*
 * ViewModel that owns a SweetListService and two observable Long counts, unread and request, each
 * in a MutableLiveData that observers see nothing from until a value is set.
 */
package com.alvevo.wedding.home.model;

import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModel;

import com.alvevo.wedding.message.tencentim.sweet.SweetListService;

import org.jetbrains.annotations.NotNull;

public final class MessageFragmentViewModel extends ViewModel {
    private final SweetListService sweetListService = new SweetListService();
    @NotNull
    private final MutableLiveData<Long> unreadCount = new MutableLiveData<>();
    @NotNull
    private final MutableLiveData<Long> requestCount = new MutableLiveData<>();
}
