// Stand-in for com.tencent.tendinsv.listener.OneKeyLoginListener (one-key carrier login, not available here).
package com.tencent.tendinsv.listener;

public interface OneKeyLoginListener {
    void getOneKeyLoginStatus(int code, String result);
}
