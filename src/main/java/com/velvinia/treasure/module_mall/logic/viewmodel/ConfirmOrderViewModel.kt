/*
 * Drives the order page's requests: each public call writes a trigger LiveData, and the matching
 * switchMap output swaps its previous repository LiveData for a new one built from that input.
 * Requests only run while the output LiveData has an active observer. The trigger methods set
 * values directly, so they must be called on the main thread.
 */
package com.velvinia.treasure.module_mall.logic.viewmodel

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.Transformations
import androidx.lifecycle.ViewModel
import com.velvinia.treasure.module_mall.logic.repository.ConfirmOrderRepository

/**
 * Description 下单页面
 **/

class ConfirmOrderViewModel : ViewModel() {
    /*******************1 获取用户、会员等级、会员列表信息*********************/
    private val _userInfoLiveData = MutableLiveData<Any>()
    val userInfoLiveData = Transformations.switchMap(_userInfoLiveData) {
        ConfirmOrderRepository.getUserInfo()
    }

    private val _vipSpecInfoLiveData = MutableLiveData<Any>()
    val vipSpecInfoLiveData = Transformations.switchMap(_vipSpecInfoLiveData) {
        ConfirmOrderRepository.getVipSpecInfo()
    }

    private val _createOrderLiveData = MutableLiveData<Map<String, Any>>()
    val createOrderLiveData = Transformations.switchMap(_createOrderLiveData) {
        ConfirmOrderRepository.createOrder(it)
    }

    private val _signOrderLiveData = MutableLiveData<String>()
    val signOrderLiveData = Transformations.switchMap(_signOrderLiveData) {
        ConfirmOrderRepository.getAlipaySignOrder(it)
    }

    private val _weChatPayLiveData = MutableLiveData<Map<String, Any>>()
    val weChatPayLiveData = Transformations.switchMap(_weChatPayLiveData) {
        ConfirmOrderRepository.getWeChatPayOrderData(it)
    }

    fun getUserInfo() {
        // Writing the current value back onto itself (null until then) still counts as a change,
        // so switchMap calls the repository again and a new request starts.
        _userInfoLiveData.value = _userInfoLiveData.value
    }

    fun getVipSpecInfo() {
        _vipSpecInfoLiveData.value = _vipSpecInfoLiveData.value
    }

    fun createOrder(map: Map<String, Any>) {
        _createOrderLiveData.value = map
    }

    /**
     * tradeNo is passed as-is to the Alipay sign-order request.
     */
    fun getAlipaySignOrder(tradeNo: String) {
        _signOrderLiveData.value = tradeNo
    }

    fun getWeChatPayOrderData(map: Map<String, Any>) {
        _weChatPayLiveData.value = map
    }

}
