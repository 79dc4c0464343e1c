/*
 * Exposes MineDataSource to the UI. Each suspend function forwards straight to the data source
 * with no caching or state of its own, so callers must run them in a coroutine, and any error from
 * the data source reaches the caller unchanged.
 */
package com.velvinia.treasure.mine.viewmodel

import androidx.lifecycle.ViewModel
import com.velvinia.lib_base.model.BaseResult
import com.velvinia.lib_base.model.EnterpriseData
import com.velvinia.lib_base.model.LoggedInUser
import com.velvinia.treasure.mine.data.MineDataSource
import com.velvinia.treasure.mine.data.UserLevelData

class MineViewModel(private val dataSource: MineDataSource) : ViewModel() {

    //检测是否认证
    suspend fun checkIsAuth(): Boolean = dataSource.checkIsAuth()

    //获取用户信息
    suspend fun getUserInfo(): BaseResult<LoggedInUser> = dataSource.getUserInfo()

    suspend fun getUserEnterpriseList(userId: String): List<EnterpriseData> =
        dataSource.getUserEnterpriseList(userId)

    suspend fun getMemberConfig(): UserLevelData = dataSource.getMemberConfig()

}
