package com.velvinia.treasure.main.viewmodel.business.yyzz

import androidx.lifecycle.ViewModel
import com.velvinia.treasure.main.model.resource.business.yyzz.BusinessLicenseRepository

class BusinessLicenseViewModel(var mRepository: BusinessLicenseRepository) : ViewModel()
