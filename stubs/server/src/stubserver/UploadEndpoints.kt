// Stand-in for the app's file storage (Aliyun OSS) and the backend's file-address lookup.
package stubserver

import com.google.gson.JsonObject

/**
 * The app uploads a picture with the OSS SDK (UtilAliyunOSS, pointed at this server: path-style
 * PUT {bucket}/{objName}, objName "app/{type}/{date}/{name}") and then asks the backend for the
 * file's http address by that object name. Uploaded names are kept in the collection "uploads";
 * the address serves a placeholder picture (files/{name}).
 */
object UploadEndpoints {
    fun register(routes: Routes, store: Store) {
        routes.put("{bucket}/app/{type}/{date}/{name}") { req ->
            val objName = "app/${req.param("type")}/${req.param("date")}/${req.param("name")}"
            store.add("uploads", JsonObject().apply { addProperty("objName", objName) })
            Reply(200, "text/plain", "")
        }
        // The address of an uploaded object, as data and as a top-level url (callers read either).
        routes.get("management/user/registeredUser/app/{type}/{date}/{name}") { req ->
            val objName = "app/${req.param("type")}/${req.param("date")}/${req.param("name")}"
            if (store.list("uploads").none { it.text("objName") == objName }) throw BadRequest("文件不存在")
            val url = "{base}files/${req.param("name")}"
            Reply.json(Envelope.ok(url).apply { addProperty("url", url) })
        }
    }
}
