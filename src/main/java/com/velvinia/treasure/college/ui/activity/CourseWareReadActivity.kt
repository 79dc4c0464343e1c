/*
 * Downloads a courseware PDF into the cache directory and shows it in a page-by-page viewer, and
 * offers practice and "more" popups. launchActivity puts four extras; initData reads them back;
 * initView sets the title and click handlers; start begins the download. The download listener
 * hands the finished file to pdfPreView. The downloaded File and its task id are kept in fields so
 * that onDestroy can cancel the task and delete the file, and the more popup can receive the file.
 * Both popups are built on first use and then reused.
 */
package com.velvinia.treasure.college.ui.activity

import android.content.Context
import android.view.View
import android.widget.Toast

import com.blankj.utilcode.util.LogUtils
import com.velvinia.lib_base.ui.BaseActivity
import com.velvinia.lib_base.utils.AndroidBarUtils
import com.velvinia.treasure.college.R
import com.velvinia.treasure.college.ui.xpopup.CourseWarePracticePopup
import com.velvinia.treasure.college.ui.xpopup.CourseWareReadMorePopup
import com.velvinia.treasure.college.utils.TimerUtil
import com.liulishuo.filedownloader.BaseDownloadTask
import com.liulishuo.filedownloader.FileDownloadListener
import com.liulishuo.filedownloader.FileDownloader
import com.lxj.xpopup.XPopup

import java.io.File

import kotlinx.android.synthetic.main.college_activity_course_ware_read.*
import org.jetbrains.anko.startActivity

/**
 * 课件阅读
 */
class CourseWareReadActivity : BaseActivity() {

    companion object {
        /**
         * 跳转课件的阅读页面
         */
        fun launchActivity(
            context: Context,
            courseWareUrl: String,
            courseWareName: String,
            courseId: Int,
            haveQuestion: Boolean
        ) {
            // These extra keys must match the keys read in initData, or the values fall back to
            // their defaults.
            context.startActivity<CourseWareReadActivity>(
                "courseWareUrl" to courseWareUrl, "courseWareName" to courseWareName, "courseId" to courseId,
                "haveQuestion" to haveQuestion
            )
        }
    }

    /**
     * 文件链接
     */
    private var courseWareUrl: String = ""

    /**
     * 课件名字
     */
    private var courseWareName: String = ""

    /**
     * 课件id
     */
    private var courseId: Int = 0

    /**
     * 这节课程是否有题目
     */
    private var haveQuestion: Boolean = false

    private var morePopup: CourseWareReadMorePopup? = null

    private var practicePopup: CourseWarePracticePopup? = null

    private var file: File? = null

    private var downloadId: Int = 0

    override fun layoutId(): Int = R.layout.college_activity_course_ware_read

    override fun initData() {
        intent.extras?.run {
            // If extras are missing, the empty URL makes downloadFile show a toast and stop, and a
            // courseId of 0 blocks the practice popup.
            courseWareUrl = getString("courseWareUrl", "")
            courseWareName = getString("courseWareName", "")
            courseId = getInt("courseId", 0)
            // With no default given, an absent key reads as false, so the practice entry stays
            // hidden.
            haveQuestion = getBoolean("haveQuestion")
        }
    }

    override fun initView() {
        titleLayout.setTitle(courseWareName)
        AndroidBarUtils.setStatusBarColor(this, R.color.white)// 改变状态栏的颜色
        setClickEvent()
    }

    override fun start() {
        // Only the download starts here; the PDF appears only after the completed callback.
        downloadFile(courseWareUrl)
    }

    override fun onResume() {
        super.onResume()
        // 课件未读/已读状态统计
        TimerUtil.statisticTime(1)
    }

    override fun onPause() {
        super.onPause()
        // 课件未读/已读状态统计
        TimerUtil.statisticTime(2)
    }

    override fun onDestroy() {
        super.onDestroy()
        // 课件未读/已读状态统计
        TimerUtil.statisticTime(3, courseId)
        // This page's download is stopped and its files removed, then task data is cleared.
        file?.let { FileDownloader.getImpl().clear(downloadId, it.absolutePath) }
        // This clears stored task data for every FileDownloader task, not only this page's
        // download.
        FileDownloader.getImpl().clearAllTaskData()
        // The file is deleted after the task is cleared; if no download was started, file is null
        // and both file steps are skipped.
        file?.delete()
    }

    private fun setClickEvent() {
        // 更多按钮
        titleLayout.ivRightButton.setOnClickListener {
            showMorePopup() // 弹出更多选项框
        }
        // 练习
        tvCoursePractice.setOnClickListener {
            showPracticePopup() // 弹出练习框
        }
    }

    /**
     * 下载文件
     * url 文件链接地址
     */
    private fun downloadFile(url: String) {
        LogUtils.i("文件链接：$url")
        if (url.isEmpty()) {
            Toast.makeText(this, "文件链接为空", Toast.LENGTH_SHORT).show()
            return
        }

        // 显示加载框
        showLoadingPopup()
        // The timestamp keeps each opening's file name distinct; for example, "Intro" with a time
        // of 123 becomes "Intro123.pdf".
        val fileName = courseWareName + System.currentTimeMillis() + ".pdf"
        // The file is kept in a field because onDestroy deletes it and showMorePopup passes it on.
        file = File(cacheDir.absolutePath, fileName)
        // 配置文件下载器
        FileDownloader.setup(this)
        // 设置下载任务对象和监听
        downloadId = FileDownloader.getImpl().create(url)
            .setPath(file!!.absolutePath)
            .setListener(object :
                FileDownloadListener() {
                override fun pending(
                    task: BaseDownloadTask?,
                    soFarBytes: Int,
                    totalBytes: Int
                ) {
                }

                override fun completed(task: BaseDownloadTask?) {
                    // Callbacks can arrive after the page is gone, and touching views or popups
                    // then would act on a destroyed activity.
                    if (!isDestroyed) {
                        // 隐藏加载框
                        dismissLoadingPopup()
                        LogUtils.i("下载完成,path: $file")
                        // 开始预览文件
                        pdfPreView(file as File)
                    }
                }

                override fun progress(
                    task: BaseDownloadTask?,
                    soFarBytes: Int,
                    totalBytes: Int
                ) {
                }

                override fun error(task: BaseDownloadTask?, e: Throwable?) {
                    if (!isDestroyed) {
                        // 隐藏加载框
                        dismissLoadingPopup()
                        LogUtils.e("下载失败: $e")
                        // A null throwable gives a null message, which toString turns into the
                        // text "null".
                        Toast.makeText(this@CourseWareReadActivity, e?.message.toString(), Toast.LENGTH_LONG).show()
                    }
                }

                override fun warn(task: BaseDownloadTask?) {
                }

                override fun paused(
                    task: BaseDownloadTask?,
                    soFarBytes: Int,
                    totalBytes: Int
                ) {
                }
            }).start()
    }

    /**
     * PDF文档预览
     */
    private fun pdfPreView(file: File) {
        // Load errors only log and show a toast, so the page stays open with an empty viewer.
        pdfView.fromFile(file)//读取一个文件
            .onError {
                LogUtils.e("文件阅读错误：$it")
                Toast.makeText(
                    this@CourseWareReadActivity,
                    "文件打开失败：" + it.message,
                    Toast.LENGTH_LONG
                ).show()
            }
            // 设置是否可以滑动翻页
            .enableSwipe(true)
            // 滚动翻页监听
            .onPageChange { page, pageCount ->
                LogUtils.i("文件阅读：page: $page; pageCount: $pageCount")
                tvPageCount.visibility = View.VISIBLE
                // page is zero-based, so page 4 of 5 shows "5/5"; reaching the last page also
                // reveals the practice entry when the course has questions.
                tvPageCount.text = "${page + 1}/$pageCount"
                if (page + 1 == pageCount && haveQuestion) {
                    flCoursePractice.visibility = View.VISIBLE
                }
            }
            // 设置页面滑动的监听
            .onPageScroll { page, positionOffset ->
                LogUtils.i("文件阅读onPageScroll: page: $page ; positionOffset: $positionOffset")
                // Truncating the offset gives 1 only at the full end of the scroll (0.99 becomes
                // 0); this is a second way to reveal the practice entry.
                if (positionOffset.toInt() == 1 && flCoursePractice.visibility != View.VISIBLE && haveQuestion) {
                    flCoursePractice.visibility = View.VISIBLE
                }
            }
            .load()
    }

    /**
     * 展示练习框
     */
    fun showPracticePopup() {
        // The popup is created once and reused, so the isShow check below sees the state of the
        // same instance.
        if (practicePopup == null) {
            practicePopup = CourseWarePracticePopup(this)
        }
        // 防止重复点击
        if (practicePopup!!.isShow) {
            return
        }
        // 课件id校验
        if (courseId == 0) {
            Toast.makeText(this, "课件id为空", Toast.LENGTH_SHORT).show()
            return
        }
        // courseId is set again on every show because the popup instance is reused.
        practicePopup?.let {
            it.courseId = courseId
        }
        // Outside taps and the back key cannot close this popup, so it has to close itself.
        XPopup.Builder(this)
            .dismissOnTouchOutside(false)// 点击空白处是否让弹窗消失
            .dismissOnBackPressed(false)// 是否按下返回键消失
            .enableDrag(true)// 是否启用弹窗拖拽功能
            .asCustom(practicePopup)
            .show()
    }

    /**
     * 展示更多框
     */
    private fun showMorePopup() {
        if (morePopup == null) {
            // haveQuestion is fixed when the popup is built, which holds because it only changes
            // in initData.
            morePopup = CourseWareReadMorePopup(this, haveQuestion)
        }
        // 防止重复点击
        if (morePopup!!.isShow) {
            return
        }
        // file is null if the download never started, and it may not be fully written yet if the
        // download is still running.
        morePopup!!.file = file
        XPopup.Builder(this)
            .dismissOnTouchOutside(false)
            .dismissOnBackPressed(false)
            .enableDrag(false)
            .asCustom(morePopup)
            .show()
    }
}
