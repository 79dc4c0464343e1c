/*
 * Builds FlashViewModel from the repository passed to the factory; any other requested class
 * throws IllegalArgumentException.
 */
package com.velvinia.treasure.login.viewmodel

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import com.velvinia.treasure.login.data.LoginRepository

/**
 * Creates FlashViewModel over the given repository.
 */
class FlashViewModelFactory(private val repository: LoginRepository) : ViewModelProvider.Factory {

    @Suppress("UNCHECKED_CAST")
    override fun <T : ViewModel> create(modelClass: Class<T>): T {
        if (modelClass.isAssignableFrom(FlashViewModel::class.java)) {
            // Every FlashViewModel this factory creates receives the same repository instance.
            return FlashViewModel(repository) as T
        }
        throw IllegalArgumentException("Unknown ViewModel class")
    }
}
