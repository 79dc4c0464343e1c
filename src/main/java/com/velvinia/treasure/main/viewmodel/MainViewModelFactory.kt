package com.velvinia.treasure.main.viewmodel

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import com.velvinia.treasure.main.model.resource.MainDataSource
import com.velvinia.treasure.main.model.resource.main.MainRepository
import com.velvinia.treasure.main.viewmodel.main.MainViewModel

class MainViewModelFactory : ViewModelProvider.Factory {

  override fun <T : ViewModel> create(modelClass: Class<T>): T {
    return if (modelClass.isAssignableFrom(MainViewModel::class.java)) {
      MainViewModel(MainRepository(MainDataSource())) as T
    } else {
      throw IllegalArgumentException("Unknown ViewModel class")
    }
  }
}
