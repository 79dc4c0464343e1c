package com.velvinia.lib_base.utils.rsa

import android.util.Base64
import java.security.KeyFactory
import java.security.spec.X509EncodedKeySpec
import javax.crypto.Cipher

/**
 * RSA 加密（RSA/ECB/PKCS1Padding），公钥为 Base64 编码的 X.509 格式。
 */
object RSAUtils {

    private const val TRANSFORMATION = "RSA/ECB/PKCS1Padding"

    /**
     * 用公钥加密明文（UTF-8），返回不换行的 Base64 字符串；明文为空或加密失败时返回 ""
     * （RegisterViewModel 把结果直接当 String 传给登录）。
     */
    fun encryptAsString(plain: String?, publicKey: String): String {
        if (plain == null) return ""
        return try {
            val keyBytes = Base64.decode(publicKey.trim(), Base64.DEFAULT)
            val key = KeyFactory.getInstance("RSA").generatePublic(X509EncodedKeySpec(keyBytes))
            val cipher = Cipher.getInstance(TRANSFORMATION)
            cipher.init(Cipher.ENCRYPT_MODE, key)
            Base64.encodeToString(cipher.doFinal(plain.toByteArray(Charsets.UTF_8)), Base64.NO_WRAP)
        } catch (e: Exception) {
            e.printStackTrace()
            ""
        }
    }
}
