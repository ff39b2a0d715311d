/*
 * One callback receiving the preloaded GiftResBean list, which is annotated @NotNull.
 */
package com.alvevo.wedding.gift;

import com.alvevo.wedding.gift.model.GiftResBean;

import java.util.List;

import org.jetbrains.annotations.NotNull;

public interface PreLoadGiftListener {

	/**
	 * 预加载完毕
	 */
	void onPreLoaded(@NotNull List<GiftResBean> gifts);

}
