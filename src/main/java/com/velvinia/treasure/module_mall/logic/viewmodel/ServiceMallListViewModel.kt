/*
 * Turns two request triggers, through switchMap, into repository calls whose responses come back
 * as LiveData of Result-wrapped BaseResponse values. getEntrustServiceList stores a query map, and
 * switchMap passes it to the repository. getClassifyRank re-sets the ranking trigger. Both setters
 * use setValue, so they must be called on the main thread.
 */
package com.velvinia.treasure.module_mall.logic.viewmodel

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.Transformations
import androidx.lifecycle.ViewModel

import com.velvinia.lib_base.model.BaseResponse
import com.velvinia.lib_base.model.mall.EntrustServiceModel
import com.velvinia.treasure.module_mall.logic.repository.ServiceMallListRepository
import com.velvinia.treasure.module_mall.model.ClassifyRankData

class ServiceMallListViewModel : ViewModel() {

    private val _entrustServiceLiveData = MutableLiveData<Map<String, Any>>()
    val entrustServiceLiveData: LiveData<Result<BaseResponse<EntrustServiceModel>>> =
        Transformations.switchMap(_entrustServiceLiveData) {
            ServiceMallListRepository.getEntrustServiceList(it)
        }


    private val _classifyRankLiveData = MutableLiveData<Any>()
    val classifyRankLiveData: LiveData<Result<BaseResponse<List<ClassifyRankData>>>> =
        Transformations.switchMap(_classifyRankLiveData) {
            ServiceMallListRepository.getClassifyRank()
        }

    fun getEntrustServiceList(map: Map<String, Any>) {
        _entrustServiceLiveData.value = map
    }

    // Re-posts the current value so the switchMap fetches the ranking again
    fun getClassifyRank() {
        // Nothing else ever sets this trigger, so the value written here is null, but setValue
        // still notifies the switchMap.
        _classifyRankLiveData.value = _classifyRankLiveData.value
    }

}
