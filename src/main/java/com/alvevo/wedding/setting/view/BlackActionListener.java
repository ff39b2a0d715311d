package com.alvevo.wedding.setting.view;

/**
 * Implementers get separate add and remove callbacks, and no user is passed to either.
 */
public interface BlackActionListener {

    /**
     * 添加到用户黑名单列表
     */
    public void onBlackAdd();

    /**
     * 从用户黑名单列表中移除
     */
    public void onBlackRemove();
}
