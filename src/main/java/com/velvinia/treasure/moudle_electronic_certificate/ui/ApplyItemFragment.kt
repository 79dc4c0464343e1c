/*
 * Lists the user's businesses for one of two certificate kinds and lets the user apply for an
 * electronic image of a chosen one. initView reads the "type" argument, sets tip texts, and wires
 * swipe-refresh and the RecyclerView adapter. It then calls loadData, which fetches the list from
 * ApplyViewModel on lifecycleScope and either swaps it into the adapter or shows the empty view.
 * Tapping the apply button opens an ApplyLoadingDialog and requests the image by item id, then
 * shows it in an XPopup image viewer or toasts the error. Both pull-to-refresh and that viewer
 * reload the list through onRefresh.
 */
package com.velvinia.treasure.moudle_electronic_certificate.ui

import android.os.Bundle
import android.view.View
import android.widget.TextView
import androidx.fragment.app.viewModels
import androidx.lifecycle.lifecycleScope
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import com.blankj.utilcode.util.ScreenUtils
import com.blankj.utilcode.util.SizeUtils
import com.blankj.utilcode.util.ToastUtils
import com.velvinia.lib_base.constant.UrlConstant
import com.velvinia.lib_base.ui.BaseFragment
import com.velvinia.lib_base.ui.webview.H5Activity
import com.velvinia.lib_base.utils.decoration.LinearLayoutDecoration
import com.velvinia.treasure.moudle_electronic_certificate.R
import com.velvinia.treasure.moudle_electronic_certificate.adapter.BusinessAdapter
import com.velvinia.treasure.moudle_electronic_certificate.adapter.ImageLoader
import com.velvinia.treasure.moudle_electronic_certificate.model.Result
import com.velvinia.treasure.moudle_electronic_certificate.viewmodel.ApplyViewModel
import com.velvinia.treasure.moudle_electronic_certificate.viewmodel.ApplyViewModelFactory
import com.velvinia.treasure.moudle_electronic_certificate.widget.ApplyLoadingDialog
import com.lxj.xpopup.XPopup
import com.lxj.xpopup.core.BasePopupView
import com.lxj.xpopup.interfaces.XPopupCallback
import kotlinx.android.synthetic.main.electronic_fragment_item_apply.*
import kotlinx.coroutines.launch

/**
 * Implements OnRefreshListener so the swipe layout calls onRefresh directly on this fragment.
 */
class ApplyItemFragment : BaseFragment<Any, Any>(), SwipeRefreshLayout.OnRefreshListener {


    /**
     * Scoped to this fragment and built by ApplyViewModelFactory; supplies the suspend calls for
     * both lists and for applying.
     */
    private val viewModel: ApplyViewModel by viewModels { ApplyViewModelFactory() }

    /**
     * Lazy, so it is first built at rv_items.adapter in initView, after type has been read from
     * arguments, rather than with the default 0.
     */
    private val mAdapter: BusinessAdapter by lazy {
        BusinessAdapter(type)
    }

    /**
     * Most recent dialog created by showLoading; null until the first apply tap, and dismissed in
     * both result branches.
     */
    private var applyLoadingDialog: ApplyLoadingDialog? = null

    override fun getLayoutId(): Int {
        return R.layout.electronic_fragment_item_apply
    }

    // 0: business licence, otherwise food business permit
    private var type = 0


    override fun initView() {
        // Defaults to 0 when the bundle has no "type" key.
        type = arguments?.getInt("type", 0)!!
        // Only type 1 opens the dialog loading before the first load; loadData calls
        // hideDialogLoading in both branches either way.
        if (type == 1) {
            showDialogLoading()
        }
        // Both branches give the empty view the same tip; for type 1, loadData later overwrites
        // it.
        if (type == 0) {
            tv_tip.text = "根据您的实名认证信息，查询出了以下企业的营业执照信息"
            empty_view?.findViewById<TextView>(R.id.tv_tip)?.text =
                "根据您的实名认证信息\n未查询出企业信息"
        } else {
            tv_tip.text = "根据您的实名认证信息，查询出了以下企业的食品经营许可证信息"
            empty_view?.findViewById<TextView>(R.id.tv_tip)?.text =
                "根据您的实名认证信息\n未查询出企业信息"
        }
        swipe?.setOnRefreshListener(this)
        // Adds 12dp spacing, converted to pixels, between list items.
        rv_items.addItemDecoration(
            LinearLayoutDecoration(
                SizeUtils.dp2px(12f),
                SizeUtils.dp2px(12f)
            )
        )
        rv_items.adapter = mAdapter
        // Only these registered child ids are delivered to the child click listener below.
        mAdapter.addChildClickViewIds(R.id.tv_apply_agreement, R.id.btn_apply)
        mAdapter.setOnItemChildClickListener { _, view, position ->
            when (view.id) {
                R.id.btn_apply -> {
                    // Shown before the coroutine starts, so the dialog is up while the request
                    // suspends.
                    showLoading()
                    lifecycleScope.launch {
                        // The clicked position selects the adapter item whose id is sent.
                        val id = mAdapter.getItem(position).id
                        val result = viewModel.applyElectronicImage(id)
                        // Any result that is not Success is cast to Result.Error, and its
                        // exception message is toasted.
                        when (result) {
                            is Result.Success -> {
                                applyLoadingDialog?.dismiss()
                                XPopup.Builder(context)
                                    .hasShadowBg(false)
                                    .hasBlurBg(false)
                                    .setPopupCallback(object : XPopupCallback {
                                        override fun onShow(popupView: BasePopupView) {

                                        }

                                        override fun onDismiss(popupView: BasePopupView) {

                                        }

                                        override fun beforeShow(popupView: BasePopupView) {

                                        }

                                        override fun beforeDismiss(popupView: BasePopupView?) {

                                        }

                                        override fun onBackPressed(popupView: BasePopupView?): Boolean {
                                            return false
                                        }

                                        override fun onDrag(
                                            popupView: BasePopupView?,
                                            value: Int,
                                            percent: Float,
                                            upOrLeft: Boolean
                                        ) {

                                        }

                                        // Reloads the list as soon as the viewer popup is created,
                                        // while it is showing.
                                        override fun onCreated(popupView: BasePopupView?) {
                                            onRefresh()
                                        }

                                        override fun onKeyBoardStateChanged(
                                            popupView: BasePopupView?,
                                            height: Int
                                        ) {

                                        }

                                    })
                                    .asImageViewer(null, result.data, ImageLoader())
                                    .show()
                                // Shown right after show() returns, without waiting for the viewer
                                // to be closed.
                                ToastUtils.showShort("申请成功")
                            }
                            else -> {
                                applyLoadingDialog?.dismiss()
                                ToastUtils.showShort((result as Result.Error).exception.message)
                            }
                        }
                    }
                }

                R.id.tv_apply_agreement -> {
                            // Does nothing when the fragment is no longer attached to an activity.
                            activity?.let {
                                H5Activity.launchActivity(
                                    it,
                                    "申领须知",
                                    UrlConstant.LICENSE_APP
                                )
                            }
                }
            }
        }
        // Initial load; lazyLoad is empty, so this is the only load at startup.
        loadData()
    }

    internal fun showLoading() {
        // Detaches the previous dialog's observer before replacing it, so only the current dialog
        // follows this lifecycle.
        applyLoadingDialog?.let { lifecycle.removeObserver(it) }
        applyLoadingDialog = ApplyLoadingDialog(requireContext())
        lifecycle.addObserver(applyLoadingDialog!!)
        applyLoadingDialog?.show()
        // Sizing happens after show(), and the changed attributes are written back to the window.
        // For a 1080 px screen, width = 1080*8/15 = 576 and height = 576*4/5 = 460 with integer
        // division.
        val laparam = applyLoadingDialog?.window?.attributes
        val width = ScreenUtils.getScreenWidth() * 8 / 15
        laparam?.width = width
        laparam?.height = width * 4 / 5
        applyLoadingDialog?.window?.attributes = laparam
    }

    companion object {
        /**
         * Holds a reference only inside getInstance; each call builds a new fragment.
         */
        private var instance: ApplyItemFragment? = null
        fun getInstance(type: Int): ApplyItemFragment {
            instance = ApplyItemFragment()
            instance?.let {
                val bundle = Bundle()
                // This key must match the one read in initView.
                bundle.putInt("type", type)
                it.arguments = bundle
            }
            // Clears the field before returning, so the companion keeps no reference to the
            // fragment.
            return instance!!.also { instance = null }
        }
    }

    private fun loadData() {
        // Runs on lifecycleScope, so the load is cancelled along with the fragment's lifecycle.
        lifecycleScope.launch {
            when (type) {
                0 -> {
                    val list = viewModel.getBusinessLicense()
                    // A null or empty result shows the empty view and leaves the adapter's
                    // existing rows in place.
                    if (list.isNullOrEmpty()) {
                        empty_view?.visibility = View.VISIBLE
                        hideDialogLoading()
                    } else {
                        empty_view?.visibility = View.GONE
                        // Clear, notify, then addData replaces the whole list instead of appending
                        // to it.
                        mAdapter.data.clear()
                        mAdapter.notifyDataSetChanged()
                        mAdapter.addData(list)
                        hideDialogLoading()
                    }

                }
                else -> {
                    val list = viewModel.getBusinessCertificate()
                    // Set on every load of this branch, replacing the tip text from initView.
                    empty_view?.findViewById<TextView>(R.id.tv_tip)?.text =
                        "暂无企业信息"
                    if (list.isNullOrEmpty()) {
                        empty_view?.visibility = View.VISIBLE
                    } else {
                        empty_view?.visibility = View.GONE
                        mAdapter.data.clear()
                        mAdapter.notifyDataSetChanged()
                        mAdapter.addData(list)
                    }
                    // Hidden after both outcomes, matching the dialog that initView or onRefresh
                    // opened.
                    hideDialogLoading()
                }
            }
        }
    }

    override fun lazyLoad() {
    }


    override fun onRefresh() {
        // loadData only launches a coroutine and returns at once, so the spinner is stopped
        // immediately and the dialog covers the actual fetch.
        showDialogLoading()
        loadData()
        swipe.isRefreshing = false
    }
}
