package com.alvevo.wedding.setting.view;

/**
 * description ：价格选择
 */
public interface LinkPriceSelectListener {

    /**
     * 价格选择回调
     * @param level 选中价格的等级
     */
    public void onPriceSelected(int level);

}
