/*
 * Shows a bottom sheet that walks the user through a series of partner-requirement questions, one
 * page per type, using up to three wheel pickers. The caller passes the starting type and the
 * ordered list of type ordinals in the arguments. onViewCreated binds the views, and refreshPage
 * builds the page for currentType by picking a setup method. Each setup method fills the wheels
 * and installs its own submit handler, which only reports the choice to the listener given to
 * setListener. The dialog moves to the next page only when a caller invokes showNextInfo, which
 * dismisses after the last type.
 */
package com.alvevo.wedding.user.ui

import android.os.Bundle
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.fragment.app.DialogFragment
import com.bytedance.applog.tracker.Tracker
import com.bralefen.baseui.views.widget.wheel.age.Wheel3DView
import com.bralefen.env.AppEnv
import com.bralefen.utils.FileUtils
import com.bralefen.utils.JSONUtils
import com.bralefen.utils.UserUtils
import com.alvevo.wedding.user.UserManager
import com.ralratra.laiyu.R

class DialogRequireInfoFragment : DialogFragment() {
    private var wheel1: Wheel3DView? = null
    private var wheel2: Wheel3DView? = null
    private var wheel3: Wheel3DView? = null
    private var submitButton: TextView? = null
    private var infoText: TextView? = null
    private var titleText: TextView? = null
    /**
     * Ordinal of the RequireInfoType now on screen. refreshPage and showNextInfo look it up in
     * infoList to find the page position.
     */
    private var currentType: Int = RequireInfoType.LOCATION.ordinal
    /**
     * Ordered ordinals of the types to ask. Its size is the page total, and its order decides
     * which type showNextInfo moves to.
     */
    private var infoList: ArrayList<Int> = ArrayList()
    /**
     * Held only in this field and not in the arguments, so a recreated fragment has no listener
     * and every submit does nothing until setListener is called again.
     */
    private var listener: RequireInfoSaveListener? = null
    /**
     * Page titles keyed by ordinal. A type missing from this map leaves the title null.
     */
    private val typeNames = mapOf(
        RequireInfoType.LOCATION.ordinal to "所在地",
        RequireInfoType.MIN_EDUCATION.ordinal to "最低学历",
        RequireInfoType.AGE.ordinal to "年龄",
        RequireInfoType.HEIGHT.ordinal to "身高",
        RequireInfoType.INCOME.ordinal to "月收入",
        RequireInfoType.PROPERTY.ordinal to "买房情况",
        RequireInfoType.CAR.ordinal to "买车情况"
    )

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setStyle(STYLE_NORMAL, R.style.UserMiniDialog)
        // Without arguments the fragment keeps its default type and an empty list. With them, the
        // list is copied into infoList.
        arguments?.let { args ->
            currentType = args.getInt(ARG_CURRENT)
            args.getIntegerArrayList(ARG_LIST)?.let { list ->
                infoList.clear()
                list.forEach { infoList.add(it) }
            }
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? = inflater.inflate(R.layout.dialog_base_info, container, false)

    override fun onStart() {
        super.onStart()
        val window = dialog?.window
        // The dialog window is available by onStart, so it is set to full width and content height
        // and pinned to the bottom edge.
        if (window != null) {
            val attr = window.attributes
            attr.width = ViewGroup.LayoutParams.MATCH_PARENT
            attr.height = ViewGroup.LayoutParams.WRAP_CONTENT
            attr.y = 0
            attr.gravity = Gravity.BOTTOM
            dialog?.onWindowAttributesChanged(attr)
        }
        dialog?.setCanceledOnTouchOutside(true)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        wheel1 = view.findViewById(R.id.wheel3d)
        wheel2 = view.findViewById(R.id.wheel3d2)
        wheel3 = view.findViewById(R.id.wheel3d3)
        view.findViewById<View>(R.id.dialog_wheel_cancel).setOnClickListener(object : View.OnClickListener {
            override fun onClick(v: View?) {
                Tracker.onClick(v)
                dismiss()
            }
        })
        infoText = view.findViewById(R.id.dialog_wheel_info)
        titleText = view.findViewById(R.id.dialog_wheel_title)
        submitButton = view.findViewById(R.id.dialog_wheel_submit)
        // The views must be bound before this call, because refreshPage writes to them.
        refreshPage()
    }

    private fun refreshPage() {
        // Clears any change listener on the first wheel before the wheel is refilled for the new
        // type.
        wheel1?.setOnWheelChangedListener(null)
        setupWheelForType()
        val total = infoList.size
        val indexInList = infoList.indexOf(currentType)
        // indexOf returns -1 when currentType is not in infoList, which shows "0/total". For
        // example, the third of four types shows "3/4".
        val current = indexInList + 1
        infoText?.text = "$current/$total"
        titleText?.text = typeNames[currentType]
        // The finish label is set only on the last page. Earlier pages keep the layout's own text.
        if (current == total) {
            submitButton?.text = "完成"
        }
    }

    /**
     * An ordinal not listed here leaves the previous page's wheels and submit handler in place.
     */
    private fun setupWheelForType() {
        when (currentType) {
            RequireInfoType.LOCATION.ordinal -> setupLocationWheel()
            RequireInfoType.MIN_EDUCATION.ordinal -> setupEducationWheel()
            RequireInfoType.AGE.ordinal -> setupAgeWheel()
            RequireInfoType.HEIGHT.ordinal -> setupHeightWheel()
            RequireInfoType.INCOME.ordinal -> setupIncomeWheel()
            RequireInfoType.PROPERTY.ordinal -> setupPropertyWheel()
            RequireInfoType.CAR.ordinal -> setupCarWheel()
        }
    }

    /**
     * Returns without effect while the dialog is not showing. If currentType is missing from the
     * list, indexOf gives -1 and the dialog moves to the first entry. For example, with the list
     * [3, 1, 5] and current 5, it dismisses.
     */
    fun showNextInfo() {
        if (dialog?.isShowing != true) return
        val indexInList = infoList.indexOf(currentType)
        val nextIdx = indexInList + 1
        if (nextIdx < infoList.size) {
            currentType = infoList[nextIdx]
            refreshPage()
        } else {
            dismiss()
        }
    }

    private fun setupLocationWheel() {
        val json = FileUtils.readAssetText(AppEnv.getContext(), "province.json")
        val arr: List<String> = JSONUtils.parseList(Array<String>::class.java, json)
        val provinceCount = arr.size
        wheel1?.setData(arr)
        wheel2?.visibility = View.GONE
        wheel3?.visibility = View.GONE

        submitButton?.setOnClickListener {
            Tracker.onClick(it)
            val selectedIdx = wheel1?.getCurrentIndex() ?: 0
            val selectedStr = wheel1?.getCurrentItemValue()?.toString() ?: ""
            // Picking the last entry of province.json saves an empty text instead of that entry's
            // label. Any other pick saves the label string.
            if (selectedIdx == provinceCount - 1) {
                listener?.saveText(currentType, "")
            } else {
                listener?.saveText(currentType, selectedStr)
            }
        }
    }

    private fun setupEducationWheel() {
        val options = ArrayList<String>()
        options.addAll(UserManager.instance.educationOptionsWithAny)
        wheel1?.setData(options)
        wheel1?.setDefault(0)
        wheel2?.visibility = View.GONE
        wheel3?.visibility = View.GONE

        submitButton?.setOnClickListener {
            Tracker.onClick(it)
            val selected = wheel1?.getCurrentIndex() ?: 0
            // The wheel index is turned into a stored value through reverseNextIndexMap, falling
            // back to 3 when the index has no entry.
            listener?.saveValue(currentType, UserManager.instance.reverseNextIndexMap[selected] ?: 3)
        }
    }

    private fun setupAgeWheel() {
        val selectA = ArrayList<Int>()
        val selectB = ArrayList<Int>()
        val optionsA = ArrayList<String>()
        val optionsB = ArrayList<String>()

        // Both wheels hold ages 18 to 75 (58 entries) plus a trailing unlimited entry stored as -1
        // at index 58. The defaults 4 and 17 select ages 22 and 35.
        for (i in 18..75) {
            selectA.add(i)
            selectB.add(i)
            optionsA.add(i.toString())
            optionsB.add(i.toString())
        }
        selectA.add(-1)
        optionsA.add("不限")
        selectB.add(-1)
        optionsB.add("不限")

        wheel1?.setData(optionsA)
        wheel1?.setDefault(4)

        wheel2?.visibility = View.VISIBLE
        wheel2?.setData(optionsB)
        wheel2?.setDefault(17)

        wheel3?.visibility = View.GONE

        submitButton?.setOnClickListener {
            Tracker.onClick(it)
            // selectA.size - 1 is 58, the unlimited index. For example, picking 30 and then 25
            // (indexes 12 and 7) is swapped into the range 25 to 30.
            val (fromIdx, toIdx) = orderedIndexes(wheel1?.getCurrentIndex() ?: 0, wheel2?.getCurrentIndex() ?: 0, selectA.size - 1)

            val request = HashMap<String, Any?>()
            request["age_from"] = selectA[fromIdx]
            request["age_to"] = selectB[toIdx]
            // Params are sent only when the range differs from the one UserUtils already holds, so
            // submitting the same ages again calls nothing.
            if (UserUtils.getSeAgeFrom() != selectA[fromIdx] || UserUtils.getSeAgeTo() != selectB[toIdx]) {
                listener?.saveParams(request)
            }
        }
    }

    /**
     * Returns the two wheel indexes as (from, to); unlimitedIdx is the index of "不限".
     * 如果第一个不是不限，且第二个小于第一个，交换
     */
    private fun orderedIndexes(fromIdx: Int, toIdx: Int, unlimitedIdx: Int): Pair<Int, Int> =
        if (fromIdx != unlimitedIdx && toIdx < fromIdx) Pair(toIdx, fromIdx) else Pair(fromIdx, toIdx)

    private fun setupHeightWheel() {
        val selectA = ArrayList<Int>()
        val selectB = ArrayList<Int>()
        val optionsA = ArrayList<String>()
        val optionsB = ArrayList<String>()

        // The wheels hold 71 heights from 140cm to 210cm, plus the unlimited -1 at index 71. The
        // defaults select 155 to 170cm for male users and 165 to 180cm otherwise.
        for (i in 0..70) {
            optionsA.add("${i + 140}cm")
            selectA.add(i + 140)
            optionsB.add("${i + 140}cm")
            selectB.add(i + 140)
        }
        selectA.add(-1)
        optionsA.add("不限")
        selectB.add(-1)
        optionsB.add("不限")

        val isBoy = UserManager.instance.isMale()

        wheel1?.setData(optionsA)
        wheel1?.setDefault(if (isBoy) 15 else 25)
        wheel2?.visibility = View.VISIBLE
        wheel2?.setData(optionsB)
        wheel2?.setDefault(if (isBoy) 30 else 40)

        wheel3?.visibility = View.GONE

        submitButton?.setOnClickListener {
            Tracker.onClick(it)
            val (fromIdx, toIdx) = orderedIndexes(wheel1?.getCurrentIndex() ?: 0, wheel2?.getCurrentIndex() ?: 0, selectA.size - 1)

            val request = HashMap<String, Any?>()
            request["height_from"] = selectA[fromIdx]
            request["height_to"] = selectB[toIdx]
            // Unlike the age page, height params are sent on every submit, even when they are
            // unchanged.
            listener?.saveParams(request)
        }
    }

    private fun setupIncomeWheel() {
        val options = ArrayList<String>()
        options.addAll(UserManager.instance.incomeOptions)
        wheel1?.setData(options)
        wheel1?.setDefault(0)
        wheel2?.visibility = View.GONE
        wheel3?.visibility = View.GONE

        submitButton?.setOnClickListener {
            Tracker.onClick(it)
            // Index 2 is used only when the wheel is missing. An index without a map entry saves
            // 0.
            val selected = wheel1?.getCurrentIndex() ?: 2
            listener?.saveValue(currentType, UserManager.instance.incomeValueInverseMap[selected] ?: 0)
        }
    }

    private fun setupPropertyWheel() {
        val options = ArrayList<String>()
        options.addAll(UserManager.instance.houseRequirementOptions)
        wheel1?.setData(options)
        wheel1?.setDefault(2)
        wheel2?.visibility = View.GONE
        wheel3?.visibility = View.GONE

        submitButton?.setOnClickListener {
            Tracker.onClick(it)
            // selected is nullable here, so a missing wheel looks up a null key. Any lookup that
            // finds no entry saves 0.
            val selected = wheel1?.getCurrentIndex()
            listener?.saveValue(currentType, UserManager.instance.houseRequirementValueInverseMap[selected] ?: 0)
        }
    }

    private fun setupCarWheel() {
        val options = ArrayList<String>()
        options.addAll(UserManager.instance.carRequirementOptions)
        wheel1?.setData(options)
        wheel1?.setDefault(2)
        wheel2?.visibility = View.GONE
        wheel3?.visibility = View.GONE

        submitButton?.setOnClickListener {
            Tracker.onClick(it)
            val selected = wheel1?.getCurrentIndex()
            // Same lookup pattern as the property page, using the car map: any index without an
            // entry saves 0.
            listener?.saveValue(currentType, UserManager.instance.carRequirementValueInverseMap[selected] ?: 0)
        }
    }

    fun setListener(listener: RequireInfoSaveListener) {
        this.listener = listener
    }

    companion object {
        private const val ARG_CURRENT = "arg_current"
        private const val ARG_LIST = "arg_list"

        /**
         * The list goes into the arguments as an Integer ArrayList, so the type order and the
         * starting type survive when the system recreates the fragment.
         */
        fun newInstance(current: Int, list: ArrayList<Int>): DialogRequireInfoFragment {
            val fragment = DialogRequireInfoFragment()
            val args = Bundle()
            args.putInt(ARG_CURRENT, current)
            args.putIntegerArrayList(ARG_LIST, list)
            fragment.arguments = args
            return fragment
        }
    }
}
