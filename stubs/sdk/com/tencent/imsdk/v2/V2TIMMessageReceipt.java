// Stands in for Tencent IM's V2TIMMessageReceipt (imsdk-plus is not served): a peer has read my C2C messages.
package com.tencent.imsdk.v2;

public class V2TIMMessageReceipt {
    String userID;
    long timestamp;

    public String getUserID() {
        return userID;
    }

    public long getTimestamp() {
        return timestamp;
    }
}
