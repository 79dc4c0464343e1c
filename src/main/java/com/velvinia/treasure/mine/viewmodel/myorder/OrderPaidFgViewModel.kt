/*
 * Maps each trade number posted by getServeProcess to OrderPaidFgRepository's serve-process
 * LiveData, which switchMap exposes as serveProcessLiveData.
 */
package com.velvinia.treasure.mine.viewmodel.myorder

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.Transformations
import androidx.lifecycle.ViewModel

import com.velvinia.treasure.mine.repository.myorder.OrderPaidFgRepository

class OrderPaidFgViewModel : ViewModel() {
    private val _serveProcessLiveData = MutableLiveData<String>()
    val serveProcessLiveData = Transformations.switchMap(_serveProcessLiveData) {
        OrderPaidFgRepository.getServeProcess(it)
    }

    /**
     * Uses value assignment, so call only on the main thread.
     */
    fun getServeProcess(tradeNo: String) {
        _serveProcessLiveData.value = tradeNo
    }
}
