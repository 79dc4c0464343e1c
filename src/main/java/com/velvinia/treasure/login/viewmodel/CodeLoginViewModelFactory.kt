/*
 * Builds CodeLoginViewModel on request and rejects any other requested class with
 * IllegalArgumentException.
 */
package com.velvinia.treasure.login.viewmodel

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import com.velvinia.treasure.login.data.LoginDataSource
import com.velvinia.treasure.login.data.LoginRepository

/**
 * Creates CodeLoginViewModel with its own LoginRepository over a LoginDataSource.
 */
class CodeLoginViewModelFactory : ViewModelProvider.Factory {

    @Suppress("UNCHECKED_CAST")
    override fun <T : ViewModel> create(modelClass: Class<T>): T {
        if (modelClass.isAssignableFrom(CodeLoginViewModel::class.java)) {
            // Each call creates a fresh repository and data source, so two created view models
            // share neither.
            return CodeLoginViewModel(LoginRepository(LoginDataSource())) as T
        }
        // Requests for unrelated classes fail here.
        throw IllegalArgumentException("Unknown ViewModel class")
    }
}
