/*
 * Bottom sheet catalogue of video chapters. Each chapter row holds a nested node list (rvNode),
 * and each node row holds a nested video list (rvVideoList). The caller sets currentChapterId and
 * currentNodeId. On every showing, unfoldChapter expands only the matching chapter, scrolls to it
 * and, after timed delays, calls unfoldNode to expand only the matching node. Tapping a chapter
 * toggles its node list by hand. Row views are looked up through the adapters' getViewByPosition,
 * so everything depends on the target rows being bound.
 */
package com.velvinia.treasure.college.ui.xpopup

import android.view.View
import android.widget.LinearLayout
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.LifecycleCoroutineScope
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.blankj.utilcode.util.BarUtils
import com.blankj.utilcode.util.ConvertUtils
import com.blankj.utilcode.util.ScreenUtils
import com.velvinia.lib_base.model.college.VideoChapterData
import com.velvinia.treasure.college.R
import com.velvinia.treasure.college.adapter.videoplay.VideoChapterAdapter
import com.velvinia.treasure.college.adapter.videoplay.VideoNodeAdapter
import com.lxj.xpopup.core.BottomPopupView

class VideoCataloguePopup(
    val activity: FragmentActivity,
    private val lifecycleScope: LifecycleCoroutineScope,
    private val chapterList: List<VideoChapterData>
) : BottomPopupView(activity) {
    //当前父节点id
    var currentChapterId = 0
    //当前二级节点id
    var currentNodeId = 0
    //当前视频id
    var currentVideoId = 0

    /**
     * Besides listing chapters, this adapter loads a node's video list through getVideoList in
     * unfoldNode.
     */
    private val chapterAdapter = VideoChapterAdapter(lifecycleScope, this)

    override fun getImplLayoutId(): Int {
        return R.layout.college_xpopup_video_catalogue
    }

    override fun onCreate() {
        super.onCreate()

        setPopupHeight()
        initRecyclerView()
    }

    override fun onShow() {
        super.onShow()
        unfoldChapter()
    }

    /**
     * 设置弹窗高度
     */
    private fun setPopupHeight() {
        // When the navigation bar is visible, the app screen height is used instead of the full
        // screen height.
        val screenHeight =
            if (BarUtils.isNavBarVisible(activity)) ScreenUtils.getAppScreenHeight() else ScreenUtils.getScreenHeight()
        // Example: 2400 px height, 80 px status bar and 42 dp at density 3 (126 px) give a popup
        // of 2194 px.
        val popHeight = screenHeight - BarUtils.getStatusBarHeight() - ConvertUtils.dp2px(42f)
        findViewById<LinearLayout>(R.id.llPopup).layoutParams.height = popHeight
    }

    private fun initRecyclerView() {
        chapterAdapter.setList(chapterList)
        val lm = LinearLayoutManager(context)
        findViewById<RecyclerView>(R.id.recyclerView).layoutManager = lm
        findViewById<RecyclerView>(R.id.recyclerView).adapter = chapterAdapter

        // 点击章节时展开或收起其下的节点列表
        chapterAdapter.setOnItemClickListener { _, _, position ->
            val recyclerView = chapterAdapter.getViewByPosition(position, R.id.rvNode) as RecyclerView
            if (recyclerView.visibility == View.VISIBLE) {
                recyclerView.visibility = View.GONE
            } else {
                recyclerView.visibility = View.VISIBLE
            }
        }
    }

    private fun unfoldChapter() {
        var currentRvNode: RecyclerView? = null
        var currentNodeList = emptyList<VideoChapterData>()
        var scrollPosition = 0
        // Stays -1 when no chapter matches currentChapterId; then the list scrolls to 0 and
        // nothing is expanded.
        var currentIndex = -1
        for (i in 0 until chapterList.size) {
            // Rows that are not currently bound yield no view. Other off-screen chapters are
            // neither expanded nor collapsed; the current one is expanded after scrolling to it.
            val rvNode = chapterAdapter.getViewByPosition(i, R.id.rvNode) as? RecyclerView
            if (chapterList[i].id == currentChapterId) {
                rvNode?.visibility = View.VISIBLE
                currentRvNode = rvNode
                currentIndex = i
                // currentNodeList stays empty when the chapter has no children, which makes
                // unfoldNode do nothing.
                chapterList[i].children.let { children ->
                    if (!children.isNullOrEmpty()) {
                        currentNodeList = chapterList[i].children
                    }
                }
                // If several chapters share the id, the last match sets the scroll position, the
                // index and the node list.
                scrollPosition = i
            } else {
                rvNode?.visibility = View.GONE
            }
        }
        // Scrolling first gives the target row a chance to be bound before the delayed lookup
        // below.
        findViewById<RecyclerView>(R.id.recyclerView).scrollToPosition(scrollPosition)
        // The first 300 ms wait lets the scroll settle. If the chapter row was unbound during the
        // loop, it is looked up again, expanded, and unfoldNode runs after another 300 ms, about
        // 600 ms in all. Otherwise unfoldNode runs after the single wait.
        handler.postDelayed({
            if (currentRvNode == null && currentIndex >= 0) {
                (chapterAdapter.getViewByPosition(currentIndex, R.id.rvNode) as? RecyclerView)?.let {
                    it.visibility = View.VISIBLE
                    handler.postDelayed({ unfoldNode(it, currentNodeList) }, 300)
                }
            } else {
                currentRvNode?.let {
                    unfoldNode(it, currentNodeList)
                }
            }
        }, 300)
    }

    private fun unfoldNode(
        currentRvNode: RecyclerView,
        currentNodeList: List<VideoChapterData>
    ) {
        // The node list's adapter must be a VideoNodeAdapter, or this cast throws.
        val adapter = currentRvNode.adapter as VideoNodeAdapter
        for (i in currentNodeList.indices) {
            val rvVideoList = adapter.getViewByPosition(i, R.id.rvVideoList) as? RecyclerView
            rvVideoList?.let {
                if (currentNodeList[i].id == currentNodeId) {
                    it.visibility = View.VISIBLE
                    // The first expansion loads the videos for currentNodeId; on later showings,
                    // once an adapter exists, the existing rows are only redrawn.
                    if (it.adapter == null) {
                        chapterAdapter.getVideoList(it, currentNodeId)
                    } else {
                        it.adapter?.notifyDataSetChanged()
                    }
                } else {
                    // Node rows that are not bound give no view and are left as they are.
                    it.visibility = View.GONE
                }
            }
        }
    }
}
