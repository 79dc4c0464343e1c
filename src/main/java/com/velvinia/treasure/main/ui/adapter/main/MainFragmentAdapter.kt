/*
 * Binds the home feed by item class. Banners, the certificate icons and the food-safety icons each
 * get their own binder; the two icon sections build a nested icon grid whose taps are routed by
 * icon name. onViewAttachedToWindow makes every type from BANNER_ONE through FOOD_SAFE_MANAGEMENT
 * span the full width, which leaves video cards in columns. GlobalVariable.enterpriseData is read
 * both at bind time, for the enterprise label, and at tap time, to decide whether food-safety
 * entries may open.
 */
package com.velvinia.treasure.main.ui.adapter.main

import android.content.Intent
import android.os.Bundle
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.fragment.app.FragmentActivity
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.recyclerview.widget.StaggeredGridLayoutManager
import com.alibaba.android.arouter.launcher.ARouter
import com.chad.library.adapter.base.BaseMultiItemQuickAdapter
import com.chad.library.adapter.base.entity.MultiItemEntity
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.velvinia.lib_base.constant.GlobalVariable
import com.velvinia.lib_base.imageload.GlideUtil
import com.velvinia.lib_base.model.banner.BannerModel
import com.velvinia.lib_base.ui.ContainerActivity
import com.velvinia.lib_base.ui.adapter.banner.BannerAdapterForUrl
import com.velvinia.lib_base.umstatistics.UmEventUtils
import com.velvinia.lib_base.utils.MyBannerUtil
import com.velvinia.treasure.main.MainFragmentAdapterType
import com.velvinia.treasure.main.R
import com.velvinia.treasure.main.model.main.BannerData
import com.velvinia.treasure.main.model.main.FoodSafeManagementData
import com.velvinia.treasure.main.model.main.FoodSafeVideoData
import com.velvinia.treasure.main.model.main.GovernmentManagementData
import com.velvinia.treasure.main.model.main.IconData
import com.velvinia.treasure.main.ui.activity.businesslicense.BusinessLicenseActivity
import com.velvinia.treasure.main.ui.activity.foodlicence.FoodLicenceActivity
import com.velvinia.treasure.main.utils.MainUtil
import com.velvinia.treasure.moudle_electronic_certificate.ui.ElectronicFragment
import com.youth.banner.Banner
import com.youth.banner.indicator.RectangleIndicator

/**
 * 首页列表：轮播（1、2）、政务证照（3）、食安管理（4）占满一行，食安视频（5）两列排布。
 */
class MainFragmentAdapter(private val activity: FragmentActivity) :
    BaseMultiItemQuickAdapter<MultiItemEntity, BaseViewHolder>() {

    /**
     * Both banner types share one layout and differ only in the rounded flag chosen in
     * convertBanner.
     */
    init {
        addItemType(MainFragmentAdapterType.BANNER_ONE, R.layout.module_main_item_home_banner)
        addItemType(MainFragmentAdapterType.BANNER_TWO, R.layout.module_main_item_home_banner)
        addItemType(MainFragmentAdapterType.GOVERNMENT_MANAGEMENT, R.layout.module_main_item_home_icons)
        addItemType(MainFragmentAdapterType.FOOD_SAFE_MANAGEMENT, R.layout.module_main_item_home_food_safe)
        addItemType(MainFragmentAdapterType.FOOD_SAFE_VIDEO, R.layout.module_main_fragment_main_food_video_item_rc)
    }

    override fun convert(holder: BaseViewHolder, item: MultiItemEntity) {
        // Dispatch goes by the item's class, not its itemType. An entity of any other class leaves
        // the holder as it was.
        when (item) {
            is BannerData -> convertBanner(holder, item)
            is GovernmentManagementData -> convertGovernment(holder, item)
            is FoodSafeManagementData -> convertFoodSafe(holder, item)
            is FoodSafeVideoData -> convertVideo(holder, item)
        }
    }

    /**
     * 把食安管理的图标换成 list（复制一份，调用方可以继续改自己的列表）。
     */
    fun showFoodSafeManagement(list: MutableList<IconData>) {
        // Only the first matching item is replaced. If the list holds no food-safety item, the
        // call has no effect.
        val index = data.indexOfFirst { it.itemType == MainFragmentAdapterType.FOOD_SAFE_MANAGEMENT }
        if (index >= 0) {
            setData(index, FoodSafeManagementData(MainFragmentAdapterType.FOOD_SAFE_MANAGEMENT, list.toList()))
        }
    }

    /**
     * 轮播、证照和食安管理占满一行。
     */
    override fun onViewAttachedToWindow(holder: BaseViewHolder) {
        super.onViewAttachedToWindow(holder)
        // The check depends on the numeric order of the type constants. FOOD_SAFE_VIDEO must fall
        // outside this range, or video cards would also span the full width. Under a non-staggered
        // layout manager the cast gives null and nothing is changed.
        if (holder.itemViewType in MainFragmentAdapterType.BANNER_ONE..MainFragmentAdapterType.FOOD_SAFE_MANAGEMENT) {
            (holder.itemView.layoutParams as? StaggeredGridLayoutManager.LayoutParams)?.isFullSpan = true
        }
    }

    private fun convertBanner(holder: BaseViewHolder, item: BannerData) {
        // A new banner adapter and click listener are created on every bind, replacing those from
        // the holder's previous item.
        val banner = holder.getView<Banner<Any, BannerAdapterForUrl>>(R.id.banner)
        val indicator = holder.getView<RectangleIndicator>(R.id.indicator)
        // 第二个宣传位是圆角的小图
        val isRadius = item.itemType == MainFragmentAdapterType.BANNER_TWO
        val bannerAdapter = BannerAdapterForUrl(item.banner, isRadius)
        banner.setAdapter(bannerAdapter)
        banner.setOnBannerListener(BannerItemClickListener<BannerModel>(bannerAdapter, this, item, isRadius, indicator))
        // Ties the banner to the activity's lifecycle rather than to the holder.
        banner.addBannerLifecycleObserver(activity)
        MyBannerUtil.setBannerIndicator(banner, indicator, activity)
        // 只有一张图时不显示指示器
        indicator.visibility = if (item.banner.size > 1) View.VISIBLE else View.GONE
    }

    private fun convertGovernment(holder: BaseViewHolder, item: GovernmentManagementData) {
        holder.setText(R.id.tvTitle, R.string.module_main_home_government)
        // An empty list falls back to three built-in icons. Their names match the branches in
        // openGovernmentIcon.
        val icons = item.list.ifEmpty { defaultGovernmentIcons() }
        val iconAdapter = FoodSafeManagementAdapter()
        iconAdapter.setList(icons)
        // The tapped icon is read from the nested adapter at tap time, so it reflects that
        // adapter's current list.
        iconAdapter.setOnItemClickListener { _, _, position ->
            openGovernmentIcon(iconAdapter.getItem(position))
        }
        holder.getView<RecyclerView>(R.id.rvIcon).run {
            // Three columns for certificates, against four for the food-safety icons.
            layoutManager = GridLayoutManager(context, 3)
            adapter = iconAdapter
        }
    }

    private fun convertFoodSafe(holder: BaseViewHolder, item: FoodSafeManagementData) {
        holder.setText(R.id.tvTitle, R.string.module_main_home_food_safe)
        val tvEnterprise = holder.getView<TextView>(R.id.tvEnterprise)
        val ivSwitch = holder.getView<ImageView>(R.id.ivSwitchEnt)
        // Read at bind time, so the label shows whichever enterprise was current when this row was
        // last bound.
        val enterprise = GlobalVariable.enterpriseData
        if (enterprise != null) {
            // 已有主体：显示名称，点击切换主体
            tvEnterprise.text = enterprise.entName
            ivSwitch.visibility = View.VISIBLE
            tvEnterprise.setOnClickListener(EnterpriseClickListener)
            ivSwitch.setOnClickListener(EnterpriseClickListener)
        } else {
            // 没有主体：去备案添加
            tvEnterprise.setText(R.string.module_main_no_enterprise_text)
            ivSwitch.visibility = View.GONE
            tvEnterprise.setOnClickListener(RecordsListClickListener)
            // Clears the listener a recycled holder may still carry from a bind that had an
            // enterprise.
            ivSwitch.setOnClickListener(null)
        }
        val iconAdapter = FoodSafeManagementAdapter()
        iconAdapter.setList(item.list)
        iconAdapter.setOnItemClickListener { _, _, position ->
            openFoodSafeIcon(iconAdapter.getItem(position))
        }
        holder.getView<RecyclerView>(R.id.rvIcon).run {
            layoutManager = GridLayoutManager(context, 4)
            adapter = iconAdapter
        }
    }

    private fun convertVideo(holder: BaseViewHolder, item: FoodSafeVideoData) {
        // Every bind sets the cover, the title and a fresh click listener bound to this item.
        GlideUtil.loadImage(context, item.cover, holder.getView(R.id.ivCover))
        holder.setText(R.id.tvTitle, item.title)
        holder.itemView.setOnClickListener(FoodSafeVideoClickListener(item))
    }

    /**
     * The names must equal the when-branches in openGovernmentIcon exactly, or tapping the icon
     * does nothing.
     */
    private fun defaultGovernmentIcons() = listOf(
        IconData(name = "营业执照", img = R.mipmap.module_main_search_icon_yyzz),
        IconData(name = "食品许可", img = R.mipmap.module_main_search_icon_spxk),
        IconData(name = "电子证照", img = R.mipmap.module_main_search_icon_dzzz)
    )

    /**
     * 证照入口按名称跳转，不需要主体。
     */
    private fun openGovernmentIcon(data: IconData) {
        // An icon whose name matches no branch is ignored. In each branch the event is logged
        // before the screen opens.
        when (data.name) {
            "营业执照" -> {
                UmEventUtils.onEvent("yyzzClick")
                activity.startActivity(Intent(activity, BusinessLicenseActivity::class.java))
            }
            "食品许可" -> {
                UmEventUtils.onEvent("spxkClick")
                activity.startActivity(Intent(activity, FoodLicenceActivity::class.java))
            }
            "电子证照" -> {
                UmEventUtils.onEvent("certificationClick")
                ContainerActivity.start(activity, Bundle(), ElectronicFragment::class.java.name)
            }
        }
    }

    /**
     * 食安管理入口都需要主体；没有主体时只弹出提示。
     */
    private fun openFoodSafeIcon(data: IconData) {
        // Checked at tap time, so this gate applies even if the row was bound while an enterprise
        // existed.
        if (!GlobalVariable.isHaveEnterprise()) {
            MainUtil.noEnterprisePopup(activity)
            return
        }
        when (data.name) {
            "员工管理" -> {
                ARouter.getInstance().build("/main/employee/list")
                    .withInt("enterpriseId", GlobalVariable.enterpriseData?.id ?: -1)
                    .navigation()
                UmEventUtils.onEvent("employeesListClick")
            }
            "核查记录" -> {
                ARouter.getInstance().build("/dynamic/form/inspect_list").navigation()
                UmEventUtils.onEvent("verificationListClick")
            }
            else -> {
                // Every name other than the two above opens the custom form list with the icon's
                // name and id. If enterpriseData is null, ?.id.toString() yields the text "null",
                // not a null value.
                MainUtil.skipCustomFormListActivity(
                    data.name,
                    data.id,
                    GlobalVariable.enterpriseData?.id.toString()
                )
                UmEventUtils.onEventById("dailyReportClick", data.name)
            }
        }
    }
}
