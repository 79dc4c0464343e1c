/*
 * Shows a single-choice form field with the same title, required marker, tip and two-column grid
 * as the multiple-choice layout, backed by `ButtonSingleAdapter`. Construction fills the texts and
 * options into `dataList` before the adapter exists, then builds the adapter over that list.
 * `getValues` reports the adapter's one chosen option, and `saveValues` marks matching options in
 * `Props` as selected.
 */
package com.mirovel.dynamic_form.formwidget.button.single

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.mirovel.dynamic_form.R
import com.mirovel.dynamic_form.dfinterface.DynamicFormInterface
import com.mirovel.dynamic_form.model.FormFillInData
import com.mirovel.dynamic_form.model.OptionData
import com.mirovel.dynamic_form.model.Props

class ButtonSingleLayout : RelativeLayout, DynamicFormInterface {

    private var data : Props?= null
    private val dataList = ArrayList<OptionData>()

    private var adapter : ButtonSingleAdapter?= null

    constructor(context: Context, attributeSet : AttributeSet) :super(context, attributeSet){
        initView(context)
    }

    constructor(data : Props, context: Context):super(context){
        this.data = data
        initView(context)
    }

    private fun initView(context: Context) {
        LayoutInflater.from(context).inflate(R.layout.layout_button_single_multi_df,this,true)
        // `dataList` must be filled before `initRecyclerView` hands it to the adapter, since
        // `setDataList` skips the adapter while it is null.
        refreshView()
        initRecyclerView(context)
    }

    private fun refreshView(){
        if (data !=  null) {
            setTextTitle(data!!.title)
            setTextTip(data!!.tips)
            isMustFillIn(data!!.isRequire)
            if (data!!.options != null) setDataList(data!!.options!!.toMutableList())
        }
    }

    private fun initRecyclerView(context : Context){
        adapter = ButtonSingleAdapter(dataList)
        // Two columns, vertical scrolling, not reversed.
        val gridLayoutManager = GridLayoutManager(context,2,GridLayoutManager.VERTICAL,false)
        findViewById<RecyclerView>(R.id.recyclerView).layoutManager = gridLayoutManager
        findViewById<RecyclerView>(R.id.recyclerView).adapter = adapter
    }

    private fun setTextTitle(title : String) {
        // Unlike the tip, an empty title is still set rather than hidden; the check only skips
        // layouts that lack `textTitle`.
        if (findViewById<TextView>(R.id.textTitle) != null)
            findViewById<TextView>(R.id.textTitle).text = title
    }

    private fun isMustFillIn(bool : Boolean){
        if (bool) findViewById<TextView>(R.id.textXin).visibility = View.VISIBLE
        else findViewById<TextView>(R.id.textXin).visibility = View.GONE
    }

    private fun setTextTip(tip : String?) {
        // For example, a tip of "  " counts as blank and hides the tip row.
        if (tip == null || tip.isEmpty() || tip.isBlank()) findViewById<LinearLayout>(R.id.layoutTip).visibility = View.GONE
        else {
            findViewById<TextView>(R.id.textTip).text = tip
            findViewById<LinearLayout>(R.id.layoutTip).visibility = View.VISIBLE
        }
    }

    private fun setDataList(list : List<OptionData>) {
        dataList.addAll(list)
        if (adapter != null) adapter!!.replaceData(dataList)
    }

    override fun getValues(): FormFillInData {
        // With nothing chosen, value and position are "". Requires data, which only the Props
        // constructor sets.
        val value = adapter?.choosedData?.name ?: ""
        val position = adapter?.choosedData?.position
        // The position is turned into text with `toString`, so choosing the option at position 2
        // yields its name as the value and "2" as the position.
        return FormFillInData(data!!.title,data!!.id,"${data!!.type}",0,data!!.isRequire,value,position = position?.toString() ?: "")
    }

    override fun saveValues() {
        // With nothing chosen there is nothing to write back, so the options are left untouched.
        if (adapter == null || adapter!!.choosedData == null || data == null) return
        data!!.options?.let {
            for (d in it) {
                // This only sets flags to true and matches by name, so options flagged earlier
                // keep their flag and every option with the chosen name is marked.
                if (d.name == adapter!!.choosedData!!.name) {
                    d.selected = true
                }
            }
        }
    }

}
