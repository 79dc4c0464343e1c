/*
 * Turns an employee id into either a detail request or a delete request. Each setter pushes the id
 * into its own trigger LiveData, and a switchMap hands it to EmployeeRepository, exposing the
 * LiveData of kotlin Result that the call returns. The two flows share no state.
 */
package com.velvinia.treasure.main.viewmodel.employee

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.Transformations
import androidx.lifecycle.ViewModel
import com.velvinia.lib_base.model.BaseResponse
import com.velvinia.treasure.main.repository.employee.EmployeeRepository

/**
 * 员工详情：按 id 查询详情、删除员工
 */
class EmployeeDetailViewModel : ViewModel() {

    private val _employeeDetailLiveData = MutableLiveData<Int>()

    /**
     * Observers see only the latest id's request, and setting the same id again calls the
     * repository again.
     */
    val employeeDetailLiveData: LiveData<Result<BaseResponse<out Any>>> =
        Transformations.switchMap(_employeeDetailLiveData) { id ->
            EmployeeRepository.getEmployeeDetail(id)
        }

    fun getEmployeeDetail(id: Int) {
        _employeeDetailLiveData.value = id
    }

    private val _employeeDelLiveData = MutableLiveData<Int>()

    val employeeDelLiveData: LiveData<Result<BaseResponse<String>>> =
        Transformations.switchMap(_employeeDelLiveData) { id ->
            EmployeeRepository.delEmployeeById(id)
        }

    fun delEmployeeById(id: Int) {
        _employeeDelLiveData.value = id
    }
}
