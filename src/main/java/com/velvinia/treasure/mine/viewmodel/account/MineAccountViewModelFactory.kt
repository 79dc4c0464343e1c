/*
 * Answers ViewModelProvider's create requests for MineAccountViewModel only. The provider caches
 * the result in its ViewModelStore, so create normally runs once per owner scope.
 */
package com.velvinia.treasure.mine.viewmodel.account

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import com.velvinia.treasure.mine.data.ChangeUserMsgDataSource

/**
 * Builds [MineAccountViewModel] over a new [ChangeUserMsgDataSource] (password and phone changes).
 */
class MineAccountViewModelFactory : ViewModelProvider.Factory {

    @Suppress("UNCHECKED_CAST")
    override fun <T : ViewModel> create(modelClass: Class<T>): T {
        // isAssignableFrom also accepts a supertype such as ViewModel itself; any other class
        // throws.
        if (modelClass.isAssignableFrom(MineAccountViewModel::class.java)) {
            return MineAccountViewModel(ChangeUserMsgDataSource()) as T
        }
        throw IllegalArgumentException("Unknown ViewModel class: ${modelClass.name}")
    }
}
