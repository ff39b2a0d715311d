/*
 * Wraps one chat message: its parsed bean, the underlying IM SDK message, the sender, and self and
 * read flags. Messages order by a sort key, with messageId as the tiebreaker. Each instance starts
 * with a random UUID as its id, which setMessageId can replace.
 */
package com.alvevo.wedding.message.model;

import com.alvevo.wedding.message.msgbean.MsgIMBean;
import com.tencent.imsdk.v2.V2TIMMessage;

import java.util.UUID;

public class MessageInfo2 implements Comparable<MessageInfo2>{

    private final String tag = "MessageInfo";
    /**
     * 消息唯一 key
     */
    private String messageId = UUID.randomUUID().toString();

    private long timestamp = 0;

    private MsgIMBean msgBean;

    private boolean isSelf;
    private boolean isRead;
    private String sender;
    private int status = 0;

    private V2TIMMessage imMessage;

    /**
     * 排序键（来自时间戳）
     */
    private long sortKey;

    public MsgIMBean getMsgBean() {
        return msgBean;
    }

    public V2TIMMessage getImMessage() {
        return imMessage;
    }

    /**
     * 时间戳相同时按 messageId 排序
     */
    @Override
    public int compareTo(MessageInfo2 o) {
        // When keys are equal, the string order of messageId decides. For example, two messages
        // with sortKey 5 are ordered by their ids, so distinct messages never compare equal unless
        // their ids match.
        if (this.sortKey == o.sortKey) {
            return this.messageId.compareTo(o.messageId);
        }
        // Compares the keys instead of subtracting them, so large or negative longs cannot
        // overflow the int result.
        return this.sortKey < o.sortKey ? -1 : 1;
    }

    public void setMsgBean(MsgIMBean msgBean) {
        this.msgBean = msgBean;
    }

    public void setSender(String sender) {
        this.sender = sender;
    }

    public void setMessageId(String messageId) {
        this.messageId = messageId;
    }

    /**
     * Stores the value in sortKey, which compareTo orders by; the timestamp field itself is left
     * unchanged.
     */
    public void setTimestamp(long timestamp) {
        this.sortKey = timestamp;
    }

    public void setSelf(boolean self) {
        isSelf = self;
    }

    public void setRead(boolean read) {
        isRead = read;
    }

    public void setImMessage(V2TIMMessage imMessage) {
        this.imMessage = imMessage;
    }
}
