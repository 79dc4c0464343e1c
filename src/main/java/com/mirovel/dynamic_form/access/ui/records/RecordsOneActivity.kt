/*
 * Runs the first step of a record. An address picker, a yeTai picker and an optional phone field
 * are built in code and stacked in one layout. Tapping the bottom button checks the inputs; with
 * no phone it opens RecordsTwoActivity directly. With a phone, it shows a loading popup and asks
 * the view model to check the number, and the observer opens RecordsTwoActivity once a usable
 * result arrives.
 */
package com.mirovel.dynamic_form.access.ui.records

import android.content.Context
import android.os.Bundle
import android.widget.LinearLayout
import android.widget.Toast
import androidx.activity.viewModels
import androidx.lifecycle.Observer
import com.mirovel.dynamic_form.R
import com.mirovel.dynamic_form.access.base.activity.WhiteStatusBaseActivity
import com.mirovel.dynamic_form.access.logic.viewmodel.RecordsOneViewModel
import com.mirovel.dynamic_form.access.widget.BottomButtonLayout
import com.mirovel.dynamic_form.config.OldFormType
import com.mirovel.dynamic_form.dfinterface.AddressCallBackListen
import com.mirovel.dynamic_form.formwidget.address.AddressChooseLayout
import com.mirovel.dynamic_form.formwidget.text.number.TextNumSingleLineLayout
import com.mirovel.dynamic_form.formwidget.yetai.YeTaiChooseLayout
import com.mirovel.dynamic_form.model.Props
import com.velvinia.lib_base.utils.UtilCommon
import com.velvinia.lib_base.view.MyOnClickListen
import org.jetbrains.anko.internals.AnkoInternals

class RecordsOneActivity : WhiteStatusBaseActivity() {
    companion object {
        fun launchActivity(context: Context) {
            // Passes no extras, so every value starts empty and is entered on this screen.
            AnkoInternals.internalStartActivity(context, RecordsOneActivity::class.java, arrayOf())
        }
    }

    private lateinit var yeTaiLayout: YeTaiChooseLayout
    private lateinit var addressLayout: AddressChooseLayout
    private lateinit var phoneLayout: TextNumSingleLineLayout

    private val viewModel: RecordsOneViewModel by viewModels()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_records_one_df)
        initView()
        setClickEvent()
        setViewModelObserve()
    }

    private fun initView() {
        val props = Props(
            type = OldFormType.industry,
            title = "经营业态",
            isRequire = true,
            placeholder = "请选择",
        )

        val addressProps = Props(
            type = OldFormType.address,
            title = "经营区域",
            isRequire = true,
            placeholder = "请选择",
            minLevel = 5,
        )

        val phoneProps = Props(
            type = OldFormType.number,
            title = "登记人员手机号",
            placeholder = "请输入",
            inputType = 1,
        )

        yeTaiLayout = YeTaiChooseLayout(props, this, true)
        addressLayout = AddressChooseLayout(addressProps, this)
        phoneLayout = TextNumSingleLineLayout(phoneProps, this)

        // The add order fixes the on-screen order: address comes before yeTai, whose choices
        // depend on the chosen area.
        findViewById<LinearLayout>(R.id.layoutRecordsOne).addView(addressLayout)
        findViewById<LinearLayout>(R.id.layoutRecordsOne).addView(yeTaiLayout)
        findViewById<LinearLayout>(R.id.layoutRecordsOne).addView(phoneLayout)

        // Each address choice hands its area id to the yeTai picker.
        addressLayout.setCallBackListen(object : AddressCallBackListen{
            override fun callBack(areaId: String) {
                yeTaiLayout.setAreaId(areaId)
            }
        })
    }

    private fun setClickEvent() {
        findViewById<BottomButtonLayout>(R.id.buttonLayout).setSelectedStatus(true)
        findViewById<BottomButtonLayout>(R.id.buttonLayout).setClickListern(object : MyOnClickListen {
            override fun onClick() {
                skipNext()
            }
        })
    }

    private fun setViewModelObserve() {
        viewModel.checkoutPhoneLiveData.observe(this, Observer {
            // The popup is dismissed first, so every return path below still hides it.
            dismissLoadingPopup()
            val data = it.getOrNull()
            // A failed result or a code other than "1" returns silently; only code "1" with null
            // data shows a message.
            if(null == data || data.code != "1") return@Observer
            if(null == data.data){
                Toast.makeText(this,"电话号码校验失败",Toast.LENGTH_SHORT).show()
                return@Observer
            }
            // Picker values are read again here, not captured at click time, so any change made
            // while the check ran is what gets passed on.
            val yeTai = yeTaiLayout.getValues().yeTai
            val address = addressLayout.getValues().address
            RecordsTwoActivity.launchActivity(
                this, yeTai.yeTaiId, address.areaId, address.areaName,
                fourRankArea = address.fourRankArea, bdId = data.data!!
            )
        })
    }

    /**
     * Checks run in a fixed order: area, then yeTai, then phone. The first failure shows its toast
     * and stops, so an empty area with an empty yeTai reports only the area.
     */
    private fun skipNext() {
        val yeTai = yeTaiLayout.getValues().yeTai
        val address = addressLayout.getValues().address
        val phone = phoneLayout.getValues().value

        if (address.areaId.isEmpty()) {
            Toast.makeText(this, "请选择经营区域", Toast.LENGTH_SHORT).show()
            return
        }

        if (yeTai.yeTaiId.isEmpty()) {
            Toast.makeText(this, "请选择经营业态", Toast.LENGTH_SHORT).show()
            return
        }

        // A filled-in phone number is verified on the server before going on
        if(phone.isNotEmpty()){
            if(!UtilCommon.isPhoneNumber(phone)) {
                Toast.makeText(this,"请输入有效的手机号",Toast.LENGTH_SHORT).show()
                return
            }
            showLoadingPopup()
            viewModel.checkoutPhone(phone)
            // Navigation now waits for checkoutPhoneLiveData, which the observer set up in
            // onCreate handles.
            return
        }

        // An empty phone skips the server check, and the next screen opens without a bdId.
        RecordsTwoActivity.launchActivity(
            this, yeTai.yeTaiId, address.areaId, address.areaName,
            fourRankArea = address.fourRankArea
        )
    }
}
