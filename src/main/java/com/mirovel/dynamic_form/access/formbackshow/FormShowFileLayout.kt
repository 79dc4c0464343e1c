/*
 * Displays a submitted file field read-only: after inflating its layout, it shows the title from
 * the supplied Props and puts that same Props into a one-item vertical RecyclerView. Tapping the
 * item serialises the file's name and url into a MessageFile JSON string and opens PdfViewActivity
 * with it. Creating the adapter happens in refreshView, so setClickEvent must run after it; when
 * there is no data or no file, no adapter exists and no click is wired.
 */
package com.mirovel.dynamic_form.access.formbackshow

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.alibaba.fastjson.JSON
import com.mirovel.dynamic_form.R
import com.mirovel.dynamic_form.access.formbackshow.adapter.AdapterFormShowFile
import com.mirovel.dynamic_form.formwidget.fileread.MessageFile
import com.mirovel.dynamic_form.formwidget.fileread.PdfViewActivity
import com.mirovel.dynamic_form.model.Props
import org.jetbrains.anko.startActivity

/**
 * 文件布局
 */
class FormShowFileLayout : RelativeLayout {
    private lateinit var data: Props
    private var adapter: AdapterFormShowFile? = null
    /**
     * Shared by the adapter and the click handler, so a click position indexes the same entries
     * shown; it holds at most one Props, since refreshView runs once per instance.
     */
    private var dataList: MutableList<Props> = mutableListOf()

    /**
     * Inflated from XML, data stays uninitialised, so only the static layout is shown.
     */
    constructor(mContext: Context, attrs: AttributeSet) : super(mContext, attrs) {
        initView(mContext)
    }

    constructor(mContext: Context, data: Props) : super(mContext) {
        this.data = data
        initView(mContext)
    }

    /**
     * 初始化
     */
    private fun initView(mContext: Context) {
        LayoutInflater.from(mContext)
            .inflate(R.layout.layout_form_show_file_df, this, true)
        // Inflation must come first because refreshView and initRecyclerView look up views by id
        // in the inflated layout.
        refreshView()
        setClickEvent()
    }

    override fun onViewAdded(child: View?) {
        super.onViewAdded(child)
    }

    override fun onViewRemoved(child: View?) {
        super.onViewRemoved(child)
    }

    /**
     * 刷新view
     */
    private fun refreshView() {
        // Guards the XML constructor path, where reading the lateinit data would throw.
        if (!this::data.isInitialized) return
        setTextTitle(data.title)
        // Without a file nothing is added to the list and no adapter is built, which leaves the
        // later click registration with nothing to attach to.
        if (data.file != null) {
            dataList.add(this.data)
            initRecyclerView()
        }
    }

    /**
     * 设置标题
     */
    private fun setTextTitle(title: String) {
        val textTitle: TextView = findViewById(R.id.textTitle)
        textTitle.text = title
    }

    /**
     * 初始化RecyclerView
     */
    private fun initRecyclerView() {
        adapter = AdapterFormShowFile(dataList)
        val linearLayoutManager = LinearLayoutManager(context)
        findViewById<RecyclerView>(R.id.recyclerView).layoutManager = linearLayoutManager
        findViewById<RecyclerView>(R.id.recyclerView).adapter = adapter
    }

    /**
     * 设置item的点击
     */
    private fun setClickEvent() {
        // Safe-call: with no adapter (no data or no file) this registers nothing.
        adapter?.setOnItemClickListener { _, _, position ->
            val dataProps = dataList[position].file
            if (dataProps != null) {
                val urlFile = dataProps.url
                val messageFile = MessageFile(0, dataProps.name, urlFile)
                val jsonObject = JSON.toJSONString(messageFile)

                // The JSON string is passed as a string extra under the key "message_file".
                context.startActivity<PdfViewActivity>("message_file" to jsonObject)
            }
        }
    }
}
