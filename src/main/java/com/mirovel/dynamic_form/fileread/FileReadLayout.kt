/*
 * A form field view that shows one file to read and sign, built from a Props. On creation it
 * restores any saved read or sign state from the Props' fillInData and shows the Props as a
 * one-row list. Tapping the row sends a MessageFile as JSON to FilePreView. While the view is
 * attached, it takes MessageFile events from EventBus, but only after this view has opened the
 * preview. getValues and saveValues pack the current state into a FormFillInData.
 */
package com.mirovel.dynamic_form.fileread

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.blankj.utilcode.util.GsonUtils
import com.mirovel.dynamic_form.R
import com.mirovel.dynamic_form.access.dfinterface.DynamicFormInterface
import com.mirovel.dynamic_form.access.model.FileReadData
import com.mirovel.dynamic_form.access.model.FormFillInData
import com.mirovel.dynamic_form.access.model.Props
import com.mirovel.dynamic_form.access.utils.UtilLogger
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode
import org.jetbrains.anko.internals.AnkoInternals

/**
 * //@Description 文件阅读签名
 */
class FileReadLayout :
    RelativeLayout,
    DynamicFormInterface {
    //0未阅读、1已阅读、2已签名（暂不关注）
    private var status = 0
    /**
     * Set to true only when this view opens the preview. Every attached FileReadLayout gets the
     * same event, so this flag lets only the view that opened the preview apply the result.
     */
    private var isRead = false
    /**
     * Comes from the saved fileRead data or from an event's signFileId, and is reported by
     * getValues and saveValues.
     */
    private var signKey = ""
    private var adapter: FileReadAdapter? = null
    /**
     * Holds at most the one Props this view was built with, so its only adapter position is 0.
     */
    private var dataList: MutableList<Props> = mutableListOf()
    private var data: Props? = null

    /**
     * This constructor leaves data null, so refreshView does nothing, no adapter is created, and
     * taps are ignored.
     */
    constructor(context: Context, attributeSet: AttributeSet) : super(
        context,
        attributeSet
    ) {
        initView(context)
    }

    constructor(data: Props, context: Context) : super(context) {
        this.data = data
        initView(context)
    }

    private fun initView(context: Context) {
        LayoutInflater
            .from(context)
            .inflate(R.layout.layout_file_read_df, this, true)
        // refreshView must run before setClickEvent because it creates the adapter; in the other
        // order the listener would be attached to a null adapter.
        refreshView()
        setClickEvent()
    }

    override fun onAttachedToWindow() {
        super.onAttachedToWindow()
        // Registration is paired with unregistering on detach, so a detached view receives no
        // events.
        EventBus.getDefault().register(this)
    }

    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()
        EventBus.getDefault().unregister(this)
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun dealEventBus(msg: MessageFile) {
        // Type 1 updates only the read flag. Type 2 also takes the sign key and the autograph
        // flag. For example, type 2 with isRead and isAutograph both true gives status 2, and
        // file.signKey becomes signFileId.
        if (isRead) {
            when (msg.type) {
                1 -> { //接收已阅信息
                    data!!.isRead = msg.isRead
                }
                2 -> { //接受已签信息
                    data!!.isRead = msg.isRead
                    signKey = msg.signFileId
                    data!!.isAutograph = msg.isAutograph
                    if (msg.isRead) status = 1
                    if (msg.isAutograph) {
                        status = 2
                        data!!.file!!.signKey = signKey
                    }
                }
            }
            adapter?.setData(0, data!!)
        }
        // Cleared after every event, even an ignored one, so each opened preview is consumed by
        // one event.
        isRead = false
    }

    private fun refreshView() {
        data?.apply {
            setData(fillInData)
            setTextTitle(title)
            isMustReadOrAutograph(mustRead, mustAutograph)
            if (file != null) {
                dataList.add(this)
                initRecyclerView()
            }
        }
    }

    //设置必阅或必签标志
    private fun isMustReadOrAutograph(mustReader: Boolean, mustAutograph: Boolean) {
        if (mustReader || mustAutograph) {
            findViewById<TextView>(R.id.textXin).visibility = View.VISIBLE
        } else {
            findViewById<TextView>(R.id.textXin).visibility = View.GONE
        }
    }

    private fun setData(data: FormFillInData?) {
        data?.apply {
            // Saved state is restored only when it is marked read; otherwise status stays 0 and
            // signKey stays empty.
            if (fileRead.isRead) {
                this@FileReadLayout.data?.isRead = fileRead.isRead
                this@FileReadLayout.data?.isAutograph = fileRead.isAutograph
                this@FileReadLayout.signKey = fileRead.signKey
                if (fileRead.isRead) status = 1
                if (fileRead.isAutograph) {
                    status = 2
                    // When the file is signed, the file url is replaced by the sign key, so
                    // getValues and saveValues then report that key as url.
                    this@FileReadLayout.data!!.file!!.url = this@FileReadLayout.signKey
                }
            }
        }
    }

    private fun setTextTitle(title: String) {
        findViewById<TextView>(R.id.textTitle).text = title
    }

    private fun initRecyclerView() {
        //设置适配器
        adapter = FileReadAdapter(dataList)
        //设置列表管理器
        val layoutManager = LinearLayoutManager(context)
        findViewById<RecyclerView>(
            R.id.recyclerView
        ).layoutManager = layoutManager
        findViewById<RecyclerView>(
            R.id.recyclerView
        ).adapter = adapter
    }

    private fun setClickEvent() {
        // The file url is sent as both fileId and fileUrl, and mustAutograph is always false in
        // the message.
        adapter?.setOnItemClickListener { adapter, view, position ->
            val data = dataList[position]
            data.file?.apply {
                val url = url
                //设置文件阅读后回传路径
                val fileUrl = "${url}"
                UtilLogger.logDebug("阅读文件: ${this.url}")
                val json = GsonUtils.toJson(
                    MessageFile(
                        fileId = fileUrl,
                        fileName = name,
                        fileUrl = fileUrl,
                        mustAutograph = false,
                        isAutograph = data.isAutograph,
                        isRead = data.isRead
                    )
                )
                //进入预览页阅读并签名文件
                AnkoInternals.internalStartActivity(
                    context,
                    FilePreView::class.java,
                    arrayOf("message_file" to json)
                )
                // Set after the preview starts, so the next MessageFile event is applied to this
                // view.
                this@FileReadLayout.isRead = true
            }
        }
    }

    /**
     * Builds a fresh snapshot without storing it. It needs data to be set, as with the Props
     * constructor.
     */
    override fun getValues(): FormFillInData {
        return data!!.run {
            FormFillInData(
                fileRead = FileReadData(
                    mustRead = mustRead,
                    mustAutograph = mustAutograph,
                    isRead = isRead,
                    isAutograph = isAutograph,
                    signKey = this@FileReadLayout.signKey,
                    url = file?.url ?: ""
                ), caption = title,
                type = type.toString(),
                id = id,
                isRequire = isRequire
            )
        }
    }

    /**
     * Writes the same snapshot back into data.fillInData, so a view built later from this Props
     * restores it through setData.
     */
    override fun saveValues() {
        data!!.apply {
            this.fillInData = FormFillInData(
                fileRead = FileReadData(
                    mustRead = mustRead,
                    mustAutograph = mustAutograph,
                    isRead = isRead,
                    isAutograph = isAutograph,
                    signKey = this@FileReadLayout.signKey,
                    url = file?.url ?: ""
                ), caption = title,
                type = type.toString(),
                id = id,
                isRequire = isRequire
            )
        }
    }
}
