/*
 * Each call to getEmployeeList posts a parameter map. switchMap then points employeeAddLiveData at
 * the repository's LiveData for that map, so observers see only the latest submission's result.
 */
package com.velvinia.treasure.main.viewmodel.employee

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.Transformations
import androidx.lifecycle.ViewModel
import com.velvinia.lib_base.model.BaseResponse
import com.velvinia.treasure.main.repository.employee.EmployeeRepository

/**
 * 新增/修改员工：每次设置提交参数都会重新提交一次
 */
class AddEmployeeViewModel : ViewModel() {

    private val _employeeAddLiveData = MutableLiveData<MutableMap<String, Any>>()

    val employeeAddLiveData: LiveData<Result<BaseResponse<String>>> =
        Transformations.switchMap(_employeeAddLiveData) { map ->
            EmployeeRepository.addEntrustService(map)
        }

    /**
     * 提交员工信息（新增或修改，修改时参数带 id）
     */
    fun getEmployeeList(map: MutableMap<String, Any>) {
        // setValue must run on the main thread. The submission runs only while employeeAddLiveData
        // has an active observer.
        _employeeAddLiveData.value = map
    }
}
