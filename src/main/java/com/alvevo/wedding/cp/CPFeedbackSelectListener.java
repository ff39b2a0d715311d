package com.alvevo.wedding.cp;

/**
 * Has a single abstract method, so it can be supplied as a lambda.
 */
public interface CPFeedbackSelectListener {
    /**
     * 用户在反馈列表中点击某项时回调
     *
     * @param position  列表中的顺序
     */
    void onItemSelected(int position);
}
