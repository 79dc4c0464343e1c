/*
 * Holds the repository it is constructed with and declares no members of its own.
 */
package com.velvinia.treasure.main.viewmodel.business.yyzz.mine

import androidx.lifecycle.ViewModel
import com.velvinia.treasure.main.model.resource.business.yyzz.mine.BusinessLicenseMineRepository

class BusinessLicenseMineViewModel(var businessLicenseMineRepository: BusinessLicenseMineRepository) :
    ViewModel()
