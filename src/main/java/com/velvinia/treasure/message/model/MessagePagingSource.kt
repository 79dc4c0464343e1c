package com.velvinia.treasure.message.model

import androidx.paging.PagingSource

import com.velvinia.treasure.message.api.MessageApi

import java.io.IOException

import retrofit2.HttpException

class MessagePagingSource(private var userId:String,var type:String,private val api:MessageApi):PagingSource<Int, MessageBean>() {

    /**
     * Page position is kept here; params.key is never read.
     */
    private var pageIndex = 1

    override suspend fun load(params: LoadParams<Int>): LoadResult<Int, MessageBean> {
        return try {
            val queryMessageBean = QueryMessageBean(QueryMessageBean.MessageType(
                type = type,
                userId = userId
            ),pageIndex, 10)
            val response = api.getMessage(queryMessageBean)
            // Missing data becomes an empty page, not an error.
            val data = response?.data?.data ?: listOf()
            val listLoadResult = LoadResult.Page(
                data = data,
                prevKey = null,
                nextKey = when(pageIndex>=(response?.data?.total?:0)){
                    true-> null
                    false->pageIndex++
                }
            )
            listLoadResult
        } catch (e: IOException) {
            LoadResult.Error(e)
        } catch (e: HttpException) {
            LoadResult.Error(e)
        }
    }
}
