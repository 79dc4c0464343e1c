/*
 * Loads one user's messages of one type for Paging 3, ten per page, forward only. Each load
 * queries MessageApi with the page number and turns the response into a Page. It uses the response
 * total to decide whether another page follows. IO and HTTP failures become LoadResult.Error, and
 * any other exception propagates.
 */
package com.velvinia.treasure.message.model

import androidx.paging.PagingSource
import androidx.paging.PagingState

import com.velvinia.treasure.message.api.MessageApi

import java.io.IOException

import retrofit2.HttpException

class MessagePagingSource(private var userId:String,var type:String,private val api:MessageApi):PagingSource<Int, MessageBean>() {

    override suspend fun load(params: LoadParams<Int>): LoadResult<Int, MessageBean> {
        // Pages count from 1; each page's nextKey is the page after it.
        val pageIndex = params.key ?: 1
        return try {
            val queryMessageBean = QueryMessageBean(QueryMessageBean.MessageType(
                type = type,
                userId = userId
            ),pageIndex, 10)
            val response = api.getMessage(queryMessageBean)
            // A missing body or list yields an empty page instead of an error.
            val data = response?.data?.data ?: listOf()
            val listLoadResult = LoadResult.Page(
                data = data,
                prevKey = null,
                nextKey = when(pageIndex * 10 >= (response?.data?.total?:0)){
                    true-> null
                    false->pageIndex + 1
                }
            )
            listLoadResult
        } catch (e: IOException) {
            LoadResult.Error(e)
        } catch (e: HttpException) {
            LoadResult.Error(e)
        }
    }

    /** A refresh starts again from the first page. */
    override fun getRefreshKey(state: PagingState<Int, MessageBean>): Int? = null
}
