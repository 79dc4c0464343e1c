/*
 * A form widget that shows one file to read or sign, opens it in PdfViewActivity when tapped, and
 * reports its read and sign state through getValues and saveValues. Built with a Props, the widget
 * first copies any saved filled-in state onto that Props, then sets the title, the required mark
 * and a one-row list. While attached to a window it listens on EventBus, and the isRead flag set
 * on tap makes only the layout that opened the viewer apply the MessageFile that comes back. The
 * Props object is the shared state: the row, the event handler and the value builders all read or
 * change it.
 */
package com.mirovel.dynamic_form.formwidget.fileread

import android.annotation.SuppressLint
import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.RelativeLayout
import android.widget.TextView

import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.blankj.utilcode.util.GsonUtils
import com.blankj.utilcode.util.LogUtils
import com.mirovel.dynamic_form.R
import com.mirovel.dynamic_form.dfinterface.DynamicFormInterface
import com.mirovel.dynamic_form.model.FileReadData
import com.mirovel.dynamic_form.model.FormFillInData
import com.mirovel.dynamic_form.model.Props

import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode
import org.jetbrains.anko.startActivity

class FileReadLayout : RelativeLayout, DynamicFormInterface {
    /**
     * Null when the layout is inflated from XML; refreshView then does nothing, so no list and no
     * click handling exist.
     */
    private var data: Props? = null

    /**
     * Holds at most the one Props, so the row to refresh is always index 0.
     */
    private var dataList = mutableListOf<Props>()

    private var adapter: FileReadAdapter? = null

    /**
     * True from the moment this layout opens the viewer until the next MessageFile arrives.
     */
    private var isRead = false
    constructor(context: Context, attributeSet: AttributeSet): super(context, attributeSet) {
        initView(context)
    }

    constructor(data: Props, context: Context) : super(context) {
        this.data = data

        initView(context)
    }


    private fun initView(context: Context) {
        LayoutInflater.from(context).inflate(R.layout.layout_file_read_df, this, true)
        // refreshView must come before setClickEvent because the adapter is created inside it, and
        // the listener is attached only if the adapter exists.
        refreshView()
        setClickEvent()
    }

    override fun onAttachedToWindow() {
        super.onAttachedToWindow()

        // Paired with unregister in onDetachedFromWindow, so events are received only while the
        // layout is attached.
        EventBus.getDefault().register(this)
    }

    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()
        EventBus.getDefault().unregister(this)
    }

    @SuppressLint("NotifyDataSetChanged")
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun dealEventBus(msg: MessageFile) {
        // Every attached layout gets each MessageFile. Only the layout with isRead set applies it,
        // and the flag is cleared on every event.
        if (isRead) {
            // 刷新读状态
            if (msg.type == 1) {
                data!!.isRead = msg.isRead
            } else if (msg.type == 2) {
                data!!.isRead = msg.isRead
                data!!.isAutograph = msg.isAutograph
                data!!.file?.let {
                    it.url = msg.signUrl
                }
            }
            // Row 0 is data itself; setData rebinds it so the status icon follows the new flags.
            adapter?.setData(0, data!!)
        }
        isRead = false
    }

    private fun refreshView() {
        data?.let {
            // 填写好的数据
            setData(it.fillInData)

            setTextTitle(it.title)

            // 是否是强制读
            isMustReadOrAutograph(it.mustRead, it.mustAutograph)

            //设置数据
            if (it.file != null) {
                // With no file there is no list, no adapter and no click handling.
                dataList.add(it)
                initRecyclerView()
            }
        }
    }

    // 是否是必须读/签控件
    private fun isMustReadOrAutograph(mustRead: Boolean, mustAutograph: Boolean) {
        if (mustRead || mustAutograph) {
            findViewById<TextView>(R.id.textXin).visibility = View.VISIBLE
        } else {
            findViewById<TextView>(R.id.textXin).visibility = View.GONE
        }
    }

    //初始化获取数据
    private fun setData(fillInData: FormFillInData?) {
        // Saved state is restored only when it says read. Example: isRead true and isAutograph
        // false restores the flags but keeps the original url; isAutograph true also swaps in the
        // saved fileUrl, and this needs data and its file to be non-null.
        if (fillInData != null && fillInData.fileRead.isRead == true) {
            data?.isRead = fillInData.fileRead.isRead
            data?.isAutograph = fillInData.fileRead.isAutograph

            // 从新刷新
            if (fillInData.fileRead.isAutograph == true) {
                data!!.file!!.url = fillInData.fileRead.fileUrl
            }
        }
    }

    private fun setTextTitle(title: String) {
        findViewById<TextView>(R.id.textTitle).text = title
    }

    private fun initRecyclerView() {
        adapter = FileReadAdapter(dataList)

        val layoutManager = LinearLayoutManager(context)
        findViewById<RecyclerView>(R.id.recyclerView).layoutManager = layoutManager
        findViewById<RecyclerView>(R.id.recyclerView).adapter = adapter
    }

    private fun setClickEvent() {
        // When no adapter was created, no listener is set and taps do nothing.
        adapter?.setOnItemClickListener { _, _, position ->
            val clickData = dataList[position]
            clickData.file?.let {
                val url = it.url
                LogUtils.i("阅读文件: ${it.url}")
                // The current state is serialized to JSON and passed to PdfViewActivity under the
                // "message_file" key.
                val messageFile = MessageFile(
                    fileName = it.name,
                    fileUrl = url,
                    mustAutograph = clickData.mustAutograph,
                    isRead = clickData.isRead,
                    isAutograph = clickData.isAutograph
                )
                val messageFileStr = GsonUtils.toJson(messageFile)

                context.startActivity<PdfViewActivity>(
                    Pair("message_file", messageFileStr)
                )

                // Set after the viewer starts so that this layout applies the reply event.
                isRead = true
            }
        }
    }

    // 获取数据
    override fun getValues(): FormFillInData {
        // type is the type as text, and fileUrl falls back to "" when there is no file.
        val dynamicFormValue = FormFillInData(
            title = data!!.title,
            id = data!!.id,
            type = data!!.type.toString(),
            fileRead = FileReadData(
                mustRead = data!!.mustRead,
                mustAutograph = data!!.mustAutograph,
                isRead = data!!.isRead,
                isAutograph = data!!.isAutograph,
                fileUrl = data!!.file?.url?: ""
            ),
            isRequire = data!!.isRequire
        )

        return dynamicFormValue
    }
    override fun saveValues() {
        // Builds the same record as getValues and stores it in data.fillInData, where setData
        // reads it when a layout is built from that Props; data!! throws for a layout inflated
        // from XML.
        val dynamicFormValue = FormFillInData(
            title = data!!.title,
            //传值id
            id = data!!.id,
            type = data!!.type.toString(),
            fileRead = FileReadData(
                mustRead = data!!.mustRead,
                mustAutograph = data!!.mustAutograph,
                isRead = data!!.isRead,
                isAutograph = data!!.isAutograph,
                fileUrl = data!!.file?.url?: ""
            ),
            isRequire = data!!.isRequire
        )
        data?.let {
            it.fillInData = dynamicFormValue
        }
    }
}
