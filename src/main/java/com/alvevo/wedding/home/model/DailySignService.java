package com.alvevo.wedding.home.model;

/**
 * 签到相关数据
 */
public final class DailySignService {
}
