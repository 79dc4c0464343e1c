/*
 * Tests MessagePagingSource by calling load directly against a fake MessageApi. The fake cuts
 * pages of ten ids out of a fixed total and records each page asked for, so the tests can check
 * the next key, the end of paging and that no extra page is requested. A failing fake turns the
 * load into an error, which is then bound to the footer adapter to check what it shows while
 * loading and on failure.
 */
package com.velvinia.treasure.message

import android.view.View
import android.widget.FrameLayout
import androidx.paging.LoadState
import androidx.paging.PagingSource.LoadParams
import androidx.paging.PagingSource.LoadResult
import com.velvinia.lib_base.model.BaseListResponse
import com.velvinia.lib_base.model.BasePageResponse
import com.velvinia.lib_base.model.BaseResponse
import com.velvinia.treasure.message.api.MessageApi
import com.velvinia.treasure.message.model.MessageBean
import com.velvinia.treasure.message.model.MessagePagingSource
import com.velvinia.treasure.message.model.MessageTypeBean
import com.velvinia.treasure.message.model.QueryMessageBean
import com.velvinia.treasure.message.model.QueryReadMessage
import com.velvinia.treasure.message.ui.MessageAdapter
import com.velvinia.treasure.message.ui.MessageLoadStateAdapter
import kotlinx.coroutines.runBlocking
import com.velvinia.treasure.Screens
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import java.io.IOException

/** The paging rules of the message list: which page comes next, the last page, a failed load. */
@RunWith(RobolectricTestRunner::class)
class MessagePagingTest {

    /** A server holding [total] messages of one type, or failing with [failure]. */
    private class Server(private val total: Int, private val failure: IOException? = null) : MessageApi {
        /**
         * Holds the pageIndex of each call that got past the failure check, in call order.
         */
        val pagesAsked = mutableListOf<Int>()

        override suspend fun getMessageType(): BaseListResponse<MessageTypeBean> = error("not used")

        override suspend fun getMessage(queryMessageBean: QueryMessageBean): BaseResponse<BasePageResponse<MessageBean>> {
            // A configured failure is thrown before the page is recorded, so failed calls never
            // appear in pagesAsked.
            failure?.let { throw it }
            val page = queryMessageBean.pageIndex
            pagesAsked += page
            // Ten ids per page, cut off at total. With total 12, page 1 gives ids 0 to 9 and page
            // 2 gives ids 10 and 11.
            val ids = ((page - 1) * 10 until minOf(page * 10, total)).map { MessageBean(id = "$it") }
            // The page carries the total, so the source can tell when the last page has been
            // reached: the test asserts a null nextKey after the page reaching 12.
            return BaseResponse("1", data = BasePageResponse(ids, total))
        }

        override suspend fun readMessage(queryReadMessage: QueryReadMessage): BaseResponse<*> = error("not used")
    }

    @After
    fun tearDown() = Screens.resetRouter()

    /**
     * A null key stands for the first load (Refresh, load size 30) and a key for a later page
     * (Append, load size 10). runBlocking lets the suspend call finish before the assertions.
     */
    private fun load(source: MessagePagingSource, key: Int?) = runBlocking {
        source.load(if (key == null) LoadParams.Refresh(null, 30, false) else LoadParams.Append(key, 10, false))
    }

    @Test
    fun pagesFollowOneAnotherUntilTheLastHoldsTheTotal() {
        val server = Server(total = 12)
        val source = MessagePagingSource("10001", "2", server)
        val first = load(source, null) as LoadResult.Page
        assertEquals(10, first.data.size)
        // Even though Refresh asked for 30, the first page holds the server's 10 messages and
        // points to page 2.
        assertEquals(2, first.nextKey)
        val last = load(source, first.nextKey) as LoadResult.Page
        assertEquals(listOf("10", "11"), last.data.map { it.id })
        assertNull(last.nextKey)
        assertEquals(listOf(1, 2), server.pagesAsked)
    }

    @Test
    fun aFailedLoadIsAnErrorThatTheFooterShowsWithRetry() {
        val result = load(MessagePagingSource("10001", "2", Server(0, IOException("网络连接失败"))), null)
        assertTrue(result is LoadResult.Error)

        // The footer is built around a MessageAdapter, and its holder is created with a bare
        // FrameLayout as parent, so no list screen is needed.
        val footer = MessageLoadStateAdapter(MessageAdapter())
        val holder = footer.onCreateViewHolder(FrameLayout(RuntimeEnvironment.getApplication()), LoadState.Loading)
        footer.onBindViewHolder(holder, LoadState.Loading)
        assertEquals(View.VISIBLE, holder.binding.progressBar.visibility)
        assertEquals(View.GONE, holder.binding.retryButton.visibility)
        // The error's own message is what the footer prints; here that is the text of the
        // IOException the fake threw.
        val error = LoadState.Error((result as LoadResult.Error).throwable)
        footer.onBindViewHolder(holder, error)
        assertEquals("网络连接失败", holder.binding.errorMsg.text.toString())
        assertEquals(View.VISIBLE, holder.binding.retryButton.visibility)
        assertEquals(View.GONE, holder.binding.progressBar.visibility)
    }
}
