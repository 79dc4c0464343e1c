/*
 * Each order ID passed to getOrderDetail is turned by switchMap into an OrderDetailRepository
 * lookup whose LiveData feeds orderDetailLiveData.
 */
package com.velvinia.treasure.mine.viewmodel.myorder

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.Transformations
import androidx.lifecycle.ViewModel

import com.velvinia.treasure.mine.repository.myorder.OrderDetailRepository

class OrderDetailViewModel:ViewModel() {

    private val _orderDetailLiveData = MutableLiveData<String>()
    val orderDetailLiveData = Transformations.switchMap(_orderDetailLiveData) {
        OrderDetailRepository.getOrderDetail(it)
    }

    fun getOrderDetail(orderId:String){
        // Direct value assignment, so this must be called on the main thread.
        _orderDetailLiveData.value = orderId
    }
}
