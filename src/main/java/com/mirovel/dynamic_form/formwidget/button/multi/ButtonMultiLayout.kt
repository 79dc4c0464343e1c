/*
 * Shows a multiple-choice form field: a title, a required marker, an optional tip and a two-column
 * grid of toggle buttons built from the `Props` options. Construction inflates the layout and
 * fills the texts and options. It then builds `ButtonMultiAdapter` over `dataList` and seeds its
 * `choosedList` from the options already selected. `getValues` joins the chosen names and
 * positions into a `FormFillInData`, and `saveValues` writes the choices back onto the options'
 * `selected` flags.
 */
package com.mirovel.dynamic_form.formwidget.button.multi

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

class ButtonMultiLayout : RelativeLayout, DynamicFormInterface {

    private var data : Props?= null
    private val dataList = ArrayList<OptionData>()

    private var adapter : ButtonMultiAdapter ?= null

    constructor(context: Context, attributeSet : AttributeSet) :super(context, attributeSet){
        initView(context)
    }

    constructor(data : Props, context: Context):super(context){
        this.data = data
        initView(context)
    }

    private fun initView(context: Context) {
        LayoutInflater.from(context).inflate(R.layout.layout_button_single_multi_df,this,true)
        // `refreshView` runs before `initRecyclerView`, so `adapter` is still null here and
        // `setDataList` only fills `dataList`, which the adapter then takes as its list.
        refreshView()
        initRecyclerView(context)
    }

    private fun refreshView(){
        if (data != null) {
            setTextTitle(data!!.title)
            setTextTip(data!!.tips)
            isMustFillIn(data!!.isRequire)
            if (data!!.options != null) setDataList(data!!.options!!.toMutableList())
        }
    }

    private fun initRecyclerView(context : Context){
        adapter = ButtonMultiAdapter(dataList)
        val gridLayoutManager = GridLayoutManager(context,2)
        findViewById<RecyclerView>(R.id.recyclerView).layoutManager = gridLayoutManager
        findViewById<RecyclerView>(R.id.recyclerView).adapter = adapter
        // Binding never adds to `choosedList`, so options preselected in `Props` are added here;
        // without this they would show as selected but be left out of `getValues`.
        for (dara in dataList) {
            if (dara.selected) {
                adapter?.choosedList?.add(dara)
            }
        }
    }

    private fun setTextTitle(title : String) {
        // An empty title hides the whole title row instead of showing a blank text.
        if (title.isNotEmpty()) findViewById<TextView>(R.id.textTitle).text = title
        else findViewById<View>(R.id.layoutTitle).visibility = View.GONE
    }

    private fun isMustFillIn(bool : Boolean){
        if (bool) findViewById<TextView>(R.id.textXin).visibility = View.VISIBLE
        else findViewById<TextView>(R.id.textXin).visibility = View.GONE
    }

    private fun setTextTip(tip : String?) {
        // A null, empty or whitespace-only tip hides the tip row.
        if (tip == null || tip.isEmpty() || tip.isBlank()) findViewById<LinearLayout>(R.id.layoutTip).visibility = View.GONE
        else {
            findViewById<TextView>(R.id.textTip).text = tip
            findViewById<LinearLayout>(R.id.layoutTip).visibility = View.VISIBLE
        }
    }

    private fun setDataList(list : List<OptionData>) {
        dataList.addAll(list)
        // Rebinds only when called after the adapter exists; during construction it is skipped.
        if (adapter != null) adapter!!.replaceData(dataList)
    }

    override fun getValues(): FormFillInData {
        val names = StringBuilder()
        val positions = StringBuilder()
        // Values keep `choosedList` order, comma-separated with no trailing comma: tapping B
        // (position 1) then A (position 0) gives names "B,A" and positions "1,0", and an empty
        // list gives "" for both.
        val count = adapter?.choosedList?.size
        adapter?.choosedList?.let {
            for ((i, data) in it.withIndex()) {
                names.append(data.name)
                positions.append(data.position)
                if (count != null && i != count - 1) {
                    names.append(",")
                    positions.append(",")
                }
            }
        }
        return FormFillInData(data!!.title,data!!.id,"${data!!.type}",0,data!!.isRequire,names.toString(),
            position = positions.toString())
    }

    override fun saveValues() {
        if (adapter == null || data == null) return
        // Every option is cleared first and then set when its name equals a chosen option's name,
        // so options sharing a name are all marked.
        data!!.options?.let {
            for (d in it) {
                d.selected = false
                for (data in adapter!!.choosedList) {
                    if (d.name == data.name) {
                        d.selected = true
                    }
                }
            }
        }

    }

}
