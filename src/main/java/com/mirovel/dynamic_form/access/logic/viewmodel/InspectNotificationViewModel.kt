/*
 * Loads inspection notification data. A map set through getInspectNotification is handed by
 * switchMap to the repository's getInspectDetail, and the observer sees that LiveData's Result.
 */
package com.mirovel.dynamic_form.access.logic.viewmodel

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.Transformations
import androidx.lifecycle.ViewModel
import com.mirovel.dynamic_form.access.logic.repository.InspectNotificationRepository
import com.mirovel.dynamic_form.model.inspect.NotificationData
import com.velvinia.lib_base.model.BaseResponse

class InspectNotificationViewModel : ViewModel() {
    private val _inspectNotificationLiveData = MutableLiveData<Map<String, Any>>()

    /**
     * Nothing is emitted until an observer is attached and a map has been set. A later map drops
     * the earlier source.
     */
    val inspectNotificationLiveData: LiveData<Result<BaseResponse<NotificationData>>> =
        Transformations.switchMap(_inspectNotificationLiveData) { paramMaps ->
            InspectNotificationRepository.getInspectDetail(paramMaps)
        }

    fun getInspectNotification(map: Map<String, Any>) {
        _inspectNotificationLiveData.value = map
    }

}
