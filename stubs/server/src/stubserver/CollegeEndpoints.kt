// Stand-in for the app's backend: the college tab (courseware, video catalogue, question bank, mock exams).
package stubserver

import com.google.gson.JsonArray
import com.google.gson.JsonObject
import java.nio.charset.StandardCharsets
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale

/**
 * The college tab, answered from seed `college` (courseware, chapters, questions, exam) and the
 * seeded `videos`. What users do is kept there too: learning time (`learnTimes`,
 * `videoLearnTimes`) and mock-exam records (`examRecords`).
 *
 * Areas: a courseware or question with an empty `areaId` is for every area, otherwise only for
 * the area with that id (the city ids of the app's sichuan_city1.json, e.g. 510100000000).
 */
object CollegeEndpoints {
    fun register(routes: Routes, store: Store) {
        // College home: the area's first courseware and the first videos (CollegeFragmentModel).
        routes.post("examination/app/home/index") { req ->
            UserEndpoints.withUser(req, store) { user ->
                val area = req.json().text("addressId").orEmpty()
                synchronized(store) {
                    Reply.ok(JsonObject().apply {
                        add("courseWareVOList", array(coursewareOf(store, area).take(HOME_COUNT).map { courseware(store, user, it) }))
                        add("videoInfoVoList", array(videos(store).take(HOME_COUNT)))
                    })
                }
            }
        }
        // More courseware of an area, searched by courseName, paged ({data, total}).
        routes.post("examination/getMoreCourseWare") { req ->
            UserEndpoints.withUser(req, store) { user ->
                val body = req.json()
                val name = body.text("courseName").orEmpty().trim()
                synchronized(store) {
                    val found = coursewareOf(store, body.text("area").orEmpty())
                        .filter { name.isEmpty() || it.text("courseName").orEmpty().contains(name) }
                        .map { courseware(store, user, it) }
                    Reply.ok(HomeEndpoints.page(found, body))
                }
            }
        }
        // Adds milliseconds read to the user's time on one courseware.
        routes.post("examination/addCourseWareLearnTime") { req ->
            UserEndpoints.withUser(req, store) { user ->
                val body = req.json()
                val courseId = body.text("courseId")?.toIntOrNull() ?: throw BadRequest("课件id为空")
                val duration = duration(body)
                synchronized(store) {
                    if (college(store).arr("courseware").none { it.text("id") == courseId.toString() }) throw BadRequest("课件不存在")
                    val times = college(store).arr("learnTimes")
                    val kept = times.firstOrNull { it.text("userId") == user.userId && it.text("courseId") == courseId.toString() }
                        ?: JsonObject().apply {
                            addProperty("userId", user.userId)
                            addProperty("courseId", courseId)
                            addProperty("duration", 0L)
                        }.also { college(store).getAsJsonArray("learnTimes").add(it) }
                    kept.addProperty("duration", kept.get("duration").asLong + duration)
                }
                Reply.ok(null)
            }
        }
        // Adds milliseconds watched to the user's video time.
        routes.post("examination/addVideoLearnTime") { req ->
            UserEndpoints.withUser(req, store) { user ->
                val duration = duration(req.json())
                synchronized(store) {
                    val times = college(store).arr("videoLearnTimes")
                    val kept = times.firstOrNull { it.text("userId") == user.userId }
                        ?: JsonObject().apply {
                            addProperty("userId", user.userId)
                            addProperty("duration", 0L)
                        }.also { college(store).getAsJsonArray("videoLearnTimes").add(it) }
                    kept.addProperty("duration", kept.get("duration").asLong + duration)
                }
                Reply.ok(null)
            }
        }
        // A courseware's file: a PDF with its name and pages of its text.
        routes.get("examination/courseware/file/{id}") { req ->
            val id = req.param("id").removeSuffix(".pdf")
            val item = synchronized(store) { college(store).arr("courseware").firstOrNull { it.text("id") == id } }
                ?: return@get Reply.html("课件不存在", 404)
            val pages = (item.get("pages") as? JsonArray)?.map { it.asString } ?: emptyList()
            Reply(200, "application/pdf", "").withBytes(Pdf.of(item.text("courseName").orEmpty(), pages))
        }
        // All videos, in catalogue order, with unionId "chapter,node,video" and exist (1 = has practice).
        routes.get("examination/app/chapter/list") { req ->
            UserEndpoints.withUser(req, store) { synchronized(store) { Reply.ok(videos(store)) } }
        }
        // The catalogue: chapters with their nodes (VideoChapterData).
        routes.get("examination/app/chapter/tree") { req ->
            UserEndpoints.withUser(req, store) {
                synchronized(store) {
                    Reply.ok(college(store).arr("chapters").map { chapter ->
                        JsonObject().apply {
                            add("id", chapter.get("id"))
                            add("title", chapter.get("title"))
                            add("children", array((chapter.get("children") as? JsonArray).objects().map { node ->
                                JsonObject().apply {
                                    add("id", node.get("id"))
                                    add("title", node.get("title"))
                                    add("children", JsonArray())
                                }
                            }))
                        }
                    })
                }
            }
        }
        // The videos of one node.
        routes.get("examination/app/chapter/videoList/{nodeId}") { req ->
            UserEndpoints.withUser(req, store) {
                val nodeId = req.param("nodeId")
                synchronized(store) {
                    Reply.ok(videos(store).filter { it.text("unionId").orEmpty().split(",").getOrNull(1) == nodeId })
                }
            }
        }
        // Practice questions of a video ({id: videoId}), of a courseware ({id: courseId}), of an area.
        routes.post("examination/question/getQuestionByChapterId") { req ->
            UserEndpoints.withUser(req, store) {
                val id = req.json().text("id").orEmpty()
                synchronized(store) { Reply.ok(questions(store).filter { it.text("videoId") == id }.map { practice(it) }) }
            }
        }
        routes.post("examination/getQuestionByCourseWareId") { req ->
            UserEndpoints.withUser(req, store) {
                val id = req.json().text("id").orEmpty()
                synchronized(store) { Reply.ok(questions(store).filter { it.text("courseId") == id }.map { practice(it) }) }
            }
        }
        routes.get("examination/question/getQuestionByAreaId/{areaId}") { req ->
            UserEndpoints.withUser(req, store) {
                val area = req.param("areaId")
                synchronized(store) { Reply.ok(bankOf(store, area).map { practice(it) }) }
            }
        }
        // Starts a mock exam from the area's bank: a new record of the user, questions without answers.
        routes.get("examination/mockexam/startMockExam/{areaId}") { req ->
            UserEndpoints.withUser(req, store) { user ->
                val area = req.param("areaId")
                synchronized(store) {
                    val config = college(store).objOrNull("exam") ?: JsonObject()
                    val bank = bankOf(store, area)
                    val picked = bank.filter { it.int("type") == 1 }.shuffled().take(config.int("singleCount", 10)) +
                        bank.filter { it.int("type") == 2 }.shuffled().take(config.int("multiCount", 5))
                    if (picked.isEmpty()) throw BadRequest("该地区暂无考试题目")
                    val records = college(store).arr("examRecords")
                    val record = JsonObject().apply {
                        addProperty("id", (records.mapNotNull { it.get("id")?.asLong }.maxOrNull() ?: 0L) + 1)
                        addProperty("userId", user.userId)
                        addProperty("areaId", area)
                        addProperty("title", config.text("title") ?: "模拟考试")
                        addProperty("startTime", store.now())
                        addProperty("ended", false)
                        add("questionIds", array(picked.map { it.get("id") }))
                    }
                    college(store).getAsJsonArray("examRecords").add(record)
                    Reply.ok(JsonObject().apply {
                        add("id", record.get("id"))
                        add("title", record.get("title"))
                        add("questions", array(picked.map { question(it, 2) }))
                    })
                }
            }
        }
        // Submits a mock exam ({id, intervalTime, mockExamResults:[{id, userAnswerIds}]}) and grades it.
        routes.post("examination/mockexam/endMockExam") { req ->
            UserEndpoints.withUser(req, store) { user ->
                val body = req.json()
                val id = body.text("id")?.toLongOrNull() ?: throw BadRequest("考试记录不存在")
                synchronized(store) {
                    val record = recordOf(store, user, id)
                    if (record.get("ended").asBoolean) throw BadRequest("该考试已交卷")
                    val answers = body.arrOrNull("mockExamResults").objects().associate { result ->
                        result.text("id").orEmpty() to (result.get("userAnswerIds") as? JsonArray)
                            ?.mapNotNull { runCatching { it.asLong }.getOrNull() }.orEmpty()
                    }
                    val config = college(store).objOrNull("exam") ?: JsonObject()
                    val ids = record.getAsJsonArray("questionIds").map { it.asString }
                    val right = ids.count { qid ->
                        val question = questions(store).firstOrNull { it.text("id") == qid }
                        question != null && answers[qid].orEmpty().toSet() == rightIds(question).toSet()
                    }
                    val total = config.int("totalScore", 100)
                    val score = if (ids.isEmpty()) 0 else Math.round(right * total.toDouble() / ids.size).toInt()
                    record.add("answers", JsonObject().apply {
                        answers.forEach { (qid, chosen) -> add(qid, array(chosen)) }
                    })
                    record.addProperty("ended", true)
                    record.addProperty("endTime", store.now())
                    record.addProperty("intervalTime", body.text("intervalTime")?.toLongOrNull()?.coerceAtLeast(0)
                        ?: (store.now() - record.get("startTime").asLong))
                    record.addProperty("rightNum", right)
                    record.addProperty("score", score)
                    record.addProperty("status", if (score >= config.int("passScore", 60)) 1 else 0)
                    Reply.ok(detail(store, record))
                }
            }
        }
        // The user's submitted mock exams, newest first ({total, data}); the path puts pageSize first.
        routes.get("examination/mockexam/getmockexampagebyuser/{pageSize}/{pageIndex}") { req ->
            UserEndpoints.withUser(req, store) { user ->
                val paging = JsonObject().apply {
                    addProperty("pageSize", req.param("pageSize"))
                    addProperty("pageIndex", req.param("pageIndex"))
                }
                synchronized(store) {
                    val mine = college(store).arr("examRecords")
                        .filter { it.text("userId") == user.userId && it.get("ended").asBoolean }
                        .sortedByDescending { it.get("endTime").asLong }
                        .map { record ->
                            JsonObject().apply {
                                add("id", record.get("id"))
                                addProperty("mockExamDate", date(record.get("endTime").asLong))
                                add("status", record.get("status"))
                                add("score", record.get("score"))
                                add("title", record.get("title"))
                            }
                        }
                    Reply.ok(HomeEndpoints.page(mine, paging))
                }
            }
        }
        // One submitted mock exam with every question, the user's answers and the right ones.
        routes.get("examination/mockexam/detail/{id}") { req ->
            UserEndpoints.withUser(req, store) { user ->
                val id = req.param("id").toLongOrNull() ?: throw BadRequest("考试记录不存在")
                synchronized(store) {
                    val record = recordOf(store, user, id)
                    if (!record.get("ended").asBoolean) throw BadRequest("该考试尚未交卷")
                    Reply.ok(detail(store, record))
                }
            }
        }
    }

    private const val HOME_COUNT = 5

    private fun college(store: Store): JsonObject = store.obj("college") ?: throw BadRequest("学院数据未配置")

    /** A member array of the college seed (made empty when missing), as objects. */
    private fun JsonObject.arr(name: String): List<JsonObject> {
        if (get(name) !is JsonArray) add(name, JsonArray())
        return getAsJsonArray(name).objects()
    }

    private fun JsonArray?.objects(): List<JsonObject> = this?.filter { it.isJsonObject }?.map { it.asJsonObject } ?: emptyList()

    private fun JsonObject.int(name: String, default: Int = 0): Int = text(name)?.toIntOrNull() ?: default

    private fun array(items: List<Any?>): JsonArray = Envelope.gson.toJsonTree(items).asJsonArray

    private fun inArea(item: JsonObject, area: String): Boolean =
        item.text("areaId").isNullOrEmpty() || item.text("areaId") == area

    private fun coursewareOf(store: Store, area: String): List<JsonObject> =
        college(store).arr("courseware").filter { inArea(it, area) }.sortedBy { it.int("sortNum") }

    /** CoursewareData: the seed's fields, its file address and the user's minutes on it. */
    private fun courseware(store: Store, user: User, item: JsonObject): JsonObject {
        val millis = college(store).arr("learnTimes")
            .filter { it.text("userId") == user.userId && it.text("courseId") == item.text("id") }
            .sumOf { it.get("duration").asLong }
        val id = item.text("id")
        return JsonObject().apply {
            addProperty("area", item.text("area") ?: "全国")
            add("courseName", item.get("courseName"))
            add("createTime", item.get("createTime"))
            addProperty("file", "{base}examination/courseware/file/$id.pdf")
            addProperty("haveQuestion", questions(store).any { it.text("courseId") == id })
            add("id", item.get("id"))
            add("sortNum", item.get("sortNum"))
            add("updateTime", item.get("updateTime"))
            addProperty("duration", (millis / 60_000).toString())
        }
    }

    /** The seeded videos in catalogue order (then any not in the catalogue), as VideoData. */
    private fun videos(store: Store): List<JsonObject> {
        val placed = LinkedHashMap<String, String>()
        college(store).arr("chapters").forEach { chapter ->
            (chapter.get("children") as? JsonArray).objects().forEach { node ->
                (node.get("videoIds") as? JsonArray)?.forEach { videoId ->
                    placed.putIfAbsent(videoId.asString, "${chapter.text("id")},${node.text("id")},${videoId.asString}")
                }
            }
        }
        val all = store.list("videos")
        val ordered = placed.keys.mapNotNull { id -> all.firstOrNull { it.text("id") == id } } +
            all.filter { it.text("id") !in placed }
        return ordered.map { video ->
            val id = video.text("id")
            JsonObject().apply {
                add("cover", video.get("cover"))
                add("id", video.get("id"))
                add("title", video.get("title"))
                add("url", video.get("url"))
                addProperty("unionId", placed[id] ?: "")
                addProperty("exist", if (questions(store).any { it.text("videoId") == id }) 1 else 0)
            }
        }
    }

    private fun questions(store: Store): List<JsonObject> = college(store).arr("questions")

    /** The area's question bank: single-choice questions first, then multiple-choice. */
    private fun bankOf(store: Store, area: String): List<JsonObject> =
        questions(store).filter { it.text("courseId") == null && it.text("videoId") == null && inArea(it, area) }
            .sortedWith(compareBy({ it.int("type") }, { it.int("id") }))

    private fun rightIds(question: JsonObject): List<Long> =
        (question.get("rightAnswerIds") as? JsonArray)?.map { it.asLong }.orEmpty()

    private fun practice(question: JsonObject) = question(question, 1)

    /**
     * QuestionData of a seeded question. modeType 1 (practice) carries the right answers, 2 (an
     * exam being taken) none, 3 (a submitted exam) the right answers, the user's and the result.
     */
    private fun question(question: JsonObject, modeType: Int, chosen: List<Long>? = null): JsonObject {
        val single = question.int("type") == 1
        val right = rightIds(question)
        return JsonObject().apply {
            addProperty("modeType", modeType)
            addProperty("isSubmitAnswer", modeType == 3)
            add("title", question.get("title"))
            add("type", question.get("type"))
            addProperty("area", question.text("areaId").orEmpty())
            add("id", question.get("id"))
            addProperty("url", question.text("url").orEmpty())
            add("appAnswerVOList", array((question.get("options") as? JsonArray).objects().map { option ->
                JsonObject().apply {
                    addProperty("type", if (chosen != null && option.get("id").asLong in chosen) 1 else 0)
                    add("content", option.get("content"))
                    add("id", option.get("id"))
                    addProperty("onlyChoose", single)
                }
            }))
            add("rightAnswerList", array(if (modeType == 2) emptyList() else right))
            add("userAnswerList", array(chosen ?: emptyList<Long>()))
            addProperty("isUserCorrect", chosen != null && chosen.toSet() == right.toSet())
            addProperty("isClickAnswer", false)
        }
    }

    private fun recordOf(store: Store, user: User, id: Long): JsonObject =
        college(store).arr("examRecords").firstOrNull { it.get("id").asLong == id && it.text("userId") == user.userId }
            ?: throw BadRequest("考试记录不存在")

    /** ExamRecordDetailData of a submitted record. */
    private fun detail(store: Store, record: JsonObject): JsonObject {
        val answers = record.objOrNull("answers") ?: JsonObject()
        val list = record.getAsJsonArray("questionIds").mapNotNull { qid ->
            questions(store).firstOrNull { it.text("id") == qid.asString }?.let { question ->
                val chosen = (answers.get(qid.asString) as? JsonArray)?.map { it.asLong }.orEmpty()
                question(question, 3, chosen)
            }
        }
        val all = list.size
        val right = record.int("rightNum")
        return JsonObject().apply {
            add("id", record.get("id"))
            addProperty("userId", record.text("userId")?.toIntOrNull() ?: 0)
            add("title", record.get("title"))
            addProperty("mockExamDate", date(record.get("endTime").asLong))
            add("mockExamTime", record.get("intervalTime"))
            add("score", record.get("score"))
            add("status", record.get("status"))
            addProperty("examAllNum", all)
            addProperty("examRightNum", right)
            addProperty("examErrNum", all - right)
            addProperty("correctRate", if (all == 0) "0%" else "${Math.round(right * 100.0 / all)}%")
            add("questionList", array(list))
        }
    }

    private fun duration(body: JsonObject): Long {
        val millis = body.text("duration")?.toDoubleOrNull()?.toLong() ?: throw BadRequest("学习时长为空")
        if (millis < 0) throw BadRequest("学习时长有误")
        return millis
    }

    private fun date(millis: Long): String = SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.CHINA).format(Date(millis))
}

/**
 * A small PDF: a title page, then one page per text; CJK text in the standard STSong-Light font.
 * A [signature] (JPEG bytes) adds a last page "签字：" bearing that picture.
 */
object Pdf {
    fun of(title: String, pages: List<String>, signature: ByteArray? = null): ByteArray {
        val texts = listOf(title) + pages.ifEmpty { listOf(title) }
        val objects = mutableListOf<String>()
        // 1 catalog, 2 pages, 3 font, 4 CID font, then a page and its content stream per text
        // (and the signature's page, its content and its picture).
        val pageIds = (texts.indices + listOfNotNull(signature?.let { texts.size })).map { 5 + it * 2 }
        objects += "<< /Type /Catalog /Pages 2 0 R >>"
        objects += "<< /Type /Pages /Kids [${pageIds.joinToString(" ") { "$it 0 R" }}] /Count ${pageIds.size} >>"
        objects += "<< /Type /Font /Subtype /Type0 /BaseFont /STSong-Light /Encoding /UniGB-UCS2-H /DescendantFonts [4 0 R] >>"
        objects += "<< /Type /Font /Subtype /CIDFontType0 /BaseFont /STSong-Light " +
            "/CIDSystemInfo << /Registry (Adobe) /Ordering (GB1) /Supplement 2 >> " +
            "/FontDescriptor << /Type /FontDescriptor /FontName /STSong-Light /Flags 6 /FontBBox [0 -200 1000 900] " +
            "/ItalicAngle 0 /Ascent 880 /Descent -120 /CapHeight 880 /StemV 93 >> >>"
        texts.forEachIndexed { index, text ->
            objects += "<< /Type /Page /Parent 2 0 R /MediaBox [0 0 595 842] " +
                "/Resources << /Font << /F1 3 0 R >> >> /Contents ${pageIds[index] + 1} 0 R >>"
            val size = if (index == 0) 24 else 14
            val lines = wrap(text, if (index == 0) 20 else 36)
            val stream = buildString {
                append("BT /F1 $size Tf ${size + 8} TL 56 770 Td\n")
                lines.forEach { append("<${hex(it)}> Tj T*\n") }
                append("ET")
            }
            objects += "<< /Length ${stream.toByteArray(StandardCharsets.ISO_8859_1).size} >>\nstream\n$stream\nendstream"
        }
        signature?.let { jpeg ->
            val image = javax.imageio.ImageIO.read(jpeg.inputStream())
            val width = 240
            val height = width * image.height / image.width.coerceAtLeast(1)
            objects += "<< /Type /Page /Parent 2 0 R /MediaBox [0 0 595 842] " +
                "/Resources << /Font << /F1 3 0 R >> /XObject << /Sign ${pageIds.last() + 2} 0 R >> >> /Contents ${pageIds.last() + 1} 0 R >>"
            val stream = "BT /F1 14 Tf 56 770 Td <${hex("签字：")}> Tj ET\nq $width 0 0 $height 56 ${740 - height} cm /Sign Do Q"
            objects += "<< /Length ${stream.length} >>\nstream\n$stream\nendstream"
            objects += "<< /Type /XObject /Subtype /Image /Width ${image.width} /Height ${image.height} /ColorSpace /Device${if (image.raster.numBands == 1) "Gray" else "RGB"} " +
                "/BitsPerComponent 8 /Filter /DCTDecode /Length ${jpeg.size} >>\nstream\n${String(jpeg, StandardCharsets.ISO_8859_1)}\nendstream"
        }
        val out = StringBuilder("%PDF-1.4\n")
        val offsets = objects.mapIndexed { i, body ->
            val offset = out.length
            out.append("${i + 1} 0 obj\n$body\nendobj\n")
            offset
        }
        val xref = out.length
        out.append("xref\n0 ${objects.size + 1}\n0000000000 65535 f \n")
        offsets.forEach { out.append(String.format("%010d 00000 n \n", it)) }
        out.append("trailer\n<< /Size ${objects.size + 1} /Root 1 0 R >>\nstartxref\n$xref\n%%EOF\n")
        return out.toString().toByteArray(StandardCharsets.ISO_8859_1)
    }

    private fun wrap(text: String, width: Int): List<String> =
        text.split("\n").flatMap { line -> if (line.isEmpty()) listOf("") else line.chunked(width) }

    /** UCS-2 big-endian hex, as UniGB-UCS2-H reads it. */
    private fun hex(text: String): String = text.map { String.format("%04X", it.code) }.joinToString("")
}
