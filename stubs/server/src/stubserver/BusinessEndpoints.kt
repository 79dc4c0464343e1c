// Stand-in for the app's backend: the business-licence applications (个体工商户 and 开办专员).
package stubserver

import com.google.gson.JsonObject

/**
 * Name check and applications of the business-licence wizards. Registered trade names are seed
 * "businessNames" ({fontSize, industryStatement}); individual applications go to
 * "businessApplications"; each enterprise application is one "enterpriseApplications" object keyed
 * by its enId, which every step after the name registration fills in (agent, liaison, info,
 * office, tax). All need the token user.
 */
object BusinessEndpoints {
    fun register(routes: Routes, store: Store) {
        routes.post("management/individualBusinessHandle/isExist") { req ->
            authed(req, store) { Reply.ok(nameFree(store, req.json())) }
        }
        routes.post("management/individualBusinessHandle/add") { req -> authed(req, store) { user -> addIndividual(store, user, req.json()) } }
        routes.post("management/baseRegistration/add") { req -> authed(req, store) { user -> addRegistration(store, user, req.json()) } }
        routes.post("management/baseAgent/add") { req -> authed(req, store) { step(store, req.json(), "agent") } }
        routes.post("management/businessLiaison/add") { req -> authed(req, store) { step(store, req.json(), "liaison") } }
        routes.post("management/enEnterpriseInfo/add") { req -> authed(req, store) { step(store, req.json(), "base") } }
        routes.post("management/policeOffice/add") { req -> authed(req, store) { step(store, req.json(), "office") } }
        routes.post("management/tax/add") { req -> authed(req, store) { step(store, req.json(), "tax") } }
        // The registration authorities under one ("" = the top level; the app sends the parent as areaId).
        routes.get("management/organization/getOrgByOrgId") { req ->
            Reply.ok(store.list("organizations").filter { it.text("parentId").orEmpty() == req.query["areaId"].orEmpty() })
        }
    }

    private fun authed(req: Request, store: Store, body: (User) -> Reply): Reply {
        val user = store.userForToken(req.token) ?: return Reply.json(Envelope.unauthorized())
        return body(user)
    }

    /** True when no registered name nor earlier application has this 字号 in this industry. */
    private fun nameFree(store: Store, body: JsonObject): Boolean {
        val fontSize = body.text("fontSize")?.trim().orEmpty()
        val industry = body.text("industryStatement")?.trim().orEmpty()
        if (fontSize.isEmpty()) throw BadRequest("请先填写字号")
        val taken = store.list("businessNames") + store.list("businessApplications")
        return taken.none { it.text("fontSize")?.trim() == fontSize && it.text("industryStatement")?.trim() == industry }
    }

    private fun addIndividual(store: Store, user: User, body: JsonObject): Reply {
        if (body.text("agent").isNullOrBlank() || body.text("contactNumber").isNullOrBlank()) {
            return Reply.fail("请填写经办人信息")
        }
        if (!body.text("fontSize").isNullOrBlank() && !nameFree(store, body)) return Reply.fail("已有重复字号，请修改后再提交")
        body.addProperty("id", store.nextId("businessApplications"))
        body.addProperty("userId", user.userId)
        body.addProperty("status", "1")
        store.add("businessApplications", body)
        return Reply.ok(true)
    }

    /** The name registration opens an enterprise application; data = its enId. */
    private fun addRegistration(store: Store, user: User, body: JsonObject): Reply {
        if (body.text("fontSize").isNullOrBlank() || body.text("enterpriseName").isNullOrBlank()) {
            return Reply.fail("请完善名称登记信息")
        }
        val enId = "EN" + store.nextId("enterpriseApplications")
        val application = JsonObject().apply {
            addProperty("id", store.nextId("enterpriseApplications"))
            addProperty("enId", enId)
            addProperty("userId", user.userId)
            add("register", body)
        }
        store.add("enterpriseApplications", application)
        return Reply.ok(enId)
    }

    /** One later step of an enterprise application; data = "true" once stored. */
    private fun step(store: Store, body: JsonObject, key: String): Reply {
        val enId = body.text("enId") ?: return Reply.fail("缺少企业编号")
        val application = store.list("enterpriseApplications").firstOrNull { it.text("enId") == enId }
            ?: return Reply.fail("未找到该企业的名称登记")
        synchronized(store) { application.add(key, body) }
        return Reply.ok("true")
    }
}
