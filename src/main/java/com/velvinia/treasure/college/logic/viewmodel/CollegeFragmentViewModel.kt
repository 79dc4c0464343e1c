/*
 * Maps each parameter map set through getCollegeFragmentData to a repository LiveData with
 * switchMap, which the view reads through collegeLiveData.
 */
package com.velvinia.treasure.college.logic.viewmodel

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.Transformations
import androidx.lifecycle.ViewModel
import com.velvinia.lib_base.model.BaseResponse
import com.velvinia.treasure.college.logic.repository.CollegeFragmentRepository
import com.velvinia.treasure.college.model.CollegeFragmentModel

class CollegeFragmentViewModel : ViewModel() {


    private val _collegeLiveData = MutableLiveData<Map<String, Any>>()
    val collegeLiveData: LiveData<Result<BaseResponse<CollegeFragmentModel>>> = Transformations.switchMap(_collegeLiveData) {
        CollegeFragmentRepository.getCollegeFragmentData(it)
    }

    fun getCollegeFragmentData(map: Map<String, Any>) {
        // setValue requires the main thread; an equal map still triggers a new request, and
        // switchMap stops observing the previous one.
        _collegeLiveData.value = map
    }
}
