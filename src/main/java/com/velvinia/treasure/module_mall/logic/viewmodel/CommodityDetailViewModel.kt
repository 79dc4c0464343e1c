/*
 * Holds the requested entrust id, and each new id switches entrustDetailLiveData to a fresh
 * repository LiveData for that id, dropping the previous one.
 */
package com.velvinia.treasure.module_mall.logic.viewmodel

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.Transformations
import androidx.lifecycle.ViewModel
import com.velvinia.treasure.module_mall.logic.repository.CommodityDetailRepository

/**
 * Description 委托详情
 **/

class CommodityDetailViewModel : ViewModel() {
    private val _entrustDetailLiveData = MutableLiveData<Int>()
    val entrustDetailLiveData = Transformations.switchMap(_entrustDetailLiveData) {
        CommodityDetailRepository.getEntrustDetail(it)
    }

    /**
     * Must be called on the main thread, since it sets the value directly.
     */
    fun getEntrustDetail(id: Int) {
        _entrustDetailLiveData.value = id
    }
}
