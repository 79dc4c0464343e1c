/*
 * Shows a file described by a JSON-encoded MessageFile from the intent: the JSON is parsed, the
 * title set, and the file at fileUrl downloaded into the cache directory and rendered in the PDF
 * view. For files that need a signature, a sign button opens SignPopup, and a completed signature
 * switches the result type from 1 to 2 and finishes the activity. onDestroy reads the shared
 * filepath and type fields to delete the download and post the updated MessageFile on the default
 * EventBus, which carries the read and signed state back to listeners.
 */
package com.mirovel.dynamic_form.formwidget.fileread

import android.os.Bundle
import android.view.View
import android.widget.Toast
import com.blankj.utilcode.util.LogUtils
import com.mirovel.dynamic_form.R
import com.mirovel.dynamic_form.access.base.activity.WhiteStatusBaseActivity
import com.mirovel.dynamic_form.utils.UtilJson
import com.velvinia.lib_base.view.MyOnClickListen
import com.github.barteksc.pdfviewer.listener.OnErrorListener
import com.liulishuo.filedownloader.BaseDownloadTask
import com.liulishuo.filedownloader.FileDownloadListener
import com.liulishuo.filedownloader.FileDownloader
import com.lxj.xpopup.XPopup
import com.lxj.xpopup.core.BasePopupView
import com.lxj.xpopup.interfaces.SimpleCallback
import kotlinx.android.synthetic.main.activity_pdf_file_view_df.*
import org.greenrobot.eventbus.EventBus
import java.io.File

class PdfViewActivity : WhiteStatusBaseActivity() {

    /**
     * Stays null when the extra is absent or empty, so every messageFile?.apply block here skips
     * its work.
     */
    private var messageFile: MessageFile? = null
    /**
     * Result type copied onto the posted MessageFile: 1 by default, set to 2 only after SignPopup
     * reports a completed signature.
     */
    private var type = 1
    private var messageFileJson = ""
    /**
     * File name inside cacheDir, set by downloadFile and reused by onDestroy to delete the
     * download.
     */
    private var filepath: String = ""

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_pdf_file_view_df)
        getBundle()
    }

    override fun onDestroy() {
        super.onDestroy()
        FileDownloader.getImpl().clearAllTaskData()
        File("${cacheDir.absolutePath}", filepath).delete()
        // Inside apply, a bare type would be MessageFile.type, so the qualified name copies the
        // activity's value; the post happens on every destroy once a file was parsed, including
        // back navigation, and carries isRead from pdfPreView.
        messageFile?.apply {
            type = this@PdfViewActivity.type
            EventBus.getDefault().post(this)
        }
    }

    private fun getBundle() {
        val bundle = intent.extras
        // A missing bundle does nothing, while an empty extra shows the no-data toast.
        if (bundle != null) {
            messageFileJson = bundle.getString("message_file", "")
            if (messageFileJson.isNotEmpty()) {
                messageFile = UtilJson.parseObject(messageFileJson, MessageFile::class.java)
                messageFile?.apply {
                    titleLayout.setTitle(fileName)
                    startPreView(fileUrl)
                }
            } else {
                Toast.makeText(this, "无文件数据", Toast.LENGTH_SHORT).show()
            }
        }
    }

    /**
     * Shows the sign bar only for files that require a signature, relabelling the button to sign
     * again when one already exists.
     */
    private fun setSignLayout() {
        messageFile?.apply {
            if (mustAutograph) {
                layoutSign.visibility = View.VISIBLE
                clickSign.setSelectedStatus(true)
                if (isAutograph) {
                    clickSign.setButtonText("重新签字")
                }
                clickSign.setClickListern(object : MyOnClickListen {
                    override fun onClick() {
                        showSignPopupWindow()
                    }
                })
            }
        } ?: kotlin.run {
            layoutSign.visibility = View.GONE
        }
    }

    private fun showSignPopupWindow() {
        messageFile?.apply {
            // Kept in a local so onDismiss can read its isCompletSign flag after the popup closes.
            var popup = SignPopup(this@PdfViewActivity, this)

            XPopup.Builder(this@PdfViewActivity)
                .setPopupCallback(object : SimpleCallback() {
                    override fun onDismiss(popupView: BasePopupView?) {
                        super.onDismiss(popupView)
                        if (popup.isCompletSign) {
                            // finish() leads to onDestroy, which then posts the file with type 2.
                            this@PdfViewActivity.type = 2
                            finish()
                        }
                    }
                })
                .dismissOnTouchOutside(false)
                .dismissOnBackPressed(true)
                .asCustom(popup)
                .show()
        }
    }

    private fun startPreView(url: String) {
        LogUtils.i("文件阅读地址：$url")
        if (url.isNotEmpty()) {
            // The loading popup stays up until the download completes or fails.
            showLoadingPopup()
            setSignLayout()
            downloadFile(url)
        } else {
            Toast.makeText(this, "文件链接为空", Toast.LENGTH_SHORT).show()
        }
    }

    private fun downloadFile(url: String) {
        // A millisecond timestamp prefix gives each download a fresh name, e.g. 1234text.pdf at
        // time 1234.
        filepath = "${System.currentTimeMillis()}text.pdf"
        val file = File("${cacheDir.absolutePath}", filepath)
        FileDownloader.setup(this);
        FileDownloader.getImpl()
            .create(url)
            .setPath(file.absolutePath)
            .setListener(object : FileDownloadListener() {
                override fun pending(task: BaseDownloadTask?, soFarBytes: Int, totalBytes: Int) {
                }

                override fun progress(
                    task: BaseDownloadTask?,
                    soFarBytes: Int,
                    totalBytes: Int,
                ) {
                }

                override fun completed(task: BaseDownloadTask?) {
                    // Callbacks may arrive after the activity is gone, so UI work runs only while
                    // isDestroy() is false.
                    if (!isDestroy()) {
                        dismissLoadingPopup()
                        LogUtils.i("下载完成,path: $file")
                        pdfPreView(file)
                    }
                }

                override fun paused(
                    task: BaseDownloadTask?,
                    soFarBytes: Int,
                    totalBytes: Int,
                ) {
                }

                override fun error(task: BaseDownloadTask?, e: Throwable?) {
                    if (!isDestroy()) {
                        dismissLoadingPopup()
                        LogUtils.e("下载失败: $e")
                        Toast.makeText(
                            this@PdfViewActivity,
                            "${e?.message.toString()}",
                            Toast.LENGTH_LONG
                        ).show()
                    }
                }

                override fun warn(task: BaseDownloadTask?) {
                }
            })
            .start()
    }

    private fun pdfPreView(file: File) {
        // The file counts as read once the download finishes, before rendering is known to
        // succeed.
        messageFile?.apply {
            isRead = true
        }
        pdfview.fromFile(file)
            .onError(object : OnErrorListener {
                // Render failures only log and toast; isRead stays true.
                override fun onError(t: Throwable?) {
                    LogUtils.e("文件阅读错误：$t")
                    Toast.makeText(
                        this@PdfViewActivity,
                        "文件打开失败：${t!!.message}",
                        Toast.LENGTH_LONG
                    ).show()
                }
            })
            .enableSwipe(true)
            .load()
    }

}
