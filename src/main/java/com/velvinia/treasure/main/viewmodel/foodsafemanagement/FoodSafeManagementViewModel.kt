/*
 * Turns request inputs into observable repository results. Each setter writes a parameter into a
 * private trigger, and a switchMap on that trigger calls the repository and exposes the LiveData
 * it returns. A new trigger value replaces the previous repository source, so observers only
 * receive the newest request's result.
 */
package com.velvinia.treasure.main.viewmodel.foodsafemanagement

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.Transformations
import androidx.lifecycle.ViewModel

import com.velvinia.lib_base.model.BaseResponse
import com.velvinia.lib_base.model.mall.EntrustServiceModel
import com.velvinia.treasure.main.model.main.IconData
import com.velvinia.treasure.main.repository.FoodSafeManagementRepository
import com.velvinia.treasure.main.repository.MainFragmentRepository

class FoodSafeManagementViewModel : ViewModel() {
    private val _mallListLiveData = MutableLiveData<Map<String, Any>>()

    val mallListLiveData: LiveData<Result<BaseResponse<EntrustServiceModel>>> = Transformations.switchMap(_mallListLiveData) { params->
        FoodSafeManagementRepository.getMallList(params)
    }
    /**
     * Assigns value, so it must run on the main thread. Every call starts a new mall-list request,
     * even when the map equals the previous one.
     */
    fun getMallList(map: Map<String, Any>){
        _mallListLiveData.value = map
    }

    private val _dailyReportIconLiveData = MutableLiveData<String>()

    val dailyReportIconLiveData: LiveData<Result<BaseResponse<List<IconData>>>> = Transformations.switchMap(_dailyReportIconLiveData) { enterpriseId->
        MainFragmentRepository.getDailyReportIcon(enterpriseId)
    }

    fun getDailyReportIcon(enterpriseId: String) {
        this._dailyReportIconLiveData.value = enterpriseId
    }
}
