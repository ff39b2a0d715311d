package com.alvevo.wedding.dispatch.model;

/**
 * 点击充值软挽留
 */
public final class RechargeDetainEvent {
}
