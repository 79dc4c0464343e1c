// Stand-in for the app's backend: the daily custom forms of an enterprise (晨检, 消毒, 留样 ...):
// a form's config, its submissions (list, submit, detail).
package stubserver

import com.google.gson.JsonArray
import com.google.gson.JsonObject
import com.google.gson.JsonParser
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale

/**
 * Configs in the collection "runInfoConfigs" ({id, configForm: TemplateBody array}); the app gets
 * configForm as a JSON string. Submissions are kept in "runInfoData" ({id, runInfoItemConfigId,
 * enterpriseId, body (the JSON text the app sent), operatorId, operator, createTime}). Only the
 * token user's own enterprises are served.
 */
object DailyFormEndpoints {
    fun register(routes: Routes, store: Store) {
        // One form's config (ReportConfigData {configForm, id}).
        routes.get("dynamicfrom/runinfo/config/{id}") { req ->
            UserEndpoints.withUser(req, store) { Reply.ok(configData(config(store, req.param("id")))) }
        }
        // The submissions of a form in an enterprise, newest first (CustomFormListData list).
        routes.get("dynamicfrom/runinfo/runinfos/{id}/{enterpriseId}/{page}/{size}") { req ->
            UserEndpoints.withUser(req, store) { user ->
                val entId = ownEnterprise(store, user, req.param("enterpriseId"))
                val page = (req.param("page").toIntOrNull() ?: 1).coerceAtLeast(1)
                val size = (req.param("size").toIntOrNull() ?: 20).coerceAtLeast(1)
                val rows = store.list("runInfoData")
                    .filter { it.text("runInfoItemConfigId") == req.param("id") && it.text("enterpriseId") == entId }
                    .sortedByDescending { it.get("id").asInt }
                Reply.ok(rows.drop((page - 1) * size).take(size).map { row ->
                    JsonObject().apply {
                        addProperty("id", row.text("id"))
                        addProperty("operator", row.text("operator"))
                        addProperty("createTime", row.text("createTime"))
                        addProperty("total", rows.size)
                        addProperty("size", size)
                        addProperty("page", page)
                    }
                })
            }
        }
        // Keeps a submission; every required field of the config must be filled.
        routes.post("dynamicfrom/runinfo") { req ->
            UserEndpoints.withUser(req, store) { user ->
                val json = req.json()
                val config = config(store, json.text("runInfoItemConfigId"))
                val entId = ownEnterprise(store, user, json.text("enterpriseId"))
                val body = try {
                    JsonParser.parseString(json.text("body").orEmpty()).asJsonObject
                } catch (e: Exception) {
                    throw BadRequest("填报内容不是 JSON 对象")
                }
                for (field in fields(config)) {
                    val alias = field.text("fieldAlias") ?: continue
                    if (field.get("required")?.asBoolean == true && body.text(alias).isNullOrBlank()) {
                        throw BadRequest("${field.text("fieldName")}不能为空")
                    }
                }
                store.add("runInfoData", JsonObject().apply {
                    addProperty("id", store.nextId("runInfoData"))
                    addProperty("runInfoItemConfigId", config.text("id"))
                    addProperty("enterpriseId", entId)
                    addProperty("body", body.toString())
                    addProperty("operatorId", user.userId)
                    addProperty("operator", user.userInfoVO?.text("fullname") ?: user.username)
                    addProperty("createTime", SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.CHINA).format(Date(store.now())))
                })
                Reply.ok(null, "提交成功")
            }
        }
        // One submission with its form's config (ReportDetailData {body, configForm, id}).
        routes.get("dynamicfrom/runinfo/data/{id}") { req ->
            UserEndpoints.withUser(req, store) { user ->
                val row = store.list("runInfoData").firstOrNull { it.text("id") == req.param("id") }
                    ?: throw BadRequest("填报记录不存在")
                ownEnterprise(store, user, row.text("enterpriseId"))
                Reply.ok(configData(config(store, row.text("runInfoItemConfigId"))).apply {
                    addProperty("id", row.text("id"))
                    addProperty("body", row.text("body"))
                })
            }
        }
    }

    private fun config(store: Store, id: String?): JsonObject =
        store.list("runInfoConfigs").firstOrNull { it.text("id") == id } ?: throw BadRequest("表单不存在")

    private fun configData(config: JsonObject) = JsonObject().apply {
        addProperty("id", config.text("id"))
        addProperty("configForm", config.get("configForm").toString())
    }

    private fun fields(config: JsonObject): List<JsonObject> =
        (config.get("configForm") as? JsonArray)?.flatMap { (it.asJsonObject.get("children") as? JsonArray)?.toList().orEmpty() }
            .orEmpty().map { it.asJsonObject }

    private fun ownEnterprise(store: Store, user: User, id: String?): String =
        store.list("enterprises").firstOrNull { it.text("id") == id && it.text("userId") == user.userId }?.text("id")
            ?: throw BadRequest("企业不存在")
}
