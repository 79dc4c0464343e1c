/*
 * Shows a college home screen for one selected area: a horizontal short-video list, a vertical
 * courseware list, and entry points to more videos, more courseware, question practice and exam
 * records. initView wires the views and registers for EventBus, and the first onResume requests
 * data through the view model. The LiveData result fills or empties both adapters and ends the
 * pull-to-refresh. A city chosen in the picker, or found by location, is posted as a City event;
 * showChooseCity then updates the label and areaId and reloads. areaId is the shared state that
 * every request and several launches read.
 */
package com.velvinia.treasure.college

import android.location.Address
import android.view.View
import android.widget.LinearLayout
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.fragment.app.viewModels
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.blankj.utilcode.util.LogUtils
import com.velvinia.lib_base.ui.BaseFragment
import com.velvinia.lib_base.utils.AndroidBarUtils
import com.velvinia.lib_base.utils.gps.GPS
import com.velvinia.lib_base.utils.gps.LocationUtils
import com.velvinia.lib_base.view.NoContentLayout
import com.velvinia.treasure.college.adapter.collegefragment.CoursewareAdapter
import com.velvinia.treasure.college.adapter.collegefragment.ShortVideoAdapter
import com.velvinia.treasure.college.logic.viewmodel.CollegeFragmentViewModel
import com.velvinia.treasure.college.ui.activity.CourseWareListActivity
import com.velvinia.treasure.college.ui.activity.CourseWareReadActivity
import com.velvinia.treasure.college.ui.activity.ExamRecordListActivity
import com.velvinia.treasure.college.ui.activity.QuestionAnswerActivity
import com.velvinia.treasure.college.ui.activity.VideoPlayActivity
import com.scwang.smart.refresh.layout.SmartRefreshLayout
import com.zaaach.citypicker.CityPickerHelper
import com.zaaach.citypicker.MyOnPickListener
import com.zaaach.citypicker.model.City
import com.zaaach.citypicker.model.HotCity
import com.zaaach.citypicker.model.LocatedCity
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode
import org.jetbrains.anko.internals.AnkoInternals

class CollegeFragment() : BaseFragment<Any, Any>() {

    /**
     * Set on the first onResume, so the initial load runs once; refreshCollege ignores events
     * until then.
     */
    private var isInit = false // 是否初始化

    private val viewModel by viewModels<CollegeFragmentViewModel>() // viewModel

    private val videoAdapter = ShortVideoAdapter() // 短视频adapter
    private val coursewareAdapter = CoursewareAdapter() // 课件学习adapter

    /**
     * Cached located city passed to the picker; stays null until setLocationView gets a location
     * result.
     */
    var mLocationCity: LocatedCity? = null
    private val mHotCityList: MutableList<HotCity> = ArrayList()

    /**
     * Replaced in initData by the string resource before any request is made, and later by the id
     * of each chosen City.
     */
    private var areaId = "0" // 当前选择的地区id
    override fun lazyLoad() {

    }

    override fun getLayoutId(): Int {
        return R.layout.college_fragment_college
    }

    /**
     * initData runs before the listeners are set, so click handlers and refreshes read the
     * resource default area rather than "0".
     */
    override fun initView() {
        // The blank view is sized to the status bar height so the content starts below the bar.
        requireView().findViewById<View>(R.id.blank_view).layoutParams.height =
            AndroidBarUtils.getStatusBarHeight(requireActivity())
        // Paired with unregister in onDestroy; this fragment receives both String and City events.
        EventBus.getDefault().register(this)
        initData()
        setRefreshLayout()
        setClickEvent()
        initRecyclerView()
        setViewModelObserve()
    }

    override fun onResume() {
        super.onResume()
        // Later resumes do not reload; fresh data then comes only from pull-to-refresh or a
        // "college" or City event.
        if (!isInit) {
            showLoadingPopup()
            isInit = true
            getData()
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        EventBus.getDefault().unregister(this)
    }

    /**
     * 监听某个事件是刷新学院
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun refreshCollege(str: String) {
        LogUtils.i("事件响应：$str")
        // EventBus dispatches by parameter type, so every posted String reaches both this method
        // and getLocationPermissionSuccess, and each filters by value.
        if (isInit && str == "college") {
            getData()
        }
    }

    private fun initData() {
        areaId = resources.getString(R.string.lib_base_default_area_id)
    }

    private fun getData() {
        // Sends a single-key map; for example, after picking a city whose id is "330100", the
        // request is {"addressId" to "330100"}.
        val requestData: MutableMap<String, Any> = mutableMapOf("addressId" to areaId)
        viewModel.getCollegeFragmentData(requestData)
    }

    /**
     * 刷新设置
     */
    private fun setRefreshLayout() {
        // Load-more is off because one request returns the whole page; pulling down only re-runs
        // getData.
        requireView().findViewById<SmartRefreshLayout>(R.id.refreshLayout).setEnableLoadMore(false)
        requireView().findViewById<SmartRefreshLayout>(R.id.refreshLayout)
            .setOnRefreshListener { getData() }
    }

    /**
     * 点击事件
     */
    private fun setClickEvent() {
        requireView().findViewById<TextView>(R.id.tvLocation).setOnClickListener {
            goToCityFragment()
        }
        requireView().findViewById<TextView>(R.id.tvVideoMore).setOnClickListener {
            // Type 1 opens the video screen without a chosen video, while item clicks below pass
            // type 2 together with the video.
            AnkoInternals.internalStartActivity(
                requireActivity(),
                VideoPlayActivity::class.java,
                arrayOf<Pair<String, Any?>>("type" to 1)
            )
        }
        requireView().findViewById<TextView>(R.id.tvCoursewareMore).setOnClickListener {
            AnkoInternals.internalStartActivity(
                requireActivity(),
                CourseWareListActivity::class.java,
                arrayOf<Pair<String, Any?>>("areaId" to areaId)
            )
        }
        requireView().findViewById<ConstraintLayout>(R.id.clQuestionPractice).setOnClickListener {
            QuestionAnswerActivity.launchActivity(requireActivity(), 1, areaId)
        }
        requireView().findViewById<ConstraintLayout>(R.id.clPracticeTest).setOnClickListener {
            AnkoInternals.internalStartActivity(
                requireActivity(),
                ExamRecordListActivity::class.java,
                arrayOf<Pair<String, Any?>>("areaId" to areaId)
            )
        }
        videoAdapter.setOnItemClickListener { _, _, position ->
            val showVideo = videoAdapter.data
            // An empty list means no video is sent, so a click is ignored.
            if (!showVideo.isNullOrEmpty()) {
                AnkoInternals.internalStartActivity(
                    requireActivity(),
                    VideoPlayActivity::class.java,
                    arrayOf<Pair<String, Any?>>(
                        "type" to 2,
                        "videoData" to showVideo[position]
                    )
                )
            }
        }
        coursewareAdapter.setOnItemClickListener { _, _, position ->
            val courseWare = coursewareAdapter.getItem(position)
            CourseWareReadActivity.launchActivity(
                requireActivity(),
                courseWare.file,
                courseWare.courseName,
                courseWare.id,
                courseWare.haveQuestion
            )
        }
    }

    /**
     * 初始化recyclerview
     */
    private fun initRecyclerView() {
        val layoutManagerOne =
            LinearLayoutManager(requireActivity()).apply { orientation = RecyclerView.HORIZONTAL }
        requireView().findViewById<RecyclerView>(R.id.rvShortVideo).layoutManager = layoutManagerOne
        requireView().findViewById<RecyclerView>(R.id.rvShortVideo).adapter = videoAdapter
        val layoutManagerTwo =
            LinearLayoutManager(requireActivity()).apply { orientation = RecyclerView.VERTICAL }
        requireView().findViewById<RecyclerView>(R.id.rvCourseware).layoutManager = layoutManagerTwo
        requireView().findViewById<RecyclerView>(R.id.rvCourseware).adapter = coursewareAdapter
    }

    /**
     * viewModel Observe
     */
    private fun setViewModelObserve() {
        // Tied to the fragment's lifecycle. The loading popup is closed for every result,
        // including failures, where getOrNull gives null and the lists stay as they were.
        viewModel.collegeLiveData.observe(this, {
            dismissLoadingPopup()
            it.getOrNull()?.let { it1 ->
                if (it1.code == "1" && it1.data != null) {
                    requireView().findViewById<LinearLayout>(R.id.llParent).visibility = View.VISIBLE
                    if (!it1.data!!.videoInfoVoList.isNullOrEmpty()) {
                        // Any placeholder left from an earlier empty result is removed before the
                        // new list is shown.
                        if (videoAdapter.hasEmptyView()) {
                            videoAdapter.removeEmptyView()
                        }
                        videoAdapter.setList(it1.data!!.videoInfoVoList)
                        requireView().findViewById<TextView>(R.id.tvVideoMore).visibility =
                            View.VISIBLE
                    } else {
                        videoAdapter.setEmptyView(
                            NoContentLayout(
                                requireActivity(),
                                "暂无视频播放..."
                            )
                        )
                        // INVISIBLE rather than GONE keeps the header row's layout space while
                        // hiding the "more" link.
                        requireView().findViewById<TextView>(R.id.tvVideoMore).visibility =
                            View.INVISIBLE
                    }
                    if (!it1.data!!.courseWareVOList.isNullOrEmpty()) {
                        if (coursewareAdapter.hasEmptyView()) {
                            coursewareAdapter.removeEmptyView()
                        }
                        coursewareAdapter.setList(it1.data!!.courseWareVOList)
                        requireView().findViewById<TextView>(R.id.tvCoursewareMore).visibility =
                            View.VISIBLE
                    } else {
                        coursewareAdapter.setEmptyView(
                            NoContentLayout(
                                requireActivity(),
                                "暂无课件学习..."
                            )
                        )
                        requireView().findViewById<TextView>(R.id.tvCoursewareMore).visibility =
                            View.INVISIBLE
                    }
                }
            }
            // Runs after both success and failure paths, so the refresh spinner always stops.
            requireView().findViewById<SmartRefreshLayout>(R.id.refreshLayout).finishRefresh()
        })
    }

    /**
     * 授权回调
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun getLocationPermissionSuccess(s: String) {
        // Only this exact string reacts; the "college" refresh string and other strings are
        // ignored here.
        if (s == "PERMISSIONS_ACCESS_LOCATION_EVENT") {
            setLocationView()
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun showChooseCity(data: City) {
        // Name and id are handled separately, so a city with a name but no id changes only the
        // label and triggers no reload.
        if (data.name != null) {
            requireView().findViewById<TextView>(R.id.tvLocation).text = data.name
        }
        if (data.id != null) {
            areaId = data.id
            getData()
        }
    }

    /**
     * 获取地理位置信息
     */
    private fun setLocationView() {
        // The listener callbacks do their view work through runOnUiThread.
        LocationUtils.startLocation(requireActivity(), object : GPS.LocationSuccessListener {
            override fun getLocationData(address: Address, data: GPS.LocationCityInfo?) {
                data?.let {
                    var locationName = it.locality
                    // Falls back to the province-level name, e.g. an empty locality with adminArea
                    // "Zhejiang" gives "Zhejiang".
                    if (locationName.isEmpty()) {
                        locationName = it.adminArea
                    }
                    //缓存定位的城市
                    mLocationCity = LocatedCity(locationName, "", "", "")
                    requireActivity().runOnUiThread {
                        if (requireView().findViewById<TextView>(R.id.tvLocation) != null) {
                            // The name is turned into a City and posted, which reaches
                            // showChooseCity and reloads only if that City has an id.
                            val city = CityPickerHelper.getCity(locationName, requireActivity())
                            LogUtils.i("定位获取的城市：$city")
                            EventBus.getDefault().post(city)
                        }
                    }
                }
            }

            override fun getLocationErr(err: String) {
                requireActivity().runOnUiThread {
                    requireView().findViewById<TextView>(R.id.tvLocation)
                }

            }
        })
        // Adds the GPS object as a lifecycle observer when LocationUtils holds one.
        LocationUtils.gps?.let { lifecycle.addObserver(it) }
    }

    /**
     * 去往城市列表
     */
    private fun goToCityFragment() {
        // A picked city is posted as an event rather than applied here, so it follows the same
        // showChooseCity path as a located city; a null pick is dropped.
        CityPickerHelper(requireActivity()).goToCityListFragment(mLocationCity, mHotCityList,
            object : MyOnPickListener {
                override fun onPick(position: Int, data: City?) {
                    LogUtils.json("切换城市返回的数据", data)
                    if (data != null) {
                        EventBus.getDefault().post(data)
                    }
                }

                override fun onCancel() {
                }

                override fun onLocate() {
                }

            })
    }
}
