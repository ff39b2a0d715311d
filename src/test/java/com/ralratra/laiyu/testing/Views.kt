package com.ralratra.laiyu.testing

import android.content.ContextWrapper
import android.content.Intent
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.recyclerview.widget.RecyclerView
import org.junit.Assert.assertEquals
import org.robolectric.Shadows.shadowOf

/** What the screen tests share to read a screen: the texts under a view, laying it out, a list's row, finding a view or page by type, the screen it started, a tap as a user can make it. */
fun texts(root: View): List<String> = when (root) {
    is TextView -> listOf(root.text.toString())
    is ViewGroup -> (0 until root.childCount).flatMap { texts(root.getChildAt(it)) }
    else -> emptyList()
}

/** Lays [view] out 1080 wide and [height] high, so a list binds the rows that fit. */
fun <T : View> laidOut(view: T, height: Int = 1920): T {
    view.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(height, View.MeasureSpec.EXACTLY))
    view.layout(0, 0, 1080, height)
    return view
}

/** Taps [view] as a user can: once it shows within the screen with a size (the screen laid out as it now is). */
fun tap(view: View) {
    val root = view.rootView
    TestServer.waitFor {
        root.measure(View.MeasureSpec.makeMeasureSpec(root.width, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(root.height, View.MeasureSpec.EXACTLY))
        root.layout(root.left, root.top, root.right, root.bottom)
        view.isShown && view.width > 0 && view.height > 0 && view.getGlobalVisibleRect(android.graphics.Rect())
    }
    view.performClick()
}

/** The list's row at [position], scrolled to and once the list has bound it. */
fun boundRow(list: RecyclerView, position: Int = 0): View {
    list.scrollToPosition(position)
    TestServer.waitFor { list.findViewHolderForAdapterPosition(position) != null }
    return list.findViewHolderForAdapterPosition(position)!!.itemView
}

fun <T : View> findView(root: View, type: Class<T>): T? {
    if (type.isInstance(root)) return type.cast(root)
    if (root is ViewGroup) for (i in 0 until root.childCount) findView(root.getChildAt(i), type)?.let { return it }
    return null
}

fun <F : Fragment> findFragment(fm: FragmentManager, type: Class<F>): F? {
    for (f in fm.fragments) {
        if (type.isInstance(f)) return type.cast(f)
        findFragment(f.childFragmentManager, type)?.let { return it }
    }
    return null
}

/** The next screen started from [from] (a screen or the application), once it has been; it must be a [type]. */
fun started(from: ContextWrapper, type: Class<*>): Intent {
    TestServer.waitFor { shadowOf(from).peekNextStartedActivity() != null }
    val intent = shadowOf(from).nextStartedActivity
    assertEquals(type.name, intent.component!!.className)
    return intent
}
