/*
 * One callback receiving the selected position as an int index.
 */
package com.alvevo.wedding.gift;

/**
 * 礼物选择接口类
 */

public interface GiftViewAdapterInterface {
	void onGiftSelected(int selectPosition);
}
