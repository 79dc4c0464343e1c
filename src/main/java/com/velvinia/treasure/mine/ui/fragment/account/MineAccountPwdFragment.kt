/*
 * Checks the user by phone and password before moving on to MineAccountPwd2Activity. initView
 * fills the phone field from GlobalVariable, connects both fields to the view model's phone and
 * pwd holders and registers the result observer. The next button shows a loading popup and asks
 * the view model to verify with VerifyType.PWD. The result comes back through isVerifyLiveData,
 * which closes the popup and opens the next activity only on true.
 */
package com.velvinia.treasure.mine.ui.fragment.account

import android.content.Intent
import android.widget.Button
import androidx.appcompat.widget.AppCompatEditText
import androidx.fragment.app.viewModels
import com.velvinia.lib_base.constant.GlobalVariable
import com.velvinia.lib_base.spreadfun.afterTextChanged
import com.velvinia.lib_base.spreadfun.observe
import com.velvinia.lib_base.ui.BaseFragment
import com.velvinia.treasure.mine.R
import com.velvinia.treasure.mine.data.VerifyType
import com.velvinia.treasure.mine.ui.activity.account.MineAccountPwd2Activity
import com.velvinia.treasure.mine.viewmodel.account.MineAccountViewModel
import com.velvinia.treasure.mine.viewmodel.account.MineAccountViewModelFactory

/**
 * 用户（根据手机号验证用户）
 *
 */
class MineAccountPwdFragment :
    BaseFragment<Any, Any>() {

    /**
     * Created lazily through viewModels with MineAccountViewModelFactory and scoped to this
     * fragment, so it survives configuration changes of the fragment.
     */
    private val mViewModel: MineAccountViewModel by viewModels { MineAccountViewModelFactory() }

    override fun getLayoutId(): Int {
        return R.layout.module_mine_fragment_mine_account_pwd
    }

    /**
     * Left empty: all setup happens in initView.
     */
    override fun lazyLoad() {

    }

    override fun initView() {
        requireView().findViewById<Button>(R.id.btn_next).setOnClickListener{
            showLoadingPopup()
            mViewModel.verifyUserMsg(VerifyType.PWD)
        }
        // A null GlobalVariable.phone becomes an empty field. The view model is seeded separately
        // because the afterTextChanged listener is attached after this setText, so the prefill
        // alone would never reach mViewModel.phone.
        requireView().findViewById<AppCompatEditText>(R.id.et_phone).setText(GlobalVariable.phone?:"")
        mViewModel.phone.set(GlobalVariable.phone)
        requireView().findViewById<AppCompatEditText>(R.id.et_phone).afterTextChanged {
            mViewModel.phone.set(it)
        }
        requireView().findViewById<AppCompatEditText>(R.id.et_password).afterTextChanged {
            mViewModel.pwd.set(it)
        }

        observableViewModel()
    }
    
    private fun observableViewModel(){
        //验证结果
        observe(this,mViewModel.isVerifyLiveData){
            verifyFinish(it)
        }
    }

    /**
     * The loading popup is dismissed on both outcomes; a false result simply leaves the user on
     * this screen to correct the input.
     */
    private fun verifyFinish(isVerify:Boolean){
        dismissLoadingPopup()
        if (!isVerify){
            return
        }
        startActivity(Intent(activity, MineAccountPwd2Activity::class.java))
    }
}
