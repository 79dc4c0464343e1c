/*
 * A form widget that lets the user pick an administrative area in a popup, may also take a typed
 * detail address, and hands the result back as form fill-in data. A Props arrives through the
 * second constructor or setProp, and refreshView copies its title, hint, tip, required markers,
 * detail-row visibility and any prefilled values into the inflated layout. When the popup is
 * dismissed with choices made, areaName, fourRankArea and addressId are rebuilt and the listener
 * gets the new id. getValues and saveValues turn those three fields plus the detail text into a
 * FormFillInData, and saveValues also stores it on the Props.
 */
package com.mirovel.dynamic_form.formwidget.address

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.TextView

import com.mirovel.dynamic_form.R
import com.mirovel.dynamic_form.dfinterface.AddressCallBackListen
import com.mirovel.dynamic_form.dfinterface.DynamicFormInterface
import com.mirovel.dynamic_form.formwidget.address.chooseaddr.ChooseAddressPopup
import com.mirovel.dynamic_form.model.AddressData
import com.mirovel.dynamic_form.model.FormFillInData
import com.mirovel.dynamic_form.model.Props
import com.cxyzy.cet.ClearEditText
import com.lxj.xpopup.XPopup
import com.lxj.xpopup.core.BasePopupView
import com.lxj.xpopup.interfaces.SimpleCallback

class AddressChooseLayout :
        RelativeLayout,DynamicFormInterface
{
    // Leaves data null, so refreshView and the click handler do nothing until setProp is called;
    // getValues and saveValues need data set first because they read it with !!.
    constructor(context: Context, attributeSet: AttributeSet) : super(context, attributeSet) {
        initView(context)
    }
    // data is assigned before initView so the first refreshView already sees it.
    constructor(data: Props, context: Context) : super(context) {
        this.data = data
        initView(context)
    }
    private fun initView(context: Context) {
        // Attaches the layout to this view, which every later findViewById depends on.
        LayoutInflater.from(context).inflate(R.layout.layout_address_choose_df,this,true)
        refreshView()
        setClickEvent()
    }
    private var callBackListen : AddressCallBackListen? = null
    // Set only after a dismiss with at least one choice, so reopening reuses that popup and its
    // earlier choosedList.
    private var popupAddress : ChooseAddressPopup? = null
    private var areaName = ""
    private var fourRankArea = ""
    private var addressId = ""

    fun setCallBackListen(callBackListen: AddressCallBackListen) {
        this.callBackListen = callBackListen
    }

    private var data : Props? = null
    fun setProp(data: Props) {
        this.data = data
        refreshView()
    }

    fun setDividerVisiable(isVisible : Boolean) {
        findViewById<View>(R.id.dividerLine).visibility = if (isVisible) View.VISIBLE else View.GONE
    }

    fun getTextView() : TextView {
        return findViewById(R.id.textChooseAddr)
    }

    private fun setClickEvent() {
        findViewById<LinearLayout>(R.id.clickNext).setOnClickListener {
            showPopupWindow()
        }
    }

    private fun refreshView() {
        data?.let {
            this.setTitle(it.title)
            this.setPlaceholder(it.placeholder)
            this.setTextTip(it.tips)
            this.isMustFillIn(it.isRequire)
            this.isNeedDetailAddress(it.minLevel)
            this.setData(it.fillInData)

            // Runs after setData, so a preset area on Props replaces one taken from fillInData and
            // also disables the row that opens the popup.
            if (!it.areaName.isNullOrEmpty() && !it.areaId.isNullOrEmpty()) {
                //可以由外部数据控制当前模型是否可编辑
                areaName = it.areaName
                fourRankArea = it.fourRankArea
                addressId = it.areaId
                findViewById<TextView>(R.id.textChooseAddr).setTextColor(resources.getColor(R.color.colorEditText))
                findViewById<TextView>(R.id.textChooseAddr).text = areaName
                findViewById<LinearLayout>(R.id.clickNext).isEnabled = false
            }
        }
    }

    private fun setData(data: FormFillInData?) {
        data?.let {
            // Only a non-empty areaName triggers the copy; areaId and fourRankArea are taken as
            // they are, even if empty.
            if (it.address.areaName.isNotEmpty()) {
                areaName = it.address.areaName
                addressId = it.address.areaId
                fourRankArea = it.address.fourRankArea
                findViewById<TextView>(R.id.textChooseAddr).setTextColor(resources.getColor(R.color.colorEditText))
                findViewById<TextView>(R.id.textChooseAddr).text = areaName
            }
            if (it.address.address.isNotEmpty()) {
                findViewById<ClearEditText>(R.id.editText).setText(it.address.address)
            }
        }
    }

    private fun setTitle(title : String?) {
        if (!title.isNullOrEmpty()) {
            findViewById<TextView>(R.id.textTitle).text = title
        }
    }

    private fun setPlaceholder(placeholder : String?) {
        if (!placeholder.isNullOrEmpty()) {
            findViewById<TextView>(R.id.textChooseAddr).hint = placeholder
        }
    }

    private fun setTextTip(tip : String?) {
        // isBlank also covers the empty case, so a tip of only spaces hides the tip row.
        if (tip.isNullOrEmpty() || tip.isBlank()) {
            findViewById<LinearLayout>(R.id.layoutTip).visibility = View.GONE
        } else {
            findViewById<TextView>(R.id.textTip).text = tip
            findViewById<LinearLayout>(R.id.layoutTip).visibility = View.VISIBLE
        }
    }

    private fun isMustFillIn(mustFillIn : Boolean) {
        if (mustFillIn) {
            findViewById<TextView>(R.id.textXin1).visibility = View.VISIBLE
            findViewById<TextView>(R.id.textXin11).visibility = View.VISIBLE
        } else {
            findViewById<TextView>(R.id.textXin1).visibility = View.GONE
            findViewById<TextView>(R.id.textXin11).visibility = View.GONE
        }
    }

    private fun isNeedDetailAddress(minLevel : Int) {
        // Only minLevel 6 shows the detail-address input; any other value hides it, but its text
        // is still read by getValues.
        if (minLevel == 6) {
            findViewById<LinearLayout>(R.id.layoutDetailAddr).visibility = View.VISIBLE
        } else {
            findViewById<LinearLayout>(R.id.layoutDetailAddr).visibility = View.GONE
        }
    }

    private fun showPopupWindow() {
        data?.let {
            // level 6 means "area plus detail address", the popup itself only goes to level 5
            var minLevels = if (it.minLevel == 6) 5 else it.minLevel
            // The level and URL are used only when no popup is cached, so a popup reused after
            // setProp keeps its first minLevel.
            val popup = popupAddress ?: ChooseAddressPopup(context,
                    minLevels, it.getAreaUrl)
            XPopup.Builder(context)
                    .setPopupCallback(object : SimpleCallback() {
                        override fun onDismiss(popupView: BasePopupView?) {
                            super.onDismiss(popupView)
                            // Dismissing with nothing chosen leaves the previous area, id and text
                            // untouched.
                            if (popup.choosedList.size > 0) {
                                findViewById<TextView>(R.id.textChooseAddr).text = ""
                                areaName = ""
                                fourRankArea = ""
                                findViewById<TextView>(R.id.textChooseAddr).text = ""
                                // The id of the deepest chosen level becomes the address id.
                                addressId = popup.choosedList.last().id
                                // Names are joined with no separator, so choices A, B, C show and
                                // store "ABC".
                                popup.choosedList.forEachIndexed { index, addr ->
                                    findViewById<TextView>(R.id.textChooseAddr).append(addr.name)
                                    areaName += addr.name
                                }//行政区域
                                // Only the first four names form fourRankArea; with fewer than
                                // four choices it stays empty after the reset above.
                                if (popup.choosedList.size >= 4) {
                                    for (i in 0..3) {
                                        fourRankArea += popup.choosedList[i].name
                                    }
                                }
                                findViewById<TextView>(R.id.textChooseAddr).setTextColor(resources.getColor(R.color.colorEditText))
                                popupAddress = popup
                                // The listener is only notified from this dismiss path, not when
                                // values come from Props or fillInData.
                                callBackListen?.callBack(addressId)
                            }
                        }
                    })
                    .asCustom(popup)
                    .show()
        }
    }

    override fun getValues() : FormFillInData {
        val addr = findViewById<ClearEditText>(R.id.editText).text.toString()
        val addressData = AddressData(addressId,areaName, fourRankArea,addr)
        // The Props type is stored as its string form, and isRequire is copied so the result
        // carries whether the field is required.
        val fillInData = FormFillInData(data!!.title,data!!.id,data!!.type.toString(),0,data!!.isRequire,address = addressData)
        return fillInData
    }

    override fun saveValues() {
        val addr = findViewById<ClearEditText>(R.id.editText).text.toString()
        val addressData = AddressData(addressId,areaName, fourRankArea,addr)
        // Built the same way as in getValues.
        val fillInData = FormFillInData(data!!.title,data!!.id,data!!.type.toString(),0,data!!.isRequire,address = addressData)
        // Writing back to data.fillInData means a later setProp with this Props refills the widget
        // through setData.
        data?.let {
            it.fillInData = fillInData
        }
    }
}
