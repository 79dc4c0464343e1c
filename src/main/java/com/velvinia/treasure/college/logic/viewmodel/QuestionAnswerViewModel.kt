/*
 * Turns UI requests into repository calls: each public method writes its argument into a private
 * MutableLiveData trigger, and a switchMap on that trigger calls the matching
 * QuestionAnswerRepository function and exposes the LiveData it returns. The five trigger/result
 * pairs are independent of each other. A request only runs once its result LiveData has an active
 * observer.
 */
package com.velvinia.treasure.college.logic.viewmodel

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.Transformations
import androidx.lifecycle.ViewModel
import com.velvinia.lib_base.model.BaseResponse
import com.velvinia.treasure.college.logic.repository.QuestionAnswerRepository
import com.velvinia.treasure.college.model.ExamRecordEndData
import com.velvinia.treasure.college.model.ExamRecordListModel

class QuestionAnswerViewModel : ViewModel(){
    private val _examListLiveData = MutableLiveData<Map<String, Any>>()
    /**
     * When a new map arrives, switchMap stops following the previous repository LiveData and
     * follows the new one, so only the latest request's result reaches observers.
     */
    val examListLiveData: LiveData<Result<BaseResponse<ExamRecordListModel>>> = Transformations.switchMap(_examListLiveData) {
        QuestionAnswerRepository.getExamList(it)
    }

    private val _examDetailLiveData = MutableLiveData<Long>()
    val examDetailLiveData: LiveData<Result<BaseResponse<out Any>>> = Transformations.switchMap(_examDetailLiveData) {
        QuestionAnswerRepository.getExamDetailById(it)
    }


    private val _questionBankLiveData = MutableLiveData<String>()
    val questionBankLiveData: LiveData<Result<BaseResponse<out Any>>> = Transformations.switchMap(_questionBankLiveData) {
        QuestionAnswerRepository.getQuestionBankList(it)
    }

    private val _examStartLiveData = MutableLiveData<String>()
    val examStartLiveData: LiveData<Result<BaseResponse<out Any>>> = Transformations.switchMap(_examStartLiveData) {
        QuestionAnswerRepository.startExamRecord(it)
    }

    private val _examEndLiveData = MutableLiveData<ExamRecordEndData>()
    val examEndLiveData: LiveData<Result<BaseResponse<out Any>>> = Transformations.switchMap(_examEndLiveData) {
        QuestionAnswerRepository.endExamRecord(it)
    }


    fun getExamList(map: Map<String, Any>) {
        // Uses setValue, so this must be called on the main thread; setting an equal map again
        // still triggers a new repository call.
        _examListLiveData.value = map
    }

    fun getExamDetail(id: Long) {
        _examDetailLiveData.value = id
    }

    fun getQuestionBankList(areaId: String) {
        _questionBankLiveData.value = areaId
    }

    fun startExamRecord(areaId: String) {
        _examStartLiveData.value = areaId
    }

    fun endExamRecord(body:ExamRecordEndData) {
        _examEndLiveData.value = body
    }
}
