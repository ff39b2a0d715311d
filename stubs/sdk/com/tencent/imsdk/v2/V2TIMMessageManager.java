// Stands in for Tencent IM's V2TIMMessageManager (imsdk-plus is not served): creates and sends messages, reads history, marks chats read, through the local server.
package com.tencent.imsdk.v2;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.io.File;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.CopyOnWriteArrayList;

public class V2TIMMessageManager {
    /** msgID to the value the app set with setLocalCustomInt. */
    final Map<String, Integer> localInts = new ConcurrentHashMap<>();
    private final List<V2TIMAdvancedMsgListener> listeners = new CopyOnWriteArrayList<>();
    /** Messages put into a C2C chat on this device only, by peer. */
    private final Map<String, List<V2TIMMessage>> localOnly = new ConcurrentHashMap<>();

    public void addAdvancedMsgListener(V2TIMAdvancedMsgListener listener) {
        if (listener != null && !listeners.contains(listener)) {
            listeners.add(listener);
        }
    }

    void notifyNewMessage(V2TIMMessage message) {
        for (V2TIMAdvancedMsgListener l : listeners) {
            l.onRecvNewMessage(message);
        }
    }

    void notifyReceipt(V2TIMMessageReceipt receipt) {
        List<V2TIMMessageReceipt> list = new ArrayList<>();
        list.add(receipt);
        for (V2TIMAdvancedMsgListener l : listeners) {
            l.onRecvC2CReadReceipt(list);
        }
    }

    public V2TIMMessage createTextMessage(String text) {
        V2TIMMessage m = new V2TIMMessage();
        m.elemType = V2TIMElem.V2TIM_ELEM_TYPE_TEXT;
        m.textElem = new V2TIMTextElem();
        m.textElem.text = text;
        return m;
    }

    public V2TIMMessage createSoundMessage(String soundPath, int duration) {
        V2TIMMessage m = new V2TIMMessage();
        m.elemType = V2TIMElem.V2TIM_ELEM_TYPE_SOUND;
        m.soundElem = new V2TIMSoundElem();
        m.soundElem.path = soundPath;
        m.soundElem.duration = duration;
        return m;
    }

    public V2TIMMessage createImageMessage(String imagePath) {
        V2TIMMessage m = new V2TIMMessage();
        m.elemType = V2TIMElem.V2TIM_ELEM_TYPE_IMAGE;
        m.imageElem = new V2TIMImageElem();
        m.imageElem.path = imagePath;
        return m;
    }

    /**
     * Sends to a user (receiver) or a group (groupID); an image or sound file is uploaded first.
     * A refusal reaches onError with the description "code|message". Returns the message's ID.
     */
    public String sendMessage(final V2TIMMessage message, final String receiver, final String groupID, int priority,
                              boolean onlineUserOnly, V2TIMOfflinePushInfo offlinePushInfo,
                              final V2TIMSendCallback<V2TIMMessage> callback) {
        // priority, onlineUserOnly and offlinePushInfo are ignored here; in Tencent IM they set
        // the message priority, make an online-only message that is neither stored nor pushed
        // offline, and carry the offline push settings.
        final V2TIMManager manager = V2TIMManager.getInstance();
        message.sender = manager.getLoginUser();
        message.userID = receiver;
        message.self = true;
        message.status = V2TIMMessage.V2TIM_MSG_STATUS_SENDING;
        manager.run(() -> {
            JsonObject elem = message.elemJson();
            String local = message.imageElem != null ? message.imageElem.path
                    : message.soundElem != null ? message.soundElem.path : null;
            if (local != null) {
                String name = new File(local).getName();
                String key = "im/" + message.msgID + (name.contains(".") ? name.substring(name.lastIndexOf('.')) : "");
                V2TIMManager.upload(key, new File(local));
                elem.addProperty("key", key);
                // Progress arrives once, as 100 after the whole upload, and never for text;
                // Tencent IM reports upload progress as it goes.
                manager.onMain(() -> {
                    if (callback != null) {
                        callback.onProgress(100);
                    }
                });
            }
            JsonObject body = new JsonObject();
            body.addProperty("to", receiver);
            body.addProperty("group", groupID);
            body.addProperty("msgID", message.msgID);
            body.addProperty("elemType", message.elemType);
            body.add("elem", elem);
            body.addProperty("cloudCustomData", message.cloudCustomData);
            body.addProperty("needReadReceipt", message.needReadReceipt);
            try {
                return message.update(manager.call("/im/send", body));
            } catch (Exception e) {
                message.status = V2TIMMessage.V2TIM_MSG_STATUS_SEND_FAIL;
                throw new V2TIMManager.IMError(V2TIMManager.codeOf(e), V2TIMManager.codeOf(e) + "|" + e.getMessage());
            }
        }, callback);
        return message.msgID;
    }

    /** Kept on this device: the message joins the chat's history here and reaches no one. */
    public String insertC2CMessageToLocalStorage(V2TIMMessage message, String userID, String sender,
                                                 V2TIMValueCallback<V2TIMMessage> callback) {
        message.sender = sender;
        message.userID = userID;
        message.self = sender != null && sender.equals(V2TIMManager.getInstance().getLoginUser());
        message.status = V2TIMMessage.V2TIM_MSG_STATUS_SEND_SUCC;
        // Held in memory only, so these messages are gone when the process ends, unlike Tencent
        // IM, which keeps them in its local storage.
        localOnly.computeIfAbsent(userID, k -> new CopyOnWriteArrayList<>()).add(message);
        V2TIMManager.getInstance().run(() -> message, callback);
        return message.msgID;
    }

    /** A null userID marks every C2C chat read. */
    public void markC2CMessageAsRead(String userID, V2TIMCallback callback) {
        JsonObject body = new JsonObject();
        body.addProperty("peer", userID);
        V2TIMManager.getInstance().run(() -> V2TIMManager.getInstance().call("/im/read", body), callback);
    }

    public void deleteMessages(List<V2TIMMessage> messages, V2TIMCallback callback) {
        JsonArray ids = new JsonArray();
        for (V2TIMMessage m : messages) {
            ids.add(m.msgID);
        }
        JsonObject body = new JsonObject();
        body.add("msgIDs", ids);
        V2TIMManager.getInstance().run(() -> {
            V2TIMManager.getInstance().call("/im/messages/delete", body);
            for (V2TIMMessage m : messages) {
                m.status = V2TIMMessage.V2TIM_MSG_STATUS_HAS_DELETED;
            }
            return null;
        }, callback);
    }

    public void clearC2CHistoryMessage(String userID, V2TIMCallback callback) {
        JsonObject body = new JsonObject();
        body.addProperty("peer", userID);
        V2TIMManager.getInstance().run(() -> V2TIMManager.getInstance().call("/im/history/clear", body), callback);
    }

    public void getHistoryMessageList(V2TIMMessageListGetOption option, V2TIMValueCallback<List<V2TIMMessage>> callback) {
        // Only the option's user and count are read; its last message, group and fetch direction
        // are ignored here, unlike Tencent IM, so this always gives the newest C2C page.
        history(option.getUserID(), option.getCount(), null, callback);
    }

    /** Newest first, older than lastMsg when it is given. */
    public void getC2CHistoryMessageList(String userID, int count, V2TIMMessage lastMsg,
                                         V2TIMValueCallback<List<V2TIMMessage>> callback) {
        history(userID, count, lastMsg, callback);
    }

    private void history(String userID, int count, V2TIMMessage lastMsg, V2TIMValueCallback<List<V2TIMMessage>> callback) {
        JsonObject body = new JsonObject();
        body.addProperty("peer", userID);
        body.addProperty("count", count);
        body.addProperty("beforeSeq", lastMsg == null ? 0 : lastMsg.seq);
        V2TIMManager.getInstance().run(() -> {
            List<V2TIMMessage> list = new ArrayList<>();
            for (JsonElement e : V2TIMManager.getInstance().call("/im/history", body).getAsJsonArray("messages")) {
                list.add(new V2TIMMessage().update(e.getAsJsonObject()));
            }
            // Local-only messages join the first page without a cap, so the list can hold more
            // than count; Tencent IM returns at most count.
            if (lastMsg == null && userID != null && localOnly.containsKey(userID)) {
                list.addAll(localOnly.get(userID));
                list.sort((a, b) -> Long.compare(b.timestamp, a.timestamp));
            }
            return list;
        }, callback);
    }
}
