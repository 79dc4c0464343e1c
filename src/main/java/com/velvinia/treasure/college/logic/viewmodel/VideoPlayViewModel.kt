/*
 * Exposes video list and chapter results from VideoPlayRepository; each public method re-sets its
 * trigger so the matching switchMap fetches again, and the trigger value itself is ignored.
 */
package com.velvinia.treasure.college.logic.viewmodel

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.Transformations
import androidx.lifecycle.ViewModel
import com.velvinia.lib_base.model.BaseResponse
import com.velvinia.lib_base.model.college.VideoChapterData
import com.velvinia.lib_base.model.college.VideoData
import com.velvinia.treasure.college.logic.repository.VideoPlayRepository

class VideoPlayViewModel : ViewModel(){
    /**
     * Starts with no value, so the first getVideoList call sets null, which still counts as a
     * change and runs the switchMap.
     */
    private val _videoPlayLiveData = MutableLiveData<Any>()
    val videoPlayLiveData: LiveData<Result<BaseResponse<List<VideoData>>>> = Transformations.switchMap(_videoPlayLiveData) {
        VideoPlayRepository.getVideoList()
    }

    private val _videoChapterLiveData = MutableLiveData<Any>()
    /**
     * The same null start applies here; neither repository call takes an argument.
     */
    val videoChapterLiveData: LiveData<Result<BaseResponse<List<VideoChapterData>>>> = Transformations.switchMap(_videoChapterLiveData) {
        VideoPlayRepository.getVideoChapter()
    }

    // Re-emit the current value so the switchMap triggers a new request
    fun getVideoList() {
        _videoPlayLiveData.value = _videoPlayLiveData.value

    }

    // Re-emit the current value so the switchMap triggers a new request
    fun getVideoChapter() {
        _videoChapterLiveData.value = _videoChapterLiveData.value

    }
}
