/*
 * Requests one page of goods for the search page. getMallList stores the query map, and switchMap
 * passes each new map to CommodityFragmentRepository.getMallList, so observers get only the latest
 * request's result.
 */
package com.velvinia.treasure.main.viewmodel.search

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.Transformations
import androidx.lifecycle.ViewModel

import com.velvinia.lib_base.model.BaseResponse
import com.velvinia.lib_base.model.mall.EntrustServiceModel
import com.velvinia.treasure.main.repository.search.CommodityFragmentRepository

/**
 * 搜索页“商品”列表：每次设置查询参数都会重新请求一页商品
 */
class CommodityViewModel : ViewModel() {

    private val _mallListLiveData = MutableLiveData<Map<String, Any>>()

    val mallListLiveData: LiveData<Result<BaseResponse<EntrustServiceModel>>> =
        Transformations.switchMap(_mallListLiveData) { map ->
            CommodityFragmentRepository.getMallList(map)
        }

    /**
     * @param map 查询参数：categoryOne、categoryTwo、searchText、pageIndex、pageSize
     */
    fun getMallList(map: Map<String, Any>) {
        // This is setValue, so call it on the main thread.
        _mallListLiveData.value = map
    }
}
