// Stand-in for the app's backend: the in-memory state of the stand-in server, seeded from a JSON file.
package stubserver

import com.google.gson.JsonArray
import com.google.gson.JsonElement
import com.google.gson.JsonObject
import com.google.gson.JsonParser
import java.io.File
import java.security.KeyPair
import java.security.KeyPairGenerator
import java.security.MessageDigest
import java.security.SecureRandom
import java.util.Base64
import javax.crypto.Cipher
import javax.crypto.SecretKeyFactory
import javax.crypto.spec.PBEKeySpec

/** A user the server knows; [toJson] gives the app's LoggedInUser shape. */
class User(
    val userId: String,
    var username: String,
    var phone: String,
    var isVip: Boolean,
    var endTime: String?,
    /** LoggedInUser.Auth: fullname, idcard, idcardFront, idcardBack; null until real-name auth. */
    var userInfoVO: JsonObject?,
) {
    internal var salt: ByteArray = ByteArray(0)
    internal var hash: ByteArray = ByteArray(0)

    val isRealNameAuthed: Boolean
        get() = userInfoVO?.let { !it.text("fullname").isNullOrEmpty() && !it.text("idcard").isNullOrEmpty() } ?: false

    fun toJson(): JsonObject = JsonObject().apply {
        addProperty("userId", userId)
        addProperty("username", username)
        addProperty("phone", phone)
        add("userInfoVO", userInfoVO?.deepCopy())
        addProperty("isVip", isVip)
        addProperty("endTime", endTime)
    }
}

/** An object member, or null (also when it is JSON null or not an object). */
fun JsonObject.objOrNull(name: String): JsonObject? = get(name) as? JsonObject

/** An array member, or null. */
fun JsonObject.arrOrNull(name: String): JsonArray? = get(name) as? JsonArray

/** A text member of a JSON object, or null. */
fun JsonObject.text(name: String): String? =
    get(name)?.takeUnless { it.isJsonNull }?.let { if (it.isJsonPrimitive) it.asString else it.toString() }

class Store private constructor(val baseUrl: String, seed: JsonObject) {
    /** The clock the expiries use (milliseconds); replaceable to see codes and tokens expire. */
    @Volatile
    var now: () -> Long = System::currentTimeMillis

    val codeTtlMillis: Long
    val tokenTtlMillis: Long

    /** Made at start; its public half is what getRsaPublicKey hands out. */
    val keyPair: KeyPair = KeyPairGenerator.getInstance("RSA").apply { initialize(2048) }.generateKeyPair()
    val publicKeyBase64: String = Base64.getEncoder().encodeToString(keyPair.public.encoded)

    private val random = SecureRandom()
    private val users = LinkedHashMap<String, User>()
    private val codes = HashMap<String, Code>()
    private val sessions = HashMap<String, Session>()

    /** Every other seeded collection (enterprises, banners, ...) by name, kept and changed in place. */
    private val data = JsonObject()

    private class Code(val code: String, val expiresAt: Long)
    private class Session(val userId: String, val expiresAt: Long)

    init {
        val settings = seed.objOrNull("settings") ?: JsonObject()
        codeTtlMillis = (settings.get("codeTtlSeconds")?.asLong ?: 300L) * 1000
        tokenTtlMillis = (settings.get("tokenTtlMinutes")?.asLong ?: 7 * 24 * 60L) * 60_000
        for (entry in seed.entrySet()) {
            when (entry.key) {
                "settings" -> {}
                "users" -> entry.value.asJsonArray.forEach { addSeedUser(it.asJsonObject) }
                else -> data.add(entry.key, entry.value.deepCopy())
            }
        }
    }

    private fun addSeedUser(o: JsonObject) {
        val user = User(
            userId = o.text("userId") ?: nextUserId(),
            username = o.text("username") ?: o.text("phone") ?: "",
            phone = o.text("phone") ?: throw IllegalArgumentException("seed user without phone: $o"),
            isVip = o.get("isVip")?.asBoolean ?: false,
            endTime = o.text("endTime"),
            userInfoVO = o.objOrNull("userInfoVO"),
        )
        setPassword(user, o.text("password") ?: "")
        users[user.userId] = user
    }

    // ---- users ----

    @Synchronized
    fun userByPhone(phone: String): User? = users.values.firstOrNull { it.phone == phone }

    @Synchronized
    fun userById(userId: String): User? = users[userId]

    @Synchronized
    fun allUsers(): List<User> = users.values.toList()

    /** Adds a user; refuses a phone that is taken. */
    @Synchronized
    fun register(phone: String, password: String): User {
        if (userByPhone(phone) != null) throw BadRequest("该手机号已注册")
        val user = User(nextUserId(), phone, phone, false, null, null)
        setPassword(user, password)
        users[user.userId] = user
        return user
    }

    @Synchronized
    fun changePhone(user: User, phone: String) {
        val other = userByPhone(phone)
        if (other != null && other !== user) throw BadRequest("该手机号已注册")
        user.phone = phone
    }

    private fun nextUserId(): String = ((users.keys.mapNotNull { it.toLongOrNull() }.maxOrNull() ?: 10000L) + 1).toString()

    /** Keeps only a salted PBKDF2 hash of the password. */
    @Synchronized
    fun setPassword(user: User, password: String) {
        user.salt = ByteArray(16).also { random.nextBytes(it) }
        user.hash = hashOf(password, user.salt)
    }

    @Synchronized
    fun passwordMatches(user: User, password: String): Boolean =
        user.hash.isNotEmpty() && MessageDigest.isEqual(user.hash, hashOf(password, user.salt))

    private fun hashOf(password: String, salt: ByteArray): ByteArray =
        SecretKeyFactory.getInstance("PBKDF2WithHmacSHA256")
            .generateSecret(PBEKeySpec(password.toCharArray(), salt, 10_000, 256)).encoded

    /** Undoes RSA/ECB/PKCS1Padding + base64 made with [publicKeyBase64]; null if it cannot. */
    fun decrypt(base64: String): String? = try {
        val cipher = Cipher.getInstance("RSA/ECB/PKCS1Padding")
        cipher.init(Cipher.DECRYPT_MODE, keyPair.private)
        String(cipher.doFinal(Base64.getMimeDecoder().decode(base64.trim())), Charsets.UTF_8)
    } catch (e: Exception) {
        null
    }

    // ---- SMS codes: type 1 login, 2 register, 3 verify the account's phone, 4 change to a new phone ----

    /** Makes, keeps and returns a 6-digit code for this phone and type (replacing an older one). */
    @Synchronized
    fun newCode(phone: String, type: Int): String {
        val code = String.format("%06d", random.nextInt(1_000_000))
        codes["$phone#$type"] = Code(code, now() + codeTtlMillis)
        return code
    }

    /** The live code last sent to phone for type, as the user would read it in the SMS. */
    @Synchronized
    fun sentCode(phone: String, type: Int): String? =
        codes["$phone#$type"]?.takeIf { it.expiresAt >= now() }?.code

    /** True when [code] is the live one for this phone and type; a matching code is used up. */
    @Synchronized
    fun takeCode(phone: String, type: Int, code: String): Boolean {
        val key = "$phone#$type"
        val kept = codes[key] ?: return false
        if (kept.expiresAt < now()) {
            codes.remove(key)
            return false
        }
        if (kept.code != code.trim()) return false
        codes.remove(key)
        return true
    }

    // ---- tokens ----

    @Synchronized
    fun newToken(user: User): String {
        val bytes = ByteArray(24).also { random.nextBytes(it) }
        val token = Base64.getUrlEncoder().withoutPadding().encodeToString(bytes)
        sessions[token] = Session(user.userId, now() + tokenTtlMillis)
        return token
    }

    /** The user of a live token; null for an unknown or expired one. */
    @Synchronized
    fun userForToken(token: String?): User? {
        if (token == null) return null
        val session = sessions[token] ?: return null
        if (session.expiresAt < now()) {
            sessions.remove(token)
            return null
        }
        return users[session.userId]
    }

    @Synchronized
    fun dropTokensOf(user: User) {
        sessions.entries.removeIf { it.value.userId == user.userId }
    }

    // ---- other collections ----

    /** The seeded collection [name] as objects (a live view: changes are kept). */
    @Synchronized
    fun list(name: String): List<JsonObject> =
        (data.get(name) as? JsonArray)?.filter { it.isJsonObject }?.map { it.asJsonObject } ?: emptyList()

    /** A seeded object [name] (e.g. one config). */
    @Synchronized
    fun obj(name: String): JsonObject? = data.get(name) as? JsonObject

    @Synchronized
    fun add(name: String, item: JsonObject) {
        val array = (data.get(name) as? JsonArray) ?: JsonArray().also { data.add(name, it) }
        array.add(item)
    }

    /** Drops [item] from collection [name]; false when it was not there. */
    @Synchronized
    fun remove(name: String, item: JsonObject): Boolean = (data.get(name) as? JsonArray)?.remove(item) ?: false

    /** The next free integer "id" in collection [name]. */
    @Synchronized
    fun nextId(name: String): Int = (list(name).mapNotNull { it.get("id")?.asInt }.maxOrNull() ?: 0) + 1

    companion object {
        fun load(seed: File, baseUrl: String): Store {
            val root: JsonElement = if (seed.isFile) seed.reader(Charsets.UTF_8).use { JsonParser.parseReader(it) }
            else throw IllegalArgumentException("seed file not found: ${seed.absolutePath}")
            return Store(baseUrl, root.asJsonObject)
        }

        fun fromJson(json: String, baseUrl: String): Store = Store(baseUrl, JsonParser.parseString(json).asJsonObject)
    }
}
