// Stand-in for the app's backend: the home-page reads (enterprises, banners, hot areas, messages, videos).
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
