/*
 * Renders a titled two-column grid of business scope options with several picks, plus a fixed
 * sub-form of four fields, and reports the picks as one form answer. Construction inflates the
 * layout and copies the Props options into dataList. It then builds the adapter over that same
 * list and renders the sub-form into llBusinessScope, collecting the field views in formList. The
 * adapter's choosedList holds the current picks: getValues turns it into comma-joined names and
 * positions plus the sub-form answers, and saveValues marks matching Props options as selected.
 */
package com.mirovel.dynamic_form.access.ui.licencephoto.view

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.fragment.app.FragmentActivity
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.mirovel.dynamic_form.R
import com.mirovel.dynamic_form.access.ui.licencephoto.FillConfig
import com.mirovel.dynamic_form.access.ui.licencephoto.adapter.BusinessScopeAdapter
import com.mirovel.dynamic_form.config.OldFormType
import com.mirovel.dynamic_form.dfinterface.DynamicFormInterface
import com.mirovel.dynamic_form.model.FormFillInData
import com.mirovel.dynamic_form.model.OptionData
import com.mirovel.dynamic_form.model.Props
import com.mirovel.dynamic_form.utils.DynamicFormUtil
import com.mirovel.dynamic_form.utils.LicenceUtil

/**
 * 描述 : 主营业务范围相关布局
 */
class BusinessScopeLayout : RelativeLayout, DynamicFormInterface {
    /**
     * Shared by reference with the adapter, so the options added here are the ones the grid shows.
     */
    private var dataList: MutableList<OptionData> = arrayListOf()
    /**
     * Set only by the Props constructor; getValues dereferences it with !!, so getValues needs
     * that constructor.
     */
    private var data: Props? = null
    private var adapter: BusinessScopeAdapter? = null

    constructor(context: Context, attributeSet: AttributeSet) : super(context, attributeSet) {
        initView(context)
    }

    constructor(data: Props, context: Context) : super(context) {
        this.data = data
        initView(context)
    }

    /**
     * Order matters: refreshView fills dataList while adapter is still null, so replaceData is
     * skipped. The adapter created next wraps the filled list and can seed its picks from it.
     */
    private fun initView(context: Context) {
        LayoutInflater.from(context).inflate(R.layout.dynamic_form_main_yetai_business_scope_layout, this, true)
        refreshView()
        initRecyclerView(context)
        initBusinessScopeForm()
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
        // An empty title hides the whole title row rather than showing a blank label.
        if (title.isNotEmpty()) findViewById<TextView>(R.id.textTitle).text = title
        else findViewById<View>(R.id.layoutTitle).visibility = View.GONE
    }

    private fun isMustFillIn(isRequire: Boolean) {
        // textXin is the required marker, shown only when isRequire is true.
        if (isRequire) findViewById<TextView>(R.id.textXin).visibility = View.VISIBLE
        else findViewById<TextView>(R.id.textXin).visibility = View.GONE
    }

    private fun setDataList(list: List<OptionData>) {
        // Appends to the list the adapter holds rather than replacing it.
        dataList.addAll(list)
        adapter?.replaceData(dataList)
    }

    private fun initRecyclerView(context: Context) {
        adapter = BusinessScopeAdapter(dataList, this)
        val manager = GridLayoutManager(context, 2)
        findViewById<RecyclerView>(R.id.recyclerView).layoutManager = manager
        findViewById<RecyclerView>(R.id.recyclerView).adapter = adapter

        // Options already flagged selected in the Props, such as those set by saveValues on the
        // same Props, start out in the adapter's pick list.
        dataList.forEach {
            if (it.selected) adapter?.choosedList?.add(it)
        }
    }

    private fun initBusinessScopeForm() {
        // This local list shadows the formList property; it only describes the four fields, while
        // this.formList receives the views built for them.
        val formList = mutableListOf(
            Props(
                type = OldFormType.radio,
                title = "城市或乡村（镇）",
                options = FillConfig.getSellOption12()
            ),
            Props(
                type = OldFormType.radio,
                title = "登记类型",
                options = FillConfig.getSellOption13()
            ),
            Props(
                type = OldFormType.text,
                title = "自有冻库面积",
                placeholder = "请输入"
            ),
            Props(
                type = OldFormType.radio,
                title = "用途",
                options = FillConfig.getSellOption14()
            )
        )
        // The cast requires the view to be hosted in a FragmentActivity, otherwise it throws
        // ClassCastException.
        DynamicFormUtil.initFormView(
            context as FragmentActivity,
            findViewById(R.id.llBusinessScope),
            formList,
            this.formList
        )
    }

    /**
     * Joins the picks in choosedList order: picks named A at position 1 and C at position 3 give
     * value "A,C" and position "1,3", and no picks give two empty strings.
     */
    override fun getValues(): FormFillInData {
        val keyBuilder = StringBuilder()
        val valueBuilder = StringBuilder()
        adapter?.let { adapter ->
            val size = adapter.choosedList.size
            for (i in 0 until adapter.choosedList.size) {
                adapter.choosedList[i].let {
                    keyBuilder.append(it.name)
                    valueBuilder.append(it.position.toString())
                    // The separator follows every entry except the last, so there is no trailing
                    // comma.
                    if (i != size - 1) {
                        keyBuilder.append(",")
                        valueBuilder.append(",")
                    }
                }
            }
        }

        val key = keyBuilder.toString()
        val value = valueBuilder.toString()
        // Sub-form answers are attached only when at least one scope is picked.
        val list = if (key.isNotEmpty()) LicenceUtil.getFillInData(formList).toMutableList() else mutableListOf()
        return FormFillInData(
            title = data!!.title,
            id = data!!.id,
            type = data!!.type.toString(),
            isRequire = data!!.isRequire,
            value = key,
            position = value,
            child = list
        )
    }

    /**
     * Matches by name, so every Props option that shares a picked name is flagged; flags are only
     * set to true here, never cleared.
     */
    override fun saveValues() {
        adapter?.let { adapter ->
            data?.options?.forEach { option ->
                adapter.choosedList.forEach {
                    if (option.name == it.name) option.selected = true
                }
            }
        }
    }


    /**
     * Property initializers run before the constructor body, so this list exists when
     * initBusinessScopeForm fills it.
     */
    val formList: MutableList<DynamicFormInterface> = mutableListOf()
}
