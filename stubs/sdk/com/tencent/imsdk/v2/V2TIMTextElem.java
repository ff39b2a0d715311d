// Stands in for Tencent IM's V2TIMTextElem (imsdk-plus is not served): the text of a message.
package com.tencent.imsdk.v2;

public class V2TIMTextElem extends V2TIMElem {
    String text;

    public String getText() {
        return text;
    }
}
