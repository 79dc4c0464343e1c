// Stand-in for the app's backend: filings (备案) of the dynamic-form part, with the area tree and the
// business types per area that the form widgets choose from.
package stubserver

import com.google.gson.JsonArray
import com.google.gson.JsonObject
import java.io.ByteArrayInputStream
import java.net.URI
import java.text.SimpleDateFormat
import java.util.Base64
import java.util.Date
import java.util.Locale
import javax.imageio.ImageIO

/**
 * Seed collections: "areas" ({id, level, name, parent}), "tenantTrades" ({areaId, tradeLabelAlias,
 * tradeList:[{tradeAlias, tradeId}]}, valid for that area and every area below it), "recordTemplates"
 * ({tradeId, templateHistoryId, healthIsRequired, nameAlias, templateBody: [TemplateBody]}),
 * "recordRegistrars" ({id, phone}), "recordFiles" ({id, name, pages}: the files a template's 文件 field
 * gives to read and sign, served as PDFs). Filings are kept in "records"; the template a filing was
 * made with is kept with it (a seeded filing without one has its business type's), and every step
 * (submit, modify, cancel) goes into its review flow. A signature (an uploaded picture) on a file is
 * kept in "signedFiles" ({id, userId, pdfUrl, imgUrl, fileId, bucket, objName}), served as the file's
 * PDF with a last page bearing the signature.
 * Status: 1 waiting, 2 passed, 3 revoked, 4 not passed, 5 checking, 6 cancelled.
 */
object RecordEndpoints {
    fun register(routes: Routes, store: Store) {
        // Children of an area ("" = the top level), AddressDataJson.
        routes.get("management/area/app/getChildrenArea") { req ->
            val parent = req.query["areaId"].orEmpty()
            Reply.ok(store.list("areas").filter { it.text("parent").orEmpty() == parent })
        }
        // The business types offered in an area, grouped by label (TradeDataModel).
        routes.get("management/tenantTradeLabel/getTenantTrade/{areaId}") { req ->
            val areas = ancestors(store, req.param("areaId")).map { it.text("id") }
            Reply.ok(store.list("tenantTrades").filter { it.text("areaId") in areas })
        }
        // The filing form of a business type (FormConfig); templateBody travels as a JSON string.
        routes.post("management/subjectRecord/getSrTemplate") { req ->
            UserEndpoints.withUser(req, store) {
                val template = template(store, req.json().text("tradeId")) ?: throw BadRequest("该业态没有备案模板")
                Reply.ok(template.deepCopy().apply { addProperty("templateBody", template.get("templateBody").toString()) })
            }
        }
        // The registering staff's id for a phone; data null when no registrar has that phone.
        routes.get("dynamicfrom/record/bdphone/{phone}") { req ->
            UserEndpoints.withUser(req, store) {
                Reply.ok(store.list("recordRegistrars").firstOrNull { it.text("phone") == req.param("phone") }?.get("id")?.asInt)
            }
        }
        routes.post("dynamicfrom/record") { req -> UserEndpoints.withUser(req, store) { user -> save(store, user, req.json(), null) } }
        routes.put("dynamicfrom/record") { req ->
            UserEndpoints.withUser(req, store) { user -> save(store, user, req.json(), own(store, user, req.json().text("id"))) }
        }
        // The user's filings, newest first (RecordsListData).
        routes.get("dynamicfrom/record/records/{userId}") { req ->
            UserEndpoints.withUser(req, store) { user ->
                Reply.ok(store.list("records").filter { it.text("merchantId") == user.userId }.reversed().map { row ->
                    JsonObject().apply {
                        for (key in listOf("id", "name", "tradeName", "areaName", "brandUrl")) addProperty(key, row.text(key).orEmpty())
                        addProperty("stepStatus", row.get("recordStatus").asInt)
                    }
                })
            }
        }
        // One filing (RecordsDetailData) with its body and the template it was filled with.
        routes.get("dynamicfrom/record/{id}") { req ->
            UserEndpoints.withUser(req, store) { user ->
                Reply.ok(own(store, user, req.param("id")).deepCopy().apply {
                    remove("flow"); remove("merchantId")
                    if (!has("configForm")) addProperty("configForm", template(store, text("tradeId"))?.get("templateBody").toString())
                })
            }
        }
        // The review flow, newest step first (RecordsFlowData).
        routes.get("dynamicfrom/record/process/{id}") { req ->
            UserEndpoints.withUser(req, store) { user -> Reply.ok(own(store, user, req.param("id")).getAsJsonArray("flow").reversed()) }
        }
        // A template's file, to read and sign (FileReadLayout → PdfViewActivity).
        routes.get("dynamicfrom/record/file/{id}") { req ->
            val file = store.list("recordFiles").firstOrNull { it.text("id") == req.param("id").removeSuffix(".pdf") }
                ?: return@get Reply(404, "text/plain", "not found")
            Reply(200, "application/pdf", "").withBytes(pdf(file))
        }
        // Signs a file (SignPopup, after the signature's upload) {imgUrl, pdfUrl}: keeps the signature with
        // the file it signs (a signed copy is signed afresh); data = the signed PDF's address.
        routes.post("dynamicfrom/enterprise/signpdf") { req ->
            UserEndpoints.withUser(req, store) { user ->
                val body = req.json()
                val file = fileOf(store, body.text("pdfUrl")) ?: throw BadRequest("文件不存在")
                val upload = uploadOf(store, body.text("imgUrl")) ?: throw BadRequest("签名图片不存在")
                if (ImageIO.read(ByteArrayInputStream(bytesOf(upload))) == null) throw BadRequest("签名图片无法读取")
                val id = store.nextId("signedFiles")
                store.add("signedFiles", JsonObject().apply {
                    addProperty("id", id)
                    addProperty("userId", user.userId)
                    addProperty("pdfUrl", body.text("pdfUrl"))
                    addProperty("imgUrl", body.text("imgUrl"))
                    addProperty("fileId", file.text("id"))
                    addProperty("bucket", upload.text("bucket"))
                    addProperty("objName", upload.text("objName"))
                })
                Reply.ok("{base}dynamicfrom/enterprise/signpdf/$id.pdf")
            }
        }
        // A signed file: the file's pages, then the signature.
        routes.get("dynamicfrom/enterprise/signpdf/{id}") { req ->
            val signed = signed(store, req.param("id")) ?: return@get Reply(404, "text/plain", "not found")
            val file = store.list("recordFiles").first { it.text("id") == signed.text("fileId") }
            val upload = store.list("uploads").last { it.text("bucket") == signed.text("bucket") && it.text("objName") == signed.text("objName") }
            Reply(200, "application/pdf", "").withBytes(pdf(file, bytesOf(upload)))
        }
        // The user may only cancel (6) a filing that still waits for review (1).
        routes.get("dynamicfrom/record/updateRecordStatus/{id}/{status}") { req ->
            UserEndpoints.withUser(req, store) { user ->
                val row = own(store, user, req.param("id"))
                if (req.param("status") != "6") throw BadRequest("不能修改为该状态")
                if (row.get("recordStatus").asInt != 1) throw BadRequest("只有待审核的备案可以取消")
                row.addProperty("recordStatus", 6)
                step(store, row, "取消备案", user)
                Reply.ok(null, "取消备案成功")
            }
        }
    }

    /** The PDF of a template's file: its name and pages, then the [signature] picture if signed. */
    private fun pdf(file: JsonObject, signature: ByteArray? = null): ByteArray =
        Pdf.of(file.text("name").orEmpty(), (file.get("pages") as? JsonArray)?.map { it.asString } ?: emptyList(), signature)

    /** The template file that [url] (one of this server's file or signed-file addresses) shows. */
    private fun fileOf(store: Store, url: String?): JsonObject? {
        val path = runCatching { Request.normalise(URI(url.orEmpty()).rawPath.orEmpty()) }.getOrNull() ?: return null
        val id = when {
            path.startsWith("dynamicfrom/record/file/") -> path.substringAfterLast('/').removeSuffix(".pdf")
            path.startsWith("dynamicfrom/enterprise/signpdf/") -> signed(store, path.substringAfterLast('/'))?.text("fileId")
            else -> null
        }
        return store.list("recordFiles").firstOrNull { it.text("id") == id }
    }

    private fun signed(store: Store, id: String): JsonObject? =
        store.list("signedFiles").firstOrNull { it.text("id") == id.removeSuffix(".pdf") }

    /** The uploaded object ({bucket}/app/...) that [url] addresses. */
    private fun uploadOf(store: Store, url: String?): JsonObject? {
        val path = runCatching { Request.normalise(URI(url.orEmpty()).rawPath.orEmpty()) }.getOrNull() ?: return null
        return store.list("uploads").lastOrNull { "${it.text("bucket")}/${it.text("objName")}" == path }
    }

    private fun bytesOf(upload: JsonObject): ByteArray = Base64.getDecoder().decode(upload.text("content"))

    /** Keeps a new filing ([row] null) or a modified one, which goes back to waiting for review. */
    private fun save(store: Store, user: User, body: JsonObject, row: JsonObject?): Reply {
        val template = template(store, body.text("tradeId")) ?: throw BadRequest("该业态没有备案模板")
        val form = body.text("body")?.takeIf { it.isNotBlank() } ?: throw BadRequest("备案内容不能为空")
        if (row != null && row.get("recordStatus").asInt !in listOf(3, 4, 6)) throw BadRequest("该备案当前不能修改")
        val area = ancestors(store, body.text("areaId"))
        if (area.isEmpty()) throw BadRequest("经营区域不存在")
        val record = row ?: JsonObject().also {
            it.addProperty("id", store.nextId("records").toString())
            it.addProperty("merchantId", user.userId)
            it.add("flow", JsonArray())
            store.add("records", it)
        }
        val values = com.google.gson.JsonParser.parseString(form).asJsonObject
        record.addProperty("name", values.get(template.text("nameAlias").orEmpty())?.asString ?: trade(store, body.text("tradeId")))
        record.addProperty("tradeId", body.text("tradeId"))
        record.addProperty("tradeName", trade(store, body.text("tradeId")))
        record.addProperty("areaId", body.text("areaId"))
        record.addProperty("areaName", area.reversed().joinToString("") { it.text("name").orEmpty() })
        record.addProperty("address", (values.get("address") as? JsonObject)?.text("address").orEmpty())
        record.addProperty("configId", body.text("configId"))
        record.addProperty("configForm", template.get("templateBody").toString())
        record.addProperty("body", form)
        record.addProperty("bdId", body.text("bdId"))
        record.addProperty("recordStatus", 1)
        record.addProperty("cause", "")
        record.addProperty("recordUrl", "")
        step(store, record, if (row == null) "提交备案" else "修改备案", user)
        return Reply.ok(null, if (row == null) "提交成功" else "修改成功")
    }

    private fun step(store: Store, record: JsonObject, name: String, user: User) {
        record.getAsJsonArray("flow").add(JsonObject().apply {
            addProperty("stepName", name)
            addProperty("operator", user.userInfoVO?.text("fullname") ?: user.phone)
            addProperty("createTime", SimpleDateFormat("yyyy-MM-dd HH:mm", Locale.CHINA).format(Date(store.now())))
            addProperty("propose", "")
            addProperty("stepStatus", -1)
        })
    }

    private fun own(store: Store, user: User, id: String?): JsonObject =
        store.list("records").firstOrNull { it.text("id") == id && it.text("merchantId") == user.userId }
            ?: throw BadRequest("备案不存在")

    private fun template(store: Store, tradeId: String?): JsonObject? =
        store.list("recordTemplates").firstOrNull { it.text("tradeId") == tradeId }

    private fun trade(store: Store, tradeId: String?): String =
        store.list("tenantTrades").flatMap { it.getAsJsonArray("tradeList") }.map { it.asJsonObject }
            .firstOrNull { it.text("tradeId") == tradeId }?.text("tradeAlias").orEmpty()

    /** The area [id] and its parents, nearest first; empty for an unknown area. */
    private fun ancestors(store: Store, id: String?): List<JsonObject> {
        val areas = store.list("areas")
        val chain = mutableListOf<JsonObject>()
        var current = areas.firstOrNull { it.text("id") == id }
        while (current != null && chain.size < 10) {
            chain.add(current)
            current = areas.firstOrNull { it.text("id") == current!!.text("parent") }
        }
        return chain
    }
}
