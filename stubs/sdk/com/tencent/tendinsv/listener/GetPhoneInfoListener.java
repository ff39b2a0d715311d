// Stand-in for com.tencent.tendinsv.listener.GetPhoneInfoListener (one-key carrier login, not available here).
package com.tencent.tendinsv.listener;

public interface GetPhoneInfoListener {
    void getPhoneInfoStatus(int code, String result);
}
