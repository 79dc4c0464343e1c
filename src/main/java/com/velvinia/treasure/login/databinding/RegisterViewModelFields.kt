package com.velvinia.treasure.login.databinding

import androidx.databinding.ObservableField
import com.velvinia.treasure.login.viewmodel.RegisterViewModel

/**
 * RegisterViewModel has two getCode() methods in Java's view: the getter of its `code` field and
 * the action that sends the code. Java cannot choose between them, so the register binding reads
 * the field through here.
 */
object RegisterViewModelFields {

    @JvmStatic
    fun code(viewModel: RegisterViewModel): ObservableField<String> = viewModel.code
}
