/*
 * Opens the contact screen and hosts a ContactFragment with three fixed tab titles. The start page
 * index travels from start() to onCreate through the "default_index" intent extra and is then
 * passed into the fragment.
 */
package com.alvevo.wedding.contact

import android.content.Context
import android.content.Intent
import android.graphics.Color
import android.os.Bundle
import com.bralefen.baseui.immerse.ImmerseConfig
import com.alvevo.wedding.base.SnackBarActivity
import com.ralratra.laiyu.R

class ContactActivity : SnackBarActivity() {

    /**
     * Holds the start page index. It is read in onCreate, before addContactFragment uses it.
     */
    private var defaultIndex = 0

    override fun getImmerseConfig(): ImmerseConfig? {
        return ImmerseConfig(false, true, Color.WHITE)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_contact)

        // Falls back to 0, the first tab, when the intent or the extra is missing.
        defaultIndex = intent?.getIntExtra("default_index", 0) ?: 0
        // After recreation the FragmentManager restores the fragment by itself, so adding it again
        // would put two copies in the container.
        if (savedInstanceState == null) addContactFragment()
    }

    private fun addContactFragment() {
        val transaction = supportFragmentManager.beginTransaction()
        // The title order must match the page order that ContactFragment builds.
        var titles = ArrayList<String>()
        titles.add("好友")
        titles.add("关注")
        titles.add("粉丝")
        val contactFragment = ContactFragment.newInstance(titles, defaultIndex)
        transaction.add(R.id.contact_container, contactFragment, "contact_fragment")
        transaction.commitAllowingStateLoss()
    }

    companion object {
        fun start(context: Context, defaultIndex: Int) {
            val intent = Intent()
            intent.putExtra("default_index", defaultIndex)
            intent.setClass(context, ContactActivity::class.java)
            context.startActivity(intent)
        }
    }
}
