/*
 * Gives callers suspend access to a user's enterprises, to the icons for one enterprise and to the
 * logged-in user's info, delegating every call to MainDataSource without changing its result.
 */
package com.velvinia.treasure.main.data.resource.main

import com.velvinia.lib_base.bean.LoggedInUser
import com.velvinia.treasure.main.data.IconData
import com.velvinia.treasure.main.data.model.EnterpriseData
import com.velvinia.treasure.main.data.resource.MainDataSource

class MainRepository(val mainDataSource: MainDataSource) {
    /**
     * The nullable result is passed on unchanged, so callers must handle null as well as an empty
     * list.
     */
    suspend fun getUserEnterpriseList(userId: String): List<EnterpriseData>? {
        return mainDataSource.getUserEnterpriseList(userId)
    }

    suspend fun getIconByEnterpriseId(enterpriseId: String): List<IconData>? {
        return mainDataSource.getIconByEnterpriseId(enterpriseId)
    }

    suspend fun getUserInfo(): LoggedInUser? {
        return mainDataSource.getUserInfo()
    }
}
