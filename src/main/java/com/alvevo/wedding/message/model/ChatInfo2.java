/*
 * Parcelable carrier for a chat's context: its name, type, id, pin state, target user, room data,
 * block flag, online status and friendship data. It can travel between Android components in a
 * Bundle or Intent. Some fields are private behind getters and setters, while others are public
 * and assigned directly. writeToParcel and the Parcel constructor must handle the same fields in
 * the same order. atInfoList and mySelf are not written to the parcel, so after a round trip they
 * are null.
 */
package com.alvevo.wedding.message.model;

import android.os.Parcel;
import android.os.Parcelable;

import com.alvevo.wedding.message.msgbean.FriendshipBean;
import com.alvevo.wedding.message.msgbean.UserOperatorBean;
import com.tencent.imsdk.v2.V2TIMGroupAtInfo;

import java.util.List;

public class ChatInfo2 implements Parcelable {

    /**
     * Android's Parcelable machinery uses CREATOR to rebuild instances; createFromParcel delegates
     * to the protected Parcel constructor.
     */
    public static final Creator<ChatInfo2> CREATOR = new Creator<ChatInfo2>() {
        @Override
        public ChatInfo2 createFromParcel(Parcel in) {
            return new ChatInfo2(in);
        }

        @Override
        public ChatInfo2[] newArray(int size) {
            return new ChatInfo2[size];
        }
    };
    private List<V2TIMGroupAtInfo> atInfoList;
    private String chatName;
    /**
     * Both plain constructors leave type at 1; the Parcel constructor replaces it with whatever
     * value was written.
     */
    private int type = 1;
    private String id;
    private boolean isTopChat;
    public UserOperatorBean userTarget;
    public String roomId;
    public int roomType;
    public boolean isBlocked;
    public UserOperatorBean mySelf;
    public int onlineStatus;
    public FriendshipBean friendshipBean;

    public ChatInfo2() {
    }

    public List<V2TIMGroupAtInfo> getAtInfoList() {
        return atInfoList;
    }

    public void setAtInfoList(List<V2TIMGroupAtInfo> atInfoList) {
        this.atInfoList = atInfoList;
    }

    public String getChatName() {
        return chatName;
    }

    public void setChatName(String chatName) {
        this.chatName = chatName;
    }

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public ChatInfo2(String id) {
        this.id = id;
    }

    public boolean isTopChat() {
        return isTopChat;
    }

    public void setTopChat(boolean topChat) {
        isTopChat = topChat;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Each boolean is written as one byte, 1 for true and 0 for false; the reader turns it back
     * with readByte() != 0.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.chatName);
        dest.writeInt(this.type);
        dest.writeString(this.id);
        dest.writeParcelable(this.userTarget, flags);
        dest.writeByte(this.isTopChat ? (byte) 1 : (byte) 0);
        dest.writeString(this.roomId);
        dest.writeInt(this.roomType);
        dest.writeByte(this.isBlocked ? (byte) 1 : (byte) 0);
        dest.writeInt(this.onlineStatus);
        dest.writeParcelable(this.friendshipBean, flags);
    }

    /**
     * Reads the fields in exactly the order writeToParcel wrote them. Adding, removing or moving a
     * field means changing both methods together, or every later value is read into the wrong
     * field.
     */
    protected ChatInfo2(Parcel in) {
        this.chatName = in.readString();
        this.type = in.readInt();
        this.id = in.readString();
        // Nested Parcelables are read with their own class's loader so that the platform can
        // instantiate them.
        this.userTarget = in.readParcelable(UserOperatorBean.class.getClassLoader());
        this.isTopChat = in.readByte() != 0;
        this.roomId = in.readString();
        this.roomType = in.readInt();
        this.isBlocked = in.readByte() != 0;
        this.onlineStatus = in.readInt();
        this.friendshipBean = in.readParcelable(FriendshipBean.class.getClassLoader());
    }
}
