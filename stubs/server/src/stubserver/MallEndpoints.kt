// Stand-in for the app's backend: the mall endpoints (category tree, goods list and detail, order creation,
// membership orders).
package stubserver

import com.google.gson.JsonArray
import com.google.gson.JsonObject
import java.math.BigDecimal
import java.time.LocalDateTime
import java.time.format.DateTimeFormatter

/**
 * The service mall: categories (ClassifyRankData), goods (EntrustServiceData / EntrustDetailModel)
 * seeded under "mallCategories" and "mallGoods", and the unpaid orders the confirm screen creates.
 */
object MallEndpoints {
    /** Seconds an unpaid order stays payable (MyOrderData.expireTime counts down from it). */
    const val PAY_WINDOW_SECONDS = 30 * 60

    private val TIME: DateTimeFormatter = DateTimeFormatter.ofPattern("yyyy-MM-dd HH:mm:ss")

    fun register(routes: Routes, store: Store) {
        // The category tree: first level with its second level as "children", by sortNum.
        routes.get("merchandise/goodsCategory/getGoodsCategoryTree") { Reply.ok(categoryTree(store)) }
        // One page of goods on sale, filtered by the dataValue of category one and two ("" = all).
        routes.post("merchandise/app/goods/getPageList") { req ->
            val body = req.json()
            val one = body.text("categoryOne").orEmpty()
            val two = body.text("categoryTwo").orEmpty()
            val search = body.text("searchText").orEmpty()
            val goods = store.list("mallGoods").filter { g ->
                g.get("status")?.asInt == 1 &&
                    (one.isEmpty() || g.text("categoryOne") == one) &&
                    (two.isEmpty() || g.text("categoryTwo") == two) &&
                    g.text("name").orEmpty().contains(search)
            }.map(::listItem)
            Reply.ok(HomeEndpoints.page(goods, body))
        }
        // One goods item with its specs (EntrustDetailModel); sold-out goods are answered too (status 0).
        routes.get("merchandise/app/goods/getGoodsInfo/{id}") { req ->
            Reply.ok(goods(store, req.param("id")).deepCopy().apply { remove("coverImg") })
        }
        // Creates an unpaid order (status 1) for a spec and answers its tradeNo; paying is not done here.
        routes.post("order/app/order/create") { req ->
            UserEndpoints.withUser(req, store) { user -> Reply.ok(createOrder(store, user, req.json())) }
        }
    }

    private fun categoryTree(store: Store): JsonArray {
        val all = store.list("mallCategories").sortedBy { it.get("sortNum")?.asInt ?: 0 }
        return JsonArray().apply {
            all.filter { (it.get("pid")?.asInt ?: 0) == 0 }.forEach { first ->
                val node = first.deepCopy()
                val id = first.get("id")?.asInt
                node.add("children", JsonArray().apply {
                    all.filter { it.get("pid")?.asInt == id }.forEach { add(it.deepCopy()) }
                })
                add(node)
            }
        }
    }

    /** The list row (EntrustServiceData) of a goods item. */
    private fun listItem(g: JsonObject) = JsonObject().apply {
        for (key in listOf("id", "name", "coverImg", "description", "marketPrice", "memberPrice", "platformPrice", "goodsSales", "unit")) {
            g.get(key)?.let { add(key, it.deepCopy()) }
        }
    }

    private fun goods(store: Store, id: String): JsonObject =
        store.list("mallGoods").firstOrNull { it.text("id") == id } ?: throw BadRequest("商品不存在")

    /**
     * Body: {isMemberGoods, specId, isOpenMember 0/1, pricePlanId (when opening), type, userId, buyQuantity}.
     * Members pay the member price; others the platform price, or the member price plus the plan's
     * price when they open a membership with this order.
     */
    private fun createOrder(store: Store, user: User, body: JsonObject): String {
        body.text("userId")?.let { if (it != user.userId) throw BadRequest("用户信息不一致") }
        // No spec but isOpenMember 1: the VIP centre buys (or renews) a membership plan alone.
        if (body.text("specId").isNullOrEmpty() && body.text("isOpenMember")?.toIntOrNull() == 1) {
            return createMemberOrder(store, user, body)
        }
        val specId = body.text("specId") ?: throw BadRequest("specId 为空")
        var found: Pair<JsonObject, JsonObject>? = null
        var specType = 0
        for (g in store.list("mallGoods")) {
            for (spec in g.arrOrNull("appGoodsSpecVOList")?.map { it.asJsonObject }.orEmpty()) {
                spec.arrOrNull("quantitySpec")?.map { it.asJsonObject }?.firstOrNull { it.text("id") == specId }?.let {
                    found = g to it
                    specType = spec.get("specType")?.asInt ?: 0
                }
            }
        }
        val (goods, quantity) = found ?: throw BadRequest("商品规格不存在")
        if (goods.get("status")?.asInt != 1) throw BadRequest("商品已下架")
        val buy = body.text("buyQuantity")?.toIntOrNull() ?: 1
        val minimum = (goods.get("purchaseQuantity")?.asInt ?: 1).coerceAtLeast(1)
        if (buy < minimum) throw BadRequest("购买数量不能低于$minimum")
        if (buy > 99) throw BadRequest("一次最多购买99个")
        val openMember = body.text("isOpenMember")?.toIntOrNull() == 1
        if (openMember && user.isVip) throw BadRequest("您已是会员")
        val memberPrice = BigDecimal(quantity.text("memberPrice") ?: "0")
        val platformPrice = BigDecimal(quantity.text("platformPrice") ?: "0")
        val unitPrice = if (user.isVip || openMember) memberPrice else platformPrice
        var should = unitPrice.multiply(BigDecimal(buy))
        var planPrice = BigDecimal.ZERO
        if (openMember) {
            val config = store.obj("memberConfig") ?: throw BadRequest("暂无会员配置")
            if (config.get("state")?.asInt == 0) throw BadRequest("会员已禁用")
            val planId = body.text("pricePlanId") ?: throw BadRequest("未选择会员方案")
            val plan = config.arrOrNull("priceList")?.map { it.asJsonObject }?.firstOrNull { it.text("connId") == planId }
                ?: throw BadRequest("会员方案不存在")
            planPrice = BigDecimal(plan.text("price") ?: "0")
            should = should.add(planPrice)
        }
        val now = LocalDateTime.now().withNano(0)
        val tradeNo = synchronized(store) {
            "T" + now.format(DateTimeFormatter.ofPattern("yyyyMMddHHmmss")) +
                String.format("%04d", store.list("orders").size + 1)
        }
        val info = JsonObject().apply {
            addProperty("id", goods.get("id")?.asLong ?: 0)
            addProperty("name", goods.text("name"))
            add("marketPrice", quantity.get("marketPrice"))
            add("memberPrice", quantity.get("memberPrice"))
            add("platformPrice", quantity.get("platformPrice"))
            addProperty("onlineBusiness", 1)
            add("quantity", quantity.get("quantity"))
            addProperty("specType", specType)
            addProperty("type", goods.text("categoryOne"))
            addProperty("unit", quantity.text("unit"))
            addProperty("coverImg", goods.text("coverImg"))
            addProperty("buyQuantity", buy)
        }
        val order = JsonObject().apply {
            addProperty("userId", user.userId)
            addProperty("tradeNo", tradeNo)
            addProperty("name", goods.text("name"))
            addProperty("type", body.text("type") ?: goods.text("categoryOne"))
            addProperty("status", 1)
            add("amount", num(unitPrice))
            add("actualAmount", num(should))
            add("shouldAmount", num(should))
            add("memberPrice", num(planPrice))
            add("platformPrice", quantity.get("platformPrice"))
            addProperty("orderCreateTime", now.format(TIME))
            addProperty("payTime", "")
            addProperty("cancelTime", "")
            addProperty("payNo", "")
            addProperty("payModel", 0)
            addProperty("serviceStatus", 0)
            addProperty("onlineBusinessId", 0)
            addProperty("openMember", if (openMember) 1 else 0)
            if (openMember) addProperty("pricePlanId", body.text("pricePlanId"))
            addProperty("isMemberGoods", false)
            addProperty("expireTime", PAY_WINDOW_SECONDS)
            addProperty("expireAt", store.now() + PAY_WINDOW_SECONDS * 1000L)
            addProperty("userName", user.userInfoVO?.text("fullname") ?: user.username)
            add("quantity", quantity.get("quantity"))
            addProperty("unit", quantity.text("unit"))
            addProperty("coverImg", goods.text("coverImg"))
            addProperty("specType", specType)
            addProperty("buyQuantity", buy)
            add("goodsInfoVO", info)
            add("process", JsonObject().apply {
                add("orderProcess", JsonArray())
                add("serviceProcess", JsonArray())
            })
        }
        store.add("orders", order)
        return tradeNo
    }

    /**
     * A membership order (isMemberGoods true): {isOpenMember 1, pricePlanId = the plan's connId}.
     * Members may buy one too (a renewal); the plan must exist and the config be open (state 1).
     */
    private fun createMemberOrder(store: Store, user: User, body: JsonObject): String {
        val config = store.obj("memberConfig") ?: throw BadRequest("暂无会员配置")
        if (config.get("state")?.asInt == 0) throw BadRequest("会员开通服务已关闭")
        val planId = body.text("pricePlanId") ?: throw BadRequest("未选择会员方案")
        val plan = config.arrOrNull("priceList")?.map { it.asJsonObject }?.firstOrNull { it.text("connId") == planId }
            ?: throw BadRequest("会员方案不存在")
        val price = BigDecimal(plan.text("price") ?: "0")
        val months = plan.get("number")?.asInt ?: 0
        val name = config.text("memberName") ?: "会员"
        val now = LocalDateTime.now().withNano(0)
        val tradeNo = synchronized(store) {
            "T" + now.format(DateTimeFormatter.ofPattern("yyyyMMddHHmmss")) +
                String.format("%04d", store.list("orders").size + 1)
        }
        val info = JsonObject().apply {
            addProperty("id", plan.get("connId")?.asLong ?: 0)
            addProperty("name", name)
            add("marketPrice", num(price))
            add("memberPrice", num(price))
            add("platformPrice", num(price))
            addProperty("onlineBusiness", 0)
            addProperty("quantity", months)
            addProperty("specType", 0)
            addProperty("type", "0")
            addProperty("unit", "个月")
            addProperty("coverImg", config.text("memberIcon"))
            addProperty("buyQuantity", 1)
        }
        val order = JsonObject().apply {
            addProperty("userId", user.userId)
            addProperty("tradeNo", tradeNo)
            addProperty("name", name)
            addProperty("type", body.text("type")?.takeIf { it.isNotEmpty() } ?: "0")
            addProperty("status", 1)
            add("amount", num(price))
            add("actualAmount", num(price))
            add("shouldAmount", num(price))
            add("memberPrice", num(price))
            add("platformPrice", num(price))
            addProperty("orderCreateTime", now.format(TIME))
            addProperty("payTime", "")
            addProperty("cancelTime", "")
            addProperty("payNo", "")
            addProperty("payModel", 0)
            addProperty("serviceStatus", 0)
            addProperty("onlineBusinessId", 0)
            addProperty("openMember", 1)
            addProperty("pricePlanId", planId)
            addProperty("isMemberGoods", true)
            addProperty("expireTime", PAY_WINDOW_SECONDS)
            addProperty("expireAt", store.now() + PAY_WINDOW_SECONDS * 1000L)
            addProperty("userName", user.userInfoVO?.text("fullname") ?: user.username)
            addProperty("quantity", months)
            addProperty("unit", "个月")
            addProperty("coverImg", config.text("memberIcon"))
            addProperty("specType", 0)
            addProperty("buyQuantity", 1)
            add("goodsInfoVO", info)
            add("process", JsonObject().apply {
                add("orderProcess", JsonArray())
                add("serviceProcess", JsonArray())
            })
        }
        store.add("orders", order)
        return tradeNo
    }

    /** BigDecimal → a JSON number with its scale kept (no exponent). */
    private fun num(value: BigDecimal) =
        com.google.gson.JsonPrimitive(value.stripTrailingZeros().let { if (it.scale() < 0) it.setScale(0) else it })
}
