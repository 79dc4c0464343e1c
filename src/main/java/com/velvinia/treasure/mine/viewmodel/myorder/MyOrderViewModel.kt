/*
 * Each map handed to getMyOrder becomes a MyOrderRepository query whose LiveData becomes the one
 * observers see.
 */
package com.velvinia.treasure.mine.viewmodel.myorder

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.Transformations
import androidx.lifecycle.ViewModel

import com.velvinia.treasure.mine.repository.myorder.MyOrderRepository

class MyOrderViewModel : ViewModel() {

    private val _myOrderLiveData = MutableLiveData<Map<String, Any>>()
    /**
     * Emits nothing until getMyOrder is first called, and only while something observes it.
     */
    val myOrderLiveData =
        Transformations.switchMap(_myOrderLiveData) {
            MyOrderRepository.getMyOrder(it)
        }

    fun getMyOrder(map: Map<String, Any>) {
        // Assigns value directly, so callers must be on the main thread.
        _myOrderLiveData.value = map
    }
}
