package com.velvinia.treasure.main.ui.activity.residenceIdentify.view

import android.content.Context
import android.text.InputType
import android.text.TextUtils
import android.text.method.DigitsKeyListener
import android.util.AttributeSet
import android.view.View
import android.widget.LinearLayout

import com.blankj.utilcode.util.ToastUtils
import com.velvinia.lib_base.db.User
import com.velvinia.lib_base.model.LoggedInUser
import com.velvinia.treasure.main.model.business.yyzz.BusinessLicenseEnterpriseHandleDataTax

/**
 * Vertical form for the tax officer's real-name details. The child views are added in the order
 * they are created below.
 */
class TaxMemberInfoView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0) : LinearLayout(context, attrs, defStyleAttr) {

    private var user: LoggedInUser? = null
    private var item1: FormDataTitleView? = null
    private var item2: FormDataSwitch? = null
    private var item3: FormDataEditView? = null
    private var item4: FormDataEditView? = null
    private var item5: FormDataEditView? = null
    private var item6: FormDataEditView? = null
    private var item7: ChooseFormView? = null


    companion object {
        /**
         * getFormData indexes this array by item7's selected position, so its order must match the
         * items given to item7.
         */
        val accounting_system = arrayOf("企业会计准则")
    }

    init {
        orientation = VERTICAL
        item1 = FormDataTitleView(context)
        item1?.setText("办税人员实名信息")

        item2 = FormDataSwitch(context)
        item2?.setTitle("是否采集税务")

        item3 = FormDataEditView(context)
        item3?.setTitle("姓名")
        // Tapping the name row fills the name, ID number and phone from the logged-in user. item5
        // and item6 are read on click, after init has created them.
        item3?.setItemOnClickListener(object : OnClickListener {
            override fun onClick(v: View?) {
                user = User.getUserInfo()
                item3?.setContent(user?.userInfoVO?.fullname)
                item5?.setContent(user?.userInfoVO?.idcard)
                item6?.setContent(user?.phone)
            }
        })
        item4 = FormDataEditView(context)
        item4?.setTitle("办税员证件类型")
        // The ID type is fixed text and cannot be edited.
        item4?.getContentView()?.setText("中华人民共和国居民身份证")
        item4?.getContentView()?.isEnabled = false

        item5 = FormDataEditView(context)
        item5?.setTitle("办税员证件号码")
        item5?.getContentView()?.filters = arrayOf(IdCardLengthFilter(18))
        // Allows only ASCII digits and letters.
        item5?.getContentView()?.keyListener = DigitsKeyListener.getInstance("0123456789qwertyuiopasdfghjklzxcvbnmQWERTYUIOPASDFGHJKLZXCVBNM")

        item6 = FormDataEditView(context)
        item6?.setTitle("办税员固定电话")
        item6?.getContentView()?.filters = arrayOf(PhoneLengthFilter(11))
        item6?.getContentView()?.inputType = InputType.TYPE_CLASS_NUMBER

        item7 = ChooseFormView(context)
        item7?.setTitle("会计制度")
        item7?.setItems(accounting_system)

        addView(item1)
        addView(item2)
        addView(item3)
        addView(item4)
        addView(item5)
        addView(item6)
        addView(item7)
    }


    /**
     * The checks run in form order. The first empty field, or no accounting system chosen, shows a
     * toast and returns null. status is always "1".
     */
    fun getFormData(): BusinessLicenseEnterpriseHandleDataTax? {

        val collectionTax = item2?.isChecked()
        val name = item3?.getContent()
        if (TextUtils.isEmpty(name)) {
            ToastUtils.showShort("姓名不能为空！")
            return null
        }
        item4?.getContent()
        val idNumber = item5?.getContent()
        if (TextUtils.isEmpty(idNumber)) {
            ToastUtils.showShort("身份证号不能为空！")
            return null
        }
        val phone = item6?.getContent()
        if (TextUtils.isEmpty(phone)) {
            ToastUtils.showShort("电话不能为空！")
            return null
        }
        val account = item7?.getPosition()
        // A negative position means no choice was made. item7 is always set in init, so the !!
        // here does not throw.
        if (item7?.getPosition()!! < 0) {
            ToastUtils.showShort("会计制度不能为空！")
            return null
        }

        return BusinessLicenseEnterpriseHandleDataTax(
                baseName = name,
                certificateNumber = idNumber,
                certificateType = "1",
                taxAccountingSystem = accounting_system[account!!],
                taxCollection = collectionTax!!,
                taxPhone = phone
        )
    }


}
