/*
 * Mutable holder for a message sender's profile: id, nickname, avatar, sex, age, bubble box, and
 * live and video fields. Every field is nullable and starts null, and each has a plain getter and
 * setter, so callers must handle null on every read; isMale is the only derived value.
 */
package com.alvevo.wedding.message2.ui;

import com.alvevo.wedding.message.msgbean.IMBubbleBoxBean;

import org.jetbrains.annotations.Nullable;

public final class MessageUser {
    @Nullable
    private String uid;
    @Nullable
    private String nickname;
    @Nullable
    private String avatar;
    /**
     * Sex is a numeric code; isMale below treats only 1 as male.
     */
    @Nullable
    private Integer sex;
    /**
     * Age is kept boxed so that an unknown age stays null rather than becoming 0.
     */
    @Nullable
    private Integer age;

    @Nullable
    private IMBubbleBoxBean bubbleBox;

    @Nullable
    private String liveId;
    @Nullable
    private Integer liveType;
    @Nullable
    private String video;

    @Nullable
    public final Integer getAge() {
        return this.age;
    }

    @Nullable
    public final String getAvatar() {
        return this.avatar;
    }

    @Nullable
    public final Integer getSex() {
        return this.sex;
    }

    /**
     * True only when sex is exactly 1; a null sex is read as 0, so a null sex or a sex of 2 both
     * give false, and a null never throws on unboxing.
     */
    public final boolean isMale() {
        Integer sex = this.sex;
        return (sex != null ? sex.intValue() : 0) == 1;

    }


    @Nullable
    public final IMBubbleBoxBean getBubbleBox() {
        return this.bubbleBox;
    }


    @Nullable
    public final String getLiveId() {
        return this.liveId;
    }

    @Nullable
    public final Integer getLiveType() {
        return this.liveType;
    }

    @Nullable
    public final String getNickname() {
        return this.nickname;
    }

    @Nullable
    public final String getUid() {
        return this.uid;
    }

    @Nullable
    public final String getVideo() {
        return this.video;
    }

    /**
     * Setters accept null, which clears the field.
     */
    public final void setAge(@Nullable Integer age) {
        this.age = age;
    }

    public final void setAvatar(@Nullable String avatar) {
        this.avatar = avatar;
    }

    public final void setSex(@Nullable Integer sex) {
        this.sex = sex;
    }


    public final void setBubbleBox(@Nullable IMBubbleBoxBean bubbleBox) {
        this.bubbleBox = bubbleBox;
    }

    public final void setLiveId(@Nullable String liveId) {
        this.liveId = liveId;
    }

    public final void setLiveType(@Nullable Integer liveType) {
        this.liveType = liveType;
    }

    public final void setNickname(@Nullable String nickname) {
        this.nickname = nickname;
    }

    public final void setUid(@Nullable String uid) {
        this.uid = uid;
    }

    public final void setVideo(@Nullable String video) {
        this.video = video;
    }

}
