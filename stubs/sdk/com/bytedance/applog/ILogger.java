// Stand-in for com.bytedance.applog.ILogger (ByteDance AppLog, analytics backend not here).
package com.bytedance.applog;

public interface ILogger {
    void log(String message, Throwable throwable);
}
