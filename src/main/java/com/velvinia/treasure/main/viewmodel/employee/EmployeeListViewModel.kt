/*
 * Drives two independent requests: a page of employees from a query map, and an enterprise's
 * detail from its id. Each setter writes its trigger LiveData. switchMap then calls
 * EmployeeRepository and exposes the latest call's result, dropping the LiveData of any earlier
 * request.
 */
package com.velvinia.treasure.main.viewmodel.employee

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.Transformations
import androidx.lifecycle.ViewModel
import com.velvinia.lib_base.model.BaseResponse
import com.velvinia.treasure.main.model.employee.EmployeeListDataModel
import com.velvinia.treasure.main.repository.employee.EmployeeRepository

/**
 * 员工列表：每次设置查询参数都会重新请求一页员工，企业详情同理
 */
class EmployeeListViewModel : ViewModel() {

    private val _employeeListLiveData = MutableLiveData<MutableMap<String, Any>>()

    /**
     * Every assignment, even of an equal map, calls getEntrustServiceList again. Nothing runs
     * until this LiveData has an active observer.
     */
    val employeeListLiveData: LiveData<Result<BaseResponse<EmployeeListDataModel>>> =
        Transformations.switchMap(_employeeListLiveData) { map ->
            EmployeeRepository.getEntrustServiceList(map)
        }

    /**
     * @param map 查询参数：pageIndex、pageSize、enterpriseId、searchText
     */
    fun getEmployeeList(map: MutableMap<String, Any>) {
        _employeeListLiveData.value = map
    }

    private val _enterpriseDetailLiveData = MutableLiveData<Int>()

    val enterpriseDetailLiveData: LiveData<Result<BaseResponse<out Any>>> =
        Transformations.switchMap(_enterpriseDetailLiveData) { id ->
            EmployeeRepository.getEnterpriseDetail(id)
        }

    fun getEnterpriseDetail(id: Int) {
        _enterpriseDetailLiveData.value = id
    }
}
