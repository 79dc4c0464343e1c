/*
 * Resolves a token to a phone number through the repository and stores it in a bindable field. On
 * any non-Success result, phone keeps its previous value, which starts as empty.
 */
package com.velvinia.treasure.login.viewmodel

import androidx.databinding.ObservableField
import androidx.lifecycle.ViewModel
import com.velvinia.lib_base.model.BaseResult
import com.velvinia.treasure.login.data.LoginRepository
import com.velvinia.treasure.login.data.model.PhoneResult

class FlashViewModel (private val repository: LoginRepository) : ViewModel() {

    var phone = ObservableField<String>("")

    suspend fun getPhone(token: String) {
        when(val result = repository.getPhone(token)){
            is BaseResult.Success -> phone.set((result.data as PhoneResult).phone)
            else -> {}
        }
    }

}
