/*
 * Shows a multi-picture field as a four-column grid. It takes the title from Props and turns the
 * comma-joined fillInData.value into a list of entries for AdapterFormShowMultPicture. Segments
 * containing "http" are treated as links, and each link is re-joined with the non-link segment at
 * the same index. A value that does not contain ",http" becomes a single entry. Nothing beyond the
 * title is set up when fillInData is null.
 */
package com.mirovel.dynamic_form.access.formbackshow

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.mirovel.dynamic_form.R
import com.mirovel.dynamic_form.access.formbackshow.adapter.AdapterFormShowMultPicture
import com.mirovel.dynamic_form.model.Props

/**
 * 多张图片的布局
 */
class FormShowMultPictureLayout : RelativeLayout {
    private lateinit var data: Props

    constructor(mContext: Context, data: Props) : super(mContext) {
        this.data = data
        inflateView(mContext)
    }

    constructor(mContext: Context, attrs: AttributeSet) : super(mContext, attrs) {
        inflateView(mContext)
    }

    /**
     * 初始化
     */
    private fun inflateView(mContext: Context) {
        LayoutInflater.from(mContext)
            .inflate(R.layout.layout_form_show_mult_picture_df, this, true)

        initView()
    }

    private fun initView() {
        // Prevents reading the lateinit data when the XML constructor was used.
        if (!this::data.isInitialized) return
        findViewById<TextView>(R.id.textTitle).text = data.title
        val fillInData = data.fillInData

        if (fillInData != null) {
            val list: MutableList<String> = mutableListOf()

            val value = fillInData.value
            // Splitting is only attempted when a comma is directly followed by "http"; otherwise
            // the whole string, commas included, becomes one entry.
            if (value.contains(",http")) {
                val arrayString = value.split(",")
                val listHttpUrl: MutableList<String> = mutableListOf()
                arrayString.forEach {
                    // This is a substring test, so a segment with "http" anywhere in it counts as
                    // a link.
                    if (it.contains("http")) {
                        listHttpUrl.add(it)
                    }
                }

                val listOther: MutableList<String> = mutableListOf()
                arrayString.forEach {
                    if (!it.contains("http")) {
                        listOther.add(it)
                    }
                }

                // 将每个链接与对应位置的非链接部分重新拼接
                for (i in listHttpUrl.indices) {
                    var str = listHttpUrl[i]
                    // Bounds check: links with no non-link segment at their index are added
                    // unchanged.
                    if (i <= listOther.size - 1) {
                        str += ("," + listOther[i])
                    }
                    list.add(str)
                }
            } else {
                list.add(value)
            }

            val adapter = AdapterFormShowMultPicture(list)
            // The grid shows four items per row.
            val gridLayoutManager = GridLayoutManager(context, 4)
            findViewById<RecyclerView>(R.id.recyclerView).layoutManager = gridLayoutManager
            findViewById<RecyclerView>(R.id.recyclerView).adapter = adapter
        }
    }
}
