// Stands in for Tencent IM's V2TIMCustomElem (imsdk-plus is not served): the payload of a custom message.
package com.tencent.imsdk.v2;

public class V2TIMCustomElem extends V2TIMElem {
    byte[] data;

    public byte[] getData() {
        return data;
    }
}
