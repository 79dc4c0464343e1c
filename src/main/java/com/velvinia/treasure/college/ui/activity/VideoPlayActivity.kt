/*
 * Runs a vertical, one-video-per-page player screen. The view model loads a video list and a
 * chapter catalogue, and the paging layout manager reports page changes that start the player on
 * the visible item. mCurrentPosition is shared by scrolling, event-bus jumps, playback start and
 * the practice popup. The catalogue opens on its own only when type is 1 and both responses have
 * arrived. In answer mode (mode 2), a finished video opens the practice popup unless its item is
 * already marked isPractice.
 */
package com.velvinia.treasure.college.ui.activity

import android.os.Handler
import android.os.Looper
import android.view.View
import android.widget.Toast
import androidx.activity.viewModels
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.OrientationHelper
import androidx.recyclerview.widget.RecyclerView
import cn.jzvd.Jzvd
import com.blankj.utilcode.util.LogUtils
import com.velvinia.lib_base.db.SpUtils
import com.velvinia.lib_base.model.college.VideoChapterData
import com.velvinia.lib_base.model.college.VideoData
import com.velvinia.lib_base.ui.BaseActivity
import com.velvinia.lib_base.umstatistics.UmEventUtils
import com.velvinia.lib_base.utils.AndroidBarUtils
import com.velvinia.lib_base.view.player.CustomVideoPlayView
import com.velvinia.lib_base.view.player.MyPlayerCallBack
import com.velvinia.lib_base.view.shortvideo.OnViewPagerListener
import com.velvinia.lib_base.view.shortvideo.ViewPagerLayoutManager
import com.velvinia.treasure.college.R
import com.velvinia.treasure.college.adapter.videoplay.VideoPlayAdapter
import com.velvinia.treasure.college.eventbus.VideoPlayMessage
import com.velvinia.treasure.college.logic.viewmodel.VideoPlayViewModel
import com.velvinia.treasure.college.ui.xpopup.ModeSwitchPopup
import com.velvinia.treasure.college.ui.xpopup.VideoCataloguePopup
import com.velvinia.treasure.college.ui.xpopup.VideoPlayHintPopup
import com.velvinia.treasure.college.ui.xpopup.VideoPracticePopup
import com.velvinia.treasure.college.utils.TimerUtil
import com.lxj.xpopup.XPopup
import com.lxj.xpopup.core.BasePopupView
import com.lxj.xpopup.interfaces.SimpleCallback
import kotlinx.android.synthetic.main.college_activity_video_play.*
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

class VideoPlayActivity : BaseActivity() {

    /**
     * 当前播放模式：1 正常模式、2 答题模式
     */
    var mode: Int = 1

    /**
     * 目录弹窗：1 显示视频目录
     */
    private var type = 0
    /**
     * Set only from a unionId that splits into exactly three parts, so a bad id leaves the last
     * values (0 at start). All three go to the catalogue popup, and currentVideoId goes to the
     * practice popup.
     */
    private var currentChapterId = 0
    private var currentNodeId = 0
    private var currentVideoId = 0

    private var videoData: VideoData? = null
    private var cataloguePopup: VideoCataloguePopup? = null
    private var practicePopup: VideoPracticePopup? = null
    private val adapter = VideoPlayAdapter()
    private val chapterList: ArrayList<VideoChapterData> = ArrayList()
    private val viewModel: VideoPlayViewModel by viewModels()

    /**
     * Set on any response with code "1", even when its data is empty. The list and chapter
     * requests can finish in either order, so isShowCataloguePopup waits for both flags.
     */
    private var isGetVideo: Boolean = false
    private var isGetChapter: Boolean = false
    private val handler: Handler = Handler(Looper.getMainLooper())
    /**
     * Index into adapter.data of the page being played. scrollToChooseVideo writes it before
     * scrolling, and onPageSelected writes it when the user swipes.
     */
    private var mCurrentPosition: Int = 0

    var currentVideo: VideoData? = null
    private lateinit var modeSwitchPopup: ModeSwitchPopup//模式切换弹窗

    var clickY = 0f

    override fun layoutId(): Int {
        return R.layout.college_activity_video_play
    }

    override fun initData() {
        intent.extras?.let {
            type = it.getInt("type", 0)
            videoData = it.getParcelable("videoData")
            LogUtils.i("视频数据：$videoData")
        }
        modeSwitchPopup = ModeSwitchPopup(this)

        // Turns off the player library's stored playback progress, so a video does not resume from
        // an earlier position.
        Jzvd.SAVE_PROGRESS = false
    }

    override fun initView() {
        viewStatusBar.layoutParams.height = AndroidBarUtils.getStatusBarHeight(this)
        AndroidBarUtils.transparencyBar(this)

        initRecyclerView()
        setViewModelObserve()
        setClickEvent()
        // Registered for the activity's lifetime and unregistered in onDestroy, so dealEventBus
        // receives messages only while the screen exists.
        EventBus.getDefault().register(this)
    }

    override fun start() {
        showHintPopup()
        showLoadingPopup()
        // The two requests run independently; each observer handles its own result, and the
        // catalogue check runs after both.
        viewModel.getVideoList()
        viewModel.getVideoChapter()
    }

    override fun onResume() {
        super.onResume()
        Jzvd.goOnPlayOnResume()
        TimerUtil.statisticTime(1)
    }

    override fun onPause() {
        super.onPause()
        Jzvd.goOnPlayOnPause()
        TimerUtil.statisticTime(2)
    }

    override fun onDestroy() {
        super.onDestroy()
        Jzvd.releaseAllVideos()
        TimerUtil.statisticTime(3)
        EventBus.getDefault().unregister(this)
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun dealEventBus(msg: VideoPlayMessage) {
        // With isNext, it moves one item forward; with 5 videos at index 4, 4 + 1 >= 5 shows the
        // last-video toast. Otherwise it jumps to the video carried in the message, if any.
        if (msg.isNext) {
            if (adapter.data.isEmpty()) return
            if (mCurrentPosition + 1 >= adapter.data.size) {
                Toast.makeText(this, "已是最后一个视频啦", Toast.LENGTH_SHORT).show()
            } else {
                scrollToChooseVideo(adapter.data[mCurrentPosition + 1])
                playChosenVideo()
            }
        } else {
            msg.videoData?.let { scrollToChooseVideo(it); playChosenVideo() }
        }
    }

    // scrollToChooseVideo sets mCurrentPosition first, so onPageSelected skips the jump: the old
    // player is released and the chosen page started here once it is laid out.
    private fun playChosenVideo() {
        Jzvd.releaseAllVideos()
        recyclerView.post { startPlayVideo() }
    }

    private fun initRecyclerView() {
        val layoutManager = ViewPagerLayoutManager(this, OrientationHelper.VERTICAL).apply {
            orientation = RecyclerView.VERTICAL
        }
        recyclerView.layoutManager = layoutManager
        recyclerView.adapter = adapter
        layoutManager.setOnViewPagerListener(object : OnViewPagerListener {
            override fun onInitComplete() {
                LogUtils.i("当前视频：onInitComplete()")
                //初始化播放器
                startPlayVideo()
            }

            override fun onPageRelease(isNext: Boolean, position: Int) {
                LogUtils.i("当前视频onPageRelease position: $position")
                // Releases only when the page leaving is the one being played. After
                // scrollToChooseVideo has already moved mCurrentPosition, nothing is released
                // here, so playChosenVideo releases itself.
                if (mCurrentPosition == position) Jzvd.releaseAllVideos()
            }

            override fun onPageSelected(position: Int, isBottom: Boolean) {
                LogUtils.i("当前视频onPageSelected page position: $position")
                // Skips restarting the same page. This is also why jumps that preset
                // mCurrentPosition must start playback themselves.
                if (mCurrentPosition == position) return
                mCurrentPosition = position
                //执行播放操作
                startPlayVideo()
            }
        })
    }

    private fun startPlayVideo() {
        // Uses the first attached child as the current page. If nothing is laid out yet, it
        // returns without playing.
        val itemView = recyclerView?.getChildAt(0) ?: return
        val jzvdStd = itemView.findViewById<CustomVideoPlayView>(R.id.jzVideoView)

        val collection = adapter.data
        // With an empty list, currentVideo and the ids keep their old values, but the player in
        // the view is still started.
        if (!collection.isNullOrEmpty()) {
            val unionId = collection[mCurrentPosition].unionId
            recordCurrentVideoUnionId(unionId ?: "")

            currentVideo = collection[mCurrentPosition]
            LogUtils.i("当前播放视频：$currentVideo")
        }

        jzvdStd?.setPlayerCallBack(object : MyPlayerCallBack {
            override fun onPlayComplete() {
                LogUtils.i("视频播放完毕")
                // A null isPractice counts as not practised. The popup needs answer mode, an
                // unpractised video and exist equal to 1.
                if (mode == 2 && currentVideo != null) {//答题模式
                    if (currentVideo!!.isPractice != true) {//未做过习题
                        if (currentVideo!!.exist == 1) {
                            //显示习题
                            showPracticePopup()
                        }
                    }
                }
            }
        })
        jzvdStd?.startVideoAfterPreloading()
    }

    private fun setClickEvent() {
        titleLayout.titleRight.setOnClickListener {
            XPopup.Builder(this).setPopupCallback(object : SimpleCallback() {
                override fun onDismiss(popupView: BasePopupView?) {
                    super.onDismiss(popupView)
                    // The popup cannot be closed by an outside touch or the back key, so the mode
                    // is read once, when the user closes it.
                    mode = modeSwitchPopup.mode
                }
            }).dismissOnTouchOutside(false).dismissOnBackPressed(false)
                .asCustom(modeSwitchPopup)
                .show()
        }

        adapter.addChildClickViewIds(R.id.ivCatalogue, R.id.ivPractice)
        adapter.setOnItemChildClickListener { adapter, view, position ->
            if (view.id == R.id.ivCatalogue) {//目录
                UmEventUtils.onEvent("videoListClick")
                // Without chapters, the catalogue would be empty, so a toast is shown instead.
                if (chapterList.isEmpty()) {
                    Toast.makeText(this, "视频目录数据为空", Toast.LENGTH_SHORT).show()
                    return@setOnItemChildClickListener
                }
                showCataloguePopup()
            } else if (view.id == R.id.ivPractice) {//习题
                showPracticePopup()
            }
        }
    }

    private fun isShowPracticeButton() {
        val ivPractice = adapter.getViewByPosition(mCurrentPosition, R.id.ivPractice)
        if (modeSwitchPopup.mode == 2) {//答题模式
            ivPractice?.visibility = View.VISIBLE
        } else {
            ivPractice?.visibility = View.INVISIBLE
        }
    }

    private fun setViewModelObserve() {
        viewModel.videoPlayLiveData.observe(this, {
            dismissLoadingPopup()
            it.getOrNull()?.let { response ->
                if (response.code == "1") {
                    isGetVideo = true
                    val data = response.data
                    if (!data.isNullOrEmpty()) {
                        // setList replaces the pages. The scroll then presets mCurrentPosition to
                        // the video passed in the intent, so onInitComplete plays that item rather
                        // than the first.
                        adapter.setList(data)

                        videoData?.let { it1 -> scrollToChooseVideo(it1) }


                        isShowCataloguePopup()
                    }
                }
            }
        })

        viewModel.videoChapterLiveData.observe(this, {
            it.getOrNull()?.let { response ->
                if (response.code == "1") {
                    isGetChapter = true
                    val data = response.data
                    if (!data.isNullOrEmpty()) {
                        // Chapters are appended to the same list that the catalogue popup holds,
                        // so the popup sees them without being rebuilt.
                        chapterList.addAll(data)
                        isShowCataloguePopup()
                    } else {
                        Toast.makeText(this, "视频目录数据为空", Toast.LENGTH_SHORT).show()
                    }
                }
            }
        })
    }

    /**
     * 记录当前播放视频章节id、节id、视频id
     */
    private fun recordCurrentVideoUnionId(unionId: String) {
        // Example: "3,7,12" gives chapter 3, node 7 and video 12, while "3,7" is ignored. A
        // non-numeric part makes toInt throw NumberFormatException.
        if (unionId.contains(",")) {
            val splitArr = unionId.split(",")
            if (splitArr.size == 3) {
                currentChapterId = splitArr[0].toInt()
                currentNodeId = splitArr[1].toInt()
                currentVideoId = splitArr[2].toInt()
            }
        }
    }

    private fun isShowCataloguePopup() {
        // Called from both observers, so the catalogue opens from whichever response arrives
        // second.
        if (isGetChapter && isGetVideo) {
            if (type == 1) {
                if (chapterList.isEmpty()) return
                if (!adapter.data.isNullOrEmpty()) {
                    // For type 1, the catalogue is given the first video's ids before it opens.
                    val unionId = adapter.data[0].unionId
                    recordCurrentVideoUnionId(unionId ?: "")
                }
                showCataloguePopup()
            }
        }
    }

    /**
     * @des 根据点击的视频，选择播放对应视频
     */
    private fun scrollToChooseVideo(videoData: VideoData) {
        if (adapter.data.isNullOrEmpty()) return

        val size = adapter.data.size
        for (index in 0 until size) {
            // Matches by id without breaking out of the loop, so if an id repeats, the last match
            // wins. With no match, mCurrentPosition and the scroll stay unchanged.
            if (adapter.data[index].id == videoData.id) {
                mCurrentPosition = index

                // 瞬间跳转
                recyclerView.scrollToPosition(index)
                LogUtils.i("当前视频滚动的位置：$index")
            }
        }
    }

    private fun showCataloguePopup() {
        // Built once and reused; later calls only refresh the three ids before showing it.
        if (cataloguePopup == null) {
            cataloguePopup = VideoCataloguePopup(this, lifecycleScope, chapterList)
        }
        cataloguePopup?.let {
            LogUtils.i("目录弹窗：isShow: ${it.isShow()}")
            // Prevents a second show while the popup is already on screen.
            if (it.isShow()) return
            it.currentChapterId = currentChapterId
            it.currentNodeId = currentNodeId
            it.currentVideoId = currentVideoId

            XPopup.Builder(this)
                .hasShadowBg(false)
                .asCustom(cataloguePopup)
                .show()
        }
    }

    private fun showHintPopup() {
        // The hint shows on every start until the stored flag "video_play_hint" becomes true; this
        // class never writes that flag.
        if (!SpUtils.getInstance().decodeBoolean("video_play_hint")) {//未显示过
            XPopup.Builder(this).asCustom(VideoPlayHintPopup(this)).show()
        }
    }

    fun showPracticePopup() {
        if (practicePopup == null) {
            practicePopup = VideoPracticePopup(this)
        }
        practicePopup?.let { popup ->
            if (popup.isShow()) return
            // The video id comes from the last parsed unionId. The item is marked practised before
            // the popup shows, so onPlayComplete does not open the popup again for it.
            practicePopup?.videoId = currentVideoId
            adapter.data[mCurrentPosition].isPractice = true
            XPopup.Builder(this)
                .dismissOnTouchOutside(false)
                .dismissOnBackPressed(false)
                .enableDrag(true)//true: 手势拖动, 在内容不可滚动的时候可以上下拖动, 并且拖动有回弹效果; false: 只能退出拖动
                .asCustom(practicePopup)
                .show()
        }
    }

}
