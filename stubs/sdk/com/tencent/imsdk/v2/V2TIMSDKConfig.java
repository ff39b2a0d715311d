// Stands in for Tencent IM's V2TIMSDKConfig (imsdk-plus is not served): the SDK's settings.
package com.tencent.imsdk.v2;

public class V2TIMSDKConfig {
    int logLevel;

    public void setLogLevel(int logLevel) {
        this.logLevel = logLevel;
    }
}
