package com.alvevo.wedding.dispatch.model;

/**
 * 点击充值退出或者去充值
 */
public final class RechargeQuitEvent {
}
