/*
 * Wraps the college question-bank and exam endpoints of CollegeApiUtil.collegeApi so that each
 * call hands back a LiveData carrying one Result. Every method follows the same path on
 * Dispatchers.IO: call the endpoint, pass the response through startHttp, then wrap the outcome.
 * Any exception is caught and delivered as Result.failure rather than thrown. The methods share no
 * state and need no call order.
 */
package com.velvinia.treasure.college.logic.repository

import androidx.lifecycle.LiveData
import androidx.lifecycle.liveData
import com.blankj.utilcode.util.LogUtils
import com.velvinia.lib_base.model.BaseResponse
import com.velvinia.lib_base.net.startHttp
import com.velvinia.treasure.college.api.CollegeApiUtil
import com.velvinia.treasure.college.model.ExamRecordEndData
import com.velvinia.treasure.college.model.ExamRecordListModel
import kotlinx.coroutines.Dispatchers

/**
 * 题库操作相关
 */
object QuestionAnswerRepository {

    /**
     * 开始练习相关接口
     *
     * 获取区域内的所有题库
     */
    fun getQuestionBankList(areaId: String): LiveData<Result<BaseResponse<Any>>> =
        liveData(Dispatchers.IO) {
            // The try is an expression, so result holds either the success or the caught failure,
            // and a single emit follows either way.
            val result = try {
                val response = CollegeApiUtil.collegeApi.getQuestionBankList(areaId)
                Result.success(startHttp(response))
            } catch (e: Exception) {
                LogUtils.e(e.printStackTrace())
                Result.failure(e)
            }
            // Nothing is emitted until the request finishes, so observers see no value while the
            // call is in flight.
            emit(result)
        }

    /**
     * 考试相关接口
     *
     * 获取考试列表
     */
    fun getExamList(map: Map<String, Any>): LiveData<Result<BaseResponse<ExamRecordListModel>>> =
        liveData(Dispatchers.IO) {
            val result = try {
                // Both map values are cast with as Int, so a missing or non-Int pageIndex or
                // pageSize throws inside the try and reaches the caller as a failure Result.
                val response = CollegeApiUtil.collegeApi.getExamList(
                    map["pageIndex"] as Int,
                    map["pageSize"] as Int
                )
                Result.success(startHttp(response))
            } catch (e: Exception) {
                LogUtils.e(e.printStackTrace())
                Result.failure(e)
            }
            emit(result)
        }

    /**
     * 考试相关接口
     *
     * 根据考试id查看考试详情
     */
    fun getExamDetailById(id: Long): LiveData<Result<BaseResponse<Any>>> =
        liveData(Dispatchers.IO) {
            val result = try {
                // The id is passed straight to the endpoint with no local range check.
                val response = CollegeApiUtil.collegeApi.getExamDetail(id)
                Result.success(startHttp(response))
            } catch (e: Exception) {
                LogUtils.e(e.printStackTrace())
                Result.failure(e)
            }
            emit(result)
        }

    /**
     * 考试相关接口
     *
     * 开始考试
     */
    fun startExamRecord(areaId : String) : LiveData<Result<BaseResponse<Any>>> =
        liveData(Dispatchers.IO) {
            val result = try {
                val response = CollegeApiUtil.collegeApi.startExamRecord(areaId)
                Result.success(startHttp(response))
            } catch (e: Exception) {
                LogUtils.e(e.printStackTrace())
                Result.failure(e)
            }
            emit(result)
        }


    /**
     * 考试相关接口
     *
     * 考试结束，上报
     */
    fun endExamRecord(body : ExamRecordEndData) : LiveData<Result<BaseResponse<Any>>> =
        liveData(Dispatchers.IO) {
            val result = try {
                val response = CollegeApiUtil.collegeApi.endExamRecord(body)
                Result.success(startHttp(response))
            } catch (e: Exception) {
                LogUtils.e(e.printStackTrace())
                Result.failure(e)
            }
            // This one Result is the only signal observers get about whether the end-of-exam
            // report went through.
            emit(result)
        }

}
