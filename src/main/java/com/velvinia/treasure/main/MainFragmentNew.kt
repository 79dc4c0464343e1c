/*
 * Builds the home screen as one multi-type list in a two-column staggered grid and keeps it in
 * step with the view model's LiveData. The rows are a top banner, a government-management row,
 * food-safety icons, an optional second banner and video items. initView wires the adapter,
 * EventBus, list, pull-to-refresh, clicks and observers, then calls start(), which requests
 * banners and the enterprise list. Each banner result requests a video page, and each enterprise
 * result requests daily-report icons that rebuild fsIconList. The isRefresh and isLoadMore flags
 * and page are set by the refresh and load-more listeners and cleared in the video observer.
 * Located or picked cities arrive over EventBus and update tvLocation and areaId.
 */
package com.velvinia.treasure.main

import android.graphics.Color
import android.location.Address
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.fragment.app.viewModels
import androidx.recyclerview.widget.RecyclerView
import androidx.recyclerview.widget.StaggeredGridLayoutManager
import com.alibaba.android.arouter.launcher.ARouter
import com.blankj.utilcode.util.LogUtils
import com.chad.library.adapter.base.entity.MultiItemEntity
import com.velvinia.lib_base.constant.GlobalVariable
import com.velvinia.lib_base.db.Launcher
import com.velvinia.lib_base.db.SpUtils
import com.velvinia.lib_base.imageload.GlideUtil
import com.velvinia.lib_base.model.EnterpriseData
import com.velvinia.lib_base.model.banner.BannerModel
import com.velvinia.lib_base.spreadfun.observeLiveData
import com.velvinia.lib_base.ui.BaseFragment
import com.velvinia.lib_base.utils.AndroidBarUtils
import com.velvinia.lib_base.utils.UtilCommon
import com.velvinia.lib_base.utils.checkupdate.UtilCheckUpdate
import com.velvinia.lib_base.utils.gps.GPS
import com.velvinia.lib_base.utils.gps.LocationUtils
import com.velvinia.treasure.main.model.main.BannerData
import com.velvinia.treasure.main.model.main.FoodSafeManagementData
import com.velvinia.treasure.main.model.main.GovernmentManagementData
import com.velvinia.treasure.main.model.main.IconData
import com.velvinia.treasure.main.model.main.search.SearchData
import com.velvinia.treasure.main.ui.activity.search.SearchActivity
import com.velvinia.treasure.main.ui.adapter.decoration.MainFgGridItemDecoration
import com.velvinia.treasure.main.ui.adapter.main.MainFragmentAdapter
import com.velvinia.treasure.main.utils.MessageUtil
import com.velvinia.treasure.main.viewmodel.main.MainFragmentViewModel
import com.google.gson.Gson
import com.scwang.smart.refresh.layout.SmartRefreshLayout
import com.zaaach.citypicker.CityPickerHelper
import com.zaaach.citypicker.MyOnPickListener
import com.zaaach.citypicker.model.City
import com.zaaach.citypicker.model.HotCity
import com.zaaach.citypicker.model.LocatedCity
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode
import org.jetbrains.anko.startActivity

class MainFragmentNew : BaseFragment<Any, Any>() {
    private val viewModel by viewModels<MainFragmentViewModel>()
    /**
     * Created first in initView, because initData and every observer write rows through it.
     */
    private lateinit var adapter: MainFragmentAdapter
    /**
     * Null until a location fix succeeds; then it holds only the city name, with the other three
     * fields empty, and is handed to the city picker as the located city.
     */
    private var mLocationCity: LocatedCity? = null
    private var utilCheckUpdate: UtilCheckUpdate? = null
    /**
     * True from a pull-to-refresh until the next video-list result; it makes start() fetch message
     * types instead of the launcher banner and makes the video observer drop the old video rows.
     */
    private var isRefresh = false
    /**
     * Set by load-more and read only when a video page comes back without items, to tell an
     * exhausted list apart from a first load.
     */
    private var isLoadMore = false

    // 公共功能图标
    private val tfIconList = mutableListOf(
        IconData(
            name = "营业执照",
            img = R.mipmap.module_main_search_icon_yyzz
        ),
        IconData(
            name = "食品许可",
            img = R.mipmap.module_main_search_icon_spxk
        ),
        IconData(
            name = "电子证照",
            img = R.mipmap.module_main_search_icon_dzzz
        ),
    )

    // 食安管理图标
    private val fsIconList = mutableListOf<IconData>()
    /**
     * One-based page index: reset to 1 on refresh, incremented before each load-more request, and
     * sent as-is by the banner observer.
     */
    private var page = 1
    private val size = 20

    // 存放热门城市的集合
    private val mHotCityList = mutableListOf<HotCity>()
    /**
     * Starts as the default area id from resources in initData and is replaced by the id of any
     * City event in showChooseCity.
     */
    private var areaId = ""

    override fun getLayoutId(): Int {
        return R.layout.module_main_fragment_main_new
    }

    /**
     * Order matters: the adapter must exist before initData fills it, and the observers are
     * attached before start() issues the first requests. Location is only started here when
     * LocationUtils.isHasLocation returns true. The loading popup opened last is dismissed by the
     * video-list observer.
     */
    override fun initView() {
        adapter = MainFragmentAdapter(requireActivity())
        utilCheckUpdate = UtilCheckUpdate(requireActivity())
        EventBus.getDefault().register(this)
        initData()
        initRecycleView()
        setRefreshLayout()
        setClickEvent()
        setViewModelObserve()
        start()
        if (LocationUtils.isHasLocation(requireActivity())) {
            setLocationView()
        }
        showLoadingPopup()
    }

    /**
     * Every resume re-runs the update check and re-requests message types, so the unread badge is
     * refreshed each time the screen returns.
     */
    override fun onResume() {
        super.onResume()
        AndroidBarUtils.transparencyBar(requireActivity())
        utilCheckUpdate?.checkUpdate()
        viewModel.getMessageTypeList()
    }

    override fun lazyLoad() {

    }

    /**
     * Pairs with the register call in initView so the bus stops delivering events to this
     * fragment.
     */
    override fun onDestroy() {
        super.onDestroy()
        EventBus.getDefault().unregister(this)
    }

    /** ****************************************************************** */
    /** 页面方法 */
    /** ****************************************************************** */

    private fun initData() {
        areaId = resources.getString(R.string.lib_base_default_area_id)
        // Fixed skeleton: position 0 is the type-1 banner, 1 the government row (type 3), 2 the
        // food-safety row (type 4). The banner observer relies on position 0 being the banner and
        // uses index 3 for the second banner.
        adapter.setList(
            mutableListOf<MultiItemEntity>(
                BannerData(1),
                GovernmentManagementData(3),
                FoodSafeManagementData(4, fsIconList)
            )
        )
        initIconList()
    }

    /**
     * Rebuilds fsIconList as two fixed icons followed by dailyList. For example, a dailyList of
     * three icons gives five in all, while a null or empty list leaves just the two. The result is
     * then pushed to the adapter's food-safety row.
     */
    private fun initIconList(dailyList: List<IconData>? = emptyList()) {
        fsIconList.clear()
        val icon1 = IconData(
            name = "核查记录",
            img = R.mipmap.module_main_icon_sagl_1
        )
        val icon2 = IconData(
            name = "员工管理",
            img = R.mipmap.module_main_icon_employee_management
        )
        fsIconList.add(icon1)
        fsIconList.add(icon2)
        // The !! holds because "not null-or-empty" implies non-null.
        if (dailyList.isNullOrEmpty().not()) {
            fsIconList.addAll(dailyList!!)
        }
        adapter.showFoodSafeManagement(fsIconList)
    }

    /**
     * 页面开始调取的方法
     */
    private fun start() {
        // Both paths request the banner and the enterprise list for GlobalVariable.userId; only a
        // refresh asks for message types, and only the first load asks for the launcher banner.
        if (isRefresh) {
            viewModel.getMessageTypeList()
            viewModel.getBanner()
            viewModel.getEnterpriseList(GlobalVariable.userId)
        } else {
            viewModel.getLauncherBanner()
            viewModel.getBanner()
            viewModel.getEnterpriseList(GlobalVariable.userId)
        }
    }

    /**
     * 设置定位
     */
    private fun setLocationView() {
        // On success the city name is the locality, or the admin area when the locality is empty.
        // It is resolved to a City through CityPickerHelper.getCity and posted on EventBus, so
        // showChooseCity updates the label and areaId. The lookup and post run on the UI thread
        // and only when tvLocation is found.
        LocationUtils.startLocation(
            requireActivity(),
            object : GPS.LocationSuccessListener {
                override fun getLocationData(address: Address?, data: GPS.LocationCityInfo?) {
                    if (data != null) {
                        val lcName = data.locality.ifEmpty { data.adminArea }
                        mLocationCity = LocatedCity(lcName, "", "", "")
                        requireActivity().runOnUiThread {
                            requireView().findViewById<TextView>(R.id.tvLocation)?.run {
                                val city = CityPickerHelper.getCity(lcName, requireActivity())
                                LogUtils.i("定位，城市名：${city.name}，城市id：${city.id}")
                                EventBus.getDefault().post(city)
                            }
                        }
                    }
                }

                // A failed fix is only logged; the label and mLocationCity stay as they were.
                override fun getLocationErr(err: String?) {
                    LogUtils.i("定位错误：$err")
                    requireActivity().runOnUiThread {
                        requireView().findViewById<TextView>(R.id.tvLocation)
                    }
                }
            })

        // Ties the GPS helper to this fragment's lifecycle when LocationUtils exposes one.
        LocationUtils.gps?.let {
            lifecycle.addObserver(it)
        }
    }

    /**
     * Opens the picker with the last located city and mHotCityList. A picked city is posted on
     * EventBus and handled by showChooseCity; a null pick, cancel and the locate callback do
     * nothing.
     */
    private fun goToCityFragment() {
        CityPickerHelper(requireActivity()).goToCityListFragment(
            mLocationCity,
            mHotCityList,
            object : MyOnPickListener {
                override fun onCancel() {

                }

                override fun onPick(position: Int, data: City?) {
                    LogUtils.json("城市返回的数据", data)
                    data?.run {
                        EventBus.getDefault().post(data)
                    }
                }

                override fun onLocate() {

                }
            })
    }

    /**
     * 初始化recyclerview
     */
    private fun initRecycleView() {
        // Two vertical columns; the shared decoration is built with the same span count of 2.
        val staggeredGridLayoutManager = StaggeredGridLayoutManager(2, StaggeredGridLayoutManager.VERTICAL)
        requireView().findViewById<RecyclerView>(R.id.recyclerView).layoutManager =
            staggeredGridLayoutManager
        requireView().findViewById<RecyclerView>(R.id.recyclerView).addItemDecoration(
            MainFgGridItemDecoration(2)
        )
        requireView().findViewById<RecyclerView>(R.id.recyclerView).adapter = adapter
        requireView().findViewById<RecyclerView>(R.id.recyclerView)
            .addOnScrollListener(object : RecyclerView.OnScrollListener() {
                // Fades the title bar from transparent to blue (0, 82, 254) while the first row
                // scrolls under it. topEdge is the first row's height minus the title height, and
                // scrollY is how far that row's top has moved above the list. Outside 0..topEdge,
                // or when row 0 is not laid out, the colour is left as last set.
                override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
                    super.onScrolled(recyclerView, dx, dy)
                    // 找到第一个条目
                    val firstView = staggeredGridLayoutManager.findViewByPosition(0)
                    val toolbarHeight = requireView().findViewById<ConstraintLayout>(R.id.clTitle).height
                    if (firstView != null) {
                        val topEdge = firstView.height - toolbarHeight
                        val scrollY = -firstView.top
                        if (scrollY in 0..topEdge) {
                            if (scrollY == 0) {
                                requireView().findViewById<ConstraintLayout>(R.id.clTitle)
                                    .setBackgroundColor(Color.parseColor("#00000000"))
                            } else {
                                // Alpha grows linearly with scroll. For example, a 600 px first
                                // row and a 150 px title give topEdge 450, so scrollY 225 yields
                                // 255 × 0.5 = 127. A topEdge of 0 only matches scrollY 0, which
                                // takes the transparent branch, so there is no division by zero.
                                val alpha = 255 * (scrollY * 1f / topEdge)
                                val color = Color.argb(alpha.toInt(), 0, 82, 254)
                                requireView().findViewById<ConstraintLayout>(R.id.clTitle).setBackgroundColor(color)
                            }
                        }
                    }
                }
            })
    }

    /**
     * 初始化下拉刷新
     */
    private fun setRefreshLayout() {
        // Refresh resets page to 1 and reruns start(); the new video page then follows from the
        // banner observer. Load-more increments page and requests the next video page directly
        // with an empty SearchData.
        requireView().findViewById<SmartRefreshLayout>(R.id.refreshLayout).setEnableRefresh(true)
        requireView().findViewById<SmartRefreshLayout>(R.id.refreshLayout).setEnableLoadMore(true)
        requireView().findViewById<SmartRefreshLayout>(R.id.refreshLayout).setOnRefreshListener {
            isRefresh = true
            page = 1
            start()
        }
        requireView().findViewById<SmartRefreshLayout>(R.id.refreshLayout).setOnLoadMoreListener {
            isLoadMore = true
            page++
            viewModel.getVideoList(
                mutableMapOf(
                    "data" to SearchData(),
                    "pageIndex" to page,
                    "pageSize" to size
                )
            )
        }
    }

    /**
     * 设置点击事件
     */
    private fun setClickEvent() {
        // 设置定位
        requireView().findViewById<TextView>(R.id.tvLocation).setOnClickListener {
            // When LocationUtils.isHasLocation returns true, the tap opens the city picker;
            // otherwise it starts locating instead.
            if (LocationUtils.isHasLocation(requireActivity())) {
                goToCityFragment()
            } else {
                setLocationView()
            }
        }

        // Both icon lists are passed to SearchActivity as extras named after the fields.
        requireView().findViewById<ConstraintLayout>(R.id.clSearch).setOnClickListener {
            requireActivity().startActivity<SearchActivity>(
                Pair("tfIconList", tfIconList),
                Pair("fsIconList", fsIconList)
            )
        }
        requireView().findViewById<ConstraintLayout>(R.id.clMessage).setOnClickListener {
            // Opens the "/message/home" route through ARouter.
            ARouter.getInstance().build("/message/home").navigation()
        }
    }

    /**
     * 设置viewmodel观察者
     */
    private fun setViewModelObserve() {
        // Launcher banner results go to getLauncherBanner.
        observeLiveData(this, viewModel.launcherBannerLiveData, ::getLauncherBanner)

        // Only a non-null response with code "1" changes rows. Position 0 is always replaced,
        // either with the banner1 ads or with a single default placeholder. Index 3 holds the
        // optional type-2 banner2 row.
        viewModel.bannerLiveData.observe(this) { result ->
            val response = result.getOrNull()

            if (response != null && response.code == "1") {
                val data = response.data
                if (data.isNullOrEmpty()) {
                    val bList = listOf(
                        BannerModel(
                            "banner1",
                            "",
                            "",
                            "",
                            com.velvinia.lib_base.R.mipmap.lib_base_icon_banner_default,
                            -1
                        )
                    )
                    adapter.setData(0, BannerData(1, bList))
                    // With no ad data at all, an existing second banner at index 3 is removed.
                    if (adapter.data.size > 3 && adapter.getItem(3).itemType == 2) {
                        adapter.removeAt(3)
                    }
                } else {
                    val banner1 = data.filter { it.adType == "banner1" }
                    val banner2 = data.filter { it.adType == "banner2" }
                    if (banner1.isNullOrEmpty().not()) {
                        adapter.setData(0, BannerData(1, banner1))
                    } else {
                        val bList = listOf(
                            BannerModel(
                                "banner1",
                                "",
                                "",
                                "",
                                com.velvinia.lib_base.R.mipmap.lib_base_icon_banner_default,
                                -1
                            )
                        )
                        adapter.setData(0, BannerData(1, bList))
                    }
                    // Three cases. If index 3 already is a banner2 row, it is replaced, or removed
                    // when banner2 is empty. If index 3 holds something else, such as a video,
                    // banner2 is inserted before it. With only the three skeleton rows, addData at
                    // 3 appends it.
                    if (adapter.data.size > 3) {
                        if (adapter.getItem(3).itemType == 2) {
                            if (banner2.isNullOrEmpty().not()) {
                                adapter.setData(3, BannerData(2, banner2))
                            } else {
                                adapter.removeAt(3)
                            }
                        } else {
                            if (banner2.isNullOrEmpty().not()) {
                                adapter.addData(3, BannerData(2, banner2))
                            }
                        }
                    } else {
                        if (banner2.isNullOrEmpty().not()) {
                            adapter.addData(3, BannerData(2, banner2))
                        }
                    }
                }
            }

            // Runs for every banner result, failed ones included, so the first video page and the
            // loading popup's dismissal wait on the banner response.
            viewModel.getVideoList(
                mutableMapOf(
                    "data" to SearchData(),
                    "pageIndex" to page,
                    "pageSize" to size
                )
            )
        }

        viewModel.messageTypeListLiveData.observe(this) { result ->
            val response = result.getOrNull()
            // The badge shows MessageUtil's text when it is non-empty and is hidden otherwise; a
            // failed response leaves it untouched.
            if (response != null && response.code == "1") {
                val showContent = MessageUtil.calcUnreadMessageNum(response.data)
                if (showContent.isNullOrEmpty().not()) {
                    requireView().findViewById<TextView>(R.id.tvUnreadMsg).visibility = View.VISIBLE
                    requireView().findViewById<TextView>(R.id.tvUnreadMsg).text = showContent
                } else {
                    requireView().findViewById<TextView>(R.id.tvUnreadMsg).visibility = View.GONE
                }
            }
        }

        // 获取企业信息
        viewModel.enterpriseListLiveData.observe(this) { result ->
            val response = result.getOrNull()
            if (response != null && response.code == "1") {
                // An empty filtered list stores "" under "enterprise". Otherwise it stores, as
                // Gson JSON, the entry whose id matches GlobalVariable.enterpriseData, falling
                // back to the first entry when there is no match or no current enterprise.
                val data = UtilCommon.filterEnterprise(response.data)
                if (data.isNullOrEmpty()) {
                    SpUtils.getInstance().encode("enterprise", "")
                } else {
                    if (GlobalVariable.isHaveEnterprise()) {
                        val id = GlobalVariable.enterpriseData?.id
                        var isFind = false
                        for (i in data.indices) {
                            if (id == data[i].id) {
                                isFind = true
                                SpUtils.getInstance()
                                    .encode("enterprise", Gson().toJson(data[i]))
                                break
                            }
                        }
                        if (isFind.not()) {
                            SpUtils.getInstance()
                                .encode("enterprise", Gson().toJson(data[0]))
                        }
                    } else {
                        SpUtils.getInstance()
                            .encode("enterprise", Gson().toJson(data[0]))
                    }
                }
                // Daily-report icons are then requested for the current enterprise id, or for
                // "default" when GlobalVariable.isHaveEnterprise returns false.
                if (GlobalVariable.isHaveEnterprise()) {
                    val id = GlobalVariable.enterpriseData?.id
                    viewModel.getDailyReportIcon(id.toString())
                } else {
                    viewModel.getDailyReportIcon("default")
                }
            }
        }

        viewModel.dailyReportIconLiveData.observe(this) { result ->
            val response = result.getOrNull()
            // A failed response keeps the current food-safety icons.
            if (response != null && response.code == "1") {
                initIconList(response.data)
                adapter.showFoodSafeManagement(fsIconList)
            }
        }

        viewModel.videoListLiveData.observe(this) { result ->
            dismissLoadingPopup()
            val response = result.getOrNull()
            if (response != null && response.code == "1") {
                if (response.data?.data.isNullOrEmpty().not()) {
                    // Each video item is tagged with item type 5, which the refresh and clear
                    // steps below use to find video rows.
                    for (i in 0 until response.data?.data?.size!!) {
                        val data = response.data?.data?.get(i)
                        data?.itemType = 5
                    }
                    // On refresh, index becomes the first type-5 row, or the list size when there
                    // is none. That row and everything after it are removed before the new page is
                    // appended. For example, [banner, gov, food, banner2, v1, v2] gives index 4,
                    // and v1 and v2 are dropped.
                    if (isRefresh) {
                        var index = adapter.data.size
                        for (i in 0 until adapter.data.size) {
                            if (adapter.data[i].itemType == 5) {
                                index = i
                                break
                            }
                        }
                        // 删除从第一个视频条目起的所有条目
                        while (index <= adapter.data.size - 1) {
                            adapter.removeAt(index)
                        }
                        if (adapter.hasEmptyView()) {
                            adapter.removeEmptyView()
                        }
                        requireView().findViewById<SmartRefreshLayout>(R.id.refreshLayout)
                            .setNoMoreData(false)
                    }
                    adapter.addData(response.data?.data!!)
                } else {
                    if (isLoadMore && response.data != null) {
                        // An empty item list during load-more means the last page was reached, so
                        // the footer switches to its no-more-data state.
                        if (response.data?.data?.isEmpty() == true) {
                            isLoadMore = false
                            requireView().findViewById<SmartRefreshLayout>(R.id.refreshLayout)
                                .setNoMoreData(true)
                        } else {
                            adapter.setList(null)
                            requireView().findViewById<SmartRefreshLayout>(R.id.refreshLayout)
                                .setEnableLoadMore(false)
                        }
                    } else {
                        // On a first load or refresh with no videos, all type-5 rows are removed.
                        // The loop walks backwards so removals don't shift indices still to be
                        // visited. Load-more is then disabled.
                        for (i in adapter.data.size - 1 downTo 0) {
                            if (adapter.data[i].itemType == 5) {
                                adapter.removeAt(i)
                            }
                        }
                        requireView().findViewById<SmartRefreshLayout>(R.id.refreshLayout)
                            .setEnableLoadMore(false)
                    }
                }
            }
            // Both flags are cleared and both refresh indicators are finished for every result, so
            // a failed request doesn't leave the spinner running.
            isRefresh = false
            isLoadMore = false
            requireView().findViewById<SmartRefreshLayout>(R.id.refreshLayout).finishRefresh()
            requireView().findViewById<SmartRefreshLayout>(R.id.refreshLayout).finishLoadMore()
        }
    }

    /**
     * 获取闪屏页的banner
     * @param info BannerModel?
     */
    private fun getLauncherBanner(info: BannerModel?) {
        // A null banner clears the saved launcher info.
        if (info == null) {
            Launcher.saveLauncherInfo(null)
        }
        info?.run {
            // A banner with a non-empty adPic is saved, and its image is loaded into
            // mImgLauncherNormal, only when nothing is saved yet or it differs from
            // Launcher.launcherData. A banner with an empty adPic changes nothing.
            if (adPic.isNotEmpty()) {
                if (!Launcher.isHasLauncherInfo() || this != Launcher.launcherData) {
                    Launcher.saveLauncherInfo(this)
                    GlideUtil.loadImageByFileCache(
                        requireActivity(),
                        requireView().findViewById<ImageView>(R.id.mImgLauncherNormal),
                        adPic!!
                    )
                }
            }
        }
    }

    /** ****************************************************************** */
    /** EventBus */
    /** ****************************************************************** */

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun dealEventBus(data: EnterpriseData) {
        // A successful record reloads the enterprise list, which then reloads the icons; any other
        // event just fetches icons for the event's enterprise id.
        if (data.isRecordSuccess) {
            viewModel.getEnterpriseList(GlobalVariable.userId)
        } else {
            viewModel.getDailyReportIcon(data.id.toString())
        }
    }

    /**
     * Every String posted on the default bus reaches this method; only the exact
     * "PERMISSIONS_ACCESS_LOCATION_EVENT" starts location.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun getLocationPermissionSuccess(string: String) {
        if (string == "PERMISSIONS_ACCESS_LOCATION_EVENT") {
            setLocationView()
        }
    }

    // 用户选择城市
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun showChooseCity(data: City) {
        // Receives cities from both the location callback and the picker. A null name keeps the
        // current label, and a null id keeps the current areaId.
        data.name?.run {
            requireView().findViewById<TextView>(R.id.tvLocation)?.setText(this)
        }
        data.id?.run {
            areaId = this
        }
    }

}
