package com.alvevo.wedding.databinding

import android.view.LayoutInflater
import android.view.View
import android.widget.FrameLayout
import androidx.core.widget.NestedScrollView
import androidx.databinding.DataBindingUtil
import com.facebook.drawee.backends.pipeline.Fresco
import com.ralratra.laiyu.R
import org.junit.Assert.assertEquals
import org.junit.Assert.assertSame
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

/**
 * Each bind() throws when its layout lacks a bound id or holds it under another view type, so
 * inflating through the binding classes checks the layouts against them.
 */
@RunWith(RobolectricTestRunner::class)
class BindingLayoutsTest {
    @Test
    fun bindingClassesInflateTheirLayouts() {
        val context = RuntimeEnvironment.getApplication()
        Fresco.initialize(context)
        val inflater = LayoutInflater.from(context)
        val parent = FrameLayout(context)

        val info = UserProfileInfoFragmentBinding.inflate(inflater, parent, false)
        assertEquals(NestedScrollView::class.java, info.root.javaClass)
        assertEquals(0, parent.childCount)

        val guide = ChatMsgGiftGuideBinding.inflate(inflater, parent, true)
        assertSame(guide.root, parent.getChildAt(0))
        PartyFeedItemBinding.inflate(inflater, parent, false)

        // A merge layout puts its views straight into the given parent.
        val match = LayoutCpMatchBinding.inflate(inflater, parent)
        assertSame(parent, match.root)
        assertSame(parent, match.bigLayout1.parent)

        // A data-binding layout goes through the mapper to its Impl, which finds its views by tag.
        val contribution = DataBindingUtil.inflate<FragmentContributionBinding>(
            inflater, R.layout.fragment_contribution, parent, false)
        contribution.setLevel(2)
        contribution.executePendingBindings()
        assertEquals(View.VISIBLE, contribution.emptyView.visibility)
        assertEquals(View.GONE, contribution.swipeLayout.visibility)
    }
}
