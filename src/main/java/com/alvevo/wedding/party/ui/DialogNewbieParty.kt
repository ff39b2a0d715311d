/*
 * Provides a one-shot newbie-party popup and the helpers that gate it. Callers load party data
 * through the companion and check a per-party preference flag before showing. Once the popup is
 * shown, they mark that flag. Inside the popup, the enter button logs an event and asks
 * PartyEnterHelper to join the group. The popup closes only when entry succeeds.
 */
package com.alvevo.wedding.party.ui

import android.app.Activity
import android.app.Dialog
import android.view.LayoutInflater
import com.bralefen.manager.PreferenceManager
import com.bralefen.utils.DisplayUtils
import com.alvevo.wedding.databinding.DialogNewbiePartyBinding
import com.alvevo.wedding.party.PartyEnterHelper
import com.alvevo.wedding.party.model.NewbiePartyService
import com.alvevo.wedding.statistics.EventManager
import com.alvevo.wedding.watch.ui.TextureVideoViewOutlineProvider
import com.ralratra.laiyu.R

class DialogNewbieParty(context: Activity, private val groupId: String) : Dialog(context, R.style.CustomDialog) {

    companion object {

        fun loadNewbieParty(callback: (Boolean, String?) -> Unit) {
            // Forwards the callback unchanged to NewbiePartyService, so the Boolean and String it
            // gets are whatever that request reports.
            NewbiePartyService().requestNewbieParty(callback)
        }

        fun isNewbiePartyShown(partyId: Int): Boolean {
            // The flag key embeds the id, so party 12 uses key_dialog_newbie_party_12; an id that
            // was never marked reads as false.
            return PreferenceManager.getBoolean("key_dialog_newbie_party_${partyId}",
                false)
        }

        fun markNewbiePartyShown(partyId: Int) {
            PreferenceManager.setBoolean("key_dialog_newbie_party_${partyId}",
                true)
        }
    }

    private val binding: DialogNewbiePartyBinding =
        DialogNewbiePartyBinding.inflate(LayoutInflater.from(context))

    private val enterHelper: PartyEnterHelper = PartyEnterHelper(context)

    init {
        setContentView(binding.root)
        binding.root.outlineProvider = TextureVideoViewOutlineProvider(DisplayUtils.dp2px(8f))
        // Clips the root to the outline from the provider, which is built from 8dp converted to
        // pixels; without this flag the outline would not clip the content.
        binding.root.clipToOutline = true
        binding.partyButton.setOnClickListener {
            EventManager.trackSexEvent("party_new_popup_enter")
            enterHelper.enterParty(groupId, "新人弹窗") { enter ->
                if (enter) {
                    dismiss()
                }
            }
        }
    }

    override fun show() {
        super.show()
        // The exposure event is logged after super.show, once per show call.
        EventManager.trackSexEvent("party_new_popup")
    }
}
