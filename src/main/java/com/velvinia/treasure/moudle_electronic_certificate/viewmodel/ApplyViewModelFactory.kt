/*
 * Creates ApplyViewModel for ViewModelProvider, wiring a new ElectronicRepository over a new
 * ElectronicDataSource on each create call. A request for any other class throws.
 */
package com.velvinia.treasure.moudle_electronic_certificate.viewmodel

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider

import com.velvinia.treasure.moudle_electronic_certificate.model.ElectronicDataSource
import com.velvinia.treasure.moudle_electronic_certificate.model.ElectronicRepository

/**
 * 创建电子证照的 ViewModel，数据来自 ElectronicRepository(ElectronicDataSource())
 */
class ApplyViewModelFactory : ViewModelProvider.Factory {

    @Suppress("UNCHECKED_CAST")
    override fun <T : ViewModel> create(modelClass: Class<T>): T {
        // A request for ViewModel itself also passes this check, because isAssignableFrom accepts
        // supertypes.
        if (modelClass.isAssignableFrom(ApplyViewModel::class.java)) {
            return ApplyViewModel(ElectronicRepository(ElectronicDataSource())) as T
        }
        throw IllegalArgumentException("Unknown ViewModel class")
    }
}
