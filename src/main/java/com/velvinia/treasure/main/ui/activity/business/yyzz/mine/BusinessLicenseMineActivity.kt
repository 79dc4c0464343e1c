/*
 * Sets up a screen whose view model is built through a factory over a repository and a new data
 * source, then styles the header with a white status bar, a dark back arrow and a dark title.
 * createViewModel hands the base class the same lazily created instance, and initVariableId names
 * the layout variable it goes to. The view is only styled here; initData and start are empty.
 */
package com.velvinia.treasure.main.ui.activity.business.yyzz.mine

import android.widget.ImageView
import android.widget.TextView
import androidx.activity.viewModels
import androidx.core.content.ContextCompat
import com.velvinia.lib_base.ui.mvvm.BaseVMActivity
import com.velvinia.lib_base.utils.AndroidBarUtils
import com.velvinia.treasure.main.BR
import com.velvinia.treasure.main.R
import com.velvinia.treasure.main.databinding.ModuleMainActivityBusinessLicenseMineBinding
import com.velvinia.treasure.main.model.resource.MainDataSource
import com.velvinia.treasure.main.model.resource.business.yyzz.mine.BusinessLicenseMineRepository
import com.velvinia.treasure.main.viewmodel.business.yyzz.mine.BusinessLicenseMineViewModel
import com.velvinia.treasure.main.viewmodel.business.yyzz.mine.BusinessLicenseMineViewModelFactory

class BusinessLicenseMineActivity :
    BaseVMActivity<ModuleMainActivityBusinessLicenseMineBinding, BusinessLicenseMineViewModel>() {

    /**
     * The viewModels delegate creates this lazily on first read and keeps it across configuration
     * changes. The factory lambda runs only when no instance is stored yet.
     */
    private val mViewModel: BusinessLicenseMineViewModel by viewModels {
        BusinessLicenseMineViewModelFactory(BusinessLicenseMineRepository(MainDataSource()))
    }

    override fun initVariableId(): Int = BR.viewModel

    /**
     * Returns the delegated instance, so the first call here is what builds the view model.
     */
    override fun createViewModel(): BusinessLicenseMineViewModel = mViewModel

    override fun layoutId(): Int = R.layout.module_main_activity_business_license_mine

    override fun initView() {
        AndroidBarUtils.setStatusBarColor(this, R.color.white)
        // The dark icon and the dark title colour below match the white status bar set just above.
        findViewById<ImageView>(R.id.mImgBack).setImageResource(R.mipmap.icon_back_black)
        findViewById<TextView>(R.id.mTvTitle).setTextColor(
            ContextCompat.getColor(
                this,
                R.color.color_333333
            )
        )
        findViewById<TextView>(R.id.mTvTitle).text =
            resources.getString(R.string.module_main_title_business_license_mine)
        // Tapping the back arrow only finishes the activity and passes no result back.
        findViewById<ImageView>(R.id.mImgBack).setOnClickListener {
            finish()
        }
    }

    override fun initData() {

    }

    override fun start() {

    }

}
