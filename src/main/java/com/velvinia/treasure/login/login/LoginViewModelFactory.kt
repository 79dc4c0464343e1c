/*
 * Builds LoginViewModel for ViewModelProvider, wiring a new LoginRepository over a new
 * LoginDataSource on each create call.
 */
package com.velvinia.treasure.login.login

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import com.velvinia.treasure.login.data.LoginDataSource
import com.velvinia.treasure.login.data.LoginRepository

/**
 * ViewModel provider factory to instantiate LoginViewModel.
 * Required given LoginViewModel has a non-empty constructor
 */
class LoginViewModelFactory : ViewModelProvider.Factory {

    @Suppress("UNCHECKED_CAST")
    override fun <T : ViewModel> create(modelClass: Class<T>): T {
        // isAssignableFrom also accepts supertypes of LoginViewModel, such as ViewModel itself;
        // those requests get a LoginViewModel too.
        if (modelClass.isAssignableFrom(LoginViewModel::class.java)) {
            return LoginViewModel(
                loginRepository = LoginRepository(
                    dataSource = LoginDataSource()
                )
            ) as T
        }
        // Any unrelated class is rejected rather than built.
        throw IllegalArgumentException("Unknown ViewModel class")
    }
}
