package com.velvinia.treasure.main.viewmodel.business.yyzz

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import com.velvinia.treasure.main.model.resource.business.yyzz.BusinessLicenseRepository

class BusinessLicenseViewModelFactory(var businessLicenseRepository: BusinessLicenseRepository) :
  ViewModelProvider.NewInstanceFactory() {

  override fun <T : ViewModel?> create(modelClass: Class<T>): T {
    return try {
      BusinessLicenseViewModel(businessLicenseRepository) as T
    } catch (e: InstantiationException) {
      throw RuntimeException("Cannot create an instance of $modelClass", e)
    } catch (e: IllegalAccessException) {
      throw RuntimeException("Cannot create an instance of $modelClass", e)
    }
  }
}
