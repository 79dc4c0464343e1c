package com.velvinia.treasure.main.viewmodel.business.yyzz.apply

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import com.velvinia.treasure.main.model.resource.business.yyzz.apply.BusinessLicenseEnterpriseApplyRepository

class BusinessLicenseEnterpriseApplyViewModelFactory(
  private val businessLicenseApplyRepository: BusinessLicenseEnterpriseApplyRepository
) : ViewModelProvider.NewInstanceFactory() {
  override fun <T : ViewModel?> create(modelClass: Class<T>): T {
    return try {
      BusinessLicenseEnterpriseApplyViewModel(businessLicenseApplyRepository) as T
    } catch (e: InstantiationException) {
      throw RuntimeException("Cannot create an instance of $modelClass", e)
    } catch (e: IllegalAccessException) {
      throw RuntimeException("Cannot create an instance of $modelClass", e)
    }
  }
}
