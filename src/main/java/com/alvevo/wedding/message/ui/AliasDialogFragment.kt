/*
 * Shows a dialog where the user edits an alias for another user, seeded from the arguments that
 * newInstance builds. onCreate reads the uid, nickname, optional alias and updateList flag from
 * those arguments. onViewCreated then hands the uid to AliasViewModel and wires the views. The
 * confirm button sends the trimmed input through the view model: on success it toasts, posts an
 * AliasUserBean on the event bus and closes; on failure it toasts the failure message and stays
 * open. The delete button clears the input, and a text watcher keeps that button visible only
 * while the input is non-empty.
 */
package com.alvevo.wedding.message.ui

import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.DialogFragment
import com.bytedance.applog.tracker.Tracker
import com.bralefen.env.AppEnv
import com.bralefen.manager.EventBusManager
import com.bralefen.utils.ToastUtils
import com.alvevo.ViewModelProviders
import com.alvevo.wedding.databinding.DialogAliasBinding
import com.ralratra.laiyu.R
import java.util.HashMap

class AliasDialogFragment : DialogFragment() {
    private var uid: String? = null
    private var nickname: String? = null
    private var alias: String? = null
    private var updateList = false
    private var binding: DialogAliasBinding? = null
    private var viewModel: AliasViewModel? = null
    private var viewCache: HashMap<Any, Any>? = null

    private fun initViews() {
        binding?.nicknameTv?.text = "昵称：$nickname"
        alias?.let {
            binding?.aliasEt?.setText(it)
            // The watcher is attached only after this setText, so this branch is what shows the
            // delete button for a preloaded alias; an empty alias leaves the cursor and button
            // untouched.
            if (it.isNotEmpty()) {
                binding?.aliasEt?.setSelection(it.length)
                binding?.aliasDeleteBtn?.visibility = View.VISIBLE
            }
        }

        binding?.tvCancel?.setOnClickListener {
            Tracker.onClick(it)
            dismiss()
        }
        binding?.tvSure?.setOnClickListener {
            Tracker.onClick(it)
            // Trimmed and null-safe, so whitespace-only input is submitted as an empty alias.
            val text = binding?.aliasEt?.text?.toString()?.trim().orEmpty()
            // If the view model holds no uid, this callback never runs and the dialog stays open.
            viewModel?.updateAlias(text) { result ->
                result.either(
                    { failure ->
                        ToastUtils.showToast(AppEnv.getContext(), failure.message)
                    },
                    {
                        ToastUtils.showToast(AppEnv.getContext(), "提交成功")
                        // The mutable fields are copied to locals so the null checks smart-cast;
                        // the event is skipped if either argument was missing.
                        val currentUid = uid
                        val currentNickname = nickname
                        if (currentUid != null && currentNickname != null) {
                            EventBusManager.getInstance().getBus().post(
                                AliasUserBean(currentUid, currentNickname, text, updateList)
                            )
                        }
                        dismiss()
                    }
                )
            }
        }
        binding?.aliasDeleteBtn?.setOnClickListener {
            Tracker.onClick(it)
            // Clearing fires the watcher below, which hides this button.
            binding?.aliasEt?.setText("")
        }

        binding?.aliasEt?.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}

            override fun afterTextChanged(s: Editable?) {
                if ((s?.length ?: 0) > 0) {
                    binding?.aliasDeleteBtn?.visibility = View.VISIBLE
                } else {
                    binding?.aliasDeleteBtn?.visibility = View.GONE
                }
            }
        })
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setStyle(STYLE_NORMAL, R.style.CustomDialog)
        arguments?.let { args ->
            uid = args.getString("key_uid")
            nickname = args.getString("key_nickname")
            // newInstance omits this key for a null alias, so alias stays null and initViews skips
            // prefilling.
            if (args.containsKey("key_alias")) {
                alias = args.getString("key_alias")
            }
            updateList = args.getBoolean("key_update_list", false)
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        binding = DialogAliasBinding.inflate(inflater, container, false)
        return binding?.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        viewModel = ViewModelProviders.of(this).get(AliasViewModel::class.java)
        // Set before initViews so the confirm button has a uid to submit with.
        viewModel?.setUid(uid)
        initViews()
    }

    fun clearViewCache() {
        viewCache?.clear()
    }

    override fun onDestroyView() {
        super.onDestroyView()
        clearViewCache()
    }

    companion object {
        fun newInstance(uid: String, nickname: String, alias: String?, updateList: Boolean): AliasDialogFragment {
            return AliasDialogFragment().apply {
                arguments = Bundle().apply {
                    putString("key_uid", uid)
                    putString("key_nickname", nickname)
                    alias?.let { putString("key_alias", it) }
                    putBoolean("key_update_list", updateList)
                }
            }
        }
    }
}
