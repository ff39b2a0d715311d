/*
 * Holds one chat row as plain fields with getters and setters. Several pairs of accessors are
 * second names for the same field, so a value written under one name reads back under the other,
 * and callers may mix them freely. Nothing is checked or copied: null, empty text or any integer
 * goes in and comes back unchanged.
 */
package com.alvevo.wedding.watch.bean;

/**
 * One row of a room's chat list: its message type (the custom message type, or a negative row
 * kind), the sender, the text with the spans drawn before it, the bubble and the extra object
 * some rows carry (a gift, a join state).
 */
public class TCChatEntity {
    /**
     * Backs both getType and getMsgType, so the two names can never disagree.
     */
    private int type;
    private String uid;
    private CharSequence content;
    /**
     * Typed as Object so any span holder fits. setSpanWrapper, setMsgSpanArrayWrapper and setSpans
     * all write this one field, and the last write wins.
     */
    private Object spanWrapper;
    /**
     * getBuble reads this field too, so the bubble and the cover are one value.
     */
    private String cover;
    /**
     * Shared by getExtra and getGift. A row given a gift and then another extra object keeps only
     * the later one.
     */
    private Object extra;
    private String avatar;
    /**
     * Written by both setAvatarFrame and setAvatar_frame.
     */
    private String avatarFrame;
    private int gender;
    private int level;
    private int backgroundType;

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public int getMsgType() {
        return getType();
    }

    public void setMsgType(int msgType) {
        setType(msgType);
    }

    public String getUid() {
        return uid;
    }

    public void setUid(String uid) {
        this.uid = uid;
    }

    public String getUserId() {
        return getUid();
    }

    public void setUserId(String userId) {
        setUid(userId);
    }

    public CharSequence getContent() {
        return content;
    }

    public void setContent(CharSequence content) {
        this.content = content;
    }

    public void setText(CharSequence text) {
        setContent(text);
    }

    public Object getSpanWrapper() {
        return spanWrapper;
    }

    public void setSpanWrapper(Object spanWrapper) {
        this.spanWrapper = spanWrapper;
    }

    public Object getMsgSpanArrayWrapper() {
        return getSpanWrapper();
    }

    public void setMsgSpanArrayWrapper(Object wrapper) {
        setSpanWrapper(wrapper);
    }

    public void setSpans(Object spans) {
        setSpanWrapper(spans);
    }

    public String getCover() {
        return cover;
    }

    public void setCover(String cover) {
        this.cover = cover;
    }

    public String getBuble() {
        return getCover();
    }

    public void setBuble(String buble) {
        setCover(buble);
    }

    public Object getExtra() {
        return extra;
    }

    public void setExtra(Object extra) {
        this.extra = extra;
    }

    public Object getGift() {
        return getExtra();
    }

    public void setGift(Object gift) {
        setExtra(gift);
    }

    public String getAvatar() {
        return avatar;
    }

    public void setAvatar(String avatar) {
        this.avatar = avatar;
    }

    public String getAvatarFrame() {
        return avatarFrame;
    }

    public void setAvatarFrame(String avatarFrame) {
        this.avatarFrame = avatarFrame;
    }

    public void setAvatar_frame(String avatarFrame) {
        setAvatarFrame(avatarFrame);
    }

    public int getGender() {
        return gender;
    }

    public void setGender(int gender) {
        this.gender = gender;
    }

    public int getLevel() {
        return level;
    }

    public void setLevel(int level) {
        this.level = level;
    }

    public int getBackgroundType() {
        return backgroundType;
    }

    public void setBackgroundType(int backgroundType) {
        this.backgroundType = backgroundType;
    }
}
