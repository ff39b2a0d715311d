package com.alvevo.wedding.dispatch.model;

/**
 * 获取推荐用户
 */
public final class RecommendMatchEvent {
}
