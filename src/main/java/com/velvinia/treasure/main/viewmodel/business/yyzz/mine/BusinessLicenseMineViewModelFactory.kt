package com.velvinia.treasure.main.viewmodel.business.yyzz.mine

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import com.velvinia.treasure.main.model.resource.business.yyzz.mine.BusinessLicenseMineRepository

class BusinessLicenseMineViewModelFactory(var businessLicenseMineRepository: BusinessLicenseMineRepository) :
  ViewModelProvider.NewInstanceFactory() {

  override fun <T : ViewModel?> create(modelClass: Class<T>): T {
    return try {
      // modelClass appears only in the error messages. Whatever class is requested, this ViewModel
      // is returned, and the unchecked cast makes any mismatch surface where the caller uses it as
      // T.
      BusinessLicenseMineViewModel(businessLicenseMineRepository) as T
    } catch (e: InstantiationException) {
      throw RuntimeException("Cannot create an instance of $modelClass", e)
    } catch (e: IllegalAccessException) {
      throw RuntimeException("Cannot create an instance of $modelClass", e)
    }
  }
}
