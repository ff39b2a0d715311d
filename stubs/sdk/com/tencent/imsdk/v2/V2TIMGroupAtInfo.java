// Stands in for Tencent IM's V2TIMGroupAtInfo (imsdk-plus is not served): an @-mention in a group conversation; the app only holds lists of it.
package com.tencent.imsdk.v2;

public class V2TIMGroupAtInfo {
}
