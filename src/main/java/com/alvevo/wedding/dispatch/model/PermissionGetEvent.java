package com.alvevo.wedding.dispatch.model;

/**
 * 获取全部权限
 */
public final class PermissionGetEvent {
}
