package com.alvevo.wedding.yule.live.ui;

/**
 * Each callback passes an int code whose meaning the caller defines.
 */
public interface YuleLinkViewListener {

    void onLinkClosed(int reason);

    void onLinkError(int error);

    void onLinkAccepted(int action);

    void onLinkRejected(int busy);

    void onLinkOpened(int processResult);

}
