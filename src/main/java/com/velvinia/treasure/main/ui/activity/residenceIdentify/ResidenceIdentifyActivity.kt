/*
 * Hosts a form for choosing a housing-proof type, fills in the matching Residence form, and
 * returns that form's data to the caller. showFormData picks one of three Residence
 * implementations by list index, asks it for a view, and keeps it in the residence field. The save
 * button later asks that same object for getData. A bottom-list popup switches between forms, and
 * start() builds the form at index 0 first. The result goes back through setResult on the
 * launching Intent under the "data" key, so the caller must start this screen for a result.
 */
package com.velvinia.treasure.main.ui.activity.residenceIdentify

import android.app.Activity
import android.os.Parcelable
import android.view.View
import android.widget.LinearLayout
import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.AppCompatTextView
import com.blankj.utilcode.util.LogUtils
import com.velvinia.lib_base.ui.BaseActivity
import com.velvinia.lib_base.utils.AndroidBarUtils
import com.velvinia.treasure.main.R
import com.velvinia.treasure.main.ui.activity.residenceIdentify.model.LicenceRecordResidence
import com.velvinia.treasure.main.ui.activity.residenceIdentify.model.OtherResidence
import com.velvinia.treasure.main.ui.activity.residenceIdentify.model.OwnershipResidence
import com.velvinia.treasure.main.ui.activity.residenceIdentify.model.Residence
import com.lxj.xpopup.XPopup
import com.lxj.xpopup.interfaces.OnSelectListener
import com.qmuiteam.qmui.widget.roundwidget.QMUIRoundButton

class ResidenceIdentifyActivity : BaseActivity(), View.OnClickListener {

    /**
     * Read from the "type" extra with 0 as the default, then overwritten by each popup selection.
     */
    private var type: Int = 0

    /**
     * Current form, replaced on every showFormData call, so values already entered are lost when
     * the type changes.
     */
    private var residence: Residence? = null

    override fun layoutId(): Int = R.layout.module_main_activity_residence_identify

    override fun initData() {
        type = intent.getIntExtra("type", 0)
    }

    override fun initView() {
        AndroidBarUtils.setStatusBarColor(this, R.color.white)
        findViewById<AppCompatImageView>(R.id.iv_back).setOnClickListener(this)
        findViewById<AppCompatTextView>(R.id.tv_choose).setOnClickListener(this)
        findViewById<QMUIRoundButton>(R.id.btn_save).setOnClickListener(this)
        findViewById<AppCompatTextView>(R.id.tv_title).text = "房屋证明材料类型"
        // The label starts at the first array entry to match the form that start() builds for
        // index 0.
        findViewById<AppCompatTextView>(R.id.tv_choose).text = resources.getStringArray(R.array.house_identity_type)[0]
    }

    override fun start() {
        showFormData(0)
    }

    override fun onClick(v: View?) {
        when (v?.id) {
            R.id.iv_back -> {
                finish()
            }
            R.id.btn_save -> {
                residence?.let {
                    // getData shows its own toast and returns null when a field is missing, so the
                    // screen stays open; a null residence also makes save do nothing.
                    val data = it.getData() ?: return
                    // The cast throws if the returned object is not Parcelable, which putExtra
                    // needs here.
                    val parcelable = data as Parcelable
                    LogUtils.d(parcelable)
                    // The incoming Intent is reused as the result Intent, so any extras it already
                    // carries go back along with "data".
                    setResult(Activity.RESULT_OK, intent.putExtra("data", parcelable))
                    finish()
                }
            }
            R.id.tv_choose -> {
                XPopup.Builder(this)
                    .asBottomList(
                        "请选择一项",
                        resources.getStringArray(R.array.house_identity_type),
                        object : OnSelectListener {
                            override fun onSelect(position: Int, text: String) {
                                type = position
                                findViewById<AppCompatTextView>(R.id.tv_choose).text = text
                                showFormData(position)
                            }

                        })
                    .show()
            }
        }
    }

    private fun showFormData(position: Int) {
        // Index order must match the house_identity_type array: 0 is ownership, 1 is licence
        // record, 2 is other. Any other index leaves the current form and residence in place.
        when (position) {
            0 -> {
                residence = OwnershipResidence()
                // Clearing first keeps only one form in the container at a time.
                findViewById<LinearLayout>(R.id.rv_form).removeAllViews()
                findViewById<LinearLayout>(R.id.rv_form).addView(residence?.generateView(this), 0)
            }
            1 -> {
                residence = LicenceRecordResidence()
                findViewById<LinearLayout>(R.id.rv_form).removeAllViews()
                findViewById<LinearLayout>(R.id.rv_form).addView(residence?.generateView(this), 0)
            }
            2 -> {
                residence = OtherResidence()
                findViewById<LinearLayout>(R.id.rv_form).removeAllViews()
                findViewById<LinearLayout>(R.id.rv_form).addView(residence?.generateView(this), 0)
            }
            else -> {
            }
        }
    }
}
