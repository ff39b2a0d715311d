// Stand-in for com.bytedance.applog.IOaidObserver (ByteDance AppLog, analytics backend not here); no OAID is read here.
package com.bytedance.applog;

public interface IOaidObserver {
    void onOaidLoaded(Oaid oaid);

    class Oaid {
        public final String id;

        public Oaid(String id) {
            this.id = id;
        }
    }
}
