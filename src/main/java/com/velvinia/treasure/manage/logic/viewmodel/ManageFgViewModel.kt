/*
 * Keeps the latest request parameters and switches the exposed result over them. Each
 * getManageData call swaps in a new repository LiveData, so observers see only the newest
 * request's result.
 */
package com.velvinia.treasure.manage.logic.viewmodel

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.Transformations
import androidx.lifecycle.ViewModel
import com.velvinia.lib_base.model.BaseResponse
import com.velvinia.treasure.manage.logic.repository.ManageFgRepository
import com.velvinia.treasure.manage.model.ManageData

class ManageFgViewModel : ViewModel() {
    private val parameterLiveData = MutableLiveData<List<Pair<String, String>>>()
    val manageDataLiveData: LiveData<Result<BaseResponse<ManageData>>> =
        Transformations.switchMap(parameterLiveData) {
            ManageFgRepository.getManageData(it)
        }

    /**
     * 请求管理数据
     */
    fun getManageData(list: List<Pair<String, String>>) {
        // This is setValue, so it must be called on the main thread.
        parameterLiveData.value = list
    }
}
