/*
 * Renders a titled two-column grid of main business type choices with a single pick, and reports
 * that pick with the answers of a matching detail section. Construction inflates the layout,
 * copies the Props options into dataList and wraps that list in the adapter. getValues reads the
 * adapter's choosedData and, by its position, collects answers from the sell, serve or canteen
 * section of the inflated layout. saveValues keeps nothing.
 */
package com.mirovel.dynamic_form.access.ui.licencephoto.view

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.mirovel.dynamic_form.R
import com.mirovel.dynamic_form.access.ui.licencephoto.adapter.MainYeTaiAdapter
import com.mirovel.dynamic_form.access.ui.licencephoto.mainyetai.MainYeTaiCanteenLayout
import com.mirovel.dynamic_form.access.ui.licencephoto.mainyetai.MainYeTaiSellLayout
import com.mirovel.dynamic_form.access.ui.licencephoto.mainyetai.MainYeTaiServeLayout
import com.mirovel.dynamic_form.dfinterface.DynamicFormInterface
import com.mirovel.dynamic_form.model.FormFillInData
import com.mirovel.dynamic_form.model.OptionData
import com.mirovel.dynamic_form.model.Props

/**
 * 描述 : 主体业态布局
 */
class MainYeTaiLayout : RelativeLayout, DynamicFormInterface {
    private var dataList: MutableList<OptionData> = arrayListOf()
    /**
     * Only the Props constructor sets this; getValues dereferences it with !!.
     */
    private var data: Props? = null
    private var adapter: MainYeTaiAdapter? = null

    constructor(context: Context, attributeSet: AttributeSet) : super(context, attributeSet) {
        initView(context)
    }

    constructor(data: Props, context: Context) : super(context) {
        this.data = data
        initView(context)
    }

    /**
     * The adapter is created after refreshView, so it wraps the already filled dataList.
     */
    private fun initView(context: Context) {
        LayoutInflater.from(context).inflate(R.layout.dynamic_form_main_yetai_layout, this, true)
        refreshView()
        initRecyclerView(context)
    }

    private fun refreshView() {
        data?.let { data ->
            setTextTitle(data.title)
            isMustFillIn(data.isRequire)
            data.options?.let {
                setDataList(it.toMutableList())
            }
        }
    }

    private fun setTextTitle(title: String) {
        if (findViewById<TextView?>(R.id.textTitle) != null) {
            findViewById<TextView>(R.id.textTitle).text = title
        }
    }

    private fun isMustFillIn(isRequire: Boolean) {
        if (isRequire) findViewById<TextView>(R.id.textXin).visibility = View.VISIBLE
        else findViewById<TextView>(R.id.textXin).visibility = View.GONE
    }

    private fun setDataList(list: List<OptionData>) {
        dataList.addAll(list)
        // The adapter is still null during construction, so this update is skipped; the list is
        // shown once the adapter wraps it.
        adapter?.replaceData(dataList)
    }

    private fun initRecyclerView(context: Context) {
        adapter = MainYeTaiAdapter(dataList, this)
        val manager = GridLayoutManager(context, 2, RecyclerView.VERTICAL, false)
        findViewById<RecyclerView>(R.id.recyclerView).layoutManager = manager
        findViewById<RecyclerView>(R.id.recyclerView).adapter = adapter
    }

    override fun getValues(): FormFillInData {
        val key = adapter?.choosedData?.name ?: ""
        // Defaults to 0 when nothing is picked, which falls to the else branch below.
        val value = adapter?.choosedData?.position ?: 0
        // The position picks the section: 1 reads layoutSell, 2 reads layoutServe and 3 reads
        // layoutCanteen. For example, a pick at position 2 returns only the serve section's
        // answers, and any other value gives an empty list.
        val list = when (value) {
            1 -> {
                // Section views are looked up by id at call time, so the inflated layout must
                // contain them with these types.
                findViewById<MainYeTaiSellLayout>(R.id.layoutSell).getFillInData()
            }
            2 -> {
                findViewById<MainYeTaiServeLayout>(R.id.layoutServe).getFillInData()
            }
            3 -> {
                findViewById<MainYeTaiCanteenLayout>(R.id.layoutCanteen).getFillInData()
            }
            else -> listOf()
        }.toMutableList()

        return FormFillInData(
            title = data!!.title,
            id = data!!.id,
            type = data!!.type.toString(),
            isRequire = data!!.isRequire,
            value = key,
            position = value.toString(),
            child = list
        )
    }

    /**
     * Empty: picks are not written back into the Props options.
     */
    override fun saveValues() {

    }

}
