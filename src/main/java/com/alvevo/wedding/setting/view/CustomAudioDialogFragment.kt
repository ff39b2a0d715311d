/*
 * Shows a bottom-anchored, non-cancelable dialog for recording a short voice clip, playing it
 * back, and then either re-recording or uploading it. A CustomAudioRecorder bound to the record
 * button reports through a listener that writes into the view model's progressLiveData. The
 * fragment observes that value and switches the layout among three states: 0 ready to record, 1 in
 * progress, 2 recorded. Playback toggling, the countdown text and the upload result also reach the
 * views through view-model LiveData. The view model must be obtained and the views bound before
 * initRecorder runs, because the recorder needs both the view model's scope and the record button.
 */
package com.alvevo.wedding.setting.view

import android.os.Bundle
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import android.widget.ImageView
import android.widget.TextView
import androidx.fragment.app.DialogFragment
import androidx.lifecycle.Observer
import androidx.lifecycle.viewModelScope
import com.bralefen.baseui.views.common.BlackBGViewLoading
import com.alvevo.ViewModelProviders
import com.alvevo.wedding.baseui.NoDoubleClickListener
import com.ralratra.laiyu.R

class CustomAudioDialogFragment : DialogFragment() {

    companion object {

        fun newInstance(): CustomAudioDialogFragment {
            return CustomAudioDialogFragment()
        }
    }

    private var viewModel: CustomAudioViewModel? = null
    private var recordButton: ImageView? = null
    private var playButton: ImageView? = null
    private var timeText: TextView? = null
    private var actionTipsText: TextView? = null
    private var retryView: View? = null
    private var retryTextView: View? = null
    private var okView: View? = null
    private var okTextView: View? = null
    private var loadingView: BlackBGViewLoading? = null
    /**
     * Created only when the view model is available; otherwise it stays null and the listener
     * assignment in initRecorder is skipped by the safe call.
     */
    private var recorder: CustomAudioRecorder? = null
    private var viewCache: HashMap<*, *>? = null

    private fun initRecorder() {
        // The recorder works in the view model's coroutine scope, which is cancelled when the view
        // model is cleared, not when this view is destroyed. recordButton!! throws if initViews
        // has not run first.
        viewModel?.viewModelScope?.let {
            recorder = CustomAudioRecorder(it, recordButton!!)
        }

        // Maps recorder callbacks onto progress states: a true play-state moves the layout to 1,
        // false returns it to 0, and a finished recording moves it to 2.
        recorder?.recordListener = (object : CustomAudioRecordListener{
            override fun onPlayStateChanged(playing: Boolean) {
                if (playing) {
                    viewModel?.progressLiveData?.value = 1
                } else {
                    viewModel?.progressLiveData?.value = 0
                }
            }

            override fun onRecordProgress(recordTimePassed: Long) {
                timeText?.text = "${recordTimePassed}s"
            }

            // Path and duration are stored before progress becomes 2, so the recording is already
            // in the view model when the observer switches to the recorded layout.
            override fun onRecordFinished(filePath: String, duration: Int) {
                viewModel?.apply {
                    this.filePath = filePath
                    this.duration = duration
                    progressLiveData.value = 2
                }
            }
        })
    }

    private fun initViews(parent: View) {
        recordButton = parent.findViewById(R.id.custom_audio_record)
        playButton = parent.findViewById(R.id.custom_audio_play)
        timeText = parent.findViewById(R.id.custom_audio_time)
        retryView = parent.findViewById(R.id.custom_audio_retry)
        retryTextView = parent.findViewById(R.id.custom_audio_retry_tv)
        okView = parent.findViewById(R.id.custom_audio_ok)
        okTextView = parent.findViewById(R.id.custom_audio_ok_tv)
        actionTipsText = parent.findViewById(R.id.custom_audio_action_tips)
        loadingView = parent.findViewById(R.id.custom_audio_loading)
        // swallow clicks behind the loading overlay
        loadingView?.setOnClickListener { }
        loadingView?.setMessage("保存中...")
        // The playing flag is flipped before playback starts or stops, so the playingLiveData
        // observer swaps the icon at once. The current value decides the direction: a null value
        // counts as not playing and starts playback.
        playButton?.setOnClickListener(object : NoDoubleClickListener() {
            override fun onNoDoubleClick(view: View?) {
                if (viewModel?.playingLiveData?.value == true) {
                    viewModel?.playingLiveData?.value = false
                    viewModel?.stopPlayback()
                } else {
                    viewModel?.playingLiveData?.value = true
                    viewModel?.play()
                }
            }
        })
        // The icon and its label share the same action, so a tap on either area works.
        retryView?.setOnClickListener { retry() }
        retryTextView?.setOnClickListener { retry() }
        okView?.setOnClickListener { submit() }
        okTextView?.setOnClickListener { submit() }
    }

    /**
     * Only asks the view model to reset; any layout change arrives through the progressLiveData
     * observer.
     */
    private fun retry() {
        viewModel?.resetProgress()
    }

    /**
     * The overlay stays visible, absorbing taps, until uploadResultLiveData reports. It is hidden
     * on either result, but the dialog closes only on success, so a failed upload leaves the
     * recording in place.
     */
    private fun submit() {
        loadingView?.visibility = View.VISIBLE
        viewModel?.startUpload()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setStyle(DialogFragment.STYLE_NORMAL, R.style.UserMiniDialog)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        return inflater.inflate(R.layout.dialog_custom_audio, container, false)
    }

    /**
     * The player lives in the view model, which can outlive this view, so it is released here.
     */
    override fun onDestroyView() {
        super.onDestroyView()
        viewModel?.releasePlayer()
        clearViewCache()
    }

    /**
     * Window attributes are set in onStart because the dialog's window exists by then. The window
     * fills the width, sizes to its content and sits at the bottom edge.
     */
    override fun onStart() {
        super.onStart()
        dialog?.window?.let { window ->
            window.attributes?.apply {
                width = WindowManager.LayoutParams.MATCH_PARENT
                height = WindowManager.LayoutParams.WRAP_CONTENT
                y = 0
                gravity = Gravity.BOTTOM
                dialog?.onWindowAttributesChanged(this)
            }
        }
        // With back and outside-touch cancel turned off, the dialog closes only through the close
        // button or a successful upload.
        dialog?.setCancelable(false)
        dialog?.setCanceledOnTouchOutside(false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // Closing stops playback and discards the recording before dismissing, so nothing keeps
        // playing after the dialog is gone.
        view.findViewById<View>(R.id.custom_audio_close)?.setOnClickListener {
            viewModel?.stopPlayback()
            viewModel?.clearRecording()
            dismiss()
        }

        viewModel = ViewModelProviders.of(this).get(CustomAudioViewModel::class.java)

        initViews(view)
        // Runs after initViews because it dereferences recordButton with !!.
        initRecorder()

        viewModel?.bindPlayerListeners()

        // State 1 changes only the time text, the prompt and the record icon, so it depends on
        // state 0 having already set the other views. Values other than 0, 1 or 2 leave the layout
        // unchanged.
        viewModel?.progressLiveData?.observe(this, object : Observer<Int> {
            override fun onChanged(progress: Int) {
                when (progress) {
                    0 -> {
                        recordButton?.visibility = View.VISIBLE
                        playButton?.visibility = View.INVISIBLE
                        actionTipsText?.visibility = View.VISIBLE
                        timeText?.visibility = View.GONE
                        retryView?.visibility = View.GONE
                        retryTextView?.visibility = View.GONE
                        okView?.visibility = View.GONE
                        okTextView?.visibility = View.GONE
                        actionTipsText?.setText(R.string.custom_audio_press_say)
                        recordButton?.setImageResource(R.drawable.common_icon_didingyi_yuyin_kaishi)
                    }

                    1 -> {
                        timeText?.visibility = View.VISIBLE
                        actionTipsText?.setText(R.string.custom_audio_up_stop)
                        recordButton?.setImageResource(R.drawable.common_icon_didingyi_yuyin)
                    }

                    2 -> {
                        recordButton?.visibility = View.INVISIBLE
                        playButton?.visibility = View.VISIBLE
                        timeText?.visibility = View.VISIBLE
                        retryView?.visibility = View.VISIBLE
                        actionTipsText?.visibility = View.GONE
                        retryTextView?.visibility = View.VISIBLE
                        okView?.visibility = View.VISIBLE
                        okTextView?.visibility = View.VISIBLE
                        playButton?.setImageResource(R.drawable.common_icon_didingyi_play)
                    }
                }
            }
        })

        viewModel?.playingLiveData?.observe(this, object : Observer<Boolean> {
            override fun onChanged(playing: Boolean) {
                if (playing) {
                    playButton?.setImageResource(R.drawable.common_icon_didingyi_zanting)

                } else {
                    playButton?.setImageResource(R.drawable.common_icon_didingyi_play)
                }
            }

        })

        // The countdown and the recorder's elapsed time both write whole seconds to timeText with
        // an "s" suffix, for example 15 shows as "15s".
        viewModel?.countdownLiveData?.observe(this, object : Observer<Int> {
            override fun onChanged(countdown: Int) {
                timeText?.text = "${countdown}s"
            }
        })

        viewModel?.uploadResultLiveData?.observe(this, object : Observer<Boolean> {
            override fun onChanged(success: Boolean) {
                loadingView?.visibility = View.GONE
                if (success) {
                    dismiss()
                }
            }

        })
    }

    /**
     * Called from onDestroyView; does nothing while no cache map has been set.
     */
    fun clearViewCache() {
        viewCache?.clear()
    }
}
