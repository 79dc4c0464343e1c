package com.velvinia.treasure.main

import com.alibaba.android.arouter.launcher.ARouter
import com.google.gson.JsonObject
import com.velvinia.lib_base.router.RouterTable
import com.velvinia.treasure.Screens
import com.velvinia.treasure.main.ui.activity.employee.EmployeeListActivity
import stubserver.StubServer

/** An enterprise's employee list opened as the home tile does, and employees kept on the server. */
object EmployeeScreens {

    fun openList(enterpriseId: Int): EmployeeListActivity {
        ARouter.getInstance().build(RouterTable.MAIN_EMPLOYEE_LIST).withInt("enterpriseId", enterpriseId).navigation()
        return Screens.open(Screens.nextStarted()!!)
    }

    /** An employee kept on the server, as an earlier add would have left it. */
    fun seed(enterpriseId: Int, name: String) {
        val store = StubServer.store!!
        store.add("employees", JsonObject().apply {
            addProperty("id", store.nextId("employees"))
            addProperty("enterpriseId", enterpriseId)
            addProperty("empName", name)
            addProperty("empIdcard", "11010519491231002X")
            addProperty("empPosition", "店长")
            addProperty("certificateEffectiveDate", "2099-12-31")
            addProperty("healthCertificateUrl", "{base}files/h.png")
            addProperty("auditState", 2)
        })
    }
}
