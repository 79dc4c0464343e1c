// Stand-in for the app's backend: the message centre's paged messages of one type and mark-read.
package stubserver

import com.google.gson.JsonObject

/**
 * Messages kept in the collection "messages" (userId, type, subject, content, createTime, read,
 * appUrl, param); the token user sees only their own. The type list with unread counts is
 * HomeEndpoints' "foundation/app/message/list".
 */
object MessageEndpoints {
    fun register(routes: Routes, store: Store) {
        // One page of the user's messages of data.type, newest first ({data: MessageBean list, total}).
        routes.post("foundation/app/message/page") { req ->
            UserEndpoints.withUser(req, store) { user ->
                val body = req.json()
                val type = body.objOrNull("data")?.text("type").orEmpty()
                val typeName = store.list("messageTypes").firstOrNull { it.text("type") == type }?.text("typeName").orEmpty()
                val rows = store.list("messages").filter { it.text("userId") == user.userId && it.text("type") == type }
                    .sortedWith(compareByDescending<JsonObject> { it.text("createTime").orEmpty() }.thenByDescending { it.get("id").asInt })
                    .map { row ->
                        row.deepCopy().apply {
                            addProperty("readd", if (row.get("read")?.asBoolean == true) 1 else 0)
                            addProperty("typeName", typeName)
                        }
                    }
                Reply.ok(HomeEndpoints.page(rows, body))
            }
        }
        // Marks the user's messages messageIds read; data = true.
        routes.post("foundation/app/message/read") { req ->
            UserEndpoints.withUser(req, store) { user ->
                val ids = req.json().arrOrNull("messageIds")?.map { it.asString }.orEmpty()
                val rows = store.list("messages").filter { it.text("userId") == user.userId && it.text("id") in ids }
                if (rows.isEmpty()) throw BadRequest("消息不存在")
                rows.forEach { it.addProperty("read", true) }
                Reply.ok(true)
            }
        }
    }
}
