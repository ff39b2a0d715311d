/*
 * Opens the room's bottom-bar dialogs, calling fragmentManager anew on every show, so each dialog
 * uses whatever manager the lambda returns at that moment. Text from the input dialog and the
 * emotion panel both end in send. Share reports the picked type as an ordinal. The gift panel
 * needs a host uid before it shows.
 */
package com.alvevo.wedding.live.model

import android.app.Activity
import android.view.View
import androidx.fragment.app.FragmentManager
import com.alvevo.wedding.emotion.EmotionDialog
import com.alvevo.wedding.gift.GiftView
import com.alvevo.wedding.input.InputDialogListener
import com.alvevo.wedding.input.WatchInputDialogFragment
import com.alvevo.wedding.message.ui.half.ConversationDialogEnterBean
import com.alvevo.wedding.message.ui.half.ConversationDialogFragment
import com.alvevo.wedding.share.ShareClickListener
import com.alvevo.wedding.share.ShareDialog
import com.alvevo.wedding.share.WDShareType

/**
 * The bottom bar of a room screen, the host's or a viewer's: the chat input, the emotion panel, the
 * IM dialog, the share sheet and the viewer's gift panel. What is typed or picked goes to [send].
 */
class RoomBottomBarHelper(private val fragmentManager: () -> FragmentManager, private val send: (String) -> Unit) {

    /**
     * Kept after the first showInput, so later calls show the same dialog again instead of
     * building a new one.
     */
    private var inputDialog: WatchInputDialogFragment? = null

    fun showInput() {
        val dialog = inputDialog ?: WatchInputDialogFragment(object : InputDialogListener {
            override fun onInputText(content: String) {
                send(content)
                // Goes through the field because the listener is built before the local dialog
                // exists; a sent line closes the dialog.
                inputDialog?.dismiss()
            }

            override fun onInputTypeChanged(inputType: Int) {
            }

            override fun onDismiss() {
            }
        })
        inputDialog = dialog
        dialog.show(fragmentManager(), "dialog_input")
    }

    fun showEmotion(liveId: String?) {
        // Without a live id the emotion panel does not open.
        liveId ?: return
        EmotionDialog(liveId, object : EmotionDialog.EmotionDialogListener {
            override fun onSend(content: String) {
                send(content)
            }
        }).show(fragmentManager(), "dialog_emotion")
    }

    fun showConversation() {
        ConversationDialogFragment.newInstance(ConversationDialogEnterBean(showRecommend = false, jumpMessage = false))
            .show(fragmentManager(), "dialog_im")
    }

    fun showShare(activity: Activity, share: (Int) -> Unit) {
        ShareDialog(activity, object : ShareClickListener {
            override fun onShareClick(shareType: WDShareType) {
                // The caller gets WDShareType's ordinal, so its mapping depends on the enum's
                // order.
                share(shareType.ordinal)
            }
        }).show()
    }

    /** The viewer's gift panel opens on the room's host. */
    fun showGiftPanel(giftView: GiftView?, liveId: String, info: LiveInfoBean?) {
        // The uid comes from matchmaker_info; if info or that uid is null, the panel is left
        // untouched.
        val hostUid = info?.matchmaker_info?.uid ?: return
        giftView?.setLiveAndAuthor(liveId, hostUid)
        giftView?.visibility = View.VISIBLE
    }
}
