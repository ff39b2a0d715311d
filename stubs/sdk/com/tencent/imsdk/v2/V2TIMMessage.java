// Stands in for Tencent IM's V2TIMMessage (imsdk-plus is not served): one message as the local server relays it.
package com.tencent.imsdk.v2;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.nio.charset.StandardCharsets;
import java.util.UUID;

public class V2TIMMessage {
    public static final int V2TIM_MSG_STATUS_SENDING = 1;
    public static final int V2TIM_MSG_STATUS_SEND_SUCC = 2;
    public static final int V2TIM_MSG_STATUS_SEND_FAIL = 3;
    public static final int V2TIM_MSG_STATUS_HAS_DELETED = 4;
    public static final int V2TIM_ELEM_TYPE_TEXT = V2TIMElem.V2TIM_ELEM_TYPE_TEXT;
    public static final int V2TIM_ELEM_TYPE_CUSTOM = V2TIMElem.V2TIM_ELEM_TYPE_CUSTOM;
    public static final int V2TIM_ELEM_TYPE_IMAGE = V2TIMElem.V2TIM_ELEM_TYPE_IMAGE;
    public static final int V2TIM_ELEM_TYPE_SOUND = V2TIMElem.V2TIM_ELEM_TYPE_SOUND;

    String msgID = UUID.randomUUID().toString();
    long seq;
    long timestamp = System.currentTimeMillis() / 1000;
    String sender;
    String userID;
    int elemType;
    V2TIMTextElem textElem;
    V2TIMCustomElem customElem;
    V2TIMImageElem imageElem;
    V2TIMSoundElem soundElem;
    String cloudCustomData;
    int localCustomInt;
    boolean self;
    boolean peerRead;
    boolean needReadReceipt;
    int status = V2TIM_MSG_STATUS_SENDING;

    public String getMsgID() {
        return msgID;
    }

    public long getTimestamp() {
        return timestamp;
    }

    public String getSender() {
        return sender;
    }

    public String getUserID() {
        return userID;
    }

    public int getElemType() {
        return elemType;
    }

    public V2TIMTextElem getTextElem() {
        return textElem;
    }

    public V2TIMCustomElem getCustomElem() {
        return customElem;
    }

    public V2TIMImageElem getImageElem() {
        return imageElem;
    }

    public V2TIMSoundElem getSoundElem() {
        return soundElem;
    }

    public String getCloudCustomData() {
        return cloudCustomData;
    }

    /** Sent with the message and kept by the server, so the receiver reads it too. */
    public void setCloudCustomData(String cloudCustomData) {
        this.cloudCustomData = cloudCustomData;
    }

    public int getLocalCustomInt() {
        return localCustomInt;
    }

    /** Kept on this device only, as the SDK's local store keeps it. */
    public void setLocalCustomInt(int localCustomInt) {
        this.localCustomInt = localCustomInt;
        // Stored under msgID in the message manager's localInts map, which update reads back, so
        // the value survives when the server sends a fresh copy of the same message.
        V2TIMManager.getMessageManager().localInts.put(msgID, localCustomInt);
    }

    public boolean isSelf() {
        return self;
    }

    public boolean isPeerRead() {
        return peerRead;
    }

    public int getStatus() {
        return status;
    }

    public void setNeedReadReceipt(boolean needReadReceipt) {
        this.needReadReceipt = needReadReceipt;
    }

    /** The element as the local server's /im/send takes it. */
    JsonObject elemJson() {
        JsonObject elem = new JsonObject();
        if (textElem != null) {
            elem.addProperty("text", textElem.text);
        } else if (customElem != null) {
            elem.addProperty("data", new String(customElem.data, StandardCharsets.UTF_8));
        } else if (soundElem != null) {
            elem.addProperty("duration", soundElem.duration);
        }
        return elem;
    }

    /** Takes over what the server says of this message (a relayed or a stored one). */
    V2TIMMessage update(JsonObject o) {
        msgID = o.get("msgID").getAsString();
        seq = o.get("seq").getAsLong();
        timestamp = o.get("timestamp").getAsLong();
        sender = str(o, "sender");
        userID = str(o, "userID");
        elemType = o.get("elemType").getAsInt();
        cloudCustomData = str(o, "cloudCustomData");
        self = o.get("isSelf").getAsBoolean();
        peerRead = o.get("isPeerRead").getAsBoolean();
        needReadReceipt = o.get("needReadReceipt").getAsBoolean();
        status = o.get("status").getAsInt();
        Integer local = V2TIMManager.getMessageManager().localInts.get(msgID);
        localCustomInt = local == null ? 0 : local;
        JsonObject elem = o.getAsJsonObject("elem");
        if (elemType == V2TIM_ELEM_TYPE_TEXT) {
            textElem = new V2TIMTextElem();
            textElem.text = str(elem, "text");
        } else if (elemType == V2TIM_ELEM_TYPE_CUSTOM) {
            customElem = new V2TIMCustomElem();
            customElem.data = String.valueOf(str(elem, "data")).getBytes(StandardCharsets.UTF_8);
        } else if (elemType == V2TIM_ELEM_TYPE_IMAGE) {
            // Image and sound elements are reused across updates and refilled in place, while text
            // and custom elements are made anew on each update.
            if (imageElem == null) {
                imageElem = new V2TIMImageElem();
            }
            imageElem.imageList.clear();
            for (JsonElement e : elem.getAsJsonArray("images")) {
                JsonObject i = e.getAsJsonObject();
                V2TIMImageElem.V2TIMImage image = new V2TIMImageElem.V2TIMImage();
                image.uuid = str(i, "uuid");
                image.type = i.get("type").getAsInt();
                image.size = i.get("size").getAsInt();
                image.width = i.get("width").getAsInt();
                image.height = i.get("height").getAsInt();
                image.url = str(i, "url");
                imageElem.imageList.add(image);
            }
        } else if (elemType == V2TIM_ELEM_TYPE_SOUND) {
            if (soundElem == null) {
                soundElem = new V2TIMSoundElem();
            }
            soundElem.uuid = str(elem, "uuid");
            soundElem.url = str(elem, "url");
            soundElem.duration = elem.get("duration").getAsInt();
        }
        return this;
    }

    /**
     * Gives null for a key that is absent or holds JSON null, where calling getAsString on
     * get(key) would throw instead.
     */
    static String str(JsonObject o, String key) {
        JsonElement e = o.get(key);
        return e == null || e.isJsonNull() ? null : e.getAsString();
    }
}
