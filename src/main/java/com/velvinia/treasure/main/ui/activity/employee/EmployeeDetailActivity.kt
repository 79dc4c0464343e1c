/*
 * Shows one employee's details: the id comes from the launching intent, EmployeeDetailViewModel
 * loads the record, and the record is drawn into the layoutDetailShow container. The container
 * gets a status view, followed by form rows built by EmployeeDetailUtil and DynamicFormUtil. The
 * remove and modify buttons act on that id and on the loaded record. A successful delete posts
 * MessageEmployee type 3 and closes the screen, while an incoming type 2 message reloads the
 * record. start depends on id having been set by getBundle in initView.
 */
package com.velvinia.treasure.main.ui.activity.employee

import android.view.View
import android.widget.Button
import android.widget.LinearLayout
import androidx.activity.viewModels
import com.mirovel.dynamic_form.model.employee.EmployeeDataValue
import com.mirovel.dynamic_form.utils.DynamicFormUtil
import com.mirovel.dynamic_form.utils.employee.EmployeeDetailUtil
import com.velvinia.lib_base.eventbus.employee.MessageEmployee
import com.velvinia.lib_base.ui.BaseActivity
import com.velvinia.lib_base.utils.AndroidBarUtils
import com.velvinia.treasure.main.R
import com.velvinia.treasure.main.ui.activity.employee.view.VerityStatusView
import com.velvinia.treasure.main.viewmodel.employee.EmployeeDetailViewModel
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode
import org.jetbrains.anko.startActivity
import android.content.Context

class EmployeeDetailActivity : BaseActivity() {

    private val viewModel: EmployeeDetailViewModel by viewModels()
    override fun layoutId(): Int {
        return R.layout.module_main_activity_employee_detail
    }

    override fun initData() {
    }

    var id: Int? = null
    var dataDetail: EmployeeDataValue? = null

    //注册eventBus   成功回调
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun modifyEmployeeEventBus(msg: MessageEmployee) {
        // Only type 2 reloads the detail through start; every other type is ignored here.
        when (msg.type) {
            2 -> start()
            else -> {
            }
        }

    }

    override fun initView() {
        // Registration lasts until onDestroy unregisters it, so type 2 messages reload the screen
        // while the activity exists.
        EventBus.getDefault().register(this)
        AndroidBarUtils.setStatusBarColor(this, com.mirovel.dynamic_form.R.color.white)

        getBundle()
        setClickEvent()
        setViewModelObserve()

    }

    private fun getBundle() {
        // When extras exist but lack the key, getInt returns 0 rather than null.
        intent.extras?.let { bundle ->
            id = bundle.getInt("id")
        }
    }

    override fun start() {
        viewModel.getEmployeeDetail(id!!)
        showLoadingPopup()
    }


    private fun setClickEvent() {
        findViewById<Button>(R.id.btnRemove).setOnClickListener {
            viewModel.delEmployeeById(id!!)
            showLoadingPopup()
        }
        findViewById<Button>(R.id.btnModify).setOnClickListener {
            // dataDetail is set only for records with auditState 2, so modify does nothing
            // otherwise; mode 2 is passed to AddEmployeeActivity with the record.
            dataDetail?.let { it1 ->
                AddEmployeeActivity.launchActivity(
                    this,
                    2,
                    it1.id!!,
                    dataDetail!!
                )
            }
        }
    }

    private fun setViewModelObserve() {
        // The popup is dismissed on every result, but only code "1" with non-null data renders
        // anything.
        viewModel.employeeDetailLiveData.observe(this) {
            dismissLoadingPopup()
            it.getOrNull()?.let { data ->
                if (data.code == "1") {
                    if (data.data != null)
                        showEmployeeView(data.data as EmployeeDataValue)
                }
            }
        }
        viewModel.employeeDelLiveData.observe(this) {
            dismissLoadingPopup()
            it.getOrNull()?.let { data ->
                if (data.code == "1") {
                    // Type 3 with the deleted id lets other subscribers drop that employee.
                    EventBus.getDefault()
                        .post(MessageEmployee(3, id))
                    finish()
                }
            }
        }


    }

    private fun showEmployeeView(data: EmployeeDataValue) {
        // Clears the previous render so a reload after a type 2 message does not stack duplicate
        // views.
        if (findViewById<LinearLayout>(R.id.layoutDetailShow).childCount > 0) {
            findViewById<LinearLayout>(R.id.layoutDetailShow).removeAllViews()
        }

        if (data.auditState == 2) {
            findViewById<LinearLayout>(R.id.layoutResubmit).visibility = View.VISIBLE
            dataDetail = data
        } else
            findViewById<LinearLayout>(R.id.layoutResubmit).visibility = View.GONE
        // A null certificate state counts as finished; only an explicit 0 marks it unfinished.
        val isUnFinish =
            data.healthCertificateState != null && data.healthCertificateState == 0
        findViewById<LinearLayout>(R.id.layoutDetailShow).addView(
            VerityStatusView(
                this,
                data.auditState!!, isUnFinish
            )
        )

        val list = EmployeeDetailUtil.getEmployeeDetailConfig(data)
        // Form rows are appended after the status view in the same container.
        DynamicFormUtil.formBackShow(this, list, findViewById(R.id.layoutDetailShow))
    }

    override fun onDestroy() {
        super.onDestroy()
        EventBus.getDefault().unregister(this)
    }

    companion object {
        fun launchActivity(context: Context, id: Int) {
            // Sends the id under the "id" key that getBundle reads back.
            context.startActivity<EmployeeDetailActivity>(
                "id" to id,
            )
        }
    }
}
