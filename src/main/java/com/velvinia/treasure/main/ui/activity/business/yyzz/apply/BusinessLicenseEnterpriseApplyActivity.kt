/*
 * Runs a multi-step enterprise licence application, with one fragment per step shown in a
 * ViewPager2 that cannot be swiped. The fragments move between pages by calling goNext and goLast.
 * The launch extra "status" picks the flow: 1 adds a register step at the front and uses the first
 * title array, and any other value leaves that step out and uses the second array. On the last
 * step, commitData copies each fragment's value into the six request objects. dataCommit then
 * sends them through the view model in order, passing the id returned by the register call to
 * every later request.
 */
package com.velvinia.treasure.main.ui.activity.business.yyzz.apply

import androidx.activity.viewModels
import androidx.fragment.app.Fragment
import androidx.lifecycle.lifecycleScope
import androidx.viewpager2.adapter.FragmentStateAdapter
import com.blankj.utilcode.util.ActivityUtils
import com.blankj.utilcode.util.ToastUtils
import com.velvinia.lib_base.ui.mvvm.BaseVMActivity
import com.velvinia.lib_base.utils.AndroidBarUtils
import com.velvinia.treasure.main.BR
import com.velvinia.treasure.main.R
import com.velvinia.treasure.main.databinding.ModuleMainActivityBusinessLicenseEnterpriseApplyBinding
import com.velvinia.treasure.main.interfaceImp.business.BusinessDataInterface
import com.velvinia.treasure.main.interfaceImp.business.BusinessStepInterface
import com.velvinia.treasure.main.model.business.yyzz.BusinessLicenseEnterpriseHandleDataAgent
import com.velvinia.treasure.main.model.business.yyzz.BusinessLicenseEnterpriseHandleDataBase
import com.velvinia.treasure.main.model.business.yyzz.BusinessLicenseEnterpriseHandleDataLiaison
import com.velvinia.treasure.main.model.business.yyzz.BusinessLicenseEnterpriseHandleDataOffice
import com.velvinia.treasure.main.model.business.yyzz.BusinessLicenseEnterpriseHandleDataRegister
import com.velvinia.treasure.main.model.business.yyzz.BusinessLicenseEnterpriseHandleDataTax
import com.velvinia.treasure.main.model.resource.MainDataSource
import com.velvinia.treasure.main.model.resource.business.yyzz.apply.BusinessLicenseEnterpriseApplyRepository
import com.velvinia.treasure.main.ui.fragment.business.yyzz.apply.enterprise.BusinessLicenseEnterpriseEntrustFragment
import com.velvinia.treasure.main.ui.fragment.business.yyzz.apply.enterprise.BusinessLicenseEnterpriseInfoFragment
import com.velvinia.treasure.main.ui.fragment.business.yyzz.apply.enterprise.BusinessLicenseEnterpriseLiaisonFragment
import com.velvinia.treasure.main.ui.fragment.business.yyzz.apply.enterprise.BusinessLicenseEnterpriseMaterialFragment
import com.velvinia.treasure.main.ui.fragment.business.yyzz.apply.enterprise.BusinessLicenseEnterpriseRegisterFragment
import com.velvinia.treasure.main.ui.fragment.business.yyzz.apply.enterprise.BusinessLicenseEnterpriseSecurityFragment
import com.velvinia.treasure.main.ui.fragment.business.yyzz.apply.enterprise.BusinessLicenseEnterpriseTaxFragment
import com.velvinia.treasure.main.viewmodel.business.yyzz.apply.BusinessLicenseEnterpriseApplyViewModel
import com.velvinia.treasure.main.viewmodel.business.yyzz.apply.BusinessLicenseEnterpriseApplyViewModelFactory
import com.velvinia.treasure.main.widget.dialog.CommonDialog
import kotlinx.android.synthetic.main.module_main_activity_business_license_enterprise_apply.*
import kotlinx.coroutines.CoroutineExceptionHandler
import kotlinx.coroutines.launch

class BusinessLicenseEnterpriseApplyActivity :
    BaseVMActivity<ModuleMainActivityBusinessLicenseEnterpriseApplyBinding, BusinessLicenseEnterpriseApplyViewModel>(),
    BusinessStepInterface {
    /**
     * Built by the factory from a repository over MainDataSource, and handed to the base class
     * through createViewModel.
     */
    private val mViewModel: BusinessLicenseEnterpriseApplyViewModel by viewModels {
        BusinessLicenseEnterpriseApplyViewModelFactory(
            BusinessLicenseEnterpriseApplyRepository(MainDataSource())
        )
    }
    /**
     * Holds the fragments in page order. The adapter hands back these same instances, so
     * commitData reads the values the user actually entered.
     */
    val fragments: MutableList<Fragment> = ArrayList()
    /**
     * Mirrors the pager's current page and also indexes titles. Only goLast and goNext change it,
     * so the page, title and header progress stay in step.
     */
    private var mCurrentIndex = 0
    /**
     * A value of 1 means the flow includes the register page. It decides the title array, the page
     * list, the header offset and whether dataCommit sends anything.
     */
    private var mCurrentStatus = 1
    private var titles: Array<String>? = null
    /**
     * The six request holders start empty, and commitData overwrites them from the fragments
     * before anything is submitted.
     */
    private var sourceData1: BusinessLicenseEnterpriseHandleDataRegister =
        BusinessLicenseEnterpriseHandleDataRegister()
    private var sourceData2: BusinessLicenseEnterpriseHandleDataAgent =
        BusinessLicenseEnterpriseHandleDataAgent()
    private var sourceData3: BusinessLicenseEnterpriseHandleDataLiaison =
        BusinessLicenseEnterpriseHandleDataLiaison()
    private var sourceData4: BusinessLicenseEnterpriseHandleDataBase =
        BusinessLicenseEnterpriseHandleDataBase()
    private var sourceData5: BusinessLicenseEnterpriseHandleDataOffice =
        BusinessLicenseEnterpriseHandleDataOffice()
    private var sourceData6: BusinessLicenseEnterpriseHandleDataTax =
        BusinessLicenseEnterpriseHandleDataTax()
    override fun initVariableId(): Int {
        return BR.viewModel
    }

    override fun createViewModel(): BusinessLicenseEnterpriseApplyViewModel {
        return mViewModel
    }

    override fun layoutId(): Int {
        return R.layout.module_main_activity_business_license_enterprise_apply
    }

    override fun initView() {
        AndroidBarUtils.setStatusBarColor(this, R.color.white)
        mImgBack.setImageResource(R.mipmap.icon_back_black)
        mImgBack.setOnClickListener {
            goFinish()
        }
        // If the extra is missing, the value falls back to 1, which gives the full flow with the
        // register step.
        mCurrentStatus = intent.getIntExtra("status", 1)
        titles =
            if (mCurrentStatus == 1) resources.getStringArray(R.array.business_license_enterprise_step_title1) else resources.getStringArray(
                R.array.business_license_enterprise_step_title2
            )
        mTvTitle.text = titles!![mCurrentIndex]
        // With status 1 there are seven pages, register through tax. Any other status gives six
        // pages, starting at entrust.
        if (mCurrentStatus == 1) {
            fragments.add(
                BusinessLicenseEnterpriseRegisterFragment(this)
            )
        }
        fragments.add(
            BusinessLicenseEnterpriseEntrustFragment(this)
        )
        fragments.add(
            BusinessLicenseEnterpriseLiaisonFragment(this)
        )
        fragments.add(
            BusinessLicenseEnterpriseInfoFragment(this)
        )
        fragments.add(
            BusinessLicenseEnterpriseMaterialFragment(this)
        )
        fragments.add(
            BusinessLicenseEnterpriseSecurityFragment(this)
        )
        fragments.add(
            BusinessLicenseEnterpriseTaxFragment(this)
        )
        // Swiping is turned off, so pages change only through the step callbacks.
        mViewpager2.isUserInputEnabled = false
        // A limit equal to the page count keeps every page alive, so no fragment is rebuilt while
        // the user moves back and forth.
        mViewpager2.offscreenPageLimit = fragments.size
        mViewpager2.adapter = object : FragmentStateAdapter(this) {
            override fun getItemCount(): Int {
                return fragments.size
            }

            override fun createFragment(position: Int): Fragment {
                return fragments[position]
            }
        }
        // Sets the header for the first page before any navigation happens.
        changeHeaderImage(mCurrentIndex)
    }

    /**
     * The system back key does not go to the previous step. It asks the user to confirm leaving
     * the whole flow.
     */
    override fun onBackPressed() {
        goFinish()
    }

    override fun initData() {}
    override fun start() {}

    override fun goLast() {
        // On the first page, going back becomes leaving, which opens the same confirm dialog as
        // the back button.
        if (mCurrentIndex == 0) {
            goFinish()
        } else {
            // The pre-decrement updates the field before the pager reads it, so the page and
            // mCurrentIndex never differ.
            mViewpager2.currentItem = --mCurrentIndex
            mTvTitle.text = titles?.get(mCurrentIndex) ?: ""
            changeHeaderImage(mCurrentIndex)
        }
    }

    override fun goNext() {
        // The last step is found from the length of titles, not the fragment list. Pressing next
        // there submits the data instead of moving on.
        if (mCurrentIndex == titles!!.size - 1) {
            commitData()
        } else {
            mViewpager2.setCurrentItem(++mCurrentIndex)
            mTvTitle.text = titles?.get(mCurrentIndex) ?: ""
            changeHeaderImage(mCurrentIndex)
        }
    }

    private fun commitData() {
        for (f in fragments) {
            // Fragments that do not implement BusinessDataInterface are skipped. The material
            // fragment's branch assigns nothing.
            if (f !is BusinessDataInterface<*>) {
                continue
            }
            if (f is BusinessLicenseEnterpriseRegisterFragment) {
                sourceData1 = f.value as BusinessLicenseEnterpriseHandleDataRegister
            }
            if (f is BusinessLicenseEnterpriseEntrustFragment) {
                sourceData2 = f.value as BusinessLicenseEnterpriseHandleDataAgent
            }
            if (f is BusinessLicenseEnterpriseLiaisonFragment) {
                sourceData3 = f.value as BusinessLicenseEnterpriseHandleDataLiaison
            }
            if (f is BusinessLicenseEnterpriseInfoFragment) {
                sourceData4 = f.value as BusinessLicenseEnterpriseHandleDataBase
            }
            if (f is BusinessLicenseEnterpriseMaterialFragment) {
            }
            if (f is BusinessLicenseEnterpriseSecurityFragment) {
                // If the security or tax fragment has no value, commitData stops here and nothing
                // is submitted.
                f.value ?: return
                sourceData5 = f.value as BusinessLicenseEnterpriseHandleDataOffice
            }
            if (f is BusinessLicenseEnterpriseTaxFragment) {
                f.value ?: return
                sourceData6 = f.value as BusinessLicenseEnterpriseHandleDataTax
            }
        }
        dataCommit()
    }

    private fun changeHeaderImage(index: Int) {
        // Without the register page, the index is shifted up by one so that the same step gets the
        // same progress in both flows. For example, with status 1, index 0 gives progress 0 and
        // index 6 gives 3. With status 2, index 4 becomes 5 and gives progress 2, and index 1
        // becomes 2 and gives 1.
        when (if (mCurrentStatus == 1) index else index + 1) {
            0 -> {
                mHeaderStatus.setProgress(0)
            }

            5 -> {
                mHeaderStatus.setProgress(2)
            }

            6 -> {
                mHeaderStatus.setProgress(3)
            }

            else -> {
                mHeaderStatus.setProgress(1)
            }
        }
    }

    private fun dataCommit() {
        // Any exception thrown in the chain ends up here: the loading dialog is hidden and the
        // throwable's message is shown as a toast. Requests that had already been sent are not
        // sent again.
        val coroutineExceptionHandler = CoroutineExceptionHandler { _, throwable ->
            hideDialogLoading()
            ToastUtils.showShort(throwable.message)
            Exception(throwable).printStackTrace()
        }
        lifecycleScope.launch(coroutineExceptionHandler) {
            var enId = ""
            showDialogLoading("提交中...")
            // The calls run one after another inside the coroutine. Register must come first
            // because its returned enId is written into each later request. If one call throws,
            // the calls after it are never made.
            if (mCurrentStatus == 1) {
                enId = mViewModel.businessEnterpriseRegister(sourceData1)
                sourceData2.enId = enId
                mViewModel.businessEnterpriseAgent(sourceData2)
                sourceData3.enId = enId
                mViewModel.businessEnterpriseLiaison(sourceData3)
                sourceData4.enId = enId
                mViewModel.businessEnterpriseBase(sourceData4)
                sourceData5.enId = enId
                mViewModel.businessEnterpriseOffice(sourceData5)
                sourceData6.enId = enId
                val result = mViewModel.businessEnterpriseTax(sourceData6)
                hideDialogLoading()
                // Only the exact string "true" counts as success. Any other result hides the
                // loading dialog and leaves the user on the last page.
                if (result == "true") {
                    ToastUtils.showShort("申请成功")
                    // Closes this activity by its class through ActivityUtils, instead of calling
                    // finish on this instance.
                    ActivityUtils.finishActivity(BusinessLicenseEnterpriseApplyActivity::class.java)
                }
            }
        }
    }

    /**
     * Every exit path goes through this dialog, including the toolbar back image, the back key and
     * goLast on the first page. Only the confirm button finishes the activity, and the entered
     * data is discarded.
     */
    private fun goFinish() {
        CommonDialog.likeIosChannelDialog(
            this,
            "退出信息将不会被保存？",
            "退出",
            "取消",
            object : CommonDialog.CustomDialogConfirmClickListener {
                override fun clickConfirm() {
                    finish()
                }
            },
            null,
            false,
            0
        )
    }
}
