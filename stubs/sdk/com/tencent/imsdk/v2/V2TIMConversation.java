// Stands in for Tencent IM's V2TIMConversation (imsdk-plus is not served): a C2C conversation as the local server keeps it.
package com.tencent.imsdk.v2;

import com.google.gson.JsonObject;

public class V2TIMConversation {
    public static final int V2TIM_C2C = 1;
    public static final int V2TIM_GROUP = 2;

    String conversationID;
    int type;
    String userID;
    String showName;
    String faceUrl;
    int unreadCount;
    boolean pinned;
    V2TIMMessage lastMessage;

    static V2TIMConversation fromJson(JsonObject o) {
        V2TIMConversation c = new V2TIMConversation();
        c.conversationID = V2TIMMessage.str(o, "conversationID");
        c.type = o.get("type").getAsInt();
        c.userID = V2TIMMessage.str(o, "userID");
        c.showName = V2TIMMessage.str(o, "showName");
        c.faceUrl = V2TIMMessage.str(o, "faceUrl");
        c.unreadCount = o.get("unreadCount").getAsInt();
        c.pinned = o.get("isPinned").getAsBoolean();
        if (o.has("lastMessage")) {
            c.lastMessage = new V2TIMMessage().update(o.getAsJsonObject("lastMessage"));
        }
        return c;
    }

    public String getConversationID() {
        return conversationID;
    }

    public int getType() {
        return type;
    }

    public String getUserID() {
        return userID;
    }

    public String getShowName() {
        return showName;
    }

    public String getFaceUrl() {
        return faceUrl;
    }

    public int getUnreadCount() {
        return unreadCount;
    }

    public boolean isPinned() {
        return pinned;
    }

    public V2TIMMessage getLastMessage() {
        return lastMessage;
    }
}
