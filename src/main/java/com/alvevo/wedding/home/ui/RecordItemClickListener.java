/*
 * Callback for a tap on a call record item, passing a non-null MsgLinkInviteBean.
 */
package com.alvevo.wedding.home.ui;

import com.alvevo.wedding.message.msgbean.MsgLinkInviteBean;

import org.jetbrains.annotations.NotNull;

public interface RecordItemClickListener {

    /**
     * 点击通话记录item
     */
    void onRecordItemClick(@NotNull MsgLinkInviteBean bean);
}
