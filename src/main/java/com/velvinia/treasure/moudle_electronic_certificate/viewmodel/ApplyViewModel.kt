/*
 * Wraps repository calls for the electronic-certificate apply screen as suspend functions, so
 * callers must run them from a coroutine. The auth check and the apply call pass the repository's
 * result through unchanged. The three list fetches unwrap a successful Result into a mutable list
 * and turn any other outcome into null.
 */
package com.velvinia.treasure.moudle_electronic_certificate.viewmodel

import androidx.lifecycle.ViewModel

import com.velvinia.treasure.moudle_electronic_certificate.model.BusinessBean
import com.velvinia.treasure.moudle_electronic_certificate.model.CertificateBean
import com.velvinia.treasure.moudle_electronic_certificate.model.ElectronicRepository
import com.velvinia.treasure.moudle_electronic_certificate.model.Result

class ApplyViewModel(private val repository: ElectronicRepository) : ViewModel() {
    suspend fun checkIsAuth() = repository.checkIsAuth()

    suspend fun getElectronicImageList(): MutableList<CertificateBean>? {
        // Any Result other than Success maps to null, while a Success with no items gives an empty
        // list. toMutableList builds a new list, so the caller can edit it freely.
        return when (val result = repository.getElectronicImageList()) {
            is Result.Success -> {
                result.data.toMutableList()
            }
            else -> null
        }
    }

    suspend fun getBusinessLicense(): MutableList<BusinessBean>? {
        return when (val result = repository.getBusinessLicense()) {
            is Result.Success -> {
                result.data.toMutableList()
            }
            else -> null
        }
    }

    suspend fun getBusinessCertificate(): MutableList<BusinessBean>? {
        return when (val result = repository.getBusinessCertificate()) {
            is Result.Success -> {
                result.data.toMutableList()
            }
            else -> null
        }
    }

    suspend fun applyElectronicImage(id: String) = repository.applyElectronicImage(id)

}
