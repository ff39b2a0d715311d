/*
 * Drives the paged list fragment with a view model that only queues page requests, so the test
 * controls when each page arrives and what it holds. The fragment's list wrapper shows loading,
 * content, empty and error states and owns a footer that asks for the next page. answer() takes
 * the oldest queued request and passes it with the result to applyPageResult. That choice makes a
 * refresh replace the rows and an append extend them. The tests check the rows, the state and the
 * request queue after each step, including after a failed append and after the view is rebuilt.
 */
package com.bralefen.baseui.feed.rlw

import android.app.Application
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.LinearLayoutManager
import com.bralefen.baseui.feed.AdapterLoadingView
import com.bralefen.baseui.feed.ListAdapter
import com.bralefen.baseui.views.adapter.BaseViewHolder
import com.bralefen.env.AppEnv
import com.bralefen.kotlin.Either
import com.bralefen.kotlin.Failure
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import java.time.Duration

@RunWith(RobolectricTestRunner::class)
class PagedListTest {

    /** A server page as the app's beans carry it: rows and a more flag. */
    data class NamesBean(val names: List<String>, val more: Boolean)

    /** Keeps each page request open until the test answers it, as a network call would. */
    class NamesViewModel(application: Application) : RlwViewModel<String>(application) {
        /**
         * A FIFO queue of pending requests. answer() removes index 0, so answering with nothing
         * queued throws.
         */
        val requests = mutableListOf<PageListType>()

        override fun refresh() {
            requests.add(PageListType.REFRESH)
        }

        override fun loadMore() {
            requests.add(PageListType.APPEND)
        }

        fun answer(result: Either<Failure.FailureCodeMsg, NamesBean>) {
            val type = requests.removeAt(0)
            // The first lambda stores the rows, replacing them on a refresh and adding them after
            // getList() otherwise, and returns the page's rows. The second lambda gives the more
            // flag.
            applyPageResult(result, type, {
                setList(if (type == PageListType.REFRESH) it.names else getList() + it.names)
                it.names
            }) { it.more }
        }
    }

    class NamesAdapter(listener: AdapterLoadingView.Listener, context: android.content.Context) :
        ListAdapter<String>(listener, context) {
        /**
         * Wraps a bare TextView, which onBindListViewHolder casts back through rootView.
         */
        override fun onCreateListViewHolder(parent: ViewGroup, viewType: Int) = BaseViewHolder(TextView(parent.context))

        override fun onBindListViewHolder(holder: BaseViewHolder, position: Int) {
            (holder.rootView as TextView).text = getItems()[position]
        }
    }

    class NamesFragment : MvvmRlwFragment<String, NamesAdapter, LinearLayoutManager, NamesViewModel>() {
        override fun createViewModel() = ViewModelProvider(this, ViewModelProvider.AndroidViewModelFactory(requireActivity().application))
            .get(NamesViewModel::class.java)

        override fun createAdapter() = NamesAdapter(getListWrapper(), requireContext())

        override fun createLayoutManager() = LinearLayoutManager(context)
    }

    private lateinit var fragment: NamesFragment

    @Before
    fun setUp() {
        AppEnv.init(RuntimeEnvironment.getApplication(), "com.ralratra.laiyu", "key", 1, "wedding")
        val activity = Robolectric.buildActivity(AppCompatActivity::class.java).setup().get()
        fragment = NamesFragment()
        // commitNow attaches the fragment at once, so its view, view model and first refresh
        // request exist before the looper runs.
        activity.supportFragmentManager.beginTransaction().add(android.R.id.content, fragment).commitNow()
        idle()
    }

    private fun idle() = shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100))

    private fun page(vararg names: String, more: Boolean) = Either.Right(NamesBean(names.toList(), more))

    /**
     * Takes only the first getDataItemCount items, so the footer is never counted as a row.
     */
    private fun rows() = (0 until fragment.getAdapter().getDataItemCount()).map { fragment.getAdapter().getItems()[it] }

    @Test
    fun refreshesThenAppendsTheNextPageWhenTheListEndIsShown() {
        val vm = fragment.getViewModel()
        assertEquals(listOf(PageListType.REFRESH), vm.requests)
        assertEquals(RlwLoadingUiState.LOADING, fragment.getListWrapper().uiState)
        assertEquals(View.VISIBLE, fragment.getListWrapper().loadingView.visibility)

        vm.answer(page("ann", "bob", more = true))
        idle()
        assertEquals(listOf("ann", "bob"), rows())
        assertEquals(RlwLoadingUiState.CONTENT, fragment.getListWrapper().uiState)
        assertEquals(View.GONE, fragment.getListWrapper().loadingView.visibility)
        // Two rows don't fill the screen: the footer is in view, so the next page is asked for.
        assertEquals(listOf(PageListType.APPEND), vm.requests)

        // This answers the APPEND queued after the first page. With more false, the footer asks
        // for nothing further.
        vm.answer(page("cid", more = false))
        idle()
        assertEquals(listOf("ann", "bob", "cid"), rows())
        // itemCount counts one more than the three data rows: 4 - 1 = 3.
        assertEquals(3, fragment.getAdapter().itemCount - 1)
        assertTrue(vm.requests.isEmpty())

        // refresh() queues a REFRESH, and answer() consumes it. A refresh page replaces the rows,
        // so only "dan" is left.
        fragment.getListWrapper().refresh()
        vm.answer(page("dan", more = false))
        idle()
        assertEquals(listOf("dan"), rows())
    }

    @Test
    fun showsTheEmptyPageAndTheErrorPageForAFirstPage() {
        val vm = fragment.getViewModel()
        // An empty first page with no more rows gives EMPTY, not CONTENT.
        vm.answer(page(more = false))
        idle()
        assertEquals(RlwLoadingUiState.EMPTY, fragment.getListWrapper().uiState)
        assertEquals(View.VISIBLE, fragment.getListWrapper().emptyView.visibility)

        fragment.getListWrapper().refresh()
        // The error view shows the failure's message text.
        vm.answer(Either.Left(Failure.FailureCodeMsg(500, "服务器开小差了")))
        idle()
        assertEquals(RlwLoadingUiState.ERROR, fragment.getListWrapper().uiState)
        assertEquals(View.VISIBLE, fragment.getListWrapper().errorView.visibility)
        assertEquals("服务器开小差了", fragment.getListWrapper().errorView.messageView.text.toString())

        // A tap on the error page loads the first page again.
        fragment.getListWrapper().errorView.performClick()
        assertEquals(listOf(PageListType.REFRESH), vm.requests)
        vm.answer(page("eve", more = false))
        idle()
        assertEquals(RlwLoadingUiState.CONTENT, fragment.getListWrapper().uiState)
        assertEquals(listOf("eve"), rows())
    }

    @Test
    fun aFailedNextPageKeepsTheRowsAndRetriesFromTheFooter() {
        val vm = fragment.getViewModel()
        // Two answers in a row: the first page has more true, so an APPEND is queued at once, and
        // the next answer fails that APPEND.
        vm.answer(page("ann", more = true))
        idle()
        vm.answer(Either.Left(Failure.FailureCodeMsg(-1, "network")))
        idle()
        assertEquals(RlwLoadingUiState.CONTENT, fragment.getListWrapper().uiState)
        assertEquals(listOf("ann"), rows())
        // The footer no longer loads by itself; its retry prompt asks for the page again.
        assertTrue(vm.requests.isEmpty())
        // With one row, the footer sits at adapter position 1.
        val footer = fragment.getListWrapper().recyclerView.findViewHolderForAdapterPosition(1)!!.itemView as AdapterLoadingView
        assertTrue(footer.hasError())
        footer.performClick()
        assertEquals(listOf(PageListType.APPEND), vm.requests)
        vm.answer(page("bob", more = false))
        idle()
        assertEquals(listOf("ann", "bob"), rows())
    }

    @Test
    fun aRecreatedViewLoadsTheFirstPageAgainWithoutReplayingALaterPage() {
        val vm = fragment.getViewModel()
        vm.answer(page("ann", "bob", more = true))
        idle()
        vm.answer(page("cid", more = true))
        idle()
        // Fails the APPEND that followed "cid", which leaves the queue empty before the view is
        // rebuilt.
        vm.answer(Either.Left(Failure.FailureCodeMsg(-1, "network")))
        idle()
        // Back-stack return: the view is rebuilt, the view model kept.
        val manager = fragment.parentFragmentManager
        // Detach and attach destroy and recreate the fragment's view on the same instance, so
        // getViewModel() still returns the same queue.
        manager.beginTransaction().detach(fragment).commitNow()
        manager.beginTransaction().attach(fragment).commitNow()
        idle()
        assertEquals(RlwLoadingUiState.LOADING, fragment.getListWrapper().uiState)
        assertTrue(rows().isEmpty())
        // Only one REFRESH is queued; the earlier rows and the failed later page are not restored.
        assertEquals(listOf(PageListType.REFRESH), vm.requests)
        vm.answer(page("ann", "bob", more = false))
        idle()
        assertEquals(listOf("ann", "bob"), rows())
    }
}
