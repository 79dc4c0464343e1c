/*
 * Renders a titled two-column grid of online-shop choices with a single pick, plus a sub-form for
 * a web address and online business types. Construction inflates the layout and copies the Props
 * options into dataList. It then wraps that list in the adapter and renders the sub-form into
 * layoutOnline, collecting the field views in formList. getValues reports the adapter's chosen
 * option and adds the sub-form answers only when that choice sits at position 1; saveValues keeps
 * nothing.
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
import com.mirovel.dynamic_form.access.ui.licencephoto.adapter.IsOnlineShopAdapter
import com.mirovel.dynamic_form.config.OldFormType
import com.mirovel.dynamic_form.dfinterface.DynamicFormInterface
import com.mirovel.dynamic_form.model.FormFillInData
import com.mirovel.dynamic_form.model.OptionData
import com.mirovel.dynamic_form.model.Props
import com.mirovel.dynamic_form.utils.DynamicFormUtil
import com.mirovel.dynamic_form.utils.LicenceUtil

/**
 * 描述 : "是否有网店"布局
 */
class IsOnlineShopLayout : RelativeLayout, DynamicFormInterface {
    private var dataList: MutableList<OptionData> = arrayListOf()
    /**
     * Receives the views DynamicFormUtil builds for the two sub-form fields; getValues reads their
     * answers back.
     */
    private val formList: MutableList<DynamicFormInterface> = mutableListOf()
    /**
     * Only the Props constructor sets this; getValues needs it to be non-null.
     */
    private var data: Props? = null
    private var adapter: IsOnlineShopAdapter? = null

    constructor(context: Context, attributeSet: AttributeSet) : super(context, attributeSet) {
        initView(context)
    }

    constructor(data: Props, context: Context) : super(context) {
        this.data = data
        initView(context)
    }

    /**
     * refreshView runs before the adapter exists, so the adapter created next wraps the already
     * filled dataList.
     */
    private fun initView(context: Context) {
        LayoutInflater.from(context).inflate(R.layout.dynamic_form_main_yetai_online_shop_layout, this, true)
        refreshView()
        initRecyclerView(context)
        initOnlineShopForm()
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
        // The title text is set only if the inflated layout has a textTitle view; an empty title
        // hides nothing.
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
        adapter?.replaceData(dataList)
    }

    private fun initRecyclerView(context: Context) {
        // The adapter's choosedData is the single pick that getValues reads.
        adapter = IsOnlineShopAdapter(dataList, this)
        // Two columns, laid out top to bottom and not reversed.
        val manager = GridLayoutManager(context, 2, RecyclerView.VERTICAL, false)
        findViewById<RecyclerView>(R.id.recyclerView).layoutManager = manager
        findViewById<RecyclerView>(R.id.recyclerView).adapter = adapter
    }

    private fun initOnlineShopForm() {
        // Shadows the formList property; these Props describe the fields, while this.formList gets
        // the built views.
        val formList = mutableListOf(
            Props(
                type = OldFormType.text,
                title = "网址",
                placeholder = "请输入"
            ),
            Props(
                type = OldFormType.checkbox,
                title = "网上经营类型",
                options = FillConfig.getSellOption7()
            )
        )
        // Needs a FragmentActivity context, otherwise the cast throws.
        DynamicFormUtil.initFormView(
            context as FragmentActivity,
            findViewById(R.id.layoutOnline),
            formList,
            this.formList
        )
    }

    override fun getValues(): FormFillInData {
        // With no pick, key is empty and position is 0, so no sub-form answers are attached.
        val key = adapter?.choosedData?.name ?: ""
        val value = adapter?.choosedData?.position ?: 0
        // Position 1 is the only choice that includes the address and type answers; for example, a
        // pick at position 2 returns an empty child list.
        val list = if (value == 1) LicenceUtil.getFillInData(formList).toMutableList() else mutableListOf()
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
