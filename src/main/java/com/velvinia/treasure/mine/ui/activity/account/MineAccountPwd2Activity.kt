/*
 * Second step of a password change. The two new-password fields are copied into
 * MineAccountViewModel on every text change, and the next button shows a loading popup and calls
 * changeUserPwd. The result arrives on isChangePwdLiveData, which is observed from initData. On
 * success local preferences are cleared, every activity is finished and the login screen is opened
 * with isLogout set, with no toast shown.
 */
package com.velvinia.treasure.mine.ui.activity.account

import androidx.activity.viewModels
import com.alibaba.android.arouter.launcher.ARouter
import com.blankj.utilcode.util.ActivityUtils
import com.velvinia.lib_base.db.SpUtils
import com.velvinia.lib_base.spreadfun.afterTextChanged
import com.velvinia.lib_base.spreadfun.observe
import com.velvinia.lib_base.ui.BaseActivity
import com.velvinia.lib_base.utils.AndroidBarUtils
import com.velvinia.treasure.mine.R
import com.velvinia.treasure.mine.viewmodel.account.MineAccountViewModel
import com.velvinia.treasure.mine.viewmodel.account.MineAccountViewModelFactory
import kotlinx.android.synthetic.main.module_mine_activity_mine_account_pwd2.*

/**
 * 描述:修改密码
 */
class MineAccountPwd2Activity : BaseActivity() {

    private val mViewModel: MineAccountViewModel by viewModels { MineAccountViewModelFactory() }

    override fun layoutId(): Int =
        R.layout.module_mine_activity_mine_account_pwd2

    override fun initData() {
        // A view keeps one click listener, so whichever setOnClickListener call on btn_next runs
        // later replaces the other.
        btn_next.setOnClickListener {

        }
        observableViewModel()
    }

    override fun initView() {
        AndroidBarUtils.setStatusBarColor(this, R.color.white)
        mImgBack.setImageResource(R.mipmap.icon_back_black)
        mImgBack.setOnClickListener {
            finish()
        }
        mTvTitle.text = "修改密码(2/2)"

        btn_next.setOnClickListener {
            showLoadingPopup()
            mViewModel.changeUserPwd()
        }

        // The click handler passes nothing, so the new passwords reach the view model only through
        // these listeners.
        et_password.afterTextChanged {
            mViewModel.pwdNew.set(it)
        }
        et_password_confirm.afterTextChanged {
            mViewModel.pwdNew2.set(it)
        }

    }

    private fun observableViewModel() {
        observe(this, mViewModel.isChangePwdLiveData, ::setPwdSuccess)
    }

    private fun setPwdSuccess(isSuccess: Boolean) {
        dismissLoadingPopup()
        // Failure only closes the popup and leaves the entered passwords in place.
        if (!isSuccess) return
        SpUtils.getInstance().clearAll()
        ActivityUtils.finishAllActivities()
        ARouter.getInstance().build("/login/login_main")
            .withBoolean("isLogout", true).navigation()
    }

    override fun start() {

    }
}
