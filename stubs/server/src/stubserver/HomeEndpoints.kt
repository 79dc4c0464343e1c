// Stand-in for the app's backend: the home-page reads (enterprises, banners, hot areas, messages, videos,
// app version) and the electronic certificates reached from the home tab.
package stubserver

import com.google.gson.JsonArray
import com.google.gson.JsonObject

/** Plain reads the home page makes, answered from the seeded collections. */
object HomeEndpoints {
    fun register(routes: Routes, store: Store) {
        // Enterprises of a user (EnterpriseData list); literal "getEntByUserId" beats "{id}".
        routes.get("dynamicfrom/enterprise/getEntByUserId/{userId}") { req ->
            UserEndpoints.withUser(req, store) {
                val userId = req.param("userId")
                Reply.ok(store.list("enterprises").filter { it.text("userId") == userId })
            }
        }
        // One of the user's enterprises (EnterpriseData).
        routes.get("dynamicfrom/enterprise/{id}") { req ->
            UserEndpoints.withUser(req, store) { user ->
                val id = req.param("id")
                Reply.ok(store.list("enterprises").firstOrNull { it.text("id") == id && it.text("userId") == user.userId }
                    ?: throw BadRequest("企业不存在"))
            }
        }
        // Daily-report icons of an enterprise (IconData list).
        routes.get("dynamicfrom/runinfo/{enterpriseId}") { req ->
            UserEndpoints.withUser(req, store) {
                val id = req.param("enterpriseId")
                Reply.ok(store.list("runInfoIcons").filter { it.text("enterpriseId") == id })
            }
        }
        // true → the splash ad (one BannerModel, null when none); false → the home banners (a list).
        routes.get("management/app/adPosition/getScreenAdOrBanner/{isScreenAd}") { req ->
            val screenAd = req.param("isScreenAd").toBoolean()
            val ads = store.list("banners").filter { (it.get("screenAd")?.asBoolean ?: false) == screenAd }
            Reply.ok(if (screenAd) ads.firstOrNull() else ads)
        }
        // Hot cities (CityInfo list).
        routes.get("management/area/app/getHotArea") { Reply.ok(store.list("hotAreas")) }
        // Message types of the user with their unread count and latest message (MessageTypeBean list).
        routes.get("foundation/app/message/list") { req ->
            UserEndpoints.withUser(req, store) { user -> Reply.ok(messageTypes(store, user)) }
        }
        // Food-safety videos, searched by data.title, paged ({data, total}).
        routes.post("examination/app/chapter/video/page") { req ->
            val body = req.json()
            val title = body.objOrNull("data")?.text("title").orEmpty()
            val videos = store.list("videos").filter { title.isEmpty() || it.text("title").orEmpty().contains(title) }
            Reply.ok(page(videos, body))
        }
        // The latest Android release (AppVersionData); data is null when none is published.
        routes.get("management/app/version/android") { Reply.ok(store.obj("appVersion")) }
        // Electronic certificates. "username" is the real name of the token user: the enterprises
        // (regulators) whose legal person that is (BusinessBean list).
        routes.post("management/legalPerson/getRegulatorByUsername") { req ->
            UserEndpoints.withUser(req, store) { user ->
                val name = ownName(user, req.form()["username"])
                Reply.ok(store.list("regulators").filter { it.text("legalPerson") == name })
            }
        }
        // Issues the electronic licence of one of those enterprises to the user; data = its picture.
        routes.get("management/legalPerson/getFoodLicensePhoto/{regulatorId}") { req ->
            UserEndpoints.withUser(req, store) { user ->
                val name = ownName(user, null)
                val regulator = store.list("regulators").firstOrNull {
                    it.text("id") == req.param("regulatorId") && it.text("legalPerson") == name
                } ?: throw BadRequest("未查询到该企业的证照信息")
                val issued = store.list("issuedCertificates").any {
                    it.text("userId") == user.userId && it.text("regulatorId") == regulator.text("id")
                }
                if (!issued) {
                    store.add("issuedCertificates", JsonObject().apply {
                        addProperty("id", store.nextId("issuedCertificates"))
                        addProperty("userId", user.userId)
                        addProperty("regulatorId", regulator.text("id"))
                    })
                }
                regulator.addProperty("state", 1)
                Reply.ok(regulator.text("photo"))
            }
        }
        // The electronic certificates issued to the user (CertificateBean list).
        routes.post("management/legalPerson/getRegulatorPhotoByUsername") { req ->
            UserEndpoints.withUser(req, store) { user ->
                ownName(user, req.form()["username"])
                val regulators = store.list("regulators").associateBy { it.text("id") }
                Reply.ok(store.list("issuedCertificates").filter { it.text("userId") == user.userId }.mapNotNull { cert ->
                    regulators[cert.text("regulatorId")]?.let { r ->
                        JsonObject().apply {
                            addProperty("id", r.text("id"))
                            addProperty("enterpriseName", r.text("enterpriseName"))
                            addProperty("licenseEndTime", r.text("licenseEndTime"))
                            addProperty("url", r.text("photo"))
                        }
                    }
                })
            }
        }
    }

    /** The token user's real name; [asked] (when sent) must be that name. */
    private fun ownName(user: User, asked: String?): String {
        val name = user.userInfoVO?.text("fullname")
        if (!user.isRealNameAuthed || name.isNullOrEmpty()) throw BadRequest("请先实名认证！")
        if (asked != null && asked != name) throw BadRequest("只能查询本人名下的企业")
        return name
    }

    fun messageTypes(store: Store, user: User): List<JsonObject> {
        val mine = store.list("messages").filter { it.text("userId") == user.userId }
        return store.list("messageTypes").map { type ->
            val ofType = mine.filter { it.text("type") == type.text("type") }
            val latest = ofType.maxByOrNull { it.text("createTime").orEmpty() }
            type.deepCopy().apply {
                addProperty("notReadCount", ofType.count { !(it.get("read")?.asBoolean ?: false) })
                addProperty("content", latest?.text("content").orEmpty())
                addProperty("subject", latest?.text("subject").orEmpty())
                addProperty("createTime", latest?.text("createTime").orEmpty())
            }
        }
    }

    /** `{data: items of page pageIndex (from 1) of pageSize, total}` as the app's page models read it. */
    fun page(items: List<JsonObject>, body: JsonObject): JsonObject {
        val index = (body.text("pageIndex")?.toIntOrNull() ?: 1).coerceAtLeast(1)
        val size = (body.text("pageSize")?.toIntOrNull() ?: 20).coerceAtLeast(1)
        val slice = items.drop((index - 1) * size).take(size)
        return JsonObject().apply {
            add("data", JsonArray().apply { slice.forEach { add(it) } })
            addProperty("total", items.size)
        }
    }
}
