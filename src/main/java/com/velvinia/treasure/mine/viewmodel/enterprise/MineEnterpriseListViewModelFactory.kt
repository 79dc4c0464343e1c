/*
 * Answers ViewModelProvider for MineEnterpriseListViewModel alone. A request for any other class
 * throws an IllegalArgumentException that names that class.
 */
package com.velvinia.treasure.mine.viewmodel.enterprise

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import com.velvinia.treasure.mine.data.MineDataSource

/**
 * Builds [MineEnterpriseListViewModel] over a new [MineDataSource].
 */
class MineEnterpriseListViewModelFactory : ViewModelProvider.Factory {

    @Suppress("UNCHECKED_CAST")
    override fun <T : ViewModel> create(modelClass: Class<T>): T {
        if (modelClass.isAssignableFrom(MineEnterpriseListViewModel::class.java)) {
            // The unchecked cast holds because the check above ensures T is this class or one of
            // its supertypes.
            return MineEnterpriseListViewModel(MineDataSource()) as T
        }
        throw IllegalArgumentException("Unknown ViewModel class: ${modelClass.name}")
    }
}
