/*
 * Runs a multi-page business licence application wizard. A ViewPager2 with swiping turned off
 * holds one fragment per step, and the BusinessStepInterface methods goNext and goLast move
 * between pages while keeping mCurrentIndex, the pager and the title in step. The "status" intent
 * extra decides whether a name registration page comes first and which title array is used. On the
 * last page, goNext gathers every step fragment's value into one BusinessLicenseHandleData and
 * hands it to the view model, whose loadingStatus drives a loading dialog. Leaving by the back
 * key, the back icon or goLast on the first page always goes through a confirmation dialog.
 */
package com.velvinia.treasure.main.ui.activity.business.yyzz.apply

import android.widget.ImageView
import android.widget.TextView
import androidx.activity.viewModels
import androidx.fragment.app.Fragment
import androidx.viewpager2.adapter.FragmentStateAdapter
import androidx.viewpager2.widget.ViewPager2
import com.velvinia.lib_base.db.SpUtils
import com.velvinia.lib_base.ui.mvvm.BaseVMActivity
import com.velvinia.lib_base.utils.AndroidBarUtils
import com.velvinia.treasure.main.BR
import com.velvinia.treasure.main.R
import com.velvinia.treasure.main.databinding.ModuleMainActivityBusinessLicenseApplyBinding
import com.velvinia.treasure.main.interfaceImp.business.BusinessDataInterface
import com.velvinia.treasure.main.interfaceImp.business.BusinessStepInterface
import com.velvinia.treasure.main.model.business.yyzz.BusinessLicenseHandleData
import com.velvinia.treasure.main.model.other.LoadState
import com.velvinia.treasure.main.model.resource.MainDataSource
import com.velvinia.treasure.main.model.resource.business.yyzz.apply.BusinessLicenseApplyRepository
import com.velvinia.treasure.main.ui.fragment.business.yyzz.apply.BusinessLicenseApplyFragment1
import com.velvinia.treasure.main.ui.fragment.business.yyzz.apply.BusinessLicenseApplyFragment2
import com.velvinia.treasure.main.ui.fragment.business.yyzz.apply.BusinessLicenseApplyFragment3
import com.velvinia.treasure.main.ui.fragment.business.yyzz.apply.BusinessLicenseApplyFragment4
import com.velvinia.treasure.main.ui.fragment.business.yyzz.apply.BusinessLicenseApplyFragment5
import com.velvinia.treasure.main.ui.fragment.business.yyzz.apply.BusinessLicenseApplyFragment6
import com.velvinia.treasure.main.ui.fragment.business.yyzz.apply.BusinessLicenseRegisterFragment
import com.velvinia.treasure.main.viewmodel.business.yyzz.apply.BusinessLicenseApplyViewModel
import com.velvinia.treasure.main.viewmodel.business.yyzz.apply.BusinessLicenseApplyViewModelFactory
import com.velvinia.treasure.main.widget.dialog.CommonDialog

class BusinessLicenseApplyActivity :
    BaseVMActivity<ModuleMainActivityBusinessLicenseApplyBinding, BusinessLicenseApplyViewModel>(),
    BusinessStepInterface {
    /**
     * Zero-based index of the visible page; only goNext and goLast change it, and it indexes both
     * the pager and titles.
     */
    private var mCurrentIndex = 0
    /**
     * Step titles loaded in initView. They are read at mCurrentIndex, so the chosen array needs an
     * entry for every page index reached, and its size also marks the last step for goNext.
     */
    private var titles: Array<String>? = null
    /**
     * Created lazily through the factory on first access, which wires the repository and data
     * source in; createViewModel returns this same instance.
     */
    private val mViewModel: BusinessLicenseApplyViewModel by viewModels {
        BusinessLicenseApplyViewModelFactory(BusinessLicenseApplyRepository(MainDataSource()))
    }
    /**
     * Pages in display order; the list holds the fragment instances for both the adapter and
     * commitData, which reads each one's value at submit time.
     */
    val fragments = mutableListOf<Fragment>()
    private var mCurrentStatus = 1// 个体企业营业执照申请状态，1：登记名称、2：申请


    /**
     * Returns the generated binding id of the layout's viewModel variable.
     */
    override fun initVariableId(): Int {
        return BR.viewModel
    }

    /**
     * Returns the delegate-held instance, so the view model observed in initData is the same one
     * given to the base class.
     */
    override fun createViewModel(): BusinessLicenseApplyViewModel {
        return mViewModel
    }

    override fun layoutId(): Int {
        return R.layout.module_main_activity_business_license_apply
    }

    override fun start() {

    }

    override fun initData() {
        // Maps submission states to the loading dialog: Loading shows a "Submitting..." message,
        // while Success, Fail and Complete all hide it; any other state is ignored.
        mViewModel.loadingStatus.observe(this) {
            when (it) {
                is LoadState.Loading -> {
                    showDialogLoading("提交中...")
                }

                is LoadState.Success -> {
                    hideDialogLoading()
                }

                is LoadState.Fail -> {
                    hideDialogLoading()
                }

                is LoadState.Complete -> {
                    hideDialogLoading()
                }

                else -> {}
            }
        }
    }

    override fun initView() {
        AndroidBarUtils.setStatusBarColor(this, R.color.white)
        findViewById<ImageView>(R.id.mImgBack).setImageResource(R.mipmap.icon_back_black)
        findViewById<ImageView>(R.id.mImgBack).setOnClickListener {
            goFinish()
        }
        // Any value other than 1, including 2, takes the apply-only path below.
        mCurrentStatus = intent.getIntExtra("status", 1)
        // Example: status 1 uses the first array and gets seven pages (register plus six apply
        // steps); status 2 uses the second array and gets six pages.
        titles = if (mCurrentStatus == 1) {
            resources.getStringArray(R.array.business_license_step_title1)
        } else {
            resources.getStringArray(R.array.business_license_step_title2)
        }
        // titles was assigned just above, so the non-null assertion holds here, and mCurrentIndex
        // is still 0 at this point.
        findViewById<TextView>(R.id.mTvTitle).text = titles!![mCurrentIndex]
        // Only status 1 puts the register fragment at index 0, which shifts the six apply
        // fragments to indices 1 to 6.
        if (mCurrentStatus == 1) {
            fragments.add(
                BusinessLicenseRegisterFragment(this)
            )
        }
        // Each step fragment receives this activity at construction as its BusinessStepInterface.
        fragments.add(BusinessLicenseApplyFragment1(this))
        fragments.add(BusinessLicenseApplyFragment2(this))
        fragments.add(BusinessLicenseApplyFragment3(this))
        fragments.add(BusinessLicenseApplyFragment4(this))
        fragments.add(BusinessLicenseApplyFragment5(this))
        fragments.add(BusinessLicenseApplyFragment6(this))
        // Swiping is off so the page can change only through goNext and goLast, which keeps
        // mCurrentIndex and the title matching the pager.
        findViewById<ViewPager2>(R.id.mViewpager2).isUserInputEnabled = false
        // Keeping every page alive means no step is destroyed and rebuilt while the user moves
        // through the wizard.
        findViewById<ViewPager2>(R.id.mViewpager2).offscreenPageLimit = fragments.size //页数。避免内存重新加载布局
        findViewById<ViewPager2>(R.id.mViewpager2).adapter =
            object : FragmentStateAdapter(this@BusinessLicenseApplyActivity) {
                // Returns the prebuilt instance from the list rather than creating a new fragment
                // for each position.
                override fun createFragment(position: Int): Fragment {
                    return fragments[position]
                }

                override fun getItemCount(): Int {
                    return fragments.size
                }
            }
    }

    /**
     * Back presses ask for confirmation instead of closing the activity directly.
     */
    override fun onBackPressed() {
        goFinish()
    }

    override fun goLast() {
        // On the first page, stepping back means leaving, so the exit confirmation is shown.
        if (mCurrentIndex == 0) {
            goFinish()
        } else {
            mCurrentIndex--
            findViewById<ViewPager2>(R.id.mViewpager2).currentItem = mCurrentIndex
            findViewById<TextView>(R.id.mTvTitle).text = titles?.get(mCurrentIndex) ?: ""
        }
    }

    override fun goNext() {
        // On the last title index, goNext submits instead of advancing. For example, with seven
        // titles, index 6 triggers commitData and the index stays at 6.
        if (mCurrentIndex == titles!!.size - 1) {
            commitData()
        } else {
            mCurrentIndex++
            findViewById<ViewPager2>(R.id.mViewpager2).currentItem = mCurrentIndex
            findViewById<TextView>(R.id.mTvTitle).text = titles?.get(mCurrentIndex) ?: ""
        }
    }

    /**
     * 提交数据
     */
    private fun commitData() {
        // Fields that no step fills keep this object's defaults. With status 2 there is no
        // register fragment, so the name fields are never set here.
        val data = BusinessLicenseHandleData()
        // The loop order does not matter because each fragment type writes its own separate set of
        // fields; only fragments implementing BusinessDataInterface are read.
        for (i in fragments) {
            if (i is BusinessDataInterface<*>) {
                if (i is BusinessLicenseRegisterFragment) {
                    data.isNameExist = i.value.isNameExist
                    data.nameAndSize = i.value.nameAndSize
                    data.areaId = i.value.areaId
                    data.nameArea = i.value.nameArea
                    data.fontSize = i.value.fontSize
                    data.pinyin = i.value.pinyin
                    data.industryStatement = i.value.industryStatement
                    data.organizationalForm = i.value.organizationalForm
                    data.shopName = i.value.shopName
                }
                if (i is BusinessLicenseApplyFragment1) {
                    data.agent = i.value.agent
                    data.idCardPhoto = i.value.idCardPhoto
                    data.idCardPhotoBack = i.value.idCardPhotoBack
                    data.certificateType = i.value.certificateType
                    data.certificateNumber = i.value.certificateNumber
                    data.claimMethod = i.value.claimMethod
                    data.recipient = i.value.recipient
                    data.receivingAddress = i.value.receivingAddress
                    data.contactNumber = i.value.contactNumber
                    data.basicOrganizational = i.value.basicOrganizational
                    data.numberOfEmployees = i.value.numberOfEmployees
                    data.amountOfFunds = i.value.amountOfFunds
                    data.urbanAndRuralSigns = i.value.urbanAndRuralSigns
                    data.getContactNumber = i.value.getContactNumber
                    data.postcode = i.value.postcode
                    data.acceptanceAuthority = i.value.acceptanceAuthority
                }
                if (i is BusinessLicenseApplyFragment2) {
                    data.businessAddressAreaId = i.value.businessAddressAreaId
                    data.detailedAddress = i.value.detailedAddress
                    data.propertyRight = i.value.propertyRight
                }
                if (i is BusinessLicenseApplyFragment3) {
                    data.mainIndustries = i.value.mainIndustries
                    data.businessScope = i.value.businessScope
                    data.mainIndustryCategoryOne = i.value.mainIndustryCategoryOne
                    data.mainIndustryCategoryTwo = i.value.mainIndustryCategoryTwo
                    data.mainIndustryCategoryThree = i.value.mainIndustryCategoryThree
                }
                if (i is BusinessLicenseApplyFragment4) {
                    data.nameOfOperator = i.value.nameOfOperator
                    data.photoOfOperatorIdCard = i.value.photoOfOperatorIdCard
                    data.photoOfOperatorIdCardBack = i.value.photoOfOperatorIdCardBack
                    data.typeOfOperatorCertificate = i.value.typeOfOperatorCertificate
                    data.operatorCertificateNumber = i.value.operatorCertificateNumber
                    data.gender = i.value.gender
                    data.birth = i.value.birth
                    data.nation = i.value.nation
                    data.domicile = i.value.domicile
                    data.personnelType = i.value.personnelType
                    data.degreeOfEducation = i.value.degreeOfEducation
                    data.politicalOutlook = i.value.politicalOutlook
                    data.occupationalStatus = i.value.occupationalStatus
                    data.telephone = i.value.telephone
                    data.operatorPostcode = i.value.operatorPostcode
                }
                if (i is BusinessLicenseApplyFragment5) {
                    data.isOrganization = i.value.isOrganization
                    data.numberOfPeople = i.value.numberOfPeople
                    data.partyOrganizationSystem = i.value.partyOrganizationSystem
                    data.modeOfOrganization = i.value.modeOfOrganization
                    data.timeOfEstablishment = i.value.timeOfEstablishment
                    data.signOfOrganization = i.value.signOfOrganization
                    data.partyMemberLogo = i.value.partyMemberLogo
                    data.secretaryLogo = i.value.secretaryLogo
                }
                // This step's value is read with safe calls, so if it is null every housing field
                // is set to null.
                if (i is BusinessLicenseApplyFragment6) {
                    data.typeOfHouseCertificate = i.value?.typeOfHouseCertificate
                    data.houseUse = i.value?.houseUse
                    data.regionId = i.value?.regionId
                    data.houseAddress = i.value?.houseAddress
                    data.certificateOfHousing = i.value?.certificateOfHousing
                    data.leaseContract = i.value?.leaseContract
                    data.ownershipCertificates = i.value?.ownershipCertificates
                    data.ownerName = i.value?.ownerName
                    data.homeownerIdNumber = i.value?.homeownerIdNumber
                    data.contractRecordNo = i.value?.contractRecordNo
                    data.acceptanceRecordForm = i.value?.acceptanceRecordForm
                    data.other = i.value?.other
                }
            }
        }
        // The user id is read from the "userId" key in SpUtils and attached just before sending.
        data.userId = SpUtils.instance.decodeString("userId")
        // Hands the assembled data to the view model; progress comes back through the
        // loadingStatus observed in initData.
        mViewModel.businessSingleAdd(data)
    }

    private fun goFinish() {
        // Shows a confirmation asking whether to exit without saving. Only the confirm button
        // finishes the activity, and no cancel listener is passed.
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
