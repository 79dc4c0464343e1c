// Stand-in for the app's file storage (Aliyun OSS) and the backend's file-address lookup.
package stubserver

import com.google.gson.JsonObject
import java.net.URLConnection
import java.util.Base64

/**
 * The app uploads a picture with the OSS SDK (UtilAliyunOSS, pointed at this server: path-style
 * PUT {bucket}/{objName}, objName "app/{type}/{date}/{name}") and then asks the backend for the
 * file's http address by that object name (GET management/user/registeredUser/{objName}). Uploads
 * are kept with their bytes in the collection "uploads"; the address is the object's own path,
 * where GET serves the uploaded bytes back.
 */
object UploadEndpoints {
    fun register(routes: Routes, store: Store) {
        routes.put("{bucket}/app/{type}/{date}/{name}") { req ->
            store.add("uploads", JsonObject().apply {
                addProperty("bucket", req.param("bucket"))
                addProperty("objName", objName(req))
                addProperty("content", Base64.getEncoder().encodeToString(req.bytes))
            })
            Reply(200, "text/plain", "")
        }
        routes.get("{bucket}/app/{type}/{date}/{name}") { req ->
            val upload = upload(store, objName(req))?.takeIf { it.text("bucket") == req.param("bucket") }
                ?: return@get Reply(404, "text/plain", "not found")
            val type = URLConnection.guessContentTypeFromName(req.param("name")) ?: "application/octet-stream"
            Reply(200, type, "").withBytes(Base64.getDecoder().decode(upload.text("content")))
        }
        // The address of an uploaded object, as data and as a top-level url (callers read either).
        routes.get("management/user/registeredUser/app/{type}/{date}/{name}") { req ->
            val upload = upload(store, objName(req)) ?: throw BadRequest("文件不存在")
            val url = "{base}${upload.text("bucket")}/${upload.text("objName")}"
            Reply.json(Envelope.ok(url).apply { addProperty("url", url) })
        }
    }

    private fun objName(req: Request) = "app/${req.param("type")}/${req.param("date")}/${req.param("name")}"

    /** The latest upload under that object name. */
    private fun upload(store: Store, objName: String): JsonObject? =
        store.list("uploads").lastOrNull { it.text("objName") == objName }
}
