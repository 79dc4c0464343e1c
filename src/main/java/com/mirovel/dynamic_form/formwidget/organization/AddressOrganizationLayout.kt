/*
 * Acts as a dynamic-form field for picking an organization path and, when the config asks for it,
 * a detail address. Props drive the title, hint, tip, required markers and detail row through
 * refreshView, which also restores any saved fillInData. The user's choice from
 * ChooseOrganizationPopup is kept in addressId and areaName. getValues and saveValues wrap those
 * into FormFillInData. The view registers with EventBus only while attached to a window.
 */
package com.mirovel.dynamic_form.formwidget.organization

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.TextView
import com.mirovel.dynamic_form.R
import com.mirovel.dynamic_form.dfinterface.DynamicFormInterface
import com.mirovel.dynamic_form.formwidget.organization.chooseaddr.ChooseOrganizationPopup
import com.mirovel.dynamic_form.model.FormFillInData
import com.mirovel.dynamic_form.model.OrganizationData
import com.mirovel.dynamic_form.model.Props
import com.cxyzy.cet.ClearEditText
import com.lxj.xpopup.XPopup
import com.lxj.xpopup.core.BasePopupView
import com.lxj.xpopup.interfaces.SimpleCallback
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

class AddressOrganizationLayout : RelativeLayout, DynamicFormInterface {

    /**
     * Null when the view is inflated from XML until setProp is called; getValues and saveValues
     * dereference it with !!, so it must be set first.
     */
    private var data:Props?= null
    /**
     * Stored only after a dismissal with a non-empty choice, so reopening reuses that popup and
     * its earlier state; otherwise each click builds a new one.
     */
    private var popupAddress: ChooseOrganizationPopup ?= null
    private var areaName = ""

    private var addressId = ""

    /**
     * This constructor is used for XML inflation; data stays null, so refreshView does nothing
     * here.
     */
    constructor(context: Context, attributeSet: AttributeSet) : super(context, attributeSet) {
        initView(context)
    }

    constructor(data: Props, context: Context): super(context) {
        this.data = data
        initView(context)
    }

    private fun initView(context: Context) {
        LayoutInflater.from(context).inflate(R.layout.layout_address_choose_df, this, true)
        refreshView()
        setClickEvent()
    }

    fun setProp(data: Props) {
        this.data = data
        refreshView()
    }

    fun setDividerVisiable(isVisible :Boolean ){
        findViewById<View>(R.id.dividerLine).visibility = if(isVisible) View.VISIBLE else View.GONE
    }

    fun getTextView(): TextView {
        return findViewById<TextView>(R.id.textChooseAddr)
    }

    override fun onAttachedToWindow() {
        super.onAttachedToWindow()
        // Registration is paired with unregister in onDetachedFromWindow, so the bus holds no
        // reference to a detached view.
        EventBus.getDefault().register(this)
    }

    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()
        EventBus.getDefault().unregister(this)
    }

    private fun setClickEvent() {
        findViewById<LinearLayout>(R.id.clickNext).setOnClickListener {
            showPopupWindow()
        }
    }

    private fun refreshView() {
        data?.run {
            setTitle(title)
            setPlaceholder(placeholder)
            setTextTip(tips)
            isMustFillIn(isRequire)
            isNeedDetailAddress(minLevel)
            setData(fillInData)
        }
    }

    private fun setData(data: FormFillInData?) {
        if (data!=null){
            // An empty saved organization name keeps the placeholder hint and leaves addressId
            // empty.
            if (data.organization.name.isNotEmpty()){
                areaName = data.organization.name
                addressId = data.organization.id

                findViewById<TextView>(R.id.textChooseAddr).setTextColor(resources.getColor(R.color.colorEditText))
                findViewById<TextView>(R.id.textChooseAddr).text = data.organization.name
            }
            if (data.address.address.isNotEmpty()){
                findViewById<ClearEditText>(R.id.editText).setText(data.address.address)
            }
        }
    }

    private fun setTitle(title: String) {
        if (title.isNotEmpty()) {
            findViewById<TextView>(R.id.textTitle).text = title
        }
    }

    private fun setPlaceholder(placeholder: String) {
        if (placeholder.isNotEmpty()) {
            findViewById<TextView>(R.id.textChooseAddr).hint = placeholder
        }
    }

    private fun setTextTip(tip: String) {
        // The tip row shows only for text with a non-space character; a tip of "  " hides it.
        if (tip.isNotEmpty() && !tip.isBlank()) {
            findViewById<TextView>(R.id.textTip).text = tip
            findViewById<LinearLayout>(R.id.layoutTip).visibility = View.VISIBLE
        } else {
            findViewById<LinearLayout>(R.id.layoutTip).visibility = View.GONE
        }
    }

    private fun isMustFillIn(iMustFillIn: Boolean) {
        if (iMustFillIn) {
            findViewById<TextView>(R.id.textXin1).visibility = View.VISIBLE
            findViewById<TextView>(R.id.textXin11).visibility = View.VISIBLE
        } else {
            findViewById<TextView>(R.id.textXin1).visibility = View.GONE
            findViewById<TextView>(R.id.textXin11).visibility = View.GONE
        }
    }

    private fun isNeedDetailAddress(minLevel: Int) {
        // The detail-address row appears only when minLevel is exactly 6.
        if (minLevel == 6) {
            findViewById<LinearLayout>(R.id.layoutDetailAddr).visibility = View.VISIBLE
        } else {
            findViewById<LinearLayout>(R.id.layoutDetailAddr).visibility = View.GONE
        }
    }

    private fun showPopupWindow() {
        data?.run {
            // The popup level is capped, so minLevel 6 becomes 5 while others pass through
            // unchanged, such as 3 staying 3.
            val level  = if (minLevel == 6) 5 else minLevel
            // getAreaUrl comes from the Props receiver of run, so it follows the current data.
            val popup = popupAddress ?: ChooseOrganizationPopup(context, level, getAreaUrl)
            XPopup.Builder(context).setPopupCallback(object : SimpleCallback() {
                override fun onDismiss(popupView: BasePopupView?) {
                    super.onDismiss(popupView)
                    // Dismissing with nothing chosen keeps the previous text, id and name.
                    if(popup.choosedList.size > 0){
                        this@AddressOrganizationLayout.areaName = ""
                        findViewById<TextView>(R.id.textChooseAddr).text = ""
                        // The id is the last item in the chosen path, while the name joins every
                        // item's organizationName with no separator, so "A" then "B" gives "AB".
                        addressId = popup.choosedList[popup.choosedList.size - 1].orgId
                        for (item in popup.choosedList) {
                            findViewById<TextView>(R.id.textChooseAddr).append(item.organizationName)
                            this@AddressOrganizationLayout.areaName += item.organizationName
                        }
                        findViewById<TextView>(R.id.textChooseAddr).setTextColor(resources.getColor(R.color.colorEditText))
                        popupAddress = popup
                    }
                }
            }).asCustom(popup).show()
        }
    }

    /**
     * Carries only the organization id and name with the field's title, type, id and required
     * flag.
     */
    override fun getValues(): FormFillInData {
        return FormFillInData(
            title = data!!.title, type = data!!.type.toString(), id = data!!.id,
            isRequire = data!!.isRequire,
            organization = OrganizationData(addressId, areaName))
    }

    override fun saveValues() {
        // Writes into data.fillInData, the same object setData reads, so a later setProp or
        // refreshView shows this choice again.
        data?.fillInData = FormFillInData(
            title = data!!.title, type = data!!.type.toString(), id = data!!.id,
            isRequire = data!!.isRequire,
            organization = OrganizationData(addressId, areaName))
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun dealEventBus(msg: MessageOrganization) {

    }
}
