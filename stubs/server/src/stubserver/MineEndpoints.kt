// Stand-in for the app's backend: the "mine" endpoints (account changes, membership, orders and their
// payment requests).
package stubserver

import com.google.gson.JsonObject
import java.math.BigDecimal
import java.math.RoundingMode
import java.net.URLEncoder
import java.nio.charset.StandardCharsets
import java.security.Signature
import java.util.Base64
import java.util.UUID

/** What the user's own pages read and change: password, phone, identity checks, VIP config, orders. */
object MineEndpoints {
    fun register(routes: Routes, store: Store) {
        // RequestChangePwd(newPwd, confirmNewPwd); encrypted only when IsEncrypt is true.
        routes.post("management/user/updateUserPwd") { req ->
            UserEndpoints.withUser(req, store) { user ->
                val body = req.json()
                val newPwd = plain(req, store, body.text("newPwd"))
                val confirm = plain(req, store, body.text("confirmNewPwd"))
                if (newPwd.isEmpty()) throw BadRequest("密码不能为空")
                if (newPwd != confirm) throw BadRequest("两次输入的密码不一致")
                store.setPassword(user, newPwd)
                Reply.ok("修改成功", "修改成功")
            }
        }
        // RequestChangePhone(phone, code): code is a type-4 code sent to the new phone.
        routes.post("management/user/updateUserPhone") { req ->
            UserEndpoints.withUser(req, store) { user ->
                val body = req.json()
                val phone = UserEndpoints.checkPhone(body.text("phone"))
                if (!store.takeCode(phone, 4, body.text("code").orEmpty())) throw BadRequest("验证码错误或已过期")
                store.changePhone(user, phone)
                Reply.ok("修改成功", "修改成功")
            }
        }
        // RequestVerifyUser(phone, password, code, type): type 1 = RSA-encrypted password, 2 = a type-3 code.
        routes.post("management/user/checkPwdOrCaptcha") { req ->
            UserEndpoints.withUser(req, store) { user ->
                val body = req.json()
                val phone = body.text("phone")?.trim().orEmpty()
                if (phone.isNotEmpty() && phone != user.phone) throw BadRequest("手机号与当前账号不符")
                when (body.text("type")?.toIntOrNull()) {
                    1 -> {
                        val pwd = store.decrypt(body.text("password").orEmpty())
                            ?: throw BadRequest("密码无法解密：请用服务器公钥加密")
                        if (!store.passwordMatches(user, pwd)) throw BadRequest("密码错误")
                    }
                    2 -> if (!store.takeCode(user.phone, 3, body.text("code").orEmpty())) throw BadRequest("验证码错误或已过期")
                    else -> throw BadRequest("验证方式错误")
                }
                Reply.ok("验证成功", "验证成功")
            }
        }
        // The VIP membership config (UserLevelData / VipSpecModel).
        routes.get("merchandise/memberConfig/getMemberConfig") {
            Reply.ok(store.obj("memberConfig") ?: throw BadRequest("暂无会员配置"))
        }
        // The user's orders, filtered by data.status / data.type / data.searchText, paged.
        routes.post("order/app/order/page") { req ->
            UserEndpoints.withUser(req, store) { user ->
                val body = req.json()
                val cond = body.objOrNull("data") ?: JsonObject()
                fun ints(name: String) = cond.arrOrNull(name)?.map { it.asInt }
                val status = ints("status")
                val type = ints("type")
                val search = cond.text("searchText").orEmpty()
                val orders = ordersOf(store, user).filter { o ->
                    (status == null || o.get("status")?.asInt in status) &&
                        (type == null || o.text("type")?.toIntOrNull() in type) &&
                        (search.isEmpty() || o.text("tradeNo").orEmpty().contains(search) || o.text("name").orEmpty().contains(search))
                }.sortedByDescending { it.text("orderCreateTime").orEmpty() }
                Reply.ok(HomeEndpoints.page(orders, body))
            }
        }
        // One order (MyOrderData).
        routes.get("order/app/order/detail/{tradeNo}") { req ->
            UserEndpoints.withUser(req, store) { user -> Reply.ok(order(store, user, req.param("tradeNo"))) }
        }
        // The steps an order went through (ServeProcessModel), kept on the order as "process".
        routes.get("order/app/order/process/{tradeNo}") { req ->
            UserEndpoints.withUser(req, store) { user ->
                Reply.ok(order(store, user, req.param("tradeNo")).get("process") ?: JsonObject())
            }
        }
        // Cancels an unpaid order: {tradeNo, userId} → status 2 (cancelled). The app's codes: 1 待付款, 2 已取消, 3 已付款.
        routes.post("order/app/order/cancel") { req ->
            UserEndpoints.withUser(req, store) { user ->
                val o = order(store, user, req.json().text("tradeNo").orEmpty())
                if (o.get("status")?.asInt != 1) throw BadRequest("只有待付款的订单可以取消")
                synchronized(store) {
                    o.addProperty("status", 2)
                    o.addProperty("cancelTime", java.time.LocalDateTime.now().withNano(0).toString().replace('T', ' '))
                }
                Reply.ok("取消成功", "取消成功")
            }
        }
        // The Alipay order string (signed by the server) of an unpaid order of the token user.
        routes.get("management/order/alipaySignOrder/{tradeNo}") { req ->
            UserEndpoints.withUser(req, store) { user ->
                Reply.ok(alipayOrderString(store, payable(store, user, req.param("tradeNo"))))
            }
        }
        // The WeChat Pay request (WeChatPayOrderData) of an unpaid order: {out_trade_no, trade_type: "APP"}.
        routes.post("management/order/weChatPayOrder") { req ->
            UserEndpoints.withUser(req, store) { user ->
                val body = req.json()
                val tradeType = body.text("trade_type") ?: "APP"
                if (tradeType != "APP") throw BadRequest("不支持的交易类型")
                Reply.ok(weChatPayData(store, payable(store, user, body.text("out_trade_no").orEmpty())))
            }
        }
    }

    /**
     * The payment request of one of the token user's orders: only an unpaid (1) order still in its
     * pay window gets one. Nothing is marked paid here; only the payment provider's notice could.
     */
    private fun payable(store: Store, user: User, tradeNo: String): JsonObject {
        if (tradeNo.isEmpty()) throw BadRequest("订单号为空")
        val o = order(store, user, tradeNo)
        when (o.get("status")?.asInt) {
            1 -> {}
            3 -> throw BadRequest("订单已支付")
            else -> throw BadRequest("订单已取消")
        }
        o.get("expireAt")?.asLong?.let { if (it <= store.now()) throw BadRequest("订单已超时，请重新下单") }
        return o
    }

    /** The amount to pay, in yuan with two decimals. */
    private fun amountOf(o: JsonObject): BigDecimal =
        BigDecimal(o.text("shouldAmount") ?: "0").setScale(2, RoundingMode.HALF_UP)

    /** SHA256withRSA over [content] with the server's key pair, base64. */
    private fun sign(store: Store, content: String): String {
        val signer = Signature.getInstance("SHA256withRSA")
        signer.initSign(store.keyPair.private)
        signer.update(content.toByteArray(StandardCharsets.UTF_8))
        return Base64.getEncoder().encodeToString(signer.sign())
    }

    private fun alipayOrderString(store: Store, o: JsonObject): String {
        val biz = JsonObject().apply {
            addProperty("out_trade_no", o.text("tradeNo"))
            addProperty("total_amount", amountOf(o).toPlainString())
            addProperty("subject", o.text("name"))
            addProperty("product_code", "QUICK_MSECURITY_PAY")
        }
        val params = sortedMapOf(
            "app_id" to "stub-app",
            "biz_content" to biz.toString(),
            "charset" to "utf-8",
            "method" to "alipay.trade.app.pay",
            "sign_type" to "RSA2",
            "timestamp" to java.time.LocalDateTime.now().withNano(0).toString().replace('T', ' '),
            "version" to "1.0",
        )
        val content = params.entries.joinToString("&") { "${it.key}=${it.value}" }
        fun enc(v: String) = URLEncoder.encode(v, "UTF-8")
        return params.entries.joinToString("&") { "${it.key}=${enc(it.value)}" } + "&sign=" + enc(sign(store, content))
    }

    private fun weChatPayData(store: Store, o: JsonObject): JsonObject {
        val tradeNo = o.text("tradeNo").orEmpty()
        val fields = sortedMapOf(
            "appid" to "stub-app",
            "partnerid" to "stub-partner",
            "prepayid" to "wx" + Integer.toHexString((tradeNo + amountOf(o).toPlainString()).hashCode()) + tradeNo,
            "noncestr" to UUID.randomUUID().toString().replace("-", ""),
            "timestamp" to (store.now() / 1000).toString(),
            "package" to "Sign=WXPay",
        )
        val content = fields.entries.joinToString("&") { "${it.key}=${it.value}" }
        return JsonObject().apply {
            fields.forEach { (k, v) -> addProperty(k, v) }
            addProperty("sign", sign(store, content))
        }
    }

    // The app encrypts the new password with the server's key and sends no IsEncrypt header.
    private fun plain(req: Request, store: Store, value: String?): String =
        store.decrypt(value.orEmpty()) ?: throw BadRequest("密码无法解密：请用服务器公钥加密")

    private fun ordersOf(store: Store, user: User) = store.list("orders").filter { it.text("userId") == user.userId }

    private fun order(store: Store, user: User, tradeNo: String): JsonObject {
        val o = ordersOf(store, user).firstOrNull { it.text("tradeNo") == tradeNo } ?: throw BadRequest("订单不存在")
        // An unpaid order made here carries "expireAt" (ms); expireTime is the seconds left to pay.
        o.get("expireAt")?.asLong?.let { at ->
            synchronized(store) { o.addProperty("expireTime", ((at - store.now()) / 1000).coerceAtLeast(0)) }
        }
        return o
    }
}
