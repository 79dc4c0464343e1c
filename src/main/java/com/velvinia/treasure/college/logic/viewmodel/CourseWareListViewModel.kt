/*
 * Turns each parameter map passed to getCourseWareList into a repository request via switchMap,
 * exposing the latest result through courseWareListLiveData.
 */
package com.velvinia.treasure.college.logic.viewmodel

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.Transformations
import androidx.lifecycle.ViewModel
import com.velvinia.lib_base.model.BaseResponse
import com.velvinia.treasure.college.logic.repository.CourseWareListRepository
import com.velvinia.treasure.college.model.course.CoursewareListModel

class CourseWareListViewModel : ViewModel() {
    private val _courseWareListLiveData = MutableLiveData<Map<String, Any>>()

    /**
     * When a new map arrives, switchMap drops the previous source, so only the newest request's
     * Result reaches observers.
     */
    val courseWareListLiveData: LiveData<Result<BaseResponse<CoursewareListModel>>> = Transformations.switchMap(_courseWareListLiveData) {
        CourseWareListRepository.getCourseWareList(it)
    }

    fun getCourseWareList(map: Map<String, Any>) {
        // Uses setValue, so call this from the main thread.
        _courseWareListLiveData.value = map
    }
}
