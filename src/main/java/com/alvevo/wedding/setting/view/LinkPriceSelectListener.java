package com.alvevo.wedding.setting.view;

/**
 * description ：价格选择
 */
public interface LinkPriceSelectListener {

    /**
     * 价格选择回调
     * @param price 选中的价格
     */
    public void onPriceSelected(int price);

}
