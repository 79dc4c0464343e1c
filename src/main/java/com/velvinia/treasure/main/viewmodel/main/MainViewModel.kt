package com.velvinia.treasure.main.viewmodel.main

import androidx.lifecycle.ViewModel
import com.velvinia.treasure.main.model.resource.main.MainRepository

/**
 * View model of the older home layout (module_main_fragment_main), made by MainViewModelFactory.
 */
class MainViewModel(val mainRepository: MainRepository) : ViewModel()
