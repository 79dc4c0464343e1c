/*
 * Requests one page of search-result videos. getContentList stores the query map, and switchMap
 * forwards each new map to ContentFragmentRepository.getContentList, so observers see only the
 * latest request's result.
 */
package com.velvinia.treasure.main.viewmodel.search

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.Transformations
import androidx.lifecycle.ViewModel

import com.velvinia.lib_base.model.BaseResponse
import com.velvinia.treasure.main.model.main.search.ContentModel
import com.velvinia.treasure.main.repository.search.ContentFragmentRepository

/**
 * 搜索页“内容”列表：每次设置查询参数都会重新请求一页视频
 */
class ContentViewModel : ViewModel() {

    private val _contentListLiveData = MutableLiveData<MutableMap<String, Any>>()

    /**
     * Results arrive wrapped in kotlin Result, so a failed request can reach observers as a value
     * rather than as a thrown exception.
     */
    val contentListLiveData: LiveData<Result<BaseResponse<ContentModel>>> =
        Transformations.switchMap(_contentListLiveData) { map ->
            ContentFragmentRepository.getContentList(map)
        }

    /**
     * @param map 查询参数：data（SearchData）、pageIndex、pageSize
     */
    fun getContentList(map: MutableMap<String, Any>) {
        _contentListLiveData.value = map
    }
}
