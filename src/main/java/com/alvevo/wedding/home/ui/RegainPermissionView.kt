/*
 * Inflates its own children into itself and, on a debounced tap of the icon, opens a
 * RegainAlertDialog, handing over the listener and content text it holds at that moment.
 */
package com.alvevo.wedding.home.ui

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.RelativeLayout
import com.alvevo.wedding.baseui.NoDoubleClickListener
import com.alvevo.wedding.databinding.LayoutRegainPermissionBinding

class RegainPermissionView @JvmOverloads constructor(
    context: Context, attrs: AttributeSet?
) : RelativeLayout(context, attrs) {

    private val binding: LayoutRegainPermissionBinding
    private var ready: Boolean = false

    private var listener: RegainAlertListener? = null
    private var content: String? = null

    init {
        binding = LayoutRegainPermissionBinding.inflate(LayoutInflater.from(context), this)
        ready = true
        binding.icon.setOnClickListener(object : NoDoubleClickListener() {
            override fun onNoDoubleClick(v: View?) {
                // A new dialog is built on each tap with the current listener and content. When
                // content is null, the dialog keeps its layout's own text.
                val dialog = RegainAlertDialog(v?.context!!, listener)
                content?.let { dialog.setContent(it) }
                dialog.show()
            }

        })
    }
}
