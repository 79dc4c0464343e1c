/*
 * Exposes user info loaded through DataSource, and fetches it again each time getUserInfo is
 * called.
 */
package com.velvinia.treasure.viewmodel

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.Transformations
import androidx.lifecycle.ViewModel

import com.velvinia.lib_base.model.BaseResponse
import com.velvinia.lib_base.model.LoggedInUser
import com.velvinia.treasure.model.DataSource

import kotlin.Result

/**
 * 主页ViewModel
 */
class MainViewModel(private val dataSource: DataSource) : ViewModel() {
    // 获取用户信息
    private val _userInfoLiveData = MutableLiveData<String>()
    /**
     * switchMap calls dataSource.getUserInfo() on every trigger emission and follows only the
     * latest returned LiveData.
     */
    val userInfoLiveData: LiveData<Result<BaseResponse<LoggedInUser>>> = Transformations.switchMap(_userInfoLiveData) {
        dataSource.getUserInfo()
    }

    fun getUserInfo() {
        // Setting the same value again still notifies, which forces a new fetch.
        _userInfoLiveData.value = _userInfoLiveData.value
    }
}
