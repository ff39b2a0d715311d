/*
 * Shows a bottom-anchored feedback panel where the user picks satisfied or unsatisfied, then one
 * impression tag from a four-column grid, and submits it through CPFeedbackViewModel. onCreate
 * sets up the window and inflates the layout, then calls initViews before initData so the adapter
 * exists when the LiveData observers first fire. The view model's score LiveData decides which
 * item list the adapter shows. Each list swap clears the selection and disables submit, and
 * picking a tile enables it again. The panel closes on the close button, on a successful submit,
 * or at once when the link id or target uid extra is missing.
 */
package com.alvevo.wedding.cp

import android.os.Bundle
import android.text.TextUtils
import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import android.view.Window
import android.view.WindowManager
import androidx.lifecycle.Observer
import androidx.recyclerview.widget.GridLayoutManager
import com.bytedance.applog.tracker.Tracker
import com.bralefen.baseui.base.BaseActivity
import com.bralefen.utils.DisplayUtils
import com.alvevo.ViewModelProviders
import com.alvevo.wedding.baseui.NoDoubleClickListener
import com.alvevo.wedding.databinding.ActivityCpFeedbackBinding
import com.alvevo.wedding.statistics.EventManager
import com.ralratra.laiyu.R

class CPFeedbackActivity : BaseActivity() {
    private lateinit var binding: ActivityCpFeedbackBinding
    private lateinit var viewModel : CPFeedbackViewModel
    private var adapter: CPFeedbackAdapter? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        // Window feature and flags are set before super.onCreate and setContentView, since a
        // window feature can only be requested before content is added.
        requestWindowFeature(Window.FEATURE_NO_TITLE)
        window.setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN)
        window.setDimAmount(0.3f)
        // The panel sits at the bottom of the screen with wrap-content height, and the layout root
        // is then set to 354dp high.
        val lp = window.attributes
        lp.height = ViewGroup.LayoutParams.WRAP_CONTENT
        lp.gravity = Gravity.BOTTOM
        overridePendingTransition(R.anim.mini_push_up_in, R.anim.mini_push_up_out)
        super.onCreate(savedInstanceState)
        viewModel = ViewModelProviders.of(this).get(CPFeedbackViewModel::class.java)
        binding = ActivityCpFeedbackBinding.inflate(layoutInflater).apply {
            setContentView(root)
            root.layoutParams.height = DisplayUtils.dpToPx(354f)
        }
        initViews()
        initData()
    }

    private fun initData() {
        intent?.let {
            // Each extra is copied only when present, so missing keys leave the view model's
            // defaults, and KEY_VOICE falls back to false.
            if (it.hasExtra(KEY_LINK_ID)) {
                viewModel.linkId = it.getStringExtra(KEY_LINK_ID)
            }
            if (it.hasExtra(KEY_UID)) {
                viewModel.targetUid = it.getStringExtra(KEY_UID)
            }
            if (it.hasExtra(KEY_VOICE)) {
                viewModel.audioMode = it.getBooleanExtra(KEY_VOICE, false)
            }
        }
        // Without both a link id and a target uid, the panel closes without observing or loading
        // anything.
        if (!TextUtils.isEmpty(viewModel.linkId) && !TextUtils.isEmpty(viewModel.targetUid)) {
            viewModel.submitEnabled.observe(this, Observer {
                binding.cpFeedbackSubmit.isEnabled = it == true
            })
            viewModel.score.observe(this, Observer {
                // 6 marks the satisfied choice and 1 the unsatisfied one. Each shows its own list
                // with the selection cleared (-1) and submit disabled until a tile is picked.
                when (it) {
                    6 -> {
                        binding.feedbackSatisfy.isSelected = true
                        binding.cpFeedbackSecondTitle.visibility = View.VISIBLE
                        binding.feedbackSatisfyBigIcon.visibility = View.VISIBLE
                        binding.feedbackUnsatisfyBigIcon.visibility = View.GONE
                        binding.feedbackUnsatisfy.isSelected = false
                        viewModel.audioGoodItems.value?.let {
                            adapter?.setFeedbackList(it, -1)
                        }
                        viewModel.submitEnabled.value = false
                    }
                    1 -> {
                        binding.feedbackSatisfy.isSelected = false
                        binding.cpFeedbackSecondTitle.visibility = View.VISIBLE
                        binding.feedbackSatisfyBigIcon.visibility = View.GONE
                        binding.feedbackUnsatisfyBigIcon.visibility = View.VISIBLE
                        binding.feedbackUnsatisfy.isSelected = true
                        viewModel.audioBadItems.value?.let {
                            adapter?.setFeedbackList(it, -1)
                        }
                        viewModel.submitEnabled.value = false
                    }
                }
            })
            // Lists that arrive after a score was chosen are shown only when they match the
            // current score, e.g. good items loading while the score is 6. Otherwise the score
            // observer picks them up later.
            viewModel.audioGoodItems.observe(this, Observer { items ->
                if (viewModel.score.value == 6) {
                    items?.let {
                        adapter?.setFeedbackList(it, -1)
                    }
                    viewModel.submitEnabled.value = false
                }
            })
            viewModel.audioBadItems.observe(this, Observer { items ->
                if (viewModel.score.value == 1) {
                    items?.let {
                        adapter?.setFeedbackList(it, -1)
                    }
                    viewModel.submitEnabled.value = false
                }
            })
            viewModel.submitSuccess.observe(this, Observer {
                finish()
            })

            // Loading starts only after every observer is registered.
            viewModel.loadFeedback()
        } else {
            finish()
        }
    }

    private fun initViews() {
        binding.cpFeedbackClose.setOnClickListener {
            Tracker.onClick(it)
            finish()
        }

        adapter = CPFeedbackAdapter(object : CPFeedbackSelectListener {
            override fun onItemSelected(index: Int) {
                // A tap on a tile highlights it and enables submit, and the score observer
                // disables submit again on the next score change.
                adapter?.setSelectedPosition(index)
                viewModel.submitEnabled.value = true
            }
        })
        binding.cpFeedbackImpression.let {
            it.layoutManager = GridLayoutManager(this, 4)
            it.adapter = adapter
            it.addItemDecoration(CPFeedbackItemDecoration())
        }
        binding.feedbackSatisfy.setOnClickListener(object : NoDoubleClickListener() {
            override fun onNoDoubleClick(v: View?) {
                // Re-selecting the current score is ignored, since setting the same value would
                // re-run the score observer and wipe the chosen tile.
                viewModel.score.value?.let {
                    if (it == 6) {
                        return
                    }
                }

                viewModel.score.value = 6
            }
        })
        binding.feedbackUnsatisfy.setOnClickListener(object : NoDoubleClickListener() {
            override fun onNoDoubleClick(v: View?) {
                viewModel.score.value?.let {
                    if (it == 1) {
                        return
                    }
                }
                viewModel.score.value = 1
            }
        })
        binding.cpFeedbackSubmit.setOnClickListener(object : NoDoubleClickListener() {
            override fun onNoDoubleClick(v: View?) {
                EventManager.trackSexEvent("1v1_feedback_click")
                // The click is tracked even when nothing is selected, but submit happens only for
                // a selected item with non-null text.
                adapter?.getSelectedItem()?.let {
                    it.text?.let { it1 ->
                        viewModel.submit(it1)
                    }
                }
            }
        })
    }

    companion object {
        const val KEY_LINK_ID = "key_link_id"
        const val KEY_UID = "key_uid"
        const val KEY_VOICE = "key_voice"
    }
}
