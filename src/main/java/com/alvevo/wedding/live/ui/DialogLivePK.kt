/*
 * Shows a fixed-size dialog (311×220 dp) with a PK entry and a ranking entry, each reachable by
 * both its image and its title. A PK tap reports the startPk flag to the listener and closes the
 * dialog. A ranking tap leaves the dialog open. setStartPk keeps the PK label and the reported
 * flag in step, and setListener may take null.
 */
package com.alvevo.wedding.live.ui

import android.app.Dialog
import android.content.Context
import android.view.LayoutInflater
import com.bytedance.applog.tracker.Tracker
import com.bralefen.utils.DisplayUtils
import com.alvevo.wedding.databinding.DialogLivePkBinding
import com.ralratra.laiyu.R

class DialogLivePK(context: Context) : Dialog(context, R.style.CustomDialog) {

    private val binding: DialogLivePkBinding = DialogLivePkBinding.inflate(LayoutInflater.from(context))
    /**
     * Defaults to true until setStartPk is called. Both PK click targets pass this same flag.
     */
    private var startPk = true
    /**
     * Null until setListener; with none, taps are only tracked and PK taps still dismiss.
     */
    private var listener: DialogLivePKListener? = null

    init {
        setContentView(binding.root)

        binding.startImage.setOnClickListener {
            Tracker.onClick(it)
            listener?.onPkClick(startPk)
            dismiss()
        }

        binding.startTitle.setOnClickListener {
            Tracker.onClick(it)
            listener?.onPkClick(startPk)
            dismiss()
        }

        // No dismiss on the ranking entries, so the dialog stays up behind whatever the listener
        // opens.
        binding.bangdanImage.setOnClickListener {
            Tracker.onClick(it)
            listener?.onRankClick()
        }

        binding.bangdanTitle.setOnClickListener {
            Tracker.onClick(it)
            listener?.onRankClick()
        }
    }

    fun setStartPk(start: Boolean) {
        this.startPk = start
        if (start) {
            binding.startTitle.text = "开启PK"
        } else {
            binding.startTitle.text = "结束PK"
        }
    }

    fun setListener(listener: DialogLivePKListener?) {
        this.listener = listener
    }

    override fun onStart() {
        super.onStart()
        window?.decorView?.setPadding(0, 0, 0, 0)
        val attr = window?.attributes
        // dip2px converts the fixed dp size to pixels for the window.
        attr?.width = DisplayUtils.dip2px(311f)
        attr?.height = DisplayUtils.dip2px(220f)
        window?.attributes = attr
    }
}
