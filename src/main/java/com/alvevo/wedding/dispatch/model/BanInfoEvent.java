package com.alvevo.wedding.dispatch.model;

/**
 * 展示封禁信息
 */
public final class BanInfoEvent {

}
