/*
 * Holds two independent request triggers, one for inspection detail and one for the staff list.
 * Setting a parameter map on a trigger makes the matching public LiveData switch to the
 * repository's LiveData for that map. Results reach observers wrapped in Result.
 */
package com.mirovel.dynamic_form.access.logic.viewmodel

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.Transformations
import androidx.lifecycle.ViewModel
import com.mirovel.dynamic_form.access.logic.repository.InspectDetailRepository
import com.mirovel.dynamic_form.model.inspect.InspectDetailModel
import com.mirovel.dynamic_form.model.inspect.StaffData
import com.velvinia.lib_base.model.BaseResponse

class InspectDetailViewModel : ViewModel() {
    private val _inspectDetailLiveData = MutableLiveData<Map<String, Any>>()
    private val _staffListLiveData = MutableLiveData<Map<String, Any>>()

    /**
     * switchMap calls the repository only while this LiveData has an active observer. A newer map
     * replaces the previous source, so an earlier request's result stops being forwarded.
     */
    val inspectDetailLiveData: LiveData<Result<BaseResponse<InspectDetailModel>>> =
        Transformations.switchMap(_inspectDetailLiveData) { paramMaps ->
            InspectDetailRepository.getInspectDetail(paramMaps)
        }

    val staffListLiveData: LiveData<Result<BaseResponse<List<StaffData>>>> =
        Transformations.switchMap(_staffListLiveData) { paramMaps ->
            InspectDetailRepository.getStaffList(paramMaps)
        }

    /**
     * This sets value directly, so it must be called on the main thread.
     */
    fun getInspectDetail(map: Map<String, Any>) {
        _inspectDetailLiveData.value = map
    }

    fun getStaffList(map: Map<String, Any>) {
        _staffListLiveData.value = map
    }

}
