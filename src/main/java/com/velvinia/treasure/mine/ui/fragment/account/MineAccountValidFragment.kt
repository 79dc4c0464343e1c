/*
 * A screen where the user fills in a phone number and an SMS code, requests the code with a
 * countdown on the request button, and submits both for verification. The two text fields mirror
 * their contents into the view model's phone and code holders. The next button shows a loading
 * popup and starts verification, and verifyFinish handles the observed result.
 */
package com.velvinia.treasure.mine.ui.fragment.account

import android.content.Intent
import android.widget.Button
import androidx.appcompat.widget.AppCompatEditText
import androidx.appcompat.widget.AppCompatTextView
import androidx.fragment.app.viewModels
import com.velvinia.lib_base.spreadfun.afterTextChanged
import com.velvinia.lib_base.spreadfun.observe
import com.velvinia.lib_base.ui.BaseFragment
import com.velvinia.lib_base.utils.CountDownUtils
import com.velvinia.lib_base.constant.GlobalVariable
import com.velvinia.treasure.mine.R
import com.velvinia.treasure.mine.data.VerifyType
import com.velvinia.treasure.mine.ui.activity.account.MineAccountPwd2Activity
import com.velvinia.treasure.mine.viewmodel.account.MineAccountViewModel
import com.velvinia.treasure.mine.viewmodel.account.MineAccountViewModelFactory

/**
 * Verifies the phone number and SMS code, then opens [MineAccountPwd2Activity].
 */
class MineAccountValidFragment: BaseFragment<Any, Any>() {
    private val mCountDownUtils: CountDownUtils = CountDownUtils.getInstance()
    private val mViewModel: MineAccountViewModel by viewModels{
        MineAccountViewModelFactory()
    }

    override fun getLayoutId(): Int {
        return R.layout.module_mine_fragment_mine_account_code
    }

    override fun initView() {
        requireView().findViewById<AppCompatTextView>(R.id.tv_getCode).setOnClickListener {
            // Attaching the countdown to this fragment's lifecycle lets it react to lifecycle
            // events, and repeat taps re-add the same observer.
            lifecycle.addObserver(mCountDownUtils)
            mCountDownUtils.countdown(requireView().findViewById(R.id.tv_getCode), 61000, 1000)
            mViewModel.getCode(3)
        }
        requireView().findViewById<Button>(R.id.btn_next).setOnClickListener {
            //点击下一步验证手机号和验证码
            showLoadingPopup()
            mViewModel.verifyUserMsg(VerifyType.PHONE_CODE)
        }
        // The phone value is set directly because the text listener is attached only after the
        // prefill below, so the prefill does not fire it.
        mViewModel.phone.set(GlobalVariable.phone)
        requireView().findViewById<AppCompatEditText>(R.id.et_phone).setText(GlobalVariable.phone ?: "")
        requireView().findViewById<AppCompatEditText>(R.id.et_phone).afterTextChanged {
            mViewModel.phone.set(it)
        }
        requireView().findViewById<AppCompatEditText>(R.id.et_code).afterTextChanged {
            mViewModel.code.set(it)
        }

        observableViewModel()
    }


    override fun lazyLoad() {
    }
    private fun observableViewModel() {
        observe(this, mViewModel.isVerifyLiveData, ::verifyFinish)
    }
    /**
     * Runs for every value emitted by isVerifyLiveData. The popup closes on both outcomes, while a
     * false result leaves the inputs and countdown as they are.
     */
    private fun verifyFinish(isVerify: Boolean){
        dismissLoadingPopup()
        if (isVerify){
            startActivity(Intent(activity, MineAccountPwd2Activity::class.java))
            cleanViewData()
        }
    }

    /**
     * Only the code is cleared and the countdown stopped, so the phone number stays filled in.
     */
    private fun cleanViewData(){
        mCountDownUtils.onStop()
        mViewModel.code.set("")
        requireView().findViewById<AppCompatEditText>(R.id.et_code).setText("")
    }

}
