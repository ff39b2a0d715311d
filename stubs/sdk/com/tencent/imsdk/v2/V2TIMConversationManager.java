// Stands in for Tencent IM's V2TIMConversationManager (imsdk-plus is not served): the conversation list with unread counts and pinning, kept by the local server.
package com.tencent.imsdk.v2;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

public class V2TIMConversationManager {
    private V2TIMConversationListener listener;
    private final List<V2TIMConversationListener> listeners = new CopyOnWriteArrayList<>();

    public void setConversationListener(V2TIMConversationListener listener) {
        this.listener = listener;
    }

    public void addConversationListener(V2TIMConversationListener listener) {
        if (listener != null && !listeners.contains(listener)) {
            listeners.add(listener);
        }
    }

    void notifyConversation(V2TIMConversation conversation, boolean isNew) {
        List<V2TIMConversation> list = new ArrayList<>();
        list.add(conversation);
        List<V2TIMConversationListener> all = new ArrayList<>(listeners);
        if (listener != null) {
            all.add(0, listener);
        }
        for (V2TIMConversationListener l : all) {
            if (isNew) {
                l.onNewConversation(list);
            } else {
                l.onConversationChanged(list);
            }
        }
    }

    /** Pinned first, then the latest message first; nextSeq 0 is the first page. */
    public void getConversationList(long nextSeq, int count, V2TIMValueCallback<V2TIMConversationResult> callback) {
        JsonObject body = new JsonObject();
        body.addProperty("nextSeq", nextSeq);
        body.addProperty("count", count);
        V2TIMManager.getInstance().run(() -> {
            JsonObject page = V2TIMManager.getInstance().call("/im/conversations", body);
            V2TIMConversationResult result = new V2TIMConversationResult();
            result.nextSeq = page.get("nextSeq").getAsLong();
            result.finished = page.get("finished").getAsBoolean();
            for (JsonElement e : page.getAsJsonArray("conversations")) {
                result.conversationList.add(V2TIMConversation.fromJson(e.getAsJsonObject()));
            }
            return result;
        }, callback);
    }

    public void pinConversation(String conversationID, boolean isPinned, V2TIMCallback callback) {
        JsonObject body = new JsonObject();
        body.addProperty("conversationID", conversationID);
        body.addProperty("pinned", isPinned);
        V2TIMManager.getInstance().run(() -> V2TIMManager.getInstance().call("/im/conversation/pin", body), callback);
    }

    public void deleteConversation(String conversationID, V2TIMCallback callback) {
        JsonObject body = new JsonObject();
        body.addProperty("conversationID", conversationID);
        V2TIMManager.getInstance().run(() -> V2TIMManager.getInstance().call("/im/conversation/delete", body), callback);
    }
}
