/*
 * Lets the user change the account phone number. The phone and code fields are copied into
 * MineAccountViewModel as they change, the get-code button starts a countdown and asks the view
 * model for a code, and the next button submits the change. The result comes back on
 * isChangePhoneLiveData. That handler closes the loading popup and, on success, clears stored
 * preferences, finishes every activity and opens the login screen flagged as a logout. The view
 * model holds the form values, so start() must attach the text listeners before a submit can use
 * phone and code.
 */
package com.velvinia.treasure.mine.ui.activity.account

import android.text.TextUtils
import androidx.activity.viewModels
import com.alibaba.android.arouter.launcher.ARouter
import com.blankj.utilcode.util.ActivityUtils
import com.blankj.utilcode.util.ToastUtils
import com.velvinia.lib_base.db.SpUtils
import com.velvinia.lib_base.spreadfun.afterTextChanged
import com.velvinia.lib_base.spreadfun.observe
import com.velvinia.lib_base.ui.BaseActivity
import com.velvinia.lib_base.utils.AndroidBarUtils
import com.velvinia.lib_base.utils.CountDownUtils
import com.velvinia.lib_base.utils.UtilCommon
import com.velvinia.treasure.mine.R
import com.velvinia.treasure.mine.viewmodel.account.MineAccountViewModel
import com.velvinia.treasure.mine.viewmodel.account.MineAccountViewModelFactory
import kotlinx.android.synthetic.main.module_mine_activity_mine_account_phone.*

/**
 * 描述:修改手机号
 */
class MineAccountPhoneActivity : BaseActivity() {

    // Shared countdown helper; it is added as a lifecycle observer each time a countdown starts.
    private val mCountDownUtils = CountDownUtils.getInstance()
    private val mViewModel: MineAccountViewModel by viewModels { MineAccountViewModelFactory() }

    override fun layoutId(): Int =
        R.layout.module_mine_activity_mine_account_phone

    override fun initData() {

    }

    override fun initView() {
        AndroidBarUtils.setStatusBarColor(this, R.color.white)
        mImgBack.setImageResource(R.mipmap.icon_back_black)
        mImgBack.setOnClickListener {
            finish()
        }
        mTvTitle.text = "修改手机号"

        tv_getCode.setOnClickListener {
            if (!UtilCommon.isPhoneNumber(tv_phone.text.toString())) {
                showToast("请输入手机号!")
                return@setOnClickListener
            }
            lifecycle.addObserver(mCountDownUtils)
            // Runs a 61000 ms countdown on the button in 1000 ms steps, which is 61 steps. It
            // starts whether or not the code request that follows succeeds.
            mCountDownUtils.countdown(tv_getCode, 61000, 1000)
            mViewModel.getCode(4)
        }

        btn_next.setOnClickListener {

            // Only emptiness is checked here; the isPhoneNumber format check runs only when
            // requesting a code.
            if (TextUtils.isEmpty(tv_phone.text.toString())) {
                ToastUtils.showShort("请输入手机号")
                return@setOnClickListener
            }
            if (TextUtils.isEmpty(et_code_change_phone.text.toString())) {
                ToastUtils.showShort("请输入验证码")
                return@setOnClickListener
            }
            showLoadingPopup()
            mViewModel.changeUserPhone()
        }

    }

    private fun observableViewModel() {
        observe(this, mViewModel.isVerifyLiveData, ::verifyFinish)
        observe(this, mViewModel.isChangePhoneLiveData, ::changeUserPhone)
    }

    override fun start() {
        // The click handlers pass no values, so these listeners are the only path by which the
        // typed phone and code reach the view model.
        tv_phone.afterTextChanged {
            mViewModel.phone.set(it)
        }
        et_code_change_phone.afterTextChanged {
            mViewModel.code.set(it)
        }
        observableViewModel()
    }

    private fun changeUserPhone(isSuccess: Boolean) {
        dismissLoadingPopup()
        // On failure only the popup is closed and the entered phone and code are kept.
        if (!isSuccess) return
        showToast("修改成功,请重新登录!")
        // Preferences are cleared and all activities closed before routing, so the login screen
        // opens as the only activity with nothing left in SpUtils.
        SpUtils.getInstance().clearAll()
        ActivityUtils.finishAllActivities()
        ARouter.getInstance().build("/login/login_main")
            .withBoolean("isLogout", true)
            .navigation()
    }

    private fun verifyFinish(isVerify: Boolean) {
    }
}
