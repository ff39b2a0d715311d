/*
 * A bottom dialog that titles a contribution list and hosts a ContributionFragment for the given
 * uid and liveId inside fl_container. The title comes from the matchmaker flag and gender, and
 * onStart sizes the window to full width, 409dp high, anchored to the bottom. A restored instance
 * dismisses itself in onCreate, because recreation goes through the no-arg constructor and the
 * original arguments are gone.
 */
package com.alvevo.wedding.contribution.ui

import android.os.Bundle
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.DialogFragment
import com.bytedance.applog.tracker.Tracker
import com.bralefen.utils.DisplayUtils
import com.bralefen.utils.StringUtils
import com.alvevo.wedding.databinding.FragmentContributeWrapperBinding
import com.alvevo.wedding.user.UserManager
import com.alvevo.wedding.user.model.Gender
import com.ralratra.laiyu.R

class ContributionWrapperFragment(private val uid: String,
                                  private val userName: String?,
                                  private val gender: Int?,
                                  private val liveId: String?,
                                  private val matchmaker: Boolean) : DialogFragment() {

    /**
     * A framework-recreated instance gets an empty uid and null values here, and is dismissed in
     * onCreate.
     */
    constructor() : this("", null, null, null, false)

    private var binding: FragmentContributeWrapperBinding? = null

    private fun setupViews() {
        if (matchmaker) {
            // Gender is compared with enum ordinals; the matchmaker title lookup receives true
            // only for the male ordinal.
            binding?.titleText?.text = StringUtils.getString(R.string.contribution_title_matchmaker, UserManager.getMatchmakerTitle(gender == Gender.MALE.ordinal), userName)
        } else {
            // Outside the matchmaker case, a null or unrecognized gender falls through to the male
            // title string.
            binding?.titleText?.text = if (gender == Gender.FEMALE.ordinal) {
                StringUtils.getString(R.string.contribution_title_female, userName)
            } else {
                StringUtils.getString(R.string.contribution_title_male, userName)
            }
        }

        binding?.closeButton?.setOnClickListener {
            Tracker.onClick(it)
            dismiss()
        }


        // Using replace means a second call swaps out the hosted list instead of stacking another
        // one on top. commitAllowingStateLoss lets the commit go through even after state has been
        // saved.
        childFragmentManager.beginTransaction()
            .replace(R.id.fl_container, ContributionFragment(uid, liveId))
            .commitAllowingStateLoss()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The style is still applied after this call; the dismissal only removes the restored
        // dialog.
        if (savedInstanceState != null) dismissAllowingStateLoss()
        this.setStyle(DialogFragment.STYLE_NORMAL, R.style.UserMiniDialog)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        binding = FragmentContributeWrapperBinding.inflate(inflater, container, false)
        return binding?.root
    }

    override fun onDestroyView() {
        super.onDestroyView()
        binding = null
        clearViewCache()
    }

    override fun onStart() {
        super.onStart()
        val window = dialog?.window
        if (window != null) {
            val attributes = window.attributes
            attributes.width = ViewGroup.LayoutParams.MATCH_PARENT
            // 409dp is converted to pixels for the current screen density.
            attributes.height = DisplayUtils.dip2px(409f)
            attributes.y = 0
            attributes.gravity = Gravity.BOTTOM
            dialog?.onWindowAttributesChanged(attributes)
        }
        // Touching outside the window dismisses the dialog, in addition to the close button.
        dialog?.setCanceledOnTouchOutside(true)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        setupViews()
    }

    private var viewCache: HashMap<Any?, Any?>? = null

    fun clearViewCache() {
        viewCache?.clear()
    }
}
