/*
 * Exposes five employee and enterprise requests as LiveData for observers. Each function builds a
 * liveData block on Dispatchers.IO that makes one call through MainApiUtil.getEmployeeApi(),
 * passes its result to startHttp, and emits a single Result. The functions share no state and need
 * no call order. The block runs when the returned LiveData gets an active observer.
 */
package com.velvinia.treasure.main.repository.employee

import androidx.lifecycle.LiveData
import androidx.lifecycle.liveData
import com.blankj.utilcode.util.LogUtils
import com.velvinia.lib_base.model.BaseResponse
import com.velvinia.lib_base.net.startHttp
import com.velvinia.treasure.main.api.MainApiUtil
import com.velvinia.treasure.main.model.employee.EmployeeListDataModel
import kotlinx.coroutines.Dispatchers

object EmployeeRepository {

    /**
     * The map is passed to getEmployeeList as is, so the caller builds every parameter.
     */
    fun getEntrustServiceList(map: MutableMap<String, Any>): LiveData<Result<BaseResponse<EmployeeListDataModel>>> =
        liveData(Dispatchers.IO) {
            val result = try {
                Result.success(MainApiUtil.getEmployeeApi().getEmployeeList(map).startHttp())
            } catch (e: Exception) {
                LogUtils.e(e.printStackTrace())
                Result.failure(e)
            }
            emit(result)
        }

    fun addEntrustService(map: MutableMap<String, Any>): LiveData<Result<BaseResponse<String>>> =
        liveData(Dispatchers.IO) {
            val result = try {
                Result.success(MainApiUtil.getEmployeeApi().addEmployee(map).startHttp())
            } catch (e: Exception) {
                LogUtils.e(e.printStackTrace())
                Result.failure(e)
            }
            emit(result)
        }

    /**
     * The data type is BaseResponse<out Any>, so callers must cast the payload themselves.
     */
    fun getEmployeeDetail(id: Int): LiveData<Result<BaseResponse<out Any>>> =
        liveData(Dispatchers.IO) {
            val result = try {
                Result.success(MainApiUtil.getEmployeeApi().getEmployeeDetail(id).startHttp())
            } catch (e: Exception) {
                LogUtils.e(e.printStackTrace())
                Result.failure(e)
            }
            emit(result)
        }

    fun getEnterpriseDetail(id: Int): LiveData<Result<BaseResponse<out Any>>> =
        liveData(Dispatchers.IO) {
            val result = try {
                Result.success(MainApiUtil.getEmployeeApi().getEnterpriseDetail(id).startHttp())
            } catch (e: Exception) {
                LogUtils.e(e.printStackTrace())
                Result.failure(e)
            }
            emit(result)
        }

    fun delEmployeeById(id: Int): LiveData<Result<BaseResponse<String>>> =
        liveData(Dispatchers.IO) {
            val result = try {
                Result.success(MainApiUtil.getEmployeeApi().delEmployeeById(id).startHttp())
            } catch (e: Exception) {
                LogUtils.e(e.printStackTrace())
                Result.failure(e)
            }
            emit(result)
        }
}
