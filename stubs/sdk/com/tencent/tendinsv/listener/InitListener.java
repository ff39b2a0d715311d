// Stand-in for com.tencent.tendinsv.listener.InitListener (one-key carrier login, not available here).
package com.tencent.tendinsv.listener;

public interface InitListener {
    void getInitStatus(int code, String result);
}
