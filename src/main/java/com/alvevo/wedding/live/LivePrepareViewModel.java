/*
 * Holds the state of the live preparation screen in LiveData fields, which observers read and
 * write through the getters. The two actions, checkPermission and loadPrepareInfo, each read the
 * current live type and pass its int value to a service. The result of loading comes back through
 * the LiveService's own LiveData, which getPrepareResult exposes rather than copying into a field
 * here.
 */
package com.alvevo.wedding.live;

import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModel;

import com.bralefen.kotlin.Either;
import com.bralefen.kotlin.Failure;
import com.alvevo.wedding.live.model.LivePermissionService;
import com.alvevo.wedding.live.model.LivePrepareBean;
import com.alvevo.wedding.live.model.LiveService;
import com.alvevo.wedding.live.model.LiveTypeBean;
import com.alvevo.wedding.share.WDShareType;

import java.util.Map;

import org.jetbrains.annotations.NotNull;

public final class LivePrepareViewModel extends ViewModel {

    @NotNull
    private final MutableLiveData<LiveTypeBean> liveType = new MutableLiveData<>();
    @NotNull
    private final MutableLiveData<LivePrepareBean> prepareBean = new MutableLiveData<>();
    @NotNull
    private final MutableLiveData<WDShareType> shareType = new MutableLiveData<>();
    @NotNull
    private final MutableLiveData<Boolean> loading = new MutableLiveData<>();
    @NotNull
    private final MutableLiveData<String> password = new MutableLiveData<>();
    @NotNull
    private final MutableLiveData<Map<String, Float>> beautySettings = new MutableLiveData<>();
    @NotNull
    private final MutableLiveData<Boolean> showRoomStart = new MutableLiveData<>();
    @NotNull
    private final MutableLiveData<Boolean> pushSingle = new MutableLiveData<>();

    /**
     * Both services live as long as this view model, so observers of getPrepareResult keep one
     * LiveData across calls.
     */
    private final LiveService liveService = new LiveService();
    private final LivePermissionService permissionService = new LivePermissionService();


    @NotNull
    public final MutableLiveData<Boolean> getShowRoomStart() {
        return showRoomStart;
    }


    public final void checkPermission() {
        int livetype;
        LiveTypeBean bean = liveType.getValue();
        // With no live type set, the permission check falls back to LIVE_TYPE_YULE.
        if (bean == null) {
            bean = LiveTypeBean.LIVE_TYPE_YULE;
        }
        livetype = bean.getValue();
        permissionService.checkPermission(livetype);
    }

    /**
     * Whether the room's start is pushed to the host's single group; unset means no.
     */
    @NotNull
    public final MutableLiveData<Boolean> getPushSingle() {
        return pushSingle;
    }

    @NotNull
    public final MutableLiveData<LivePrepareBean> getPrepareBean() {
        return prepareBean;
    }

    @NotNull
    public final MutableLiveData<LiveTypeBean> getLiveType() {
        return liveType;
    }

    @NotNull
    public final MutableLiveData<Map<String, Float>> getBeautySettings() {
        return beautySettings;
    }

    @NotNull
    public final MutableLiveData<String> getPassword() {
        return password;
    }

    @NotNull
    public final MutableLiveData<Boolean> getLoading() {
        return loading;
    }

    @NotNull
    public final MutableLiveData<WDShareType> getShareType() {
        return shareType;
    }

    @NotNull
    public final MutableLiveData<Either<Failure, LivePrepareBean>> getPrepareResult() {
        // Returns the service's LiveData itself, so each loadPrepareInfo result lands here as
        // Either a Failure or the bean.
        return liveService.getPrepareLiveData();
    }

    public final void loadPrepareInfo() {
        int type;
        LiveTypeBean bean = liveType.getValue();
        // Unlike checkPermission, a missing live type is sent as 0 here rather than as
        // LIVE_TYPE_YULE's value.
        type = bean != null ? bean.getValue() : 0;
        liveService.loadPrepareInfo(type);
    }
}
