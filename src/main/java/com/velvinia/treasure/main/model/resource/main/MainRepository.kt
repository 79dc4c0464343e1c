package com.velvinia.treasure.main.model.resource.main

import com.velvinia.lib_base.model.EnterpriseData
import com.velvinia.lib_base.model.LoggedInUser
import com.velvinia.treasure.main.model.main.IconData
import com.velvinia.treasure.main.model.resource.MainDataSource

/**
 * The home screen's data (MainViewModelFactory): the user, the user's enterprises and an
 * enterprise's icons, from MainDataSource.
 */
class MainRepository(val mainDataSource: MainDataSource) {
    suspend fun getUserEnterpriseList(userId: String): List<EnterpriseData> {
        return mainDataSource.getUserEnterpriseList(userId)
    }

    suspend fun getIconByEnterpriseId(enterpriseId: String): List<IconData> {
        return mainDataSource.getIconByEnterpriseId(enterpriseId)
    }

    suspend fun getUserInfo(): LoggedInUser {
        return mainDataSource.getUserInfo()
    }
}
