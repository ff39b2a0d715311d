package com.alvevo.wedding.dispatch.model;

/**
 * 跳转至对应的主Tab
 */
public final class JumpMainTabEvent {
}
