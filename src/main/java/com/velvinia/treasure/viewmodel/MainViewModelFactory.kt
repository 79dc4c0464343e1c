/*
 * Answers ViewModelProvider for this package's MainViewModel, giving each new instance a new
 * DataSource. A request for any other class throws an IllegalArgumentException that does not name
 * the class.
 */
package com.velvinia.treasure.viewmodel

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider

import com.velvinia.treasure.model.DataSource

/**
 * 创建主页ViewModel，数据来自 DataSource
 */
class MainViewModelFactory : ViewModelProvider.Factory {

    @Suppress("UNCHECKED_CAST")
    override fun <T : ViewModel> create(modelClass: Class<T>): T {
        if (modelClass.isAssignableFrom(MainViewModel::class.java)) {
            return MainViewModel(DataSource()) as T
        }
        throw IllegalArgumentException("Unknown ViewModel class")
    }
}
