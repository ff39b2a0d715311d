/*
 * Drives SearchActivity against the test server, signed in before each test. A padded query is
 * submitted, the list is waited on until one matching user appears, and that user's row is
 * checked. A new screen then shows the query in its history. A blank query sent from the top
 * button leaves the results hidden and the history shown.
 */
package com.alvevo.wedding.search

import android.view.View
import android.view.inputmethod.EditorInfo
import android.widget.EditText
import android.widget.TextView
import com.bralefen.baseui.feed.RecyclerListViewWrapper
import com.ralratra.laiyu.R
import com.ralratra.laiyu.testing.TestServer
import com.ralratra.laiyu.testing.laidOut
import com.ralratra.laiyu.testing.texts
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

/** User search, started as a declared screen, signed in as 100001. */
@RunWith(RobolectricTestRunner::class)
class SearchActivityTest {
    private val app = RuntimeEnvironment.getApplication()

    @Before
    fun signIn() {
        TestServer.signInAs("13800000001")
    }

    @Test
    fun aSearchListsTheServersUsersAndIsKeptInTheHistoryButABlankOneIsIgnored() {
        val search = Robolectric.buildActivity(SearchActivity::class.java).setup().get()
        val input = search.findViewById<EditText>(R.id.search_input)
        input.setText(" 清 ")
        // The padded query is sent through the keyboard's search action; the history later holds
        // it trimmed to "清".
        input.onEditorAction(EditorInfo.IME_ACTION_SEARCH)
        val result = search.findViewById<RecyclerListViewWrapper<*, *>>(R.id.search_result)
        val list = result.recyclerView
        // The wait checks the adapter's data count rather than its total item count.
        TestServer.waitFor { (list.adapter as RecyclerListViewWrapper.RefreshAdapter).getDataItemCount() == 1 }
        // Laying the list out at 2000 makes the first row's view holder exist before it is looked
        // up.
        laidOut(list, 2000)
        val row = list.findViewHolderForAdapterPosition(0)!!.itemView
        assertEquals("清荷", row.findViewById<TextView>(R.id.search_nickname).text.toString())
        assertEquals("ID:100002", row.findViewById<TextView>(R.id.search_id).text.toString())

        // A fresh screen shows that the history was kept beyond the first one.
        val again = Robolectric.buildActivity(SearchActivity::class.java).setup().get()
        assertEquals(listOf("清"), texts(again.findViewById(R.id.search_history_tag_view)))
        val blank = again.findViewById<EditText>(R.id.search_input)
        blank.setText("  ")
        again.findViewById<View>(R.id.search_top_submit).performClick()
        // A whitespace-only query runs no search, so the results stay gone and the history stays
        // in view.
        assertEquals(View.GONE, again.findViewById<View>(R.id.search_result).visibility)
        assertEquals(View.VISIBLE, again.findViewById<View>(R.id.search_history).visibility)
    }
}
