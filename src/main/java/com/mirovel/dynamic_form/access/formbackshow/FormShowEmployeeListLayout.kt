/*
 * Read-only employee list of a filled form. It fills a vertical RecyclerView from the item's
 * employee list and opens the employee detail screen on a tap. That screen receives the tapped
 * employee and isRecordsDetail set to true.
 */
package com.mirovel.dynamic_form.access.formbackshow

import android.content.Context
import android.view.LayoutInflater
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.mirovel.dynamic_form.R
import com.mirovel.dynamic_form.access.formbackshow.adapter.AdapterFormShowEmployeeList
import com.mirovel.dynamic_form.access.ui.records.EmployeeDetailActivity
import com.mirovel.dynamic_form.model.Props
import org.jetbrains.anko.startActivity

/**
 * 回显员工列表：点击员工查看详情（备案详情进入，不能删除和修改）
 */
class FormShowEmployeeListLayout(context: Context, data: Props, val enterpriseId: String) : RelativeLayout(context) {

    init {
        LayoutInflater.from(context).inflate(R.layout.layout_form_show_file_df, this, true)
        findViewById<TextView>(R.id.textTitle).text = data.title
        val adapter = AdapterFormShowEmployeeList()
        // With no filled data or no employee list, the adapter stays empty and no rows show.
        data.fillInData?.employeeList?.let { adapter.setList(it) }
        adapter.setOnItemClickListener { _, _, position ->
            context.startActivity<EmployeeDetailActivity>("employeeData" to adapter.getItem(position), "isRecordsDetail" to true)
        }
        val recyclerView = findViewById<RecyclerView>(R.id.recyclerView)
        recyclerView.layoutManager = LinearLayoutManager(context)
        recyclerView.adapter = adapter
    }
}
