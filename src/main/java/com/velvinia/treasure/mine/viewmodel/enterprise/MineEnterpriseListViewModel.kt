/*
 * Suspends to fetch the enterprise list for a user ID from the injected MineDataSource, returning
 * its result, null included, unchanged.
 */
package com.velvinia.treasure.mine.viewmodel.enterprise

import androidx.lifecycle.ViewModel

import com.velvinia.lib_base.model.EnterpriseData
import com.velvinia.treasure.mine.data.MineDataSource

class MineEnterpriseListViewModel(private val dataSource: MineDataSource) : ViewModel() {
    suspend fun getUserEnterpriseList(userId: String): List<EnterpriseData>? =
        dataSource.getUserEnterpriseList(userId)
}
