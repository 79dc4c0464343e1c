/*
 * Exposes the inspection list as a LiveData driven by a parameter map. Each map passed to
 * getInspectList becomes switchMap's input, and switchMap observes the repository LiveData for
 * that map.
 */
package com.mirovel.dynamic_form.access.logic.viewmodel

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.Transformations
import androidx.lifecycle.ViewModel
import com.mirovel.dynamic_form.access.logic.repository.InspectListRepository
import com.mirovel.dynamic_form.model.inspect.InspectListModel
import com.velvinia.lib_base.model.BaseResponse

class InspectListViewModel : ViewModel() {
    private val _inspectListLiveData = MutableLiveData<Map<String, Any>>()

    val inspectListLiveData: LiveData<Result<BaseResponse<InspectListModel>>> =
        Transformations.switchMap(_inspectListLiveData) { paramMaps ->
            InspectListRepository.getInspectList(paramMaps)
        }

    /**
     * This uses value rather than postValue, so call it from the main thread.
     */
    fun getInspectList(map: Map<String, Any>) {
        _inspectListLiveData.value = map
    }

}
