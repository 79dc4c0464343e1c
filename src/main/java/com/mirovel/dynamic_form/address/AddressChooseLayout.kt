/*
 * Form field for picking an area from a popup and, optionally, typing a detail address. Its
 * configuration comes from a Props value, given either at construction or through setProp.
 * refreshView applies the title, hint, tip, required markers and detail-field visibility, then
 * restores previously filled or preset values. The area chosen in ChooseAddressPopup is kept in
 * areaName and addressId when the popup is dismissed. getValues packs these and the typed detail
 * into a FormFillInData, and saveValues writes the same object back into the Props, so a later
 * refresh shows it again.
 */
package com.mirovel.dynamic_form.address

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.TextView
import com.mirovel.dynamic_form.R
import com.mirovel.dynamic_form.access.dfinterface.DynamicFormInterface
import com.mirovel.dynamic_form.access.model.AddressData
import com.mirovel.dynamic_form.access.model.FormFillInData
import com.mirovel.dynamic_form.access.model.Props
import com.mirovel.dynamic_form.address.chooseaddr.ChooseAddressPopup
import com.cxyzy.cet.ClearEditText
import com.lxj.xpopup.XPopup
import com.lxj.xpopup.core.BasePopupView
import com.lxj.xpopup.interfaces.SimpleCallback

class AddressChooseLayout : RelativeLayout, DynamicFormInterface {
    /**
     * Null until a Props is supplied; while it is null, refreshView and showPopupWindow do
     * nothing, and getValues and saveValues require it to be set.
     */
    private var data: Props? = null
    /**
     * Concatenated names of the chosen areas, e.g. entries named A, B and C give "ABC".
     */
    private var areaName: String = ""
    /**
     * Id of the last entry in the popup's selection.
     */
    private var addressId: String = ""
    /**
     * Stored only after a dismissal with a non-empty selection; from then on, the same popup
     * instance is reused on later taps.
     */
    private var popupAddress: ChooseAddressPopup? = null

    constructor(data: Props, context: Context) : super(context) {
        this.data = data
        initView(context)
    }

    constructor(context: Context, attributeSet: AttributeSet) : super(
        context,
        attributeSet
    ) {
        // Without Props, this constructor leaves the field unconfigured until setProp is called.
        initView(context)
    }

    private fun initView(context: Context) {
        LayoutInflater.from(context).inflate(R.layout.layout_address_choose_df, this, true)
        refreshView()
        setClickEvent()
    }

    fun setProp(data: Props) {
        this.data = data
        // Reapplies everything, including the stored fillInData, so calling setProp after
        // saveValues shows the saved choice.
        refreshView()
    }

    fun setDividerVisiable(isVisible: Boolean) {
        findViewById<View>(R.id.dividerLine).visibility = (if (isVisible) VISIBLE else GONE)
    }

    /**
     * 获取地址选择框
     */
    fun getTextView(): TextView {
        return findViewById<TextView>(R.id.textChooseAddr)
    }

    private fun setClickEvent() {
        findViewById<LinearLayout>(R.id.clickNext).setOnClickListener {
            showPopupWindow()
        }
    }

    private fun refreshView() {
        data?.run {
            setTitle(this.title)
            setPlaceholder(this.placeholder)
            setTextTip(this.tips)
            isMustFillIn(this.isRequire)
            // minLevel 6 shows the detail address input; any other value hides it.
            isNeedDetailAddress(this.minLevel)
            // Saved values are applied before the preset check below, so a non-empty preset area
            // in Props overrides a saved one.
            setData(this.fillInData)

            if (this.areaName.isNotEmpty() && this.areaId.isNotEmpty()) {
                // Inside run, the unqualified areaName and areaId resolve to the Props receiver,
                // so this copies the preset into the view's own fields.
                this@AddressChooseLayout.areaName = areaName
                this@AddressChooseLayout.addressId = areaId
                findViewById<TextView>(R.id.textChooseAddr)
                    .setTextColor(resources.getColor(R.color.colorEditText))
                findViewById<TextView>(R.id.textChooseAddr).text = areaName

                // A disabled row does not deliver clicks, so showPopupWindow never opens and the
                // preset area stays fixed.
                findViewById<LinearLayout>(R.id.clickNext).isEnabled = false
            }
        }
    }

    private fun setData(data: FormFillInData?) {
        data?.run {
            // Only a non-empty area name restores the selection and switches to the filled text
            // colour; the detail text is restored on its own.
            if (data.address.areaName.isNotEmpty()) {
                areaName = data.address.areaName
                addressId = data.address.areaId
                findViewById<TextView>(R.id.textChooseAddr)
                    .setTextColor(resources.getColor(R.color.colorEditText))
                findViewById<TextView>(R.id.textChooseAddr).text = data.address.areaName
            }
            if (data.address.address.isNotEmpty()) {
                findViewById<ClearEditText>(R.id.editText).setText(data.address.address)
            }
        }
    }

    private fun setTitle(title: String?) {
        title?.run {
            if (title.isNotEmpty()) {
                findViewById<TextView>(R.id.textTitle).text = title
            }
        }
    }

    private fun setPlaceholder(placeholder: String?) {
        placeholder?.run {
            if (placeholder.isNotEmpty()) {
                findViewById<TextView>(R.id.textChooseAddr).hint = placeholder
            }
        }
    }

    private fun setTextTip(tip: String?) {
        // A whitespace-only tip counts as empty and hides the tip row.
        if (!tip.isNullOrEmpty() && tip.isNotBlank()) {
            findViewById<TextView>(R.id.textTip).text = tip
            findViewById<LinearLayout>(R.id.layoutTip).visibility = VISIBLE
        } else {
            findViewById<LinearLayout>(R.id.layoutTip).visibility = GONE
        }
    }

    /**
     * 是否是必须填写的
     * @param isRequired Boolean
     */
    private fun isMustFillIn(isRequired: Boolean) {
        // The two required markers are always shown or hidden together.
        if (isRequired) {
            findViewById<TextView>(R.id.textXin1).visibility = VISIBLE
            findViewById<TextView>(R.id.textXin11).visibility = VISIBLE
        } else {
            findViewById<TextView>(R.id.textXin1).visibility = GONE
            findViewById<TextView>(R.id.textXin11).visibility = GONE
        }
    }

    /**
     * 是否需要填写详细地址
     * @param minLevel Int
     */
    private fun isNeedDetailAddress(minLevel: Int) {
        if (minLevel == 6) {
            findViewById<LinearLayout>(R.id.layoutDetailAddr).visibility = VISIBLE
        } else {
            findViewById<LinearLayout>(R.id.layoutDetailAddr).visibility = GONE
        }
    }

    private fun showPopupWindow() {
        data?.run {
            // minLevel 6 is passed to the popup as 5, since level 6 is served by the typed detail
            // field; e.g. minLevel 6 gives 5, while minLevel 3 stays 3.
            val level = if (this.minLevel == 6) 5 else this.minLevel
            // A cached popup keeps the level and URL it was built with, even if setProp later
            // supplies different Props.
            val popup =
                popupAddress ?: ChooseAddressPopup(context, level, this.getAreaUrl)

            XPopup.Builder(context)
                .setPopupCallback(object : SimpleCallback() {
                    override fun onDismiss(popupView: BasePopupView?) {
                        super.onDismiss(popupView)
                        // An empty selection on dismissal leaves the previous text, ids and cached
                        // popup unchanged.
                        if (popup.choosedList.size > 0) {
                            findViewById<TextView>(R.id.textChooseAddr).text = ""
                            this@AddressChooseLayout.areaName = ""
                            findViewById<TextView>(R.id.textChooseAddr).text = ""
                            // Only the last entry's id is kept, while the names of all entries are
                            // appended in list order, e.g. entries A, B, C display "ABC".
                            addressId = popup.choosedList[popup.choosedList.size - 1].id
                            for (addr in popup.choosedList) {
                                findViewById<TextView>(R.id.textChooseAddr).append(addr.name)
                                this@AddressChooseLayout.areaName += addr.name
                            }

                            findViewById<TextView>(R.id.textChooseAddr)
                                .setTextColor(resources.getColor(R.color.colorEditText))

                            popupAddress = popup
                        }
                    }
                })
                .asCustom(popup)
                .show();
        }
    }

    /**
     * Reads the detail text live from the input and takes the area from the fields set by
     * refreshView or the popup; data must be non-null.
     */
    override fun getValues(): FormFillInData {
        val tvAddress = findViewById<ClearEditText>(R.id.editText).text.toString()
        val address = AddressData(addressId, areaName, tvAddress)
        return FormFillInData(
            data!!.title,
            data!!.id,
            data!!.type.toString(),
            0,
            data!!.isRequire,
            address = address
        )
    }

    /**
     * 保存数据到 data
     */
    override fun saveValues() {
        val tvAddress = findViewById<ClearEditText>(R.id.editText).text.toString()
        val address = AddressData(addressId, areaName, tvAddress)
        FormFillInData(
            data!!.title,
            data!!.id,
            data!!.type.toString(),
            0,
            data!!.isRequire,
            address = address
        ).run {
            // Builds the same object as getValues but stores it into fillInData, which setData
            // reads on the next refreshView.
            data?.let { data ->
                data.fillInData = this
            }
        }

    }
}
