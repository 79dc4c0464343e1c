// Stand-in for the app's backend: the account endpoints (login, codes, registration, user by token).
package stubserver

/** management/user/... : login by password or SMS code, codes, registration, the current user. */
object UserEndpoints {
    private val PHONE = Regex("^1[3-9]\\d{9}$")

    /** The app's client type sent with every login. */
    private const val CLIENT_APP = 3

    fun register(routes: Routes, store: Store) {
        routes.get("management/user/getRsaPublicKey") { Reply.ok(store.publicKeyBase64) }
        routes.post("management/user/sendMessage") { sendMessage(it, store) }
        routes.post("management/user/login") { login(it, store) }
        routes.post("management/user/registeredUser") { registeredUser(it, store) }
        routes.get("management/user/getUserByToken") { req -> withUser(req, store) { Reply.ok(it.toJson()) } }
        routes.get("management/user/validatedRealName/{userId}") { req ->
            withUser(req, store) {
                val user = store.userById(req.param("userId")) ?: throw BadRequest("用户不存在")
                Reply.ok(user.isRealNameAuthed)
            }
        }
    }

    /** Runs [body] for the token's user, or answers code "401" for an unknown/expired token. */
    fun withUser(req: Request, store: Store, body: (User) -> Reply): Reply {
        val user = store.userForToken(req.token) ?: return Reply.json(Envelope.unauthorized())
        return body(user)
    }

    fun checkPhone(phone: String?): String {
        val p = phone?.trim().orEmpty()
        if (p.isEmpty()) throw BadRequest("手机号不能为空")
        if (!PHONE.matches(p)) throw BadRequest("手机号格式不正确")
        return p
    }

    /** RequestGetCode(phone, type) → a kept 6-digit code, returned as data (no SMS here). */
    private fun sendMessage(req: Request, store: Store): Reply {
        val body = req.json()
        val phone = checkPhone(body.text("phone"))
        val type = body.text("type")?.toIntOrNull() ?: throw BadRequest("验证码类型不能为空")
        val known = store.userByPhone(phone) != null
        when (type) {
            1, 3 -> if (!known) throw BadRequest("该手机号未注册")
            2, 4 -> if (known) throw BadRequest("该手机号已注册")
            else -> throw BadRequest("验证码类型错误")
        }
        return Reply.ok(store.newCode(phone, type), "验证码已发送")
    }

    /** {phone, password, type:3} (RSA-encrypted when IsEncrypt is true) or {phone, code, type:3} → token. */
    private fun login(req: Request, store: Store): Reply {
        val body = req.json()
        val phone = body.text("phone")?.trim().orEmpty()
        if (phone.isEmpty()) throw BadRequest("手机号不能为空")
        val clientType = body.text("type")?.toIntOrNull()
        if (clientType != null && clientType != CLIENT_APP) throw BadRequest("登录类型错误")
        val code = body.text("code")
        val password = body.text("password")
        val user = store.userByPhone(phone)
        when {
            code != null -> {
                if (user == null) throw BadRequest("该手机号未注册")
                if (code.isBlank()) throw BadRequest("验证码不能为空")
                if (!store.takeCode(phone, 1, code)) throw BadRequest("验证码错误或已过期")
            }
            password != null -> {
                val plain = if (req.header("IsEncrypt").toBoolean()) {
                    store.decrypt(password)
                        ?: throw BadRequest("密码无法解密：请用服务器公钥（getRsaPublicKey）加密后再登录")
                } else password
                if (plain.isEmpty()) throw BadRequest("密码不能为空")
                if (user == null || !store.passwordMatches(user, plain)) throw BadRequest("账号或密码错误")
            }
            else -> throw BadRequest("请输入密码或验证码")
        }
        return Reply.ok(store.newToken(user), "登录成功")
    }

    /** Form fields phone, password, code (a type-2 code) → a new user; data is its userId. */
    private fun registeredUser(req: Request, store: Store): Reply {
        val form = req.form()
        val phone = checkPhone(form["phone"])
        val code = form["code"].orEmpty()
        val password = form["password"].orEmpty()
        if (code.isBlank()) throw BadRequest("验证码不能为空")
        if (password.isEmpty()) throw BadRequest("密码不能为空")
        if (store.userByPhone(phone) != null) throw BadRequest("该手机号已注册")
        if (!store.takeCode(phone, 2, code)) throw BadRequest("验证码错误或已过期")
        val user = store.register(phone, password)
        return Reply.ok(user.userId, "注册成功")
    }
}
