package com.velvinia.treasure.mine.viewmodel

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import com.velvinia.treasure.mine.data.MineDataSource

/**
 * Builds [MineViewModel] over a new [MineDataSource]; used by the mine tab and the VIP centre.
 */
class MineViewModelFactory : ViewModelProvider.Factory {

    @Suppress("UNCHECKED_CAST")
    override fun <T : ViewModel> create(modelClass: Class<T>): T {
        if (modelClass.isAssignableFrom(MineViewModel::class.java)) {
            return MineViewModel(MineDataSource()) as T
        }
        throw IllegalArgumentException("Unknown ViewModel class: ${modelClass.name}")
    }
}
