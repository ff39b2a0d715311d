/*
 * A bottom dialog holding the beauty control view, bound to one FaceBeautyDataFactory. Every
 * update from the control rebuilds the full intensity map from the factory and hands it to the
 * listener. On dismiss, if the control reports a change, that map is saved as JSON through
 * FaceBeautySharedPreferences.
 */
package com.alvevo.wedding.live.ui

import android.app.Activity
import android.app.Dialog
import android.view.Gravity
import android.view.LayoutInflater
import android.view.WindowManager
import com.faceunity.nama.control.CustomerFaceBeautyControlView
import com.faceunity.nama.data.FaceBeautyDataFactory
import com.faceunity.nama.repo.FaceBeautySharedPreferences
import com.alvevo.wedding.databinding.DialogChooseBeauty2Binding
import com.ralratra.laiyu.R
import org.json.JSONObject

/**
 * The beauty sliders over the live picture. Each change reaches the listener as the whole set of
 * intensities; on close the set is kept for the next preview.
 */
class DialogChooseBeauty2(context: Activity, private val listener: ChooseBeauty2Listener) :
    Dialog(context, R.style.UserMiniDialog) {

    private val binding = DialogChooseBeauty2Binding.inflate(LayoutInflater.from(context))
    private val dataFactory = FaceBeautyDataFactory()

    init {
        setContentView(binding.root)
        setCanceledOnTouchOutside(true)
        binding.beautyControl.setUpdateFaceBeautyListener(object : CustomerFaceBeautyControlView.UpdateFaceBeautyListener {
            override fun update() {
                listener.onBeautyChanged(beautyParams())
            }
        })
        binding.beautyControl.bindDataFactory(dataFactory)
        setOnDismissListener {
            if (binding.beautyControl.isChanged()) {
                // Saved only when the control reports a change, so closing without moving a slider
                // leaves the stored set as it was.
                FaceBeautySharedPreferences.saveFaceBeauty(JSONObject(beautyParams() as Map<*, *>).toString())
            }
        }
    }

    /**
     * Reads the factory's current values every time, keeping the factory's order through
     * LinkedHashMap.
     */
    private fun beautyParams(): Map<String, Float> {
        val params = LinkedHashMap<String, Float>()
        for (entry in dataFactory.faceBeautyMap.entries) {
            // A Double of 0.7 becomes 0.7f; a value that is not a Double, or is null, becomes 0f.
            params[entry.key] = (entry.value as? Double ?: 0.0).toFloat()
        }
        return params
    }

    override fun onStart() {
        super.onStart()
        window?.let {
            it.setGravity(Gravity.BOTTOM)
            it.setLayout(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.WRAP_CONTENT)
        }
    }
}
