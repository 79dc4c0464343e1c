// Stand-in for the app's backend: request, reply and routing helpers of the stand-in server.
package stubserver

import com.google.gson.GsonBuilder
import com.google.gson.JsonElement
import com.google.gson.JsonObject
import com.google.gson.JsonParser
import com.sun.net.httpserver.HttpExchange
import java.net.URLDecoder
import java.nio.charset.StandardCharsets

typealias Handler = (Request) -> Reply

/** A refusal whose message the app shows; answered as a failure envelope. */
class BadRequest(message: String) : RuntimeException(message)

/** The app's reply envelope: `{code: "1" on success, message, data}`. */
object Envelope {
    val gson = GsonBuilder().serializeNulls().disableHtmlEscaping().create()

    fun ok(data: Any?, message: String = "成功"): JsonObject = JsonObject().apply {
        addProperty("code", "1")
        addProperty("message", message)
        add("data", gson.toJsonTree(data))
    }

    fun fail(message: String, code: String = "0"): JsonObject = JsonObject().apply {
        addProperty("code", code)
        addProperty("message", message)
        add("data", com.google.gson.JsonNull.INSTANCE)
    }

    fun unauthorized(): JsonObject = fail("登录已过期，请重新登录", "401")
}

class Reply(val status: Int, val contentType: String, val body: String) {
    private var raw: ByteArray? = null

    /** A binary body, sent as is. */
    fun withBytes(bytes: ByteArray): Reply = apply { raw = bytes }

    /** Writes the reply; "{base}" in a text body becomes the server's own address. */
    fun send(exchange: HttpExchange, baseUrl: String) {
        val bytes = raw ?: body.replace("{base}", baseUrl).toByteArray(StandardCharsets.UTF_8)
        exchange.responseHeaders.set("Content-Type", contentType)
        exchange.sendResponseHeaders(status, if (bytes.isEmpty()) -1 else bytes.size.toLong())
        if (bytes.isNotEmpty()) exchange.responseBody.use { it.write(bytes) }
    }

    companion object {
        fun json(envelope: JsonElement, status: Int = 200) =
            Reply(status, "application/json; charset=utf-8", Envelope.gson.toJson(envelope))

        fun ok(data: Any?, message: String = "成功") = json(Envelope.ok(data, message))
        fun fail(message: String) = json(Envelope.fail(message))
        fun html(text: String, status: Int = 200) = Reply(status, "text/html; charset=utf-8", text)
    }
}

class Request(val exchange: HttpExchange, val path: String, val params: Map<String, String>) {
    val method: String = exchange.requestMethod
    /** The body as sent (an uploaded file's bytes). */
    val bytes: ByteArray = exchange.requestBody.use { it.readBytes() }
    val body: String = String(bytes, StandardCharsets.UTF_8)
    val query: Map<String, String> = parseForm(exchange.requestURI.rawQuery)

    fun header(name: String): String? = exchange.requestHeaders.getFirst(name)

    /** The session token the app sends in the "token" header. */
    val token: String? get() = header("token")?.trim()?.takeIf { it.isNotEmpty() }

    fun param(name: String): String = params[name] ?: throw BadRequest("缺少参数 $name")

    /** The JSON body as an object (an empty object when there is none). */
    fun json(): JsonObject {
        if (body.isBlank()) return JsonObject()
        return try {
            JsonParser.parseString(body).asJsonObject
        } catch (e: Exception) {
            throw BadRequest("请求体不是 JSON 对象")
        }
    }

    /** Form fields of an application/x-www-form-urlencoded body. */
    fun form(): Map<String, String> = parseForm(body)

    companion object {
        /** Leading/trailing spaces and slashes go, "//" folds, %xx is decoded. */
        fun normalise(rawPath: String): String = rawPath.split('/')
            .map { URLDecoder.decode(it, "UTF-8").trim() }
            .filter { it.isNotEmpty() }
            .joinToString("/")

        fun parseForm(text: String?): Map<String, String> {
            if (text.isNullOrEmpty()) return emptyMap()
            return text.split('&').filter { it.isNotEmpty() }.associate { pair ->
                val i = pair.indexOf('=')
                val key = if (i < 0) pair else pair.substring(0, i)
                val value = if (i < 0) "" else pair.substring(i + 1)
                URLDecoder.decode(key, "UTF-8") to URLDecoder.decode(value, "UTF-8")
            }
        }
    }
}

/** The endpoint table: one line per endpoint, "{name}" matches one path segment. */
class Routes {
    private class Route(val method: String, val segments: List<String>, val handler: Handler)

    private val routes = mutableListOf<Route>()

    fun get(pattern: String, handler: Handler) = add("GET", pattern, handler)
    fun post(pattern: String, handler: Handler) = add("POST", pattern, handler)
    fun put(pattern: String, handler: Handler) = add("PUT", pattern, handler)

    fun add(method: String, pattern: String, handler: Handler) {
        routes += Route(method, Request.normalise(pattern).split('/'), handler)
    }

    /** Literal segments beat "{name}" ones, so "enterprise/getEntByUserId/1" wins over "enterprise/{id}". */
    fun find(method: String, path: String): Pair<Handler, Map<String, String>>? {
        val parts = path.split('/')
        return routes.asSequence()
            .filter { it.method.equals(method, true) && it.segments.size == parts.size }
            .mapNotNull { route ->
                val params = mutableMapOf<String, String>()
                val fits = route.segments.indices.all { i ->
                    val seg = route.segments[i]
                    if (seg.startsWith("{") && seg.endsWith("}")) {
                        params[seg.substring(1, seg.length - 1)] = parts[i]; true
                    } else seg == parts[i]
                }
                if (fits) Triple(route, params, route.segments.count { it.startsWith("{") }) else null
            }
            .minByOrNull { it.third }
            ?.let { it.first.handler to it.second }
    }
}
