// Stand-in for the app's backend: the "mine" endpoints (account changes, membership, orders).
package stubserver

import com.google.gson.JsonObject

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
    }

    private fun plain(req: Request, store: Store, value: String?): String {
        val v = value.orEmpty()
        if (!req.header("IsEncrypt").toBoolean()) return v
        return store.decrypt(v) ?: throw BadRequest("密码无法解密：请用服务器公钥加密")
    }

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
