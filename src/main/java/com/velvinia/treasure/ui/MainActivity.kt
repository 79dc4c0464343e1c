/*
 * Hosts the app's four main tabs (home, college, mall, mine) in a ViewPager2 switched only by
 * bottom tab views, and decides when to build that pager from a user-info request. `initView`
 * registers the LiveData observer and click listeners; `start` then shows a loading popup if
 * needed and asks the view model for user info. The observer stores the returned user data in
 * `SpUtils` and calls `initViewPager`, or calls it anyway when `GlobalVariable.userId` is already
 * set. The `isInit` flag is shared by all of these: it makes pager setup and push alias
 * registration happen once and keeps tab clicks inert until then.
 */
package com.velvinia.treasure.ui

import android.os.Build
import android.view.WindowManager
import androidx.activity.viewModels
import androidx.fragment.app.Fragment
import androidx.lifecycle.Observer
import cn.jpush.android.api.JPushInterface
import com.blankj.utilcode.util.GsonUtils
import com.blankj.utilcode.util.LogUtils
import com.blankj.utilcode.util.ToastUtils
import com.velvinia.lib_base.constant.GlobalVariable
import com.velvinia.lib_base.db.SpUtils
import com.velvinia.lib_base.ui.BaseActivity
import com.velvinia.lib_base.umstatistics.UmEventUtils
import com.velvinia.lib_base.utils.AndroidBarUtils
import com.velvinia.treasure.R
import com.velvinia.treasure.adapter.PagerAdapter
import com.velvinia.treasure.college.CollegeFragment
import com.velvinia.treasure.main.MainFragmentNew
import com.velvinia.treasure.mine.MineFragment
import com.velvinia.treasure.module_mall.ui.fragment.MallFragment
import com.velvinia.treasure.viewmodel.MainViewModel
import com.velvinia.treasure.viewmodel.MainViewModelFactory
import kotlinx.android.synthetic.main.activity_main_new.*
import org.greenrobot.eventbus.EventBus
import kotlin.system.exitProcess

class MainActivity : BaseActivity() {

    private lateinit var mAdapter: PagerAdapter
    /**
     * Order fixes the tab index: 0 home, 1 college, 2 mall, 3 mine, matching the `setCurrentItem`
     * indices in the click listeners.
     */
    private val fragmentList = arrayListOf<Fragment>()
    private var mPressedTime: Long = 0 // 记录back按键按下的时间
    /**
     * Becomes true once the adapter is attached; until then `start` shows the loading popup and
     * every tab click returns early.
     */
    private var isInit = false
    private val viewModel: MainViewModel by viewModels { MainViewModelFactory() }

    override fun layoutId(): Int {
        return R.layout.activity_main_new
    }

    override fun initView() {
        /*
        允许内容延伸到刘海屏区域
         */
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
            val lp = this.window.attributes
            lp.layoutInDisplayCutoutMode =
                WindowManager.LayoutParams.LAYOUT_IN_DISPLAY_CUTOUT_MODE_SHORT_EDGES
            this.window.attributes = lp
        }

        // The observer is registered here, before `start` triggers `getUserInfo`.
        setViewModelObserve()
        setBottomClickEvent()
    }

    override fun initData() {

    }

    override fun start() {
        // Only the first load shows the popup; later `start` calls refetch user info silently.
        if (!isInit) {
            showLoadingPopup()
        }
        viewModel.getUserInfo()
    }


    private fun initViewPager() {
        // The list is refilled on every call, but the early return below means only the first call
        // attaches it to the pager.
        fragmentList.clear()
        val mfn = MainFragmentNew()
        val college = CollegeFragment()
        val mall = MallFragment()
        val mine = MineFragment()
        fragmentList.add(mfn)
        fragmentList.add(college)
        fragmentList.add(mall)
        fragmentList.add(mine)
        if (isInit) return
        isInit = true

        mAdapter = PagerAdapter(this, fragmentList)
        //设置缓存页面数量，避免重复加载页面
        viewPager.offscreenPageLimit = mAdapter.itemCount
        viewPager.adapter = mAdapter
        //设置ViewPager2是否可以响应用户输入，不设置滑动切换
        viewPager.isUserInputEnabled = false
        viewPager.currentItem = 0
        // 设置状态文字颜色为黑色
        AndroidBarUtils.setStatusBarLightMode(this)

        // 默认选中首页
        tabNavi1.isSelected = true

        // Runs once, after the user id has been written by the observer.
        registerPushUser()
    }

    private fun registerPushUser() {
        LogUtils.i("极光注册的usrId: ${GlobalVariable.userId}")
        // The second argument is the sequence number passed with the alias request; the alias is
        // the current user id.
        JPushInterface.setAlias(
            this,
            0,
            GlobalVariable.userId)
    }

    private fun setViewModelObserve() {
        viewModel.userInfoLiveData.observe(this, Observer {
            // A failed `Result` gives null here and falls through to the `?: let` branch.
            val result = it.getOrNull()
            // Dismissed on every outcome, so the popup never outlives the request.
            dismissLoadingPopup()
            result?.let {
                // Only code "1" counts as success; any other code falls back to the stored-user-id
                // check.
                if (it.code == "1") {
                    if (it.data != null) {
                        // The `!!` assumes a successful response always carries a `userId`;
                        // `phone` falls back to an empty string.
                        SpUtils.getInstance().encode("userId", it.data!!.userId!!)
                        SpUtils.getInstance().encode("phone", it.data!!.phone?:"")

                        // Auth info is written only when `GlobalVariable.isHasAuthInfo` is false,
                        // so an existing value is not replaced.
                        if (it.data!!.userInfoVO != null && !GlobalVariable.isHasAuthInfo) {
                            SpUtils.getInstance().encode("auth_info", GsonUtils.toJson(it.data!!.userInfoVO))
                        }

                        // The whole user object is cached as JSON under a key equal to the user id
                        // itself.
                        SpUtils.getInstance().encode(it.data!!.userId!!, GsonUtils.toJson(it.data!!))

                        initViewPager()
                    } else {
                        // Without fresh data, the tabs are still built if a user id is already
                        // known; otherwise the screen stays empty.
                        if (GlobalVariable.userId.isNotEmpty()) {
                            initViewPager()
                        }
                    }
                } else {
                    if (GlobalVariable.userId.isNotEmpty()) {
                        initViewPager()
                    }
                }
            } ?: let {
                if (GlobalVariable.userId.isNotEmpty()) {
                    initViewPager()
                }
            }
        })
    }

    override fun onBackPressed() {
        val mNowTime = System.currentTimeMillis()//获取本次按键时间
        // `mPressedTime` starts at 0, so the first press always shows the toast; for example a
        // press at 10000 ms then one at 11500 ms (gap 1500) exits, while a second press at 12500
        // ms (gap 2500) shows the toast again and restarts the window.
        if (mNowTime - mPressedTime <= 2000) {//比较两次按键时间差
            exitProcess(0)
        } else {
            mPressedTime = mNowTime
            ToastUtils.showShort(resources.getString(R.string.exist_app))
        }
    }

    private fun setBottomClickEvent() {
        //首页
        tabNavi1.setOnClickListener {
            // Ignores taps until the pager exists, since `viewPager` has no adapter before then.
            if (!isInit) return@setOnClickListener
            tabNavi1.isSelected = true
            tabNavi2.isSelected = false
            tabNavi3.isSelected = false
            tabNavi4.isSelected = false
            // `false` switches pages without the scroll animation.
            viewPager.setCurrentItem(0, false)
            // 设置状态文字颜色为黑色
            AndroidBarUtils.setStatusBarLightMode(this)
            //统计友盟点击事件
            UmEventUtils.onEvent("indexClick")
        }

        //学院
        tabNavi2.setOnClickListener {

            if (!isInit) return@setOnClickListener

            tabNavi1.isSelected = false
            tabNavi2.isSelected = true
            tabNavi3.isSelected = false
            tabNavi4.isSelected = false

            viewPager.setCurrentItem(1, false)
            // 设置状态文字颜色为黑色
            AndroidBarUtils.setStatusBarLightMode(this)
            //统计友盟点击事件
            UmEventUtils.onEvent("collegeClick")

            LogUtils.i("刷新学院")
            // Posts the plain string "college" on the default EventBus to any subscribers
            // listening for it.
            EventBus.getDefault().post("college")
        }

        //商城
        tabNavi3.setOnClickListener {
            if (!isInit) return@setOnClickListener
            tabNavi1.isSelected = false
            tabNavi2.isSelected = false
            tabNavi3.isSelected = true
            tabNavi4.isSelected = false
            viewPager.setCurrentItem(2, false)
            // 设置状态文字颜色为黑色
            AndroidBarUtils.setStatusBarLightMode(this)
            //统计友盟点击事件
            UmEventUtils.onEvent("mallClick")
        }

        //我的
        tabNavi4.setOnClickListener {
            if (!isInit) return@setOnClickListener
            tabNavi1.isSelected = false
            tabNavi2.isSelected = false
            tabNavi3.isSelected = false
            tabNavi4.isSelected = true

            viewPager.setCurrentItem(3, false)
            // 设置状态文字颜色为黑色
            AndroidBarUtils.setStatusBarLightMode(this)
            //统计友盟点击事件
            UmEventUtils.onEvent("mineClick")
        }
    }
}
