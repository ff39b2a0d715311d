/*
 * Shows a bottom-anchored dialog that walks the user through a sequence of profile fields, one
 * wheel-picker page per field, and reports each chosen value through a save listener. The caller
 * passes the starting field and the ordered list of field ordinals via newInstance. onViewCreated
 * binds the views and calls refreshPage, which dispatches on currentType to a setup method. Each
 * setup method fills the wheels and installs a submit handler that calls onSave. advanceToNext
 * moves currentType to the next ordinal in that list and rebuilds the page, or dismisses the
 * dialog after the last one.
 */
package com.alvevo.wedding.user.ui

import android.os.Bundle
import android.text.TextUtils
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import android.widget.TextView
import androidx.fragment.app.DialogFragment
import com.bralefen.baseui.views.widget.wheel.age.OnWheelChangedListener
import com.bralefen.baseui.views.widget.wheel.age.Wheel3DView
import com.bralefen.baseui.views.widget.wheel.age.WheelView
import com.bralefen.env.AppEnv
import com.bralefen.utils.FileUtils
import com.bralefen.utils.JSONUtils
import com.alvevo.wedding.user.UserManager
import com.alvevo.wedding.user.model.WorkBean
import com.ralratra.laiyu.R
import java.io.InputStream
import javax.xml.parsers.SAXParserFactory

/**
 * description : 完善基本资料弹窗
 */

class DialogBaseInfoFragment : DialogFragment() {

    /**
     * Receives each submitted value with the current field ordinal; when it is null, submitting
     * does nothing.
     */
    private var saveListener: BaseInfoSaveListener? = null
    /**
     * Ordinal of the field being edited; it selects the setup method and is looked up in infoList
     * to compute progress.
     */
    private var currentType: Int = BaseInfoType.HEIGHT.ordinal
    /**
     * Ordered field ordinals copied from the arguments; progress and advanceToNext both rely on
     * its order.
     */
    private val infoList: ArrayList<Int> = ArrayList()
    private var dataCache: HashMap<Any, Any>? = null
    private var progressView: TextView? = null
    private var titleView: TextView? = null
    /**
     * The primary wheel. The hometown and work pages use secondWheelView for sub-choices, and no
     * page shows thirdWheelView.
     */
    private var wheelView: Wheel3DView? = null
    private var secondWheelView: Wheel3DView? = null
    private var thirdWheelView: Wheel3DView? = null
    private var submitView: TextView? = null
    /**
     * Title text for each field ordinal; an ordinal with no entry gives a null title.
     */
    private val labels = mapOf(
        BaseInfoType.HEIGHT.ordinal to "身高",
        BaseInfoType.HOMETOWN.ordinal to "家乡",
        BaseInfoType.WEIGHT.ordinal to "体重",
        BaseInfoType.EDUCATION.ordinal to "学历",
        BaseInfoType.WORK.ordinal to "职业",
        BaseInfoType.INCOME.ordinal to "月收入",
        BaseInfoType.MARRIAGE.ordinal to "情感状况",
        BaseInfoType.PROPERTY.ordinal to "有无房产",
        BaseInfoType.CAR.ordinal to "是否有车"
    )

    fun setSaveListener(saveListener: BaseInfoSaveListener) {
        this.saveListener = saveListener
    }

    /**
     * Copies the arguments into state before any view exists. A missing ARG_CURRENT reads as 0,
     * and a missing list leaves infoList empty.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setStyle(DialogFragment.STYLE_NORMAL, R.style.UserMiniDialog)
        val bundle: Bundle? = arguments
        if (bundle != null) {
            currentType = bundle.getInt(ARG_CURRENT)
            val list = bundle.getIntegerArrayList(ARG_LIST)
            if (list != null) {
                infoList.clear()
                for (key in list) {
                    infoList.add(key)
                }
            }
        }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        return inflater.inflate(R.layout.dialog_base_info, container, false)
    }

    /**
     * Stretches the window to full width and pins it to the bottom edge, so the dialog sits like a
     * bottom sheet.
     */
    override fun onStart() {
        super.onStart()
        dialog?.window?.let { window ->
            val params = window.attributes
            params.width = WindowManager.LayoutParams.MATCH_PARENT
            params.height = WindowManager.LayoutParams.WRAP_CONTENT
            params.y = 0
            params.gravity = Gravity.BOTTOM
            dialog?.onWindowAttributesChanged(params)
        }
        dialog?.setCanceledOnTouchOutside(true)
    }

    /**
     * Binds views and builds the first page; the cancel button only dismisses the dialog and saves
     * nothing.
     */
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        wheelView = view.findViewById<Wheel3DView>(R.id.wheel3d)
        secondWheelView = view.findViewById<Wheel3DView>(R.id.wheel3d2)
        thirdWheelView = view.findViewById<Wheel3DView>(R.id.wheel3d3)
        view.findViewById<View>(R.id.dialog_wheel_cancel).setOnClickListener {
            dismiss()
        }
        progressView = view.findViewById<TextView>(R.id.dialog_wheel_info)
        titleView = view.findViewById<TextView>(R.id.dialog_wheel_title)
        submitView = view.findViewById<TextView>(R.id.dialog_wheel_submit)
        refreshPage()
    }

    /**
     * Detaches any listener from the primary wheel first. Only the hometown and work pages install
     * one, and its closure refers to that page's lists, so it must not survive onto another page.
     */
    private fun refreshPage() {
        wheelView?.setOnWheelChangedListener(null)
        setupCurrentOptions()
        // Progress is the 1-based position of currentType in infoList. For example, the third of
        // five fields shows "3/5", and a type absent from the list shows "0/5".
        val total = infoList.size
        val current = infoList.indexOf(currentType) + 1
        progressView?.setText("$current/$total")
        titleView?.setText(labels[currentType])
        // The label changes only on the last page and is never set back on refresh.
        if (current == total) {
            submitView?.setText("完成")
        }
    }

    private fun setupCurrentOptions() {
        when (currentType) {
            BaseInfoType.HEIGHT.ordinal -> setupHeightOptions()
            BaseInfoType.HOMETOWN.ordinal -> setupHometownOptions()
            BaseInfoType.WEIGHT.ordinal -> setupWeightOptions()
            BaseInfoType.EDUCATION.ordinal -> setupEducationOptions()
            BaseInfoType.WORK.ordinal -> setupWorkOptions()
            BaseInfoType.INCOME.ordinal -> setupIncomeOptions()
            BaseInfoType.MARRIAGE.ordinal -> setupMarriageOptions()
            BaseInfoType.PROPERTY.ordinal -> setupPropertyOptions()
            BaseInfoType.CAR.ordinal -> setupCarOptions()
        }
    }

    /**
     * Car, marriage and property pages map the wheel index to a stored value through UserManager's
     * inverse maps. A null map or an absent key saves 0.
     */
    private fun setupCarOptions() {
        val options = ArrayList<String>()
        options.addAll(UserManager.carOptions)
        wheelView?.setEntries(options)
        wheelView?.setCurrentIndex(0)

        secondWheelView?.setVisibility(View.GONE)
        thirdWheelView?.setVisibility(View.GONE)
        submitView?.setOnClickListener {
            val index = wheelView?.getCurrentIndex()
            saveListener?.onSave(currentType, UserManager.carValueInverseMap?.get(index) ?: 0)
        }
    }

    /**
     * Education saves the raw wheel index and preselects index 2; the fallback of 2 applies only
     * when the wheel is null.
     */
    private fun setupEducationOptions() {
        val options = ArrayList<String>()
        options.addAll(UserManager.educationOptions)
        wheelView?.setEntries(options)
        wheelView?.setCurrentIndex(2)

        secondWheelView?.setVisibility(View.GONE)
        thirdWheelView?.setVisibility(View.GONE)
        submitView?.setOnClickListener {
            val index = wheelView?.getCurrentIndex() ?: 2
            saveListener?.onSave(currentType, index)
        }
    }

    /**
     * Builds a two-level picker from the work.json asset. The primary wheel lists each category,
     * and a map keyed by category name holds its sub-entries. If two categories share a name, the
     * later one's entries win. Errors while reading or parsing are caught and printed, so the
     * dialog stays open.
     */
    private fun setupWorkOptions() {
        try {
            val workJson = FileUtils.readAssetFile(AppEnv.getContext(), "work.json")
            val bean = JSONUtils.fromJson(WorkBean::class.java, workJson)
            val works = bean.work

            val data = ArrayList<String>()
            val size = works.size
            val works2Map: HashMap<String, ArrayList<String>> = HashMap()
            for (i in 0 until size) {
                data.add(works[i].cate)
                val cates = works[i].sub

                val sizeCate = cates.size
                val works2 = ArrayList<String>()
                for (j in 0 until sizeCate) {
                    works2.add(cates[j])
                }

                val key = data[i]
                works2Map[key] = works2
            }

            wheelView?.setEntries(data)

            secondWheelView?.setVisibility(View.VISIBLE)
            thirdWheelView?.setVisibility(View.GONE)

            bindSubCategoriesToWheel(data, works2Map)

            // Rebinds the second wheel whenever the primary wheel moves, so the sub-entries always
            // match the selected category.
            wheelView?.setOnWheelChangedListener(object : OnWheelChangedListener {
                override fun onChanged(wheel: WheelView, oldIndex: Int, newIndex: Int) {
                    bindSubCategoriesToWheel(data, works2Map)
                }
            })
            // Saves "category sub-entry" joined by a space. When the second wheel has no value, or
            // its value is an empty string, it saves an empty string instead.
            submitView?.setOnClickListener {
                val item0 = wheelView?.getCurrentItemValue()?.toString() ?: ""
                var item2 = ""
                val item1 = secondWheelView?.getCurrentItemValue()
                if (item1 != null) {
                    item2 = secondWheelView?.getCurrentItemValue().toString()
                }
                if (TextUtils.isEmpty(item2)) {
                    saveListener?.onSave(currentType, "")
                } else {
                    saveListener?.onSave(currentType, "$item0 $item2")
                }
            }
        } catch (e: Throwable) {
            e.printStackTrace()
        }
    }

    /**
     * Looks up the sub-entries for the primary wheel's current item. An unknown category yields
     * one empty entry, which makes submit save an empty string.
     */
    private fun bindSubCategoriesToWheel(data: ArrayList<String>, works2Map: HashMap<String, ArrayList<String>>) {
        val index = wheelView?.getCurrentIndex() ?: 0
        val item = data[index]
        val works = works2Map[item] ?: arrayListOf("")
        // 将数据设置到第二个滚轮上
        secondWheelView?.setEntries(works)
    }

    /**
     * Preselects index 2 for male users and index 1 otherwise, and saves the raw index.
     */
    private fun setupIncomeOptions() {
        val userManager = UserManager
        val isMale = userManager.isMale()
        val defaultIndex = if (isMale) 2 else 1
        val options = ArrayList<String>()
        options.addAll(userManager.incomeOptions)
        wheelView?.setEntries(options)
        wheelView?.setCurrentIndex(defaultIndex)

        secondWheelView?.setVisibility(View.GONE)
        thirdWheelView?.setVisibility(View.GONE)
        submitView?.setOnClickListener {
            val index = wheelView?.getCurrentIndex() ?: 2
            saveListener?.onSave(currentType, index)
        }
    }

    private fun setupMarriageOptions() {
        val options = ArrayList<String>()
        options.addAll(UserManager.marriageOptions)
        wheelView?.setEntries(options)
        wheelView?.setCurrentIndex(0)

        secondWheelView?.setVisibility(View.GONE)
        thirdWheelView?.setVisibility(View.GONE)
        submitView?.setOnClickListener {
            val index = wheelView?.getCurrentIndex()
            saveListener?.onSave(currentType, UserManager.marriageValueInverseMap?.get(index) ?: 0)
        }
    }

    private fun setupPropertyOptions() {
        val options = ArrayList<String>()
        options.addAll(UserManager.houseOptions)
        wheelView?.setEntries(options)
        wheelView?.setCurrentIndex(0)

        secondWheelView?.setVisibility(View.GONE)
        thirdWheelView?.setVisibility(View.GONE)
        submitView?.setOnClickListener {
            val index = wheelView?.getCurrentIndex()
            saveListener?.onSave(currentType, UserManager.propertyValueInverseMap?.get(index) ?: 0)
        }
    }

    /**
     * Entries run from 40kg to 120kg, which is 81 values, followed by "保密". Index i maps to 40+i
     * kg, so the default index 10 is 50kg.
     */
    private fun setupWeightOptions() {
        val MAX_WEIGHT = 120
        val weightValues = ArrayList<Int>()
        val data = ArrayList<String>()
        for (i in 40..MAX_WEIGHT) {
            weightValues.add(i)
            data.add(i.toString() + "kg")
        }
        data.add("保密")
        // Pairs "保密" with the stored value 1, keeping weightValues aligned index-for-index with
        // the displayed entries.
        weightValues.add(1)
        wheelView?.setEntries(data)
        wheelView?.setCurrentIndex(10) // 50KG

        secondWheelView?.setVisibility(View.GONE)
        thirdWheelView?.setVisibility(View.GONE)
        submitView?.setOnClickListener {
            // The fallback index 11 maps to 51kg.
            val index = wheelView?.getCurrentIndex() ?: 11
            saveListener?.onSave(currentType, weightValues[index])
        }
    }

    /**
     * Parses the province_data.xml asset with a SAX handler into provinces and their cities. It
     * then wires the two wheels the same way the work page does, rebinding cities whenever the
     * province wheel moves.
     */
    private fun setupHometownOptions() {
        var inputStream: InputStream? = null
        try {
            // Uses activity!!, so running this while the fragment is detached throws. The
            // surrounding catch prints that error.
            inputStream = activity!!.assets.open("province_data.xml")
            val handler = XmlParserHandler()
            val saxParser = SAXParserFactory.newInstance().newSAXParser()
            saxParser.parse(inputStream, handler)
            inputStream.close()
            val provinces = handler.provinceList

            val data = ArrayList<String>()
            val size = provinces.size
            val cities2Map: HashMap<String, ArrayList<String>> = HashMap()
            for (i in 0 until size) {
                data.add(provinces[i].name)
                val cities = provinces[i].cityList
                val sizeCate = cities.size
                val cities2 = ArrayList<String>()
                for (j in 0 until sizeCate) {
                    cities2.add(cities[j].name)
                }
                val key = provinces[i].name
                cities2Map[key] = cities2
            }

            wheelView?.setEntries(data)
            secondWheelView?.setVisibility(View.VISIBLE)
            thirdWheelView?.setVisibility(View.GONE)
            bindCitiesToWheel(data, cities2Map)
            wheelView?.setOnWheelChangedListener(object : OnWheelChangedListener {
                override fun onChanged(wheel: WheelView, oldIndex: Int, newIndex: Int) {
                    bindCitiesToWheel(data, cities2Map)
                }

            })
            // Saves "province city" joined by a space, an empty string when no city text is
            // present, or only the province text when it is "保密".
            submitView?.setOnClickListener {
                val item0 = wheelView?.getCurrentItemValue()?.toString() ?: ""
                var item2 = ""
                wheelView?.getCurrentItem()?.let { item2 = secondWheelView?.getCurrentItemValue().toString() }

                if (TextUtils.isEmpty(item2)) {
                    saveListener?.onSave(currentType, "")
                } else {
                    if (TextUtils.equals("保密", item0)) {
                        saveListener?.onSave(currentType, item0)
                    } else {
                        saveListener?.onSave(currentType, "$item0 $item2")
                    }
                }
            }
        } catch (e: Throwable) {
            e.printStackTrace()
        }
    }

    /**
     * Looks up the cities of the currently selected province. A province missing from the map
     * shows a single empty city.
     */
    private fun bindCitiesToWheel(data: ArrayList<String>, cities2Map: HashMap<String, ArrayList<String>>) {
        val index = wheelView?.getCurrentIndex() ?: 0
        val item = data[index]
        val cities = cities2Map[item] ?: arrayListOf("")
        // 将数据设置到第二个滚轮上
        secondWheelView?.setEntries(cities)
    }

    /**
     * Entries run from 140cm to 210cm, and index i maps to 140+i cm. The default is index 20
     * (160cm), or index 35 (175cm) for male users, and the null-wheel fallback of 30 maps to
     * 170cm.
     */
    private fun setupHeightOptions() {
        val MIN_HEIGHT = 140
        val MAX_HEIGHT = 210
        val heightValues = ArrayList<Int>()
        val data = ArrayList<String>()
        for (i in MIN_HEIGHT..MAX_HEIGHT) {
            heightValues.add(i)
            data.add("${i}cm")
        }
        var defaultIndex = 20
        if (UserManager.isMale()) {
            defaultIndex = 30 + 5
        }
        wheelView?.setEntries(data)
        wheelView?.setCurrentIndex(defaultIndex)

        secondWheelView?.setVisibility(View.GONE)
        thirdWheelView?.setVisibility(View.GONE)
        submitView?.setOnClickListener {
            val index = wheelView?.getCurrentIndex() ?: 30
            saveListener?.onSave(currentType, heightValues[index])
        }
    }

    /**
     * Moves to the field after currentType in infoList and rebuilds the page, or dismisses after
     * the last field. If currentType is not in the list, indexOf gives -1, so this jumps to the
     * first entry.
     */
    fun advanceToNext() {
        val index = infoList.indexOf(currentType) + 1
        if (index < infoList.size) {
            currentType = infoList[index]
            refreshPage()
        } else {
            dismiss()
        }
    }

    /**
     * Clears the cache when the view is torn down, after the superclass teardown.
     */
    override fun onDestroyView() {
        super.onDestroyView()
        clearDataCache()
    }

    fun clearDataCache() {
        dataCache?.clear()
    }

    companion object {
        private const val ARG_CURRENT = "arg_current"
        private const val ARG_LIST = "arg_list"

        /**
         * The current value should be one of the ordinals in infoList, otherwise progress shows
         * position 0. The list is stored as an Integer ArrayList in the arguments bundle.
         */
        fun newInstance(current: Int, infoList: ArrayList<Int>): DialogBaseInfoFragment {
            val fragment = DialogBaseInfoFragment()
            val args = Bundle()
            args.putInt(ARG_CURRENT, current)
            args.putIntegerArrayList(ARG_LIST, infoList)
            fragment.arguments = args
            return fragment
        }
    }
}
