/*
 * Shows the user's profile screen: each menu row logs an analytics event and then opens a route,
 * an activity or a share popup. The identity row asks the view model whether the user is
 * authenticated and opens one of two routes depending on the answer. Every resume reloads the user
 * info and writes the name and VIP expiry text. Click listeners are attached once per view in
 * initView, and data loads run in lifecycle coroutines that are cancelled with their owner.
 */
package com.velvinia.treasure.mine

import android.view.View
import android.widget.TextView

import androidx.constraintlayout.widget.ConstraintLayout
import androidx.fragment.app.viewModels
import androidx.lifecycle.lifecycleScope

import com.alibaba.android.arouter.launcher.ARouter
import com.blankj.utilcode.util.ToastUtils
import com.velvinia.lib_base.db.SpUtils
import com.velvinia.lib_base.db.User
import com.velvinia.lib_base.model.BaseResult
import com.velvinia.lib_base.ui.BaseFragment
import com.velvinia.lib_base.umstatistics.UmEventUtils
import com.velvinia.treasure.mine.ui.activity.AboutActivity
import com.velvinia.treasure.mine.ui.xpopup.ShareAppPopup
import com.velvinia.treasure.mine.viewmodel.MineViewModel
import com.velvinia.treasure.mine.viewmodel.MineViewModelFactory
import com.lxj.xpopup.XPopup

import kotlinx.coroutines.CoroutineExceptionHandler
import kotlinx.coroutines.launch

import org.jetbrains.anko.startActivity

/**
 *描述: 我的fragment用来展示个人信息和业务管理入口
 *
 */
class MineFragment: BaseFragment<Any, Any>() {
    /**
     * Created by MineViewModelFactory on first access and scoped to this fragment, so auth and
     * getShopData share one instance.
     */
    private val mViewModel: MineViewModel by viewModels { MineViewModelFactory() }

    /**
     * Re-read from SpUtils on every resume, so it holds the latest stored value.
     */
    var enterprise:String? = null
    override fun getLayoutId() = R.layout.module_mine_fragment_mine

    override fun initView() {
        // Runs after the view exists, because every listener looks up its widget through
        // requireView.
        clickListener()
    }

    /**
     * Left empty because all data loading happens in onResume instead.
     */
    override fun lazyLoad() {
    }

    private fun clickListener() {
        requireView().findViewById<TextView>(R.id.mTvTrueName).setOnClickListener {
            // Each handler sends its analytics event before navigating.
            UmEventUtils.onEvent("nameAuthenticationClick")
            auth(it)
        }
        requireView().findViewById<TextView>(R.id.mTvMyOrder).setOnClickListener {
            UmEventUtils.onEvent("myOrderClick")
            ARouter.getInstance().build("/mine/user/order").navigation()
        }
        requireView().findViewById<TextView>(R.id.mTvStatistics).setOnClickListener {
            UmEventUtils.onEvent("businessClick")
            ARouter.getInstance().build("/manage/manage/main/activity").navigation()
        }
        requireView().findViewById<TextView>(R.id.mTvAccountSecurity).setOnClickListener {
            UmEventUtils.onEvent("accountSecurityClick")
            ARouter.getInstance().build("/mine/user/account").navigation()
        }
        requireView().findViewById<TextView>(R.id.mTvAboutMine).setOnClickListener {
            UmEventUtils.onEvent("aboutClick")
            requireActivity().startActivity<AboutActivity>()
        }
        requireView().findViewById<TextView>(R.id.mTvShareApp).setOnClickListener {
            UmEventUtils.onEvent("shareAboutClick")
            // If the fragment is detached, activity is null and requireActivity throws, so the
            // popup only works while the fragment is attached.
            XPopup.Builder(activity)
                .asCustom(ShareAppPopup(activity?:requireActivity()))
                .show()
        }
        requireView().findViewById<TextView>(R.id.mTvSwitchShop).setOnClickListener {
            UmEventUtils.onEvent("switchShopClick")
            //切换企业
            ARouter.getInstance().build("/mine/user/enterprise").navigation()
        }
        requireView().findViewById<ConstraintLayout>(R.id.cl_VIP_auth).setOnClickListener {
            UmEventUtils.onEvent("memberDetailClick")
            ARouter.getInstance().build("/mine/user/vip").navigation()
        }
    }

    /**
     * Uses the fragment's lifecycleScope rather than the view's, so the check survives view
     * recreation until the fragment is destroyed.
     */
    private fun auth(view: View) {
        lifecycleScope.launch {
            val isAuth = mViewModel.checkIsAuth()
            if(isAuth) {
                // Forwards the stored name and ID number. Either may be null when User has no
                // cached info.
                ARouter.getInstance().build("/auth/had_identity")
                    .withString("realName", User.getUserInfo()?.userInfoVO?.fullname)
                    .withString("idCard", User.getUserInfo()?.userInfoVO?.idcard)
                    .navigation()
            }else{
                ARouter.getInstance().build("/auth/identity").navigation()
            }
        }
    }

    override fun onResume() {
        super.onResume()
        // Reloading on each resume refreshes the screen when returning from the enterprise,
        // account or VIP pages.
        getShopData()
    }

    private fun getShopData() {
        enterprise = SpUtils.getInstance().decodeString("enterprise")
        SpUtils.getInstance().decodeString("userId")
        // A failed load shows the exception message as a toast only while a userId is stored.
        // Without one, the error is dropped silently.
        viewLifecycleOwner.lifecycleScope.launch(CoroutineExceptionHandler{_,throwable->
            val userID = SpUtils.getInstance().decodeString("userId")
            if(userID.isNullOrEmpty())return@CoroutineExceptionHandler
            ToastUtils.showShort(throwable.message)
        }){
            val response = mViewModel.getUserInfo()
            // Only a Success result updates the views. Any other result leaves the previous text
            // in place.
            if (response is BaseResult.Success) {
                val loggedInUser = response.data
                // A null username is shown as an empty string.
                requireView().findViewById<TextView>(R.id.mTvName).text = loggedInUser.username?:""
                val isVip = loggedInUser.isVip
                if (isVip) {
                    var endTime = loggedInUser.endTime?:""
                    // Keeps at most the first 10 characters. A 19-character timestamp shrinks to
                    // 10, and shorter strings are shown unchanged.
                    if(endTime.length > 10)endTime = endTime.substring(0, 10)
                    requireView().findViewById<TextView>(R.id.mTvVIPTime).text = "到期时间: ${endTime} "
                } else if (!isVip) {
                    requireView().findViewById<TextView>(R.id.mTvVIPTime).text = "开通即享私人管家式服务"
                }
            }
        }
    }
}
