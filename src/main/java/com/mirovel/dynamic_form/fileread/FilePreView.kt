/*
 * Downloads a file whose URL comes from the intent extras into the app cache and shows it as a
 * PDF, with an optional sign button. onCreate calls getBundle, which either uses a plain "url"
 * extra or parses a "message_file" JSON into a MessageFile. That MessageFile supplies the title
 * and drives the sign layout. startPreView sets up the sign area and enqueues the download, and
 * its callback hands the cached file to pdfPreView. A completed signature sets type to 2 and
 * finishes the activity, and onDestroy cancels the download, deletes the cached file and posts the
 * MessageFile with the current type on EventBus.
 */
package com.mirovel.dynamic_form.fileread

import android.graphics.Canvas
import android.net.Uri
import android.os.Bundle
import android.view.View
import android.widget.FrameLayout
import android.widget.Toast

import com.mirovel.dynamic_form.R
import com.mirovel.dynamic_form.access.base.activity.WhiteStatusBaseActivity
import com.mirovel.dynamic_form.access.utils.UtilJson
import com.mirovel.dynamic_form.access.utils.UtilLogger
import com.mirovel.dynamic_form.access.widget.BottomButtonLayout
import com.mirovel.dynamic_form.access.widget.MyOnClickListen
import com.mirovel.dynamic_form.access.widget.TitleLayout2
import com.download.library.DownloadImpl
import com.download.library.DownloadListenerAdapter
import com.download.library.Extra
import com.joanzapata.pdfview.PDFView
import com.joanzapata.pdfview.listener.OnDrawListener
import com.joanzapata.pdfview.listener.OnLoadCompleteListener
import com.joanzapata.pdfview.listener.OnPageChangeListener
import com.lxj.xpopup.XPopup
import com.lxj.xpopup.core.BasePopupView
import com.lxj.xpopup.interfaces.SimpleCallback

import java.io.File

import org.greenrobot.eventbus.EventBus

class FilePreView : WhiteStatusBaseActivity() {
    lateinit var pdfview: PDFView
    /**
     * type is copied onto the MessageFile posted in onDestroy; it starts at 1 and becomes 2 only
     * after the sign popup reports a completed signature.
     */
    var type = 1
    private var url = ""
    private var messageFileJson = ""
    /**
     * Name of the downloaded file inside cacheDir; it stays empty until downloadFile runs.
     */
    var filepath = ""
    private var messageFile: MessageFile? = null
    private var downloadUrl = ""

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.file_preview_df)
        pdfview = findViewById(R.id.pdfview)
        getBundle()
        // The loading popup is shown after getBundle has already enqueued the download; the
        // download callback dismisses it.
        showLoadingPoupup()
    }

    override fun onDestroy() {
        super.onDestroy()
        if (downloadUrl.isNotEmpty()) {
            // Stops an unfinished download so its callback does no more work for this activity.
            DownloadImpl.getInstance().cancel(downloadUrl)
        }
        File(cacheDir.path, filepath).delete()

        // The post happens on every destroy once a MessageFile was parsed, so receivers get its
        // isRead flag and type whether or not signing finished.
        messageFile?.let {
            it.type = type
            EventBus.getDefault().post(it)
        }
    }

    private fun getBundle() {
        intent.extras?.apply {
            url = getString("url", "")
            // A non-empty "url" extra takes precedence, and "message_file" is read only when "url"
            // is missing or empty; with neither extra, no preview starts.
            if (url.isEmpty()) {
                messageFileJson = getString("message_file", "")
                if (messageFileJson.isNotEmpty()) {
                    messageFile = UtilJson.parseObject(messageFileJson, MessageFile::class.java)
                    messageFile?.let {
                        setTitle(it.fileName)
                        startPreView(it.fileUrl)
                    }
                }
            } else {
                startPreView(url)
            }
        }
    }

    private fun setTitle(title: String) {
        findViewById<TitleLayout2>(R.id.titleLayout).setTitle(title)
        findViewById<TitleLayout2>(R.id.titleLayout).setClickListern(object : MyOnClickListen {
            override fun onClick() {
            }
        })
    }

    private fun setSignLayout() {
        // For a plain url, messageFile is null and the sign area is hidden; if a MessageFile needs
        // no signature, the layout's own visibility is kept.
        if (messageFile != null) {
            if (messageFile!!.mustAutograph) {
                findViewById<FrameLayout>(R.id.layoutSign).visibility = View.VISIBLE
                findViewById<BottomButtonLayout>(R.id.clickSign).setSelectedStatus(true)
                // An already signed file gets the alternate button text so the user can sign
                // again.
                if (messageFile!!.isAutograph) {
                    findViewById<BottomButtonLayout>(R.id.clickSign).setButtonText("重新签字")
                }

                findViewById<BottomButtonLayout>(R.id.clickSign).setClickListern(object : MyOnClickListen {
                    override fun onClick() {
                        showSignPopupWindow()
                    }
                })
            }
        } else {
            findViewById<FrameLayout>(R.id.layoutSign).visibility = View.GONE
        }
    }

    private fun showSignPopupWindow() {
        messageFile?.let {
            var popup = SignPopup(this, it)
            XPopup.Builder(this)
                .setPopupCallback(object : SimpleCallback() {
                    override fun onDismiss(popupView: BasePopupView?) {
                        super.onDismiss(popupView)
                        // Closing without a completed signature keeps the activity open and leaves
                        // type unchanged.
                        if (popup.isCompletSign) {
                            this@FilePreView.type = 2
                            finish()
                        }
                    }
                })
                .dismissOnTouchOutside(false)
                .dismissOnBackPressed(false)
                .asCustom(popup)
                .show()
        }
    }

    private fun startPreView(url: String) {
        UtilLogger.logDebug("文件阅读地址：$url")
        setSignLayout()
        findViewById<TitleLayout2>(R.id.titleLayout).hiddenClickMore()
        downloadFile(url)
    }

    fun downloadFile(url: String) {
        // Each download goes to the same cache name with forced download, replacing any earlier
        // copy.
        filepath = "text.pdf"
        val file = File(cacheDir.path, filepath)
        downloadUrl = url

        DownloadImpl.getInstance()
                .with(this)
                .target(file)
                .setUniquePath(false)
                .setForceDownload(true)
                .url(url)
                .enqueue(object : DownloadListenerAdapter() {
                    override fun onResult(throwable: Throwable?, uri: Uri?, format: String?, extra: Extra): Boolean {
                        // Skips UI work if the activity was destroyed before the download
                        // finished.
                        if (isDestroyed) {
                            return super.onResult(throwable, uri, format, extra)
                        }
                        dismissLoadingPopup()
                        UtilLogger.logDebug("下载完成,path: $uri")
                        // Success is judged by a non-empty target file, not by throwable, so a
                        // missing or empty file shows the toast and hides the sign area.
                        if (file.exists() && file.length() > 0) {
                            pdfPreView(file)
                        } else {
                            val toast: Toast = Toast.makeText(this@FilePreView, "文件不存在", Toast.LENGTH_SHORT)
                            toast.show()
                            findViewById<FrameLayout>(R.id.layoutSign).visibility = View.GONE
                        }
                        return super.onResult(throwable, uri, format, extra)
                    }
                })
    }

    private fun pdfPreView(file: File) {
        //已读
        if (messageFile != null)
            // The read flag is set as soon as the file is handed to the viewer, before the PDF
            // finishes loading.
            messageFile!!.isRead = true

        pdfview.fromFile(file).defaultPage(1).onPageChange(object : OnPageChangeListener {
            override fun onPageChanged(page: Int, pageCount: Int) {
            }
        }).onLoad(object : OnLoadCompleteListener {
            override fun loadComplete(nbPages: Int) {
            }
        }).onDraw(object : OnDrawListener {
            override fun onLayerDrawn(canvas: Canvas?, pageWidth: Float, pageHeight: Float, displayedPage: Int) {
            }
        }).showMinimap(false).swipeVertical(true).enableSwipe(true).load()
    }

}
