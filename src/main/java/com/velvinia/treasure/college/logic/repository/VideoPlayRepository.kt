/*
 * Fetches the video list and video chapter list from the college API on the IO dispatcher,
 * returning each as a LiveData that emits one Result; any Exception thrown while calling or
 * unwrapping becomes Result.failure for observers.
 */
package com.velvinia.treasure.college.logic.repository

import androidx.lifecycle.LiveData
import androidx.lifecycle.liveData
import com.blankj.utilcode.util.LogUtils
import com.velvinia.lib_base.model.BaseResponse
import com.velvinia.lib_base.model.college.VideoChapterData
import com.velvinia.lib_base.model.college.VideoData
import com.velvinia.lib_base.net.startHttp
import com.velvinia.treasure.college.api.CollegeApiUtil
import kotlinx.coroutines.Dispatchers

object VideoPlayRepository {

    /**
     * The block runs once an observer becomes active; each call builds a fresh LiveData, so each
     * call issues its own request.
     */
    fun getVideoList(): LiveData<Result<BaseResponse<List<VideoData>>>> = liveData(Dispatchers.IO) {
        val result = try {
            val videoList = CollegeApiUtil.collegeApi.getVideoList()
            val baseResponse = videoList.startHttp() as BaseResponse<List<VideoData>>
            Result.success(baseResponse)
        }catch (e:Exception){
            LogUtils.e(e.printStackTrace())
            Result.failure<BaseResponse<List<VideoData>>>(e)

        }
        // Emitted outside the try so success and failure reach observers by the same single emit.
        emit(result)
    }

    fun getVideoChapter(): LiveData<Result<BaseResponse<List<VideoChapterData>>>> = liveData(Dispatchers.IO) {
        val result = try {
            val videoChapter = CollegeApiUtil.collegeApi.getVideoChapter()
            val bashResponse = videoChapter.startHttp() as BaseResponse<List<VideoChapterData>>
            Result.success(bashResponse)
        }catch (e:Exception){
            LogUtils.e(e.printStackTrace())
            Result.failure<BaseResponse<List<VideoChapterData>>>(e)
        }
        emit(result)
    }
}
