// Stands in for Tencent IM's V2TIMUserStatus (imsdk-plus is not served): whether a user is logged in to IM (1 online, 2 offline, 3 never logged in).
package com.tencent.imsdk.v2;

import com.google.gson.JsonObject;

public class V2TIMUserStatus {
    String userID;
    int statusType;

    static V2TIMUserStatus fromJson(JsonObject o) {
        V2TIMUserStatus s = new V2TIMUserStatus();
        s.userID = V2TIMMessage.str(o, "userID");
        s.statusType = o.get("statusType").getAsInt();
        return s;
    }

    public String getUserID() {
        return userID;
    }

    public int getStatusType() {
        return statusType;
    }
}
