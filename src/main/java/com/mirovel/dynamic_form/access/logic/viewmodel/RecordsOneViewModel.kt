/*
 * Validates a phone number. Each checkoutPhone call feeds switchMap, which starts a fresh
 * RecordsOneRepository request and forwards only the latest one's Result.
 */
package com.mirovel.dynamic_form.access.logic.viewmodel

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.Transformations
import androidx.lifecycle.ViewModel
import com.mirovel.dynamic_form.access.logic.repository.RecordsOneRepository
import com.velvinia.lib_base.model.BaseResponse

class RecordsOneViewModel: ViewModel() {
    private val _checkoutPhoneLiveData = MutableLiveData<String>()

    val checkoutPhoneLiveData: LiveData<Result<BaseResponse<Int>>> =
        Transformations.switchMap(_checkoutPhoneLiveData) { str ->
            RecordsOneRepository.checkoutPhone(str)
        }

    /**
     * This sets value directly, so it must run on the main thread.
     */
    fun checkoutPhone(phone: String){
        _checkoutPhoneLiveData.value = phone
    }
}
