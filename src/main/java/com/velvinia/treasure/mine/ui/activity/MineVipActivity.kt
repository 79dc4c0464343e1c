/*
 * Shows a membership center screen that loads the user's member status and the membership price
 * tiers, and lets the user buy or renew a membership. getData fetches both through the view model
 * in a coroutine and stores the result in the activity's fields. refreshView then uses those
 * fields to choose one of four layouts: member or not, and purchase open or closed. The commit
 * button works only after the agreement box is ticked and a tier is picked; it then opens a
 * payment popup, and a successful payment reloads everything. Pull-to-refresh also calls getData.
 */
package com.velvinia.treasure.mine.ui.activity

import android.graphics.Color
import android.graphics.drawable.Drawable
import android.text.SpannableString
import android.text.Spanned
import android.text.TextPaint
import android.text.method.LinkMovementMethod
import android.text.style.ClickableSpan
import android.text.style.ForegroundColorSpan
import android.view.View
import android.widget.TextView
import androidx.activity.viewModels
import androidx.core.content.ContextCompat
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.blankj.utilcode.util.SizeUtils
import com.blankj.utilcode.util.ToastUtils
import com.velvinia.lib_base.constant.UrlConstant
import com.velvinia.lib_base.imageload.GlideUtil
import com.velvinia.lib_base.model.BaseResult
import com.velvinia.lib_base.model.LoggedInUser
import com.velvinia.lib_base.model.pay.PaymentData
import com.velvinia.lib_base.ui.mvvm.BaseVMActivity
import com.velvinia.lib_base.ui.pay.xpopup.OrderPaymentPopup
import com.velvinia.lib_base.ui.webview.H5Activity
import com.velvinia.lib_base.umstatistics.UmEventUtils
import com.velvinia.lib_base.utils.AndroidBarUtils
import com.velvinia.treasure.mine.BR
import com.velvinia.treasure.mine.R
import com.velvinia.treasure.mine.data.Price
import com.velvinia.treasure.mine.data.UserLevelData
import com.velvinia.treasure.mine.databinding.ModuleMainActivityVipBinding
import com.velvinia.treasure.mine.ui.adapter.MineInfoLevelAdapter
import com.velvinia.treasure.mine.ui.adapter.MineInfoVipPowerAdapter
import com.velvinia.treasure.mine.viewmodel.MineViewModel
import com.velvinia.treasure.mine.viewmodel.MineViewModelFactory
import com.lxj.xpopup.XPopup
import com.lxj.xpopup.core.BasePopupView
import com.lxj.xpopup.interfaces.SimpleCallback
import com.scwang.smart.refresh.layout.api.RefreshLayout
import com.scwang.smart.refresh.layout.listener.OnRefreshLoadMoreListener
import kotlinx.android.synthetic.main.module_main_activity_vip.*
import kotlinx.coroutines.CoroutineExceptionHandler
import kotlinx.coroutines.launch

/**
 * Implements the refresh listener only for pull-to-refresh; load-more is switched off in initView.
 */
class MineVipActivity : BaseVMActivity<ModuleMainActivityVipBinding, MineViewModel>(),
    OnRefreshLoadMoreListener {

    /**
     * Set from LoggedInUser.isVip in getData and read only by refreshView's when; any value other
     * than 0 or 1 would take no branch.
     */
    private var mCurrentSelectedIndex: Int = 0//0非vip，1是vip
    /**
     * Copied from the member config on every load; 0 greys out and disables the commit button in
     * both refreshView branches.
     */
    private var mCurrentSelectedState: Int = 0//0关闭，1内开启
    /**
     * The tier that commit pays for. It is set by tapping a list item, or on load to the first
     * tier when purchase is open; while null, commit shows a toast and stops.
     */
    private var mCurrentPrice: Price? = null
    /**
     * Assigned only when the config has a non-empty price list. It supplies the member name for
     * the payment popup and the header text, so it can keep an older value when a later load
     * returns no tiers.
     */
    private var userLevelData: UserLevelData ?= null
    /**
     * createViewModel returns this same instance, so the base class and this activity work on one
     * view model.
     */
    private val mViewModel by viewModels<MineViewModel>() { MineViewModelFactory() }
    /**
     * Icon for an unticked agreement box; setCheckIconVisible uses it when checked is false.
     */
    private val mCheckDrawable1: Drawable? by lazy { ContextCompat.getDrawable(this, R.mipmap.module_mine_icon_doxmr) }
    /**
     * Icon for a ticked agreement box.
     */
    private val mCheckDrawable2: Drawable? by lazy { ContextCompat.getDrawable(this, R.mipmap.module_mine_icon_doxxz) }

    /**
     * Binding variable id through which the base class binds the view model into the layout.
     */
    override fun initVariableId(): Int {
        return BR.viewModel
    }

    override fun createViewModel(): MineViewModel {
        return mViewModel
    }

    override fun layoutId(): Int {
        return R.layout.module_main_activity_vip
    }

    /**
     * Left empty; the first load starts from initView through getData.
     */
    override fun start() {

    }

    /**
     * Listeners and adapters are attached before getData, so the loaded data lands in adapters the
     * lists already show.
     */
    override fun initView() {
        AndroidBarUtils.setStatusBarColor(this, R.color.title_bg_color)
        mImgBack.setImageResource(R.mipmap.icon_back_white)
        mImgBack.setOnClickListener { finish() }
        mTvTitle.text = "会员中心"
        mSmartRefresh.setOnRefreshLoadMoreListener(this)
        mSmartRefresh.setEnableLoadMore(false)
        mRecycleView1.layoutManager =
            LinearLayoutManager(this, RecyclerView.HORIZONTAL, false)
        mRecycleView1.adapter = mAdapter1
        mAdapter1.addChildClickViewIds(R.id.mContainer)
        // Single choice: every flag is cleared, then the tapped item is set. For example, tapping
        // position 2 of three tiers gives [false, false, true], and that item becomes
        // mCurrentPrice.
        mAdapter1.setOnItemChildClickListener { adapter, view, position ->
            if (view.id == R.id.mContainer) {
                val list = mAdapter1.data
                for (i in 0 until list.size) {
                    list[i].isSelected = false
                }
                list[position].isSelected = true
                mCurrentPrice = list[position]
                mAdapter1.notifyDataSetChanged()
            }
        }
        mRecycleView2.layoutManager =
            GridLayoutManager(this, 4)
        mRecycleView2.adapter = mAdapter2
        initPrivacy()
        initAgreement()
        getData()
    }

    /**
     * Shows the loading popup, which refreshView dismisses later. The exception handler only shows
     * the error message as a toast, so a thrown fetch leaves the rest of this block unrun.
     */
    private fun getData() {
        showLoadingPopup()
        lifecycleScope.launch(CoroutineExceptionHandler { _, throwable ->
            ToastUtils.showShort(throwable.message)
        }) {
            // On success, the member flag chooses the layout branch and fills the header; on
            // failure, mCurrentSelectedIndex keeps its previous value.
            val loggedInUser = mViewModel.getUserInfo()
            if (loggedInUser is BaseResult.Success<*>) {
                val userData = mViewModel.getUserInfo()
                val info = (userData as BaseResult.Success<LoggedInUser>).data
                mCurrentSelectedIndex = if (info.isVip) {
                    1
                } else {
                    0
                }
                refreshUserInfo((mViewModel.getUserInfo() as BaseResult.Success<LoggedInUser>).data)
            }
            val result = mViewModel.getMemberConfig()
            val data = result as UserLevelData
            mCurrentSelectedState = data.state
            // Clearing before adding stops repeated loads (refresh, or after payment) from listing
            // the tiers twice.
            mAdapter1.data.clear()
            if (!data.priceList.isNullOrEmpty()) {
                mAdapter1.data.addAll(data.priceList)
                // The first tier is always marked selected in the list, but it is stored as
                // mCurrentPrice only when purchase is open (state 1).
                mAdapter1.data[0].isSelected = true
                if (mCurrentSelectedState == 1) {
                    mCurrentPrice = mAdapter1.data[0]
                }
                userLevelData = data
            }
            mAdapter1.notifyDataSetChanged()
            // Runs after both fetches, so the loading popup closes only once the user and the
            // price data are in place.
            refreshView()
            if (userLevelData != null) {
                if (!userLevelData?.memberIcon.isNullOrEmpty()) {
                    GlideUtil.loadImageForVip(
                        this@MineVipActivity,
                        userLevelData?.memberIcon,
                        findViewById(R.id.vipMemberIcon)
                    )
                }
                mTvDes.text = userLevelData?.description.toString()
            }
        }
    }

    /**
     * Sets each drawable's bounds to its own intrinsic size. Reading them here also starts the
     * lazy loads; a missing resource gives null and the !! throws.
     */
    private fun initPrivacy() {
        mCheckDrawable1!!.setBounds(
            0,
            0,
            mCheckDrawable1!!.getIntrinsicWidth(),
            mCheckDrawable1!!.getIntrinsicHeight()
        )
        mCheckDrawable2!!.setBounds(
            0,
            0,
            mCheckDrawable2!!.getIntrinsicWidth(),
            mCheckDrawable2!!.getIntrinsicHeight()
        )
    }

    /**
     * Colors the text from the opening bracket to the end. The clickable span ends at indexOf of
     * the closing bracket, an exclusive end, so the closing bracket itself is tinted but not
     * clickable. LinkMovementMethod is needed for a ClickableSpan to receive taps.
     */
    private fun initAgreement() {
        val span1 = SpannableString("我已阅读并同意《会员开通协议》")
        span1.setSpan(
            ForegroundColorSpan(Color.parseColor("#C5A462")),
            span1.indexOf("《"),
            span1.length, Spanned.SPAN_INCLUSIVE_INCLUSIVE
        )
        span1.setSpan(object : ClickableSpan() {
            public override fun onClick(widget: View) {
                // Opens the membership agreement page in the in-app web view.
                H5Activity.launchActivity(
                    this@MineVipActivity,
                    "会员开通协议",
                    UrlConstant.VIP_AGREEMENT_URL
                )
            }

            public override fun updateDrawState(ds: TextPaint) {
                // Removes the underline ClickableSpan draws by default.
                ds.isUnderlineText = false
            }
        }, span1.indexOf("《"), span1.indexOf("》"), Spanned.SPAN_INCLUSIVE_INCLUSIVE)
        mTvPrivacy1.text = span1
        mTvPrivacy1.movementMethod = LinkMovementMethod.getInstance()
        val span2 = SpannableString("我已阅读并同意《会员费用自动续费协议》")
        span2.setSpan(
            ForegroundColorSpan(Color.parseColor("#C5A462")),
            span2.indexOf("《"),
            span2.length, Spanned.SPAN_INCLUSIVE_INCLUSIVE
        )
        span2.setSpan(object : ClickableSpan() {
            public override fun onClick(widget: View) {

            }

            public override fun updateDrawState(ds: TextPaint) {
                ds.isUnderlineText = false
            }
        }, span2.indexOf("《"), span2.indexOf("》"), Spanned.SPAN_INCLUSIVE_INCLUSIVE)
        mTvPrivacy2.text = span2
        mTvPrivacy2.movementMethod = LinkMovementMethod.getInstance()
    }

    /**
     * Each agreement text toggles its own isSelected flag, and the commit handler reads that flag.
     */
    override fun initData() {
        mTvPrivacy1.setOnClickListener { setCheckIconVisible(mTvPrivacy1, !mTvPrivacy1.isSelected) }
        mTvPrivacy2.setOnClickListener { setCheckIconVisible(mTvPrivacy2, !mTvPrivacy2.isSelected) }
        // Checks run in order: agreement first, then tier, then the statistics event and the
        // popup. Only mTvPrivacy1's state is tested here.
        mTvCommit.setOnClickListener {
            if (!mTvPrivacy1.isSelected) {
                ToastUtils.showShort("请先同意会员开通协议")
                return@setOnClickListener
            }
            if (mCurrentPrice == null) {
                ToastUtils.showShort("请至少选中一种会员类型")
                return@setOnClickListener
            }
            //购买vip，umeng统计
            UmEventUtils.onEvent("memberRenewalClick")
            showOrderPaymentPopup()
        }
    }

    /**
     * Builds the order from the selected tier: the period text is its number followed by the month
     * unit, and the price and connId pass through as they are.
     */
    private fun showOrderPaymentPopup() {
        val data = PaymentData("", userLevelData?.memberName.toString(), "",
            "${mCurrentPrice?.number}个月", mCurrentPrice?.price.toString(),
            connId = mCurrentPrice?.connId, isVip = true)
        val payPopup = OrderPaymentPopup(this, data)
        XPopup.Builder(this).setPopupCallback(object : SimpleCallback() {
            // A payResult of 1 on dismiss triggers a reload, so the screen switches to the member
            // layout and shows the new end time.
            override fun onDismiss(popupView: BasePopupView) {
                super.onDismiss(popupView)
                if (payPopup.payResult == 1) {
                    getData()
                }
            }
        }).asCustom(payPopup).show()
    }

    /**
     * Keeps the state in view.isSelected and swaps only the left drawable. Top, right and bottom
     * are read back from compoundDrawables, so other icons survive. The padding is 10dp converted
     * to pixels.
     */
    private fun setCheckIconVisible(view: TextView, checked: Boolean) {
        view.isSelected = checked
        if (checked) {
            view.setCompoundDrawablesWithIntrinsicBounds(
                mCheckDrawable2, view.compoundDrawables[1],
                view.compoundDrawables[2], view.compoundDrawables[3]
            )
        } else {
            view.setCompoundDrawablesWithIntrinsicBounds(
                mCheckDrawable1, view.compoundDrawables[1],
                view.compoundDrawables[2], view.compoundDrawables[3]
            )
        }
        view.compoundDrawablePadding = SizeUtils.dp2px(10f)
    }

    private fun refreshUserInfo(loggedInUser: LoggedInUser) {
        // A null userInfoVO makes the !! throw, and the catch shows "--" in place of the name.
        try {
            mTvUserName.text = loggedInUser.userInfoVO!!.fullname
        } catch (e: Exception) {
            mTvUserName.text = "--"
        }
        if (loggedInUser.isVip) {
            mTvUserDes.text = "您已开通会员"
            mTvUserTime.text = "到期时间:" + loggedInUser.endTime
        } else {
            mTvUserDes.text = "您还不是会员"
            mTvUserTime.text = "开通后即可享受会员价购买商品"
        }
    }

    /**
     * Dismisses the loading popup and chooses the layout from two flags. For example, index 0 with
     * state 1 shows the tiers and agreements with an active button, while index 1 with state 0
     * hides both and shows fl_container_vip with a grey, disabled button.
     */
    private fun refreshView() {
        dismissLoadingPopup()
        llVipLayout.visibility = View.VISIBLE
        when (mCurrentSelectedIndex) {
            0 -> {
                mImgPic.setImageResource(R.mipmap.module_mine_images_userhead_not_vip)
                mTvCommit.visibility = View.VISIBLE
                mTvCommit.text = "立即成为会员"
                mTvUserName.setTextColor(ContextCompat.getColor(this, R.color.color_333333))
                mTvUserDes.setTextColor(ContextCompat.getColor(this@MineVipActivity, R.color.color_333333))
                mTvUserTime.setTextColor(ContextCompat.getColor(this@MineVipActivity, R.color.color_333333))
                ll_container_open_vip.visibility = View.VISIBLE
                ll_container_privacy.visibility = View.VISIBLE
                fl_container_vip.visibility = View.GONE
                // Non-members get both boxes unticked on every reload, so they must agree again
                // after a refresh or a failed payment.
                setCheckIconVisible(mTvPrivacy1, false)
                setCheckIconVisible(mTvPrivacy2, false)
                if (mCurrentSelectedState == 0) {//不开放购买vip
                    ll_container_open_vip.visibility = View.GONE
                    mTvCommit.setBackgroundResource(R.drawable.module_mine_bg_gray)
                    mTvCommit.isClickable = false
                    mTvCommit.text = "会员开通服务已关闭"
                    mTvCommit.setTextColor(ContextCompat.getColor(this@MineVipActivity, R.color.text_vip_color))
                } else {//开放购买vip
                    ll_container_open_vip.visibility = View.VISIBLE
                    mTvCommit.setBackgroundResource(R.drawable.module_mine_bg_vip_btn)
                    mTvCommit.isClickable = true
                    mTvCommit.text = "立即成为会员"
                    mTvCommit.setTextColor(ContextCompat.getColor(this, R.color.white))
                }
            }
            1 -> {
                mImgPic.setImageResource(R.mipmap.module_mine_images_userhead_vip)
                if (userLevelData != null) {
                    // Replaces the text refreshUserInfo set just before with the member level
                    // name; this relies on getData calling refreshUserInfo first.
                    mTvUserDes.text = "您已开通${userLevelData?.memberName}"
                }
                mTvCommit.visibility = View.VISIBLE
                mTvCommit.text = "立即续费"
                mTvUserName.setTextColor(ContextCompat.getColor(this, R.color.text_vip_color))
                mTvUserDes.setTextColor(ContextCompat.getColor(this@MineVipActivity, R.color.text_vip_color))
                mTvUserTime.setTextColor(ContextCompat.getColor(this@MineVipActivity, R.color.text_vip_color))
                ll_container_open_vip.visibility = View.GONE
                ll_container_privacy.visibility = View.GONE
                fl_container_vip.visibility = View.GONE
                // Members get both boxes pre-ticked while the agreement section is hidden, so a
                // renewal passes the agreement check in the commit handler.
                setCheckIconVisible(mTvPrivacy1, true)
                setCheckIconVisible(mTvPrivacy2, true)
                if (mCurrentSelectedState == 0) {
                    ll_container_open_vip.visibility = View.GONE
                    mTvCommit.setBackgroundResource(R.drawable.module_mine_bg_gray)
                    mTvCommit.isClickable = false
                    mTvCommit.text = "会员开通服务已关闭"
                    mTvCommit.setTextColor(ContextCompat.getColor(this@MineVipActivity, R.color.text_vip_color))
                    fl_container_vip.visibility = View.VISIBLE
                } else {
                    ll_container_open_vip.visibility = View.VISIBLE
                    mTvCommit.setBackgroundResource(R.drawable.module_mine_bg_vip_btn)
                    mTvCommit.isClickable = true
                    mTvCommit.text = "立即续费"
                    mTvCommit.setTextColor(ContextCompat.getColor(this, R.color.white))
                }
            }
        }
    }

    /**
     * getData only launches a coroutine, so finishRefresh runs at once, before the data arrives;
     * the loading popup covers the wait.
     */
    override fun onRefresh(refreshLayout: RefreshLayout) {
        getData()
        mSmartRefresh.finishRefresh()
    }

    /**
     * Never called, because load-more is disabled in initView.
     */
    override fun onLoadMore(refreshLayout: RefreshLayout) {

    }

    /**
     * Created on first access, which happens in initView.
     */
    private val mAdapter1: MineInfoLevelAdapter by lazy { MineInfoLevelAdapter(R.layout.module_mine_item_level) }
    private val mAdapter2: MineInfoVipPowerAdapter by lazy { MineInfoVipPowerAdapter(R.layout.module_mine_item_vip) }

}
