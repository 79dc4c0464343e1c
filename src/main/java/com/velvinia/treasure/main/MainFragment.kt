package com.velvinia.treasure.main

import android.content.pm.ApplicationInfo
import android.os.Bundle
import android.text.TextUtils
import android.view.View
import android.widget.TextView
import androidx.fragment.app.viewModels
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.alibaba.android.arouter.launcher.ARouter
import com.blankj.utilcode.util.ToastUtils
import com.velvinia.lib_base.constant.GlobalVariable
import com.velvinia.lib_base.db.SpUtils
import com.velvinia.lib_base.model.EnterpriseData
import com.velvinia.lib_base.net.exception.ExceptionHandle
import com.velvinia.lib_base.ui.ContainerActivity
import com.velvinia.lib_base.ui.adapter.banner.BannerAdapterForRes
import com.velvinia.lib_base.ui.mvvm.BaseVMFragment
import com.velvinia.lib_base.ui.webview.H5Activity
import com.velvinia.lib_base.utils.AndroidBarUtils
import com.velvinia.lib_base.utils.MyBannerUtil
import com.velvinia.lib_base.utils.checkupdate.UtilCheckUpdate
import com.velvinia.treasure.main.databinding.ModuleMainFragmentMainBinding
import com.velvinia.treasure.main.ui.activity.businesslicense.BusinessLicenseActivity
import com.velvinia.treasure.main.ui.activity.foodlicence.FoodLicenceActivity
import com.velvinia.treasure.main.ui.adapter.main.MainIconAdapter
import com.velvinia.treasure.main.ui.xpopup.NoEnterprisePopup
import com.velvinia.treasure.main.viewmodel.MainViewModelFactory
import com.velvinia.treasure.main.viewmodel.main.MainViewModel
import com.velvinia.treasure.moudle_electronic_certificate.ui.ElectronicFragment
import com.google.gson.Gson
import com.lxj.xpopup.XPopup
import com.meiqia.meiqiasdk.util.MyMQUtils
import com.scwang.smart.refresh.layout.api.RefreshLayout
import com.scwang.smart.refresh.layout.listener.OnRefreshListener
import com.youth.banner.listener.OnBannerListener
import kotlinx.android.synthetic.main.module_main_fragment_main.*
import kotlinx.coroutines.CoroutineExceptionHandler
import kotlinx.coroutines.launch
import org.jetbrains.anko.startActivity
import org.json.JSONObject

@Deprecated("切换到新首页")
class MainFragment : BaseVMFragment<ModuleMainFragmentMainBinding, MainViewModel>(), OnRefreshListener {
    private var utilCheckUpdate: UtilCheckUpdate? = null

    private var mImageData = ArrayList<Int>()
    private var mIconData = arrayListOf(
        R.mipmap.module_main_icon_rcsb_1,
        R.mipmap.module_main_icon_rcsb_2,
        R.mipmap.module_main_icon_rcsb_3,
        R.mipmap.module_main_icon_rcsb_4,
        R.mipmap.module_main_icon_rcsb_5,
        R.mipmap.module_main_icon_rcsb_6
    )

    override fun createViewModel(): MainViewModel {
        return mViewModel
    }

    override fun initVariableId() = BR.viewModel

    private val mAdapter: MainIconAdapter by lazy { MainIconAdapter() }

    override fun lazyLoad() {

    }

    private val mViewModel: MainViewModel by viewModels { MainViewModelFactory() }
    override fun getLayoutId() = R.layout.module_main_fragment_main

    override fun initView() {
        //设置界面与statusBar之间的距离
        val layoutParams = blank_view.layoutParams
        // The spacer view takes the status bar height so the content starts below it.
        layoutParams.height = AndroidBarUtils.getStatusBarHeight(requireActivity())

        //消息
        mImgBack.setImageResource(R.mipmap.module_main_icon_message)
        mImgBack.setOnClickListener {
            ARouter.getInstance().build("/message/home").navigation()
        }

        //营业执照
        requireView().findViewById<TextView>(R.id.mTvBusinessLicense).setOnClickListener {
            requireActivity().startActivity<BusinessLicenseActivity>()
        }
        //许可证
        requireView().findViewById<TextView>(R.id.mTvBusinessPermit).setOnClickListener {
            requireActivity().startActivity<FoodLicenceActivity>()
        }
        //电子证照
        requireView().findViewById<TextView>(R.id.mTvBusinessElectron).setOnClickListener {
            ContainerActivity.start(
                requireContext(),
                Bundle(),
                ElectronicFragment::class.java.name
            )
        }
        //健康证
        requireView().findViewById<TextView>(R.id.mTvHealthCard).setOnClickListener {
            MyMQUtils.skipMQUI(activity, "健康证")
        }
        //税务登记
        requireView().findViewById<TextView>(R.id.mTvTax).setOnClickListener {
            MyMQUtils.skipMQUI(activity, "税务登记")
        }

        //发票/开票
        requireView().findViewById<TextView>(R.id.mTvInvoice).setOnClickListener {
            MyMQUtils.skipMQUI(activity, "发票/开票")
        }
        //代理记账
        requireView().findViewById<TextView>(R.id.mTvCharge).setOnClickListener {
            MyMQUtils.skipMQUI(activity, "代理记账")
        }

        //店招申请
        requireView().findViewById<TextView>(R.id.mTvShopName).setOnClickListener {
            MyMQUtils.skipMQUI(activity, "店招申请")
        }
        //员工管理
        requireView().findViewById<TextView>(R.id.mTvEmployee).setOnClickListener {
            // The enterprise id goes to the employee list as an int extra.
            when (val enterprise = GlobalVariable.enterpriseData) {
                null -> { //弹出还未绑定
                    noEnterprisePopup()
                }
                else -> {
                    ARouter.getInstance().build("/main/employee/list")
                        .withInt("enterpriseId", enterprise.id)
                        .navigation()
                }
            }


        }

        //行业主管部门检查记录
        requireView().findViewById<TextView>(R.id.mTvBusinessCheck).setOnClickListener {
            // The inspection list gets no extras. Only the presence of an enterprise is checked.
            when (GlobalVariable.enterpriseData) {
                null -> { //弹出还未绑定
                    noEnterprisePopup()
                }
                else -> {
                    ARouter.getInstance().build("/dynamic/form/inspect_list").navigation()
                }
            }
        }
        //保险
        requireView().findViewById<TextView>(R.id.mTvInsure).setOnClickListener {
            ToastUtils.showShort(R.string.function_loading)
        }

        //加载状态
        loadDataStatus(false)
        //下拉刷新
        mSwipeRefresh.setOnRefreshListener(this)
        // Only pull-to-refresh is used. Load-more is turned off.
        mSwipeRefresh.setEnableLoadMore(false)

        //列表点击回调事件
        mRecycleView.layoutManager = GridLayoutManager(activity, 4) as RecyclerView.LayoutManager?
        mRecycleView.adapter = mAdapter
        mAdapter.addChildClickViewIds(R.id.mContainer)
        mAdapter.setOnItemChildClickListener { _, view, position ->
            when (view.id) {
                R.id.mContainer -> {
                    //根据企业id跳转已上传的表单
                    GlobalVariable.enterpriseData?.let {
                        skipCustomFormListActivity(
                            mAdapter.data[position].name,
                            mAdapter.data[position].id,
                            it.id.toString()
                        )
                    }
                }

                else -> {
                }
            }
        }

        //设置轮播图数据
        mImageData.clear()
        getRes("module_main_banner_2")?.let { mImageData.add(it) }
        getRes("module_main_banner_3_elm")?.let { mImageData.add(it) }


        val bannerAdapter = BannerAdapterForRes(mImageData)
        bannerAdapter.setOnBannerListener(OnBannerListener<Any> { _, position ->
            when (position) {
                0 ->//会员中心
                    ARouter.getInstance().build("/mine/user/vip").navigation()
                1 -> {//饿了么开店
                    activity?.let {
                        H5Activity.launchActivity(
                            it,
                            "饿了么开店",
                            "https://kaidian.ele.me/?origin=say",
                        )
                    }
                }
                else -> {
                }
            }

        })
        mBanner.setAdapter(bannerAdapter)

        // Ties the banner to the fragment view's lifecycle.
        mBanner.addBannerLifecycleObserver(viewLifecycleOwner)
        MyBannerUtil.setBannerIndicator(mBanner, mIndicator, requireActivity())

        //晨检
        requireView().findViewById<TextView>(R.id.tv_morning_check).setOnClickListener {
            // These entries always show the unbound-store popup, whether or not an enterprise is
            // bound.
            noEnterprisePopup()
        }
        //余食留样
        requireView().findViewById<TextView>(R.id.tv_food_retained).setOnClickListener {
            noEnterprisePopup()
        }
        //食材溯源
        requireView().findViewById<TextView>(R.id.tv_food_source).setOnClickListener {
            noEnterprisePopup()
        }
        //废弃物管理
        requireView().findViewById<TextView>(R.id.tv_food_junk).setOnClickListener {
            noEnterprisePopup()
        }
        //企业培训
        requireView().findViewById<TextView>(R.id.tv_business_cultivate).setOnClickListener {
            noEnterprisePopup()
        }
        //健康申报
        requireView().findViewById<TextView>(R.id.tv_health_record).setOnClickListener {
            noEnterprisePopup()
        }

        // Created only while attached to an activity. onResume skips the check when this is null.
        utilCheckUpdate = activity?.let { UtilCheckUpdate(it) }
    }

    /**
     * Home data and the update check run on every resume, not only on first display.
     */
    override fun onResume() {
        super.onResume()

        //获取首页数据
        getMainPageData()

        //检查app版本更新
        utilCheckUpdate?.checkUpdate()

    }

    //暂未绑定门店
    private fun noEnterprisePopup() {
        // The popup is skipped when the fragment is detached.
        activity?.let {
            XPopup.Builder(it)
                .asCustom(NoEnterprisePopup(it))
                .show()
        }
    }

    /**
     * Exceptions from coroutines launched with this handler go to
     * ExceptionHandle.toastExceptionMsg.
     */
    private val mHandler = CoroutineExceptionHandler { _, t ->
        ExceptionHandle.toastExceptionMsg(t)
    }

    //获取未读消息数量
    private fun getUnreadMessageNum() {
        // This starts its own coroutine, so getMainPageData does not wait for the unread count
        // before loading enterprises.
        lifecycleScope.launch(mHandler) {
            //检查登录态
            val userId = SpUtils.getInstance().decodeString("userId")
            // With no stored userId, the badge is left unchanged.
            if (TextUtils.isEmpty(userId)) {
                return@launch
            }
            //获取未读消息数
            val msgNum = viewModel?.getUnReadMessageNum()
            // A null or empty count hides the badge.
            if (!TextUtils.isEmpty(msgNum)) {
                iv_unreadMessage.visibility = View.VISIBLE
                iv_unreadMessage?.text = msgNum
            } else {
                iv_unreadMessage.visibility = View.GONE
            }
        }
    }

    //获取R文件下的mipmap
    private fun getRes(name: String): Int? {
        val applicationInfo: ApplicationInfo? = activity?.applicationInfo
        return resources.getIdentifier(name, "mipmap", applicationInfo?.packageName)
    }

    //获取首页数据
    private fun getMainPageData() {
        var userId = SpUtils.getInstance().decodeString("userId")
        val enterprise = SpUtils.getInstance().decodeString("enterprise")

        lifecycleScope.launch(mHandler) {
            var id: Int

            //检查登录态
            if (TextUtils.isEmpty(userId)) {
                // With no stored userId, the id comes from the user info. A null there throws at
                // !!, and mHandler receives the exception.
                userId = mViewModel.getUserInfo().userId!!
            }

            //获取未读消息数
            getUnreadMessageNum()

            val mList = mViewModel.getUserEnterpriseList(userId!!)
            // With no enterprises, the stored "enterprise" is cleared and the coroutine returns
            // before loadDataStatus(true), so the placeholder containers stay visible and the grid
            // stays hidden.
            if (mList.isNullOrEmpty()) {
                SpUtils.getInstance().encode("enterprise", "")
                return@launch
            }

            var enteringData: EnterpriseData? = null
            // The stored enterprise is a JSON object with an integer "id". It is used only if that
            // id still appears in the freshly fetched list.
            if (!TextUtils.isEmpty(enterprise)) {
                // JSONObject throws when the stored string is not valid JSON, and getInt throws
                // when "id" is missing. Either exception goes to mHandler.
                val enterJson = JSONObject(enterprise)
                val enterId = enterJson.getInt("id")
                enteringData = mList.firstOrNull { it.id == enterId }

            }

            if (enteringData != null) {
                id = enteringData.id
                requireView().findViewById<TextView>(R.id.mTvEnterpriseName).text =
                    enteringData.entName
            } else {
                // If nothing was stored, or the stored id is no longer in the list, the first
                // enterprise is shown and saved, so the next load finds it.
                id = mList[0].id
                requireView().findViewById<TextView>(R.id.mTvEnterpriseName).text =
                    mList[0].entName
                SpUtils.getInstance().encode("enterprise", Gson().toJson(mList[0]))
            }

            // Icons are requested with the chosen id as a string, whether it came from the stored
            // enterprise or from the first one in the list.
            val data = mViewModel.getIconByEnterpriseId(id.toString())
            if (!data.isNullOrEmpty()) {
                for (index in data.indices) {
                    // Icons repeat every six items because mIconData holds six images. For
                    // example, index 7 takes mIconData[1].
                    data[index].img = mIconData[index % 6]
                }
            }
            mAdapter.setList(data)

            loadDataStatus(true)
        }
    }

    //加载状态
    private fun loadDataStatus(status: Boolean) {
        // true shows mContainer2 and the icon grid. false shows mContainer3 and mContainer4
        // instead. initView starts in the false state.
        if (status) {
            mContainer2.visibility = View.VISIBLE
            mContainer3.visibility = View.GONE
            mContainer4.visibility = View.GONE
            mRecycleView.visibility = View.VISIBLE
        } else {
            mContainer2.visibility = View.GONE
            mContainer3.visibility = View.VISIBLE
            mContainer4.visibility = View.VISIBLE
            mRecycleView.visibility = View.GONE
        }
    }


    //清单、检查等 动态表单列表
    private fun skipCustomFormListActivity(
        formName: String?,
        formId: String?,
        enterpriseId: String
    ) {
        // The form name and id come from the tapped icon item. The enterprise id is passed as a
        // string.
        ARouter.getInstance().build("/dynamic/form/custom_list")
            .withString("name", formName).withString("id", formId)
            .withString("enterpriseId", enterpriseId).navigation()
    }

    //跳转动态表单记录已上传的记录列表
    private fun skipRecordsListActivity() {
        ARouter.getInstance().build("/dynamic/form/records_list").navigation()
    }

    //跳转表单许可证列表
    private fun skipLicenceListActivity() {
        val enterprise = GlobalVariable.enterpriseData
        // Without a bound enterprise, a toast is shown instead of navigating.
        if (enterprise == null) {
            ToastUtils.showShort(R.string.module_main_no_enterprise_tip)
            return
        }
        ARouter.getInstance().build("/dynamic/form/licence_list")
            .withString("enterpriseId", enterprise.id.toString()).navigation()
    }

    override fun onRefresh(refreshLayout: RefreshLayout) {
        getMainPageData()
        // This runs right after the load is launched, so the refresh indicator closes before the
        // data arrives.
        mSwipeRefresh.finishRefresh()
    }
}
