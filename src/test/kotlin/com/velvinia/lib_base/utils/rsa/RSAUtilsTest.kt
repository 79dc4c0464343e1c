/*
 * Makes a 2048-bit RSA pair and has RSAUtils.encryptAsString encrypt with the Base64 public key. A
 * standard PKCS#1 cipher then decrypts the result with the private key, checking the round trip
 * for ASCII, non-ASCII UTF-8 and a line-wrapped key. Null text or an unparseable key must give "".
 */
package com.velvinia.lib_base.utils.rsa

import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import java.security.KeyPairGenerator
import java.util.Base64
import javax.crypto.Cipher

/** encryptAsString: what a public key encrypts, the matching private key decrypts. */
@RunWith(RobolectricTestRunner::class)
class RSAUtilsTest {

    /**
     * JUnit makes a new instance for each test, so each test gets a fresh pair.
     */
    private val pair = KeyPairGenerator.getInstance("RSA").apply { initialize(2048) }.generateKeyPair()

    /**
     * Expects encryptAsString to return standard Base64 of an RSA/ECB/PKCS1Padding ciphertext;
     * anything else throws here.
     */
    private fun decrypt(base64: String): String =
        Cipher.getInstance("RSA/ECB/PKCS1Padding").run {
            init(Cipher.DECRYPT_MODE, pair.private)
            // Decodes as UTF-8, so the Chinese text round trips only if it was encoded as UTF-8
            // before encrypting.
            String(doFinal(Base64.getDecoder().decode(base64)), Charsets.UTF_8)
        }

    @Test
    fun thePrivateKeyDecryptsWhatThePublicKeyEncrypted() {
        val publicKey = Base64.getEncoder().encodeToString(pair.public.encoded)
        assertEquals("Test1234", decrypt(RSAUtils.encryptAsString("Test1234", publicKey)))
        assertEquals("密码Pass 1", decrypt(RSAUtils.encryptAsString("密码Pass 1", publicKey)))
        // A key sent with line breaks, as Base64 tools often wrap it.
        val wrapped = Base64.getMimeEncoder().encodeToString(pair.public.encoded) + "\n"
        // The MIME encoder breaks lines at 76 characters, and a trailing newline is added; the key
        // must still parse.
        assertEquals("Test1234", decrypt(RSAUtils.encryptAsString("Test1234", wrapped)))
    }

    @Test
    fun noTextOrABadKeyGivesAnEmptyString() {
        assertEquals("", RSAUtils.encryptAsString(null, Base64.getEncoder().encodeToString(pair.public.encoded)))
        // A key that cannot be parsed gives "" instead of an exception.
        assertEquals("", RSAUtils.encryptAsString("Test1234", "not a key"))
    }
}
