// Stand-in for the app's backend: the market inspections (核查记录) of an enterprise, by its credit
// code: the list, one inspection's detail and staff, and the rectification notice of a failed one.
package stubserver

import com.google.gson.JsonObject

/**
 * Inspections in the collection "inspections": the list row (id, businessLicenseNum, checkType
 * 1 pass / 2 not pass, noticeId, organizationAddress, updateTime) plus the detail pages
 * (infoCollectPageOne ... Six, finishTime, speedOfProgress). Staff are in "inspectionStaff" and
 * notices in "inspectionNotices", both joined by bid = the inspection's id.
 */
object InspectEndpoints {
    private val LIST_KEYS = listOf("id", "checkType", "noticeId", "organizationAddress", "updateTime")

    fun register(routes: Routes, store: Store) {
        // One page of the inspections of a credit code, newest first ({data, total}).
        routes.post("management/netCheckBase/getCheckRecord") { req ->
            UserEndpoints.withUser(req, store) {
                val body = req.json()
                val code = body.text("businessLicenseNum")
                val rows = store.list("inspections").filter { it.text("businessLicenseNum") == code }
                    .sortedByDescending { it.text("updateTime") }
                    .map { row -> JsonObject().apply { LIST_KEYS.forEach { add(it, row.get(it)) } } }
                Reply.ok(HomeEndpoints.page(rows, body))
            }
        }
        // One inspection with its collected pages (InspectDetailModel).
        routes.post("management/netCheckBase/infoH5") { req ->
            UserEndpoints.withUser(req, store) { Reply.ok(inspection(store, req.json().text("id"))) }
        }
        // The staff recorded by an inspection (StaffData list).
        routes.post("management/netCheckStaff/list") { req ->
            UserEndpoints.withUser(req, store) {
                val id = inspection(store, req.json().text("id")).text("id")
                Reply.ok(store.list("inspectionStaff").filter { it.text("bid") == id })
            }
        }
        // The rectification notice of a failed inspection (NotificationData).
        routes.post("management/netCheckReason/getNotFinishedNetCheckReason") { req ->
            UserEndpoints.withUser(req, store) {
                val id = inspection(store, req.json().text("id")).text("id")
                Reply.ok(store.list("inspectionNotices").firstOrNull { it.text("bid") == id }
                    ?: throw BadRequest("该核查没有整改通知书"))
            }
        }
    }

    private fun inspection(store: Store, id: String?): JsonObject =
        store.list("inspections").firstOrNull { it.text("id") == id } ?: throw BadRequest("核查记录不存在")
}
