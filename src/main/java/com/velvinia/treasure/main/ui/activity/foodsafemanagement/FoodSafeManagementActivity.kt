/*
 * Screen for food-safety management, showing a five-column icon grid and a short list of mall
 * products. The grid starts with the icons passed in the intent and is replaced by any successful
 * icon response from the view model. That request is made after an EnterpriseData event arrives
 * over EventBus. The header shows the current enterprise or a prompt to authenticate. Icon taps
 * route by position and are blocked with a popup when there is no enterprise.
 */
package com.velvinia.treasure.main.ui.activity.foodsafemanagement

import android.view.View
import android.widget.ImageView
import android.widget.TextView

import androidx.activity.viewModels
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.alibaba.android.arouter.launcher.ARouter
import com.velvinia.lib_base.constant.GlobalVariable
import com.velvinia.lib_base.model.EnterpriseData
import com.velvinia.lib_base.ui.BaseActivity
import com.velvinia.lib_base.ui.adapter.mall.MallListAdapter
import com.velvinia.lib_base.utils.AndroidBarUtils
import com.velvinia.treasure.main.R
import com.velvinia.treasure.main.model.main.IconData
import com.velvinia.treasure.main.ui.adapter.main.FoodSafeManagementAdapter
import com.velvinia.treasure.main.utils.MainUtil
import com.velvinia.treasure.main.viewmodel.foodsafemanagement.FoodSafeManagementViewModel

import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

/**
 * @Description: FoodSafeManagementActivity
 * @Notes: 食品安全管理
 */
class FoodSafeManagementActivity : BaseActivity() {

    /**
     * Created lazily and scoped to this activity, so the LiveData it holds outlives a
     * configuration change.
     */
    private val viewModel: FoodSafeManagementViewModel by viewModels()
    private val adapterFoodSafe = FoodSafeManagementAdapter()
    private val adapterMall = MallListAdapter()
    private val iconList: MutableList<IconData> = ArrayList()

    override fun layoutId(): Int {
        return R.layout.module_main_activity_food_safe_management
    }

    override fun initData() {
         //参数
        val data=intent.extras
        if(data!=null){
            var icon= data.getParcelableArrayList<IconData>("iconData")
            // The caller's icons are shown right away, and a later dailyReportIcon result with
            // code "1" replaces them.
            adapterFoodSafe.setList(icon)
            // Only the first two entries are copied, and only when at least two were passed; with
            // fewer, iconList stays empty.
            if(icon!=null && icon.isNotEmpty()  && icon.size>=2){
                iconList.add(icon[0])
                iconList.add(icon[1])
            }

        }
    }

    override fun initView() {
        // This registration is paired with the unregister in onDestroy; EventBus throws if the
        // same subscriber is registered twice.
        EventBus.getDefault().register(this)
        AndroidBarUtils.setStatusBarColor(this, R.color.white)
        initRecycleView()
        setClickEvent()
        setViewModelObserve()

        if(GlobalVariable.isHaveEnterprise()){
            findViewById<TextView>(R.id.tvAuthEnt).visibility = View.GONE
            findViewById<ImageView>(R.id.ivSwitchEnt).visibility = View.VISIBLE
            findViewById<TextView>(R.id.tvEnterprise).text = GlobalVariable.enterpriseData?.entName.toString()
        }else{
            findViewById<TextView>(R.id.tvAuthEnt).visibility = View.VISIBLE
            findViewById<ImageView>(R.id.ivSwitchEnt).visibility = View.GONE
            val text =resources.getString(R.string.module_main_no_enterprise_text)
            findViewById<TextView>(R.id.tvEnterprise).text = text
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        EventBus.getDefault().unregister(this)
    }
    /**
     * Runs on the main thread because it changes views. A successful record closes the screen;
     * otherwise the header switches to the new enterprise and its icons are fetched by id.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun dealEventBus(data: EnterpriseData) {
        if(data.isRecordSuccess){
            finish()
        }else{
            findViewById<TextView>(R.id.tvEnterprise).text = data.entName
            //获取当前企业的图标列表
            viewModel.getDailyReportIcon(data.id.toString())
        }
    }
    override fun start() {
        //参数
        val params = mutableMapOf(
            "categoryOne" to "",
            "categoryTwo" to "",
            "pageIndex" to 1,
            "pageSize" to 5
        )
        //获取商品列表
        viewModel.getMallList(params)
        // The mall-list observer dismisses this popup whether the request succeeds or fails.
        showLoadingPopup()
    }

    private fun initRecycleView() {
        //食品安全管理列表
        val layoutManager1 = GridLayoutManager(this, 5)
        findViewById<RecyclerView>(R.id.rvIcon).layoutManager = layoutManager1
        findViewById<RecyclerView>(R.id.rvIcon).adapter = this.adapterFoodSafe

        //商品列表
        val layoutManager2 = LinearLayoutManager(this)
        findViewById<RecyclerView>(R.id.rvCommodity).layoutManager = layoutManager2
        findViewById<RecyclerView>(R.id.rvCommodity).adapter = this.adapterMall
    }

    private fun setClickEvent() {
        findViewById<ImageView>(R.id.ivSwitchEnt).setOnClickListener {
            ARouter.getInstance().build("/mine/user/enterprise").navigation()
        }

        findViewById<TextView>(R.id.tvAuthEnt).setOnClickListener {
            ARouter.getInstance().build("/dynamic/form/records_list").navigation()
        }

        // The early return shows the no-enterprise popup for every position. Position 0 opens
        // inspections and position 1 opens the employee list. Any position from 2 up opens a
        // custom form; for example, position 3 uses getItem(3).name and id.
        this.adapterFoodSafe.setOnItemClickListener { adapter, view, position ->
            if(!GlobalVariable.isHaveEnterprise()){
                MainUtil.noEnterprisePopup(this@FoodSafeManagementActivity)
               return@setOnItemClickListener
            }
            when (position) {
                0 -> {
                    if(GlobalVariable.isHaveEnterprise()){
                        ARouter.getInstance().build("/dynamic/form/inspect_list").navigation()
                    }else{
                        MainUtil.noEnterprisePopup(this@FoodSafeManagementActivity)
                    }
                    
                }
                1 -> {
                    //人员资质
                    if(GlobalVariable.isHaveEnterprise()){
                        ARouter.getInstance().build("/main/employee/list").withInt("enterpriseId",
                            GlobalVariable.enterpriseData?.id?:0)
                            .navigation()
                    }else{
                        MainUtil.noEnterprisePopup(this@FoodSafeManagementActivity)
                    }

                }
                else -> {
                    //自定义表单列表
                    if(GlobalVariable.isHaveEnterprise()){
                        val item = this.adapterFoodSafe.getItem(position)
                        MainUtil.skipCustomFormListActivity(item.name, item.id, GlobalVariable.enterpriseData?.id.toString())
                    }else{
                        MainUtil.noEnterprisePopup(this@FoodSafeManagementActivity)
                    }

                }
            }
        }

        // Each product opens its detail page using the id of the item that was tapped.
        this.adapterMall.setOnItemClickListener { adapter, view, position ->
            val item = this.adapterMall.getItem(position)

            ARouter.getInstance().build("/mall/mall/detail")
                .withInt("id", item.id)
                .navigation()
        }
    }

    private fun setViewModelObserve(){
        // Only a result with code "1" replaces the products; a failed or other result keeps the
        // current list.
        viewModel.mallListLiveData.observe(this){
            dismissLoadingPopup()
            it.getOrNull()?.apply {
                if(this.code == "1"){
                    this@FoodSafeManagementActivity.adapterMall.setList(this.data?.data)
                }
            }
        }
        // A successful response replaces the whole grid, including the icons that came from the
        // intent.
        viewModel.dailyReportIconLiveData.observe(this){
            it.getOrNull()?.apply {
                if(this.code == "1"){
                  this@FoodSafeManagementActivity.adapterFoodSafe.setList(this.data)
                }
            }
        }
    }
}
