package com.alvevo.wedding.setting.view;

/**
 * Implementers get separate profile and remove callbacks, and no user is passed to either.
 */
public interface BlackActionListener {

    /**
     * 查看用户资料
     */
    public void onProfileClick();

    /**
     * 从用户黑名单列表中移除
     */
    public void onBlackRemove();
}
