/*
 * Loads courseware for the given request map on the IO dispatcher, in the same way as
 * CollegeFragmentRepository. The outcome is exposed as a LiveData that emits one Result.
 */
package com.velvinia.treasure.college.logic.repository

import androidx.lifecycle.LiveData
import androidx.lifecycle.liveData
import com.blankj.utilcode.util.LogUtils
import com.velvinia.lib_base.model.BaseResponse
import com.velvinia.lib_base.net.startHttp
import com.velvinia.treasure.college.api.CollegeApiUtil
import com.velvinia.treasure.college.model.course.CoursewareListModel
import kotlinx.coroutines.Dispatchers
import kotlin.Result

object CourseWareListRepository {
    fun getCourseWareList(map: Map<String, Any>): LiveData<Result<BaseResponse<CoursewareListModel>>> {
        return liveData(Dispatchers.IO) {
            // Any Exception thrown while building or running the call becomes Result.failure.
            // Observers therefore get an emitted value either way, instead of the block throwing.
            val result = try {
                val call = CollegeApiUtil.getCollegeApi().getCourseWareList(map)
                val startHttp = startHttp(call)
                Result.success(startHttp)
            } catch (ex: Exception) {
                LogUtils.e(ex.printStackTrace())
                Result.failure(ex)
            }
            emit(result)
        }
    }
}
