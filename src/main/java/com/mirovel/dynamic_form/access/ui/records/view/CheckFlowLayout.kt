/*
 * Shows a vertical list of flow records. Inflation builds a RecyclerView with a linear manager and
 * an adapter over the view's own list. Callers later push records in through setRecordsFlowData,
 * and the adapter displays them.
 */
package com.mirovel.dynamic_form.access.ui.records.view

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.LinearLayout
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.mirovel.dynamic_form.R
import com.mirovel.dynamic_form.access.adapter.AdapterCheckFlow
import com.mirovel.dynamic_form.model.records.RecordsFlowData

class CheckFlowLayout : LinearLayout {
    private val dataList: MutableList<RecordsFlowData> = ArrayList()
    lateinit var adapter: AdapterCheckFlow

    constructor(context: Context) : super(context) {
        inflaterView(context)
    }

    constructor(context: Context, attributeSet: AttributeSet) : super(context, attributeSet) {
        inflaterView(context);
    }

    private fun inflaterView(context: Context) {
        LayoutInflater.from(context)
            .inflate(R.layout.layout_check_flow, this, true)
        initCheckFlowHistory()
    }


    private fun initCheckFlowHistory() {
        // The adapter wraps dataList itself. Both constructors reach this point, so adapter is
        // initialized before any caller can use it.
        adapter = AdapterCheckFlow(dataList)
        val manager = LinearLayoutManager(context)
        findViewById<RecyclerView>(R.id.recyclerView).layoutManager = manager
        findViewById<RecyclerView>(R.id.recyclerView).adapter = adapter
    }

    /**
     * Appends rather than replaces: two calls with three records each leave six in dataList. The
     * whole accumulated list then goes to the adapter.
     */
    fun setRecordsFlowData(list: List<RecordsFlowData>) {
        dataList.addAll(list)
        adapter.setList(dataList)
    }
}
