/*
 * Hosts a four-page pager behind a bottom tab bar, a draggable button that opens a chat screen,
 * and a double-press-to-exit back handler. Each start() asks the view model for the user's info.
 * The observer saves the reply to SpUtils and then builds the pager. The isInit flag splits that
 * into two parts: the fragment list is rebuilt on every reply, but the adapter and first-tab setup
 * run only once. Tab clicks do nothing until that first setup has run.
 */
package com.velvinia.treasure.ui

import android.Manifest
import android.content.pm.PackageManager
import android.os.Build
import android.view.WindowManager
import androidx.activity.viewModels
import androidx.fragment.app.Fragment
import cn.jpush.android.api.JPushInterface
import com.alibaba.android.arouter.launcher.ARouter
import com.blankj.utilcode.util.GsonUtils
import com.blankj.utilcode.util.LogUtils
import com.blankj.utilcode.util.ToastUtils
import com.velvinia.lib_base.constant.GlobalVariable
import com.velvinia.lib_base.db.SpUtils
import com.velvinia.lib_base.ui.BaseActivity
import com.velvinia.lib_base.utils.AndroidBarUtils
import com.velvinia.lib_base.view.DragFloatButton
import com.velvinia.treasure.R
import com.velvinia.treasure.adapter.PagerAdapter
import com.velvinia.treasure.college.CollegeFragment
import com.velvinia.treasure.main.MainFragmentNew
import com.velvinia.treasure.manage.ManageFragment
import com.velvinia.treasure.mine.MineFragment
import com.velvinia.treasure.viewmodel.MainViewModel
import com.velvinia.treasure.viewmodel.MainViewModelFactory
import com.meiqia.meiqiasdk.util.MQIntentBuilder
import com.meiqia.meiqiasdk.util.MQUtils
import kotlinx.android.synthetic.main.activity_main_temp.*
import pub.devrel.easypermissions.EasyPermissions
import kotlin.system.exitProcess

/**
 * 主页面原先用viewpager来进行的切换
 */
@Deprecated("切换到新版本")
class MainActivityTemp: BaseActivity() {
    /**
     * Time in milliseconds of the last back press that did not exit; it starts at 0.
     */
    private var mPressedTime: Long = 0
    private val WRITE_EXTERNAL_STORAGE_REQUEST_CODE = 1
    private val fragmentList = ArrayList<Fragment>()
    /**
     * Set only inside initViewPager; while false, start() shows the loading popup and every tab
     * listener returns at once.
     */
    private var isInit = false
    private val viewModel by viewModels<MainViewModel> { MainViewModelFactory() }
    private lateinit var mAdapter: PagerAdapter

    override fun layoutId(): Int {
        return R.layout.activity_main_temp
    }

    override fun initData() {

    }

    /**
     * The chat button, cutout mode, observer and tab listeners are wired here, before start()
     * sends the first user-info request.
     */
    override fun initView() {
        findViewById<DragFloatButton>(R.id.circle_button).setOnClickListener {
            conversationWrapper()
        }
        // Short-edges cutout mode only exists from API 28, so older versions skip it.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P)
        {
            val lp = window.attributes
            lp.layoutInDisplayCutoutMode = WindowManager.LayoutParams.LAYOUT_IN_DISPLAY_CUTOUT_MODE_SHORT_EDGES //适配刘海屏
            window.attributes = lp
        }
        setViewModelObserve()
        setBottomClickEvent()

    }

    /**
     * Runs on every start, so user info is fetched again each time, but the loading popup only
     * appears before the pager exists.
     */
    override fun start() {
        if (!isInit) {
            showLoadingPopup()
        }
        viewModel.getUserInfo()
    }


    /**
     * The list is cleared and refilled with new fragments on every call; only the first call hands
     * it to an adapter.
     */
    private fun initViewPager() {
        fragmentList.clear()
        val mfn = MainFragmentNew()
        val ovs = ManageFragment()
        val college = CollegeFragment()
        val mine = MineFragment()
        fragmentList.add(mfn)
        fragmentList.add(ovs)
        fragmentList.add(college)
        fragmentList.add(mine)


        if (!isInit) {
            isInit = true
            mAdapter = PagerAdapter(this, fragmentList)
            // With four fragments the limit is 4, which keeps every page alive while switching
            // tabs.
            viewPager.offscreenPageLimit = mAdapter.itemCount
            viewPager.adapter = mAdapter
            // Swiping is off, so only the tab listeners change the page.
            viewPager.isUserInputEnabled = false
            viewPager.setCurrentItem(0)

            AndroidBarUtils.setStatusBarLightMode(this)
            tabNavi1.isSelected = true
            registerPushUser()
        }
    }

    /**
     * 注册
     */
    private fun registerPushUser() {
        LogUtils.i("极光注册的usrId: ${GlobalVariable.userId}")
        // Binds the current GlobalVariable.userId as the push alias, using sequence 0; it runs
        // once, after the first pager setup.
        JPushInterface.setAlias(this, 0, GlobalVariable.userId)
    }


    //会话按钮点击事件
    private fun conversation() {
        val intent = MQIntentBuilder(this)
            .build()
        startActivity(intent)
    }

    //包一层方法，做权限判断
    private fun conversationWrapper() {
        //WRITE_EXTERNAL_STORAGE 权限
        if (!EasyPermissions.hasPermissions(this, Manifest.permission.WRITE_EXTERNAL_STORAGE)) {
            EasyPermissions.requestPermissions(this, "请打开手机权限", WRITE_EXTERNAL_STORAGE_REQUEST_CODE, Manifest.permission.WRITE_EXTERNAL_STORAGE)
        } else {
            conversation()
        }
    }

    override fun onRequestPermissionsResult(requestCode: Int, permissions: Array<String>, grantResults: IntArray) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults)
        if (requestCode == WRITE_EXTERNAL_STORAGE_REQUEST_CODE) {
            // Only the first result is checked, which matches the single permission requested
            // above.
            if (grantResults.isNotEmpty() && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                conversation()
            } else {
                MQUtils.show(this, "没有权限请求")
            }
        }
    }

    private fun setViewModelObserve() {
        // On a reply with code "1" and data, the user is saved and the pager is built. Otherwise
        // the pager is built only if GlobalVariable.userId is not empty. In every other case the
        // pager stays unset and the tabs stay inert.
        viewModel.userInfoLiveData.observe(this@MainActivityTemp) { result ->
            dismissLoadingPopup()
            val userInfo = result.getOrNull()
            userInfo?.let {
                if (it.code == "1") {
                    userInfo.data?.let { userInfoDetail ->
                        SpUtils.getInstance().encode("userId", userInfoDetail.userId!!)
                        SpUtils.getInstance().encode("phone", userInfoDetail.phone ?: "")
                        // auth_info is written only while GlobalVariable.isHasAuthInfo is false,
                        // so an existing value is not overwritten.
                        if (userInfoDetail.userInfoVO != null && !GlobalVariable.isHasAuthInfo) {
                            SpUtils.getInstance().encode("auth_info", GsonUtils.toJson(userInfoDetail.userInfoVO))
                        }
                        // The whole record is stored as JSON under a key equal to the user's own
                        // id.
                        SpUtils.getInstance().encode(userInfoDetail.userId!!, GsonUtils.toJson(userInfoDetail))
                        initViewPager()
                    } ?: run {
                        if (GlobalVariable.userId.isNotEmpty()) {
                            initViewPager()
                        }
                    }
                } else {
                    if (GlobalVariable.userId.isNotEmpty()) {
                        initViewPager()
                    }
                }
            } ?: run {
                if (GlobalVariable.userId.isNotEmpty()) {
                    initViewPager()
                }
            }
        }
    }

    /**
     * 双击退出app
     */
    override fun onBackPressed() {
        val mNowTime = System.currentTimeMillis()
        // Example: a press at 10000 ms stores that time. A second press at 11500 gives 1500 ≤
        // 2000, so the process exits. A second press at 12500 gives 2500, so the toast shows again
        // and the stored time resets.
        if (mNowTime - mPressedTime <= 2000) { //两次按back键间隔小于2s，退出程序
            exitProcess(0)
        } else {
            mPressedTime = mNowTime
            ToastUtils.showShort(resources.getString(R.string.exist_app))
        }
    }

    /**
     *
     *
     * 底部tab点击事件
     *
     *
     */
    private fun setBottomClickEvent() {
        // tabNavi1, 2, 4 and 5 select pages 0 to 3 in that order. Only page 1 uses the dark status
        // bar. tabNavi3 has no page.
        tabNavi1.setOnClickListener {
            if (!isInit) return@setOnClickListener
            tabNavi1.isSelected = true
            tabNavi2.isSelected = false
            tabNavi4.isSelected = false
            tabNavi5.isSelected = false

            viewPager.setCurrentItem(0, false)
            AndroidBarUtils.setStatusBarLightMode(this)
        }

        tabNavi2.setOnClickListener {
            if (!isInit) return@setOnClickListener
            tabNavi1.isSelected = false
            tabNavi2.isSelected = true
            tabNavi4.isSelected = false
            tabNavi5.isSelected = false

            viewPager.setCurrentItem(1, false)
            AndroidBarUtils.setStatusBarDarkMode(this)
        }
        tabNavi3.setOnClickListener {
            if (!isInit) return@setOnClickListener
            // This tab opens a routed screen instead of changing the page, so the selected tab and
            // current page stay as they were.
            ARouter.getInstance().build("/mall/mall/list").navigation()
        }
        tabNavi4.setOnClickListener {
            if (!isInit) return@setOnClickListener
            tabNavi1.isSelected = false
            tabNavi2.isSelected = false
            tabNavi4.isSelected = true
            tabNavi5.isSelected = false

            viewPager.setCurrentItem(2, false)
            AndroidBarUtils.setStatusBarLightMode(this)

        }
        tabNavi5.setOnClickListener {
            if (!isInit) return@setOnClickListener
            tabNavi1.isSelected = false
            tabNavi2.isSelected = false
            tabNavi4.isSelected = false
            tabNavi5.isSelected = true

            viewPager.setCurrentItem(3, false)
            AndroidBarUtils.setStatusBarLightMode(this)
        }
    }
}
