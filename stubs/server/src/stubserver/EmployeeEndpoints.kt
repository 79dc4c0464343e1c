// Stand-in for the app's backend: the employees of an enterprise (list, detail, add/modify, delete).
package stubserver

import com.google.gson.JsonObject
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale

/**
 * Employees kept in the collection "employees" (EmployeeDataValue shape plus enterpriseId). Only the
 * token user's own enterprises are served. The health-certificate state is worked out on each read
 * from certificateEffectiveDate (yyyy-MM-dd) against the server clock: 1 valid, 0 expired.
 */
object EmployeeEndpoints {
    fun register(routes: Routes, store: Store) {
        // One page of an enterprise's employees, searched by name/phone ({total, data}).
        routes.post("dynamicfrom/app/employee/empList") { req ->
            UserEndpoints.withUser(req, store) { user ->
                val body = req.json()
                val entId = ownEnterprise(store, user, body.text("enterpriseId"))
                val search = body.text("searchText").orEmpty()
                val rows = store.list("employees").filter { it.text("enterpriseId") == entId }
                    .filter { search.isEmpty() || it.text("empName").orEmpty().contains(search) || it.text("empPhone").orEmpty().contains(search) }
                    .map { withState(store, it) }
                Reply.ok(HomeEndpoints.page(rows, body))
            }
        }
        // Adds (no id) or modifies (id) an employee; data = the employee's id.
        routes.post("dynamicfrom/app/employee/addOrUpdate") { req ->
            UserEndpoints.withUser(req, store) { user ->
                val body = req.json()
                val entId = ownEnterprise(store, user, body.text("enterpriseId"))
                // The app's form leaves the phone optional.
                for (key in listOf("empName", "empIdcard", "empPosition", "certificateEffectiveDate", "healthCertificateUrl")) {
                    if (body.text(key).isNullOrBlank()) throw BadRequest("$key 不能为空")
                }
                val id = body.text("id")?.toIntOrNull()
                val row = if (id != null) {
                    store.list("employees").firstOrNull { it.text("id") == id.toString() && it.text("enterpriseId") == entId }
                        ?: throw BadRequest("员工不存在")
                } else {
                    JsonObject().also { it.addProperty("id", store.nextId("employees")); store.add("employees", it) }
                }
                for (key in listOf("empName", "empPhone", "empIdcard", "empPosition", "certificateEffectiveDate",
                        "healthCertificateUrl", "qualificationCertificate")) {
                    row.addProperty(key, body.text(key).orEmpty())
                }
                row.addProperty("enterpriseId", entId.toInt())
                // No reviewer exists behind this stand-in: a submitted record counts as reviewed (2).
                row.addProperty("auditState", 2)
                Reply.ok(row.get("id").asInt.toString())
            }
        }
        // One employee (EmployeeDataValue).
        routes.get("dynamicfrom/app/employee/byId/{empId}") { req ->
            UserEndpoints.withUser(req, store) { user -> Reply.ok(withState(store, ownEmployee(store, user, req.param("empId")))) }
        }
        // Deletes an employee.
        routes.get("dynamicfrom/app/employee/delete/{empId}") { req ->
            UserEndpoints.withUser(req, store) { user ->
                store.remove("employees", ownEmployee(store, user, req.param("empId")))
                Reply.ok("删除成功")
            }
        }
    }

    private fun ownEnterprise(store: Store, user: User, id: String?): String =
        store.list("enterprises").firstOrNull { it.text("id") == id && it.text("userId") == user.userId }?.text("id")
            ?: throw BadRequest("企业不存在")

    private fun ownEmployee(store: Store, user: User, empId: String): JsonObject {
        val row = store.list("employees").firstOrNull { it.text("id") == empId } ?: throw BadRequest("员工不存在")
        ownEnterprise(store, user, row.text("enterpriseId"))
        return row
    }

    private fun withState(store: Store, row: JsonObject): JsonObject {
        val today = SimpleDateFormat("yyyy-MM-dd", Locale.CHINA).format(Date(store.now()))
        val until = row.text("certificateEffectiveDate").orEmpty()
        val valid = until.isNotEmpty() && until >= today
        return row.deepCopy().apply {
            addProperty("healthCertificateState", if (valid) 1 else 0)
            addProperty("healthCertificateStateString", if (valid) "健康证有效" else "健康证已过期")
        }
    }
}
