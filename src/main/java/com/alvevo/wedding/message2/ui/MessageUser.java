package com.alvevo.wedding.message2.ui;

import com.alvevo.wedding.message.msgbean.IMBubbleBoxBean;

import org.jetbrains.annotations.Nullable;

/**
 * Display data for a chat participant. Every field may be null, so callers must check each getter
 * before use.
 */
public final class MessageUser {
    @Nullable
    private String nickname;
    @Nullable
    private String avatarUrl;
    @Nullable
    private String remark;
    @Nullable
    private Integer sex;
    @Nullable
    private Integer level;

    @Nullable
    private IMBubbleBoxBean bubbleBox;

    @Nullable
    private String signature;
    @Nullable
    private Integer age;
    @Nullable
    private String location;

    @Nullable
    public final Integer getLevel() {
        return this.level;
    }

    @Nullable
    public final String getRemark() {
        return this.remark;
    }

    @Nullable
    public final Integer getSex() {
        return this.sex;
    }

    /**
     * Only a sex code of 1 counts as male. Null, 0 or any other code returns false.
     */
    public final boolean isMale() {
        Integer sex = this.sex;
        // A null sex is read as 0 before comparing, so a missing value cannot cause an unboxing
        // exception.
        return (sex != null ? sex.intValue() : 0) == 1;

    }


    @Nullable
    public final IMBubbleBoxBean getBubbleBox() {
        return this.bubbleBox;
    }


    @Nullable
    public final String getSignature() {
        return this.signature;
    }

    @Nullable
    public final Integer getAge() {
        return this.age;
    }

    @Nullable
    public final String getAvatarUrl() {
        return this.avatarUrl;
    }

    @Nullable
    public final String getNickname() {
        return this.nickname;
    }

    @Nullable
    public final String getLocation() {
        return this.location;
    }

    /**
     * All setters accept null, which clears the field rather than keeping the old value.
     */
    public final void setLevel(@Nullable Integer level) {
        this.level = level;
    }

    public final void setRemark(@Nullable String remark) {
        this.remark = remark;
    }

    public final void setSex(@Nullable Integer sex) {
        this.sex = sex;
    }


    public final void setBubbleBox(@Nullable IMBubbleBoxBean bubbleBox) {
        this.bubbleBox = bubbleBox;
    }

    public final void setSignature(@Nullable String signature) {
        this.signature = signature;
    }

    public final void setAge(@Nullable Integer age) {
        this.age = age;
    }

    public final void setAvatarUrl(@Nullable String avatarUrl) {
        this.avatarUrl = avatarUrl;
    }

    public final void setNickname(@Nullable String nickname) {
        this.nickname = nickname;
    }

    public final void setLocation(@Nullable String location) {
        this.location = location;
    }

}
