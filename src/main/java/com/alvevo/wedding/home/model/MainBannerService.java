/*
 * Holds one observable LiveBannerBean in a MutableLiveData that starts with no value set.
 */
package com.alvevo.wedding.home.model;

import androidx.lifecycle.MutableLiveData;

import com.alvevo.wedding.watch.bean.LiveBannerBean;

import org.jetbrains.annotations.NotNull;

public final class MainBannerService {
    @NotNull
    private final MutableLiveData<LiveBannerBean> bannerData = new MutableLiveData();
}
