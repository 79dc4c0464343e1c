/*
 * Shows a form field whose value is an area picked from a multi-level address popup. setProp
 * stores the field props and shows any preset area name from their fill-in data. A tap on the
 * text, routed through the base class's choose, opens the popup. A non-empty pick fills the text
 * with the joined area names and keeps the last area's id for getAddressId.
 */
package com.velvinia.treasure.main.ui.activity.residenceIdentify.view

import android.content.Context
import android.widget.TextView
import com.mirovel.dynamic_form.formwidget.address.chooseaddr.ChooseAddressPopup
import com.mirovel.dynamic_form.model.FormFillInData
import com.mirovel.dynamic_form.model.Props
import com.lxj.xpopup.XPopup
import com.lxj.xpopup.core.BasePopupView
import com.lxj.xpopup.interfaces.SimpleCallback

class AddressFormView(context: Context) : FormDataTextView(context) {
    private var data: Props? = null

    private var popupAddress: ChooseAddressPopup? = null

    private var areaName = ""
    private var addressId = ""

    private var title: String? = null

    fun setProp(data: Props?) {
        this.data = data
        refreshView()
    }

    private fun refreshView() {
        //设置数据
        data?.let {
            setData(it.fillInData)
        }
    }

    private fun setData(data: FormFillInData?) {
        // Preset data with an empty area name leaves the field untouched.
        if (data != null && data.address.areaName.isNotEmpty()) {
            areaName = data.address.areaName
            addressId = data.address.areaId
            contentTextView?.setTextColor(resources.getColor(com.mirovel.dynamic_form.R.color.colorEditText))
            contentTextView?.text = data.address.areaName
        }
    }

    override fun choose(view: TextView) {
        showPopupWindow()

    }

    fun getAddressId() = addressId


    override fun setTitle(title: String) {
        this.title = title
        titleView?.text = title
    }

    override fun getTitle() = title ?: ""


    private fun showPopupWindow() {
        val data = data ?: return
        // The level passed to the popup is minLevel, except that 6 is lowered to 5: minLevel 4
        // gives 4, and 6 gives 5.
        val maxLevel = if (data.minLevel == 6) 5 else data.minLevel

        // A popup is cached only after a non-empty pick, so reopening reuses it with its earlier
        // choices. A popup dismissed with nothing chosen is rebuilt next time.
        val popup = popupAddress ?: ChooseAddressPopup(context, maxLevel, data.getAreaUrl)
        XPopup.Builder(context)
            .setPopupCallback(object : SimpleCallback() {
                override fun onDismiss(popupView: BasePopupView?) {
                    super.onDismiss(popupView)
                    if (popup.choosedList.size > 0) {
                        contentTextView?.text = ""
                        // The last entry is the deepest level picked: for a pick of areas A, B, C
                        // the id is C's and the text reads ABC.
                        addressId = popup.choosedList[popup.choosedList.size - 1].id
                        for (area in popup.choosedList) {
                            contentTextView?.append(area.name)
                            areaName += area.name
                        }
                        contentTextView?.setTextColor(resources.getColor(com.mirovel.dynamic_form.R.color.colorEditText))
                        popupAddress = popup
                    }
                }
            })
            .asCustom(popup)
            .show()
    }
}
