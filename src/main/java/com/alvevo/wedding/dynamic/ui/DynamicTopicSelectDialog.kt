/*
 * Shows a bottom dialog that lists topics and passes the chosen one back to the caller.
 * onViewCreated wires the list to the adapter, observes the view model's topic list, then asks the
 * view model to load it. Each update replaces the adapter's items. The adapter reports a pick to
 * this dialog, which forwards it to listener and closes; onDismiss then drops both listener links.
 */
package com.alvevo.wedding.dynamic.ui

import android.content.DialogInterface
import android.os.Bundle
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import androidx.fragment.app.DialogFragment
import androidx.lifecycle.Observer
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.bytedance.applog.tracker.Tracker
import com.bralefen.utils.DisplayUtils
import com.alvevo.ViewModelProviders
import com.alvevo.wedding.databinding.DialogTopicSelectBinding
import com.alvevo.wedding.dynamic.model.DynamicTopicSelectViewModel
import com.alvevo.wedding.live.model.DynamicTopicElementBean
import com.ralratra.laiyu.R

class DynamicTopicSelectDialog(var listener: TopicSelectListener? = null): DialogFragment(), TopicSelectListener {
    private var binding: DialogTopicSelectBinding? = null
    private val adapter = TopicSelectAdapter()
    private var viewModel: DynamicTopicSelectViewModel? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setStyle(STYLE_NORMAL, R.style.UserMiniDialog)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        binding = DialogTopicSelectBinding.inflate(inflater, container, false)
        return binding?.root
    }

    /**
     * Clearing both links stops a closed dialog from passing later picks on and lets the caller be
     * released.
     */
    override fun onDismiss(dialog: DialogInterface) {
        super.onDismiss(dialog)
        listener = null
        adapter.setListener(null)
    }


    /**
     * Window attributes are set here because the dialog's window exists by onStart: full width,
     * 434 dp tall and pinned to the bottom edge.
     */
    override fun onStart() {
        super.onStart()

        val window = dialog?.window

        if (window != null)
        {
            val params: WindowManager.LayoutParams = window.attributes

            params.width = ViewGroup.LayoutParams.MATCH_PARENT
            params.height = DisplayUtils.dpToPx(434f)

            params.y = 0
            params.gravity = Gravity.BOTTOM

            dialog?.onWindowAttributesChanged(params)
        }

        dialog?.setCanceledOnTouchOutside(true)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        viewModel = ViewModelProviders.of(this).get(DynamicTopicSelectViewModel::class.java)


        binding?.cancelView?.setOnClickListener {
            Tracker.onClick(it)
            dismiss()
        }

        binding?.recyclerView?.let {
            it.layoutManager = LinearLayoutManager(context, RecyclerView.VERTICAL, false)
            it.adapter = adapter
        }

        adapter.setListener(this)

        // Observing starts before the request, so the loaded list reaches the adapter; null values
        // are ignored.
        viewModel?.getTopicList()?.observe(this, Observer {
            it?.let {adapter.setTopicItems(it)}
        })

        viewModel?.requestTopicList()
    }

    /**
     * Forwarding happens before dismiss, because onDismiss clears listener.
     */
    override fun onTopicSelected(topicItem: DynamicTopicElementBean) {
        listener?.onTopicSelected(topicItem)
        dismiss()
    }
}
