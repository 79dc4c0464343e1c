/*
 * Lists the user's electronic certificates. initView shows a loading dialog and wires the
 * listeners and adapter. Every resume and every swipe goes through onRefresh to loadData. loadData
 * fetches through the view model, then toggles the empty view and stops both indicators. Tapping
 * the header card checks authorisation first: an authorised user goes to ApplyFragment in a
 * ContainerActivity, and anyone else sees an AuthPopup.
 */
package com.velvinia.treasure.moudle_electronic_certificate.ui

import android.os.Bundle
import android.view.View
import android.widget.TextView
import androidx.fragment.app.viewModels
import androidx.lifecycle.lifecycleScope
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import com.blankj.utilcode.util.SizeUtils
import com.velvinia.lib_base.ui.BaseFragment
import com.velvinia.lib_base.ui.ContainerActivity
import com.velvinia.lib_base.ui.xpopup.AuthPopup
import com.velvinia.lib_base.umstatistics.UmEventUtils
import com.velvinia.lib_base.utils.decoration.LinearLayoutDecoration
import com.velvinia.treasure.moudle_electronic_certificate.R
import com.velvinia.treasure.moudle_electronic_certificate.adapter.CertificateAdapter
import com.velvinia.treasure.moudle_electronic_certificate.viewmodel.ApplyViewModel
import com.velvinia.treasure.moudle_electronic_certificate.viewmodel.ApplyViewModelFactory
import com.lxj.xpopup.XPopup
import kotlinx.android.synthetic.main.electronic_fragment_main.*
import kotlinx.coroutines.launch

class ElectronicFragment: BaseFragment<Any, Any>(),
    View.OnClickListener, SwipeRefreshLayout.OnRefreshListener {
    /**
     * Created by ApplyViewModelFactory and scoped to this fragment.
     */
    private val viewModel: ApplyViewModel  by viewModels { ApplyViewModelFactory() }
    private val mAdapter: CertificateAdapter by lazy { CertificateAdapter()}
    override fun getLayoutId(): Int {
        return R.layout.electronic_fragment_main
    }

    override fun initView() {
        // This dialog is hidden when the first loadData, started from onResume, finishes.
        showDialogLoading()
        // The tip is set only when the empty view and its text view both exist in the layout.
        empty_view?.findViewById<TextView>(R.id.tv_tip)?.text = "您还没有电子证照\n点击上方去申领吧"
        initListener()
        initAdapter()
    }

    override fun onResume() {
        super.onResume()
        // Reloads on every resume, so the list is fetched again after coming back from another
        // screen.
        onRefresh()
    }

    override fun lazyLoad() {

    }

    private fun initListener() {
        mSwipeRefreshLayout?.setOnRefreshListener(this)
        iv_back.setOnClickListener(this)
        header_card.setOnClickListener(this)
    }

    private fun initAdapter() {
        // Both spacing arguments are 12dp, converted to pixels for the current screen density.
        rv_items.addItemDecoration(LinearLayoutDecoration(SizeUtils.dp2px(12f),
            SizeUtils.dp2px(12f)))
        rv_items.adapter = mAdapter
    }

    private fun loadData() {
        // Runs in lifecycleScope, so the fetch is cancelled when the fragment's lifecycle is
        // destroyed.
        lifecycleScope.launch {
            val items = viewModel.getElectronicImageList()
            // A null result and an empty list both show the empty view and skip setList.
            if (items.isNullOrEmpty()) {
                empty_view?.visibility = View.VISIBLE
            } else {
                empty_view?.visibility = View.GONE
                mAdapter.setList(items)
            }
            // These run on both branches, so the refresh spinner and loading dialog stop after
            // every fetch.
            mSwipeRefreshLayout?.isRefreshing = false
            hideDialogLoading()
        }
    }

    override fun onClick(view: View?) {
        when(view?.id) {
            R.id.iv_back -> {
                requireActivity().finish()
            }
            R.id.header_card -> { // 申领电子证照
                // 友盟统计申领入口点击
                UmEventUtils.onEvent("applyCertificationClick")
                // checkIsAuth suspends, so the check and the navigation that follows run inside a
                // coroutine.
                lifecycleScope.launch {
                    viewModel.checkIsAuth().let {
                        if (it) {
                            // The bundle carries the title under "title", and the target fragment
                            // is named by its class name.
                            ContainerActivity.start(requireContext(), Bundle().apply {
                                putString("title", "申领电子证照")
                            }, ApplyFragment::class.java.name)
                        } else {
                            // The activity may be gone by the time the check returns, and then no
                            // popup is shown.
                            activity?.let { activity ->
                                XPopup.Builder(activity)
                                    .asCustom(
                                        AuthPopup(
                                            activity,
                                            true
                                        )
                                    )
                                    .show()
                            }
                        }
                    }
                }
            }

            else -> {}
        }
    }

    /**
     * Both the swipe gesture and onResume come through here.
     */
    override fun onRefresh() {
        loadData()
    }
}
