/*
 * Encrypts and decrypts strings with AES in CBC mode using one fixed key and IV, and also provides
 * SHA-1 hashing and hex encoding. encrypt and decrypt both call init first, which builds the IV
 * spec, key spec and Cipher once and caches them in shared fields of this singleton. Ciphertext is
 * passed around as Base64 text. Crypto failures are logged and returned as an empty string instead
 * of being thrown.
 */
package com.renmeno.neuroogle.utils.crypto

import android.util.Base64
import android.util.Log
import java.io.UnsupportedEncodingException
import java.nio.charset.Charset
import java.security.InvalidAlgorithmParameterException
import java.security.InvalidKeyException
import java.security.MessageDigest
import java.security.NoSuchAlgorithmException
import javax.crypto.BadPaddingException
import javax.crypto.Cipher
import javax.crypto.IllegalBlockSizeException
import javax.crypto.NoSuchPaddingException
import javax.crypto.spec.IvParameterSpec
import javax.crypto.spec.SecretKeySpec

object CryptoUtil {

    private const val TAG = "CryptoUtil"

    /**
     * The key's byte length selects the AES variant, and the IV must be exactly 16 bytes to match
     * the block size; otherwise cipher.init throws InvalidAlgorithmParameterException.
     */
    private const val AesKey = "YOUR_AES_KEY_16B" // 16byte=128bit
    private const val AesIV = "YOUR_AES_IV_16BY" // 16byte=128bit

    private var secretKeySpec: SecretKeySpec? =
        SecretKeySpec(AesKey.toByteArray(), "AES")

    /**
     * Stays null until the first init call.
     */
    private var ivParameterSpec: IvParameterSpec? = null

    /**
     * Created on the first successful init and then reused by every later encrypt and decrypt
     * call.
     */
    private var cipher: Cipher? = null

    private const val algorithm: String = "AES"
    private const val transformation: String = "AES/CBC/PKCS5PADDING"
    private const val charset: String = "UTF-8"

    /**
     * Returns true only when all three cached objects exist. After one success, later calls change
     * nothing. If Cipher.getInstance failed, cipher stays null, this returns false, and the next
     * call retries.
     */
    private fun init(): Boolean {
        if (ivParameterSpec == null) {
            try {
                ivParameterSpec =
                    IvParameterSpec(AesIV.toByteArray(Charset.forName(charset)))
            } catch (e: UnsupportedEncodingException) {
                e.printStackTrace()
                Log.e(TAG, "init: exception: ", e)
            }
        }

        // Fallback for when the charset-based construction above threw and left the spec null.
        if (ivParameterSpec == null) {
            ivParameterSpec = IvParameterSpec(AesIV.toByteArray())
        }

        if (secretKeySpec == null) {
            try {
                secretKeySpec =
                    SecretKeySpec(AesKey.toByteArray(Charset.forName(charset)), algorithm)
            } catch (e: UnsupportedEncodingException) {
                e.printStackTrace()
                Log.e(TAG, "init: exception: ", e)
            }
        }

        if (secretKeySpec == null) {
            secretKeySpec = SecretKeySpec(AesKey.toByteArray(), algorithm)
        }

        if (cipher == null) {
            try {
                cipher = Cipher.getInstance(transformation)
            } catch (e: NoSuchAlgorithmException) {
                e.printStackTrace()
                Log.e(TAG, "init: exception: ", e)
            } catch (e: NoSuchPaddingException) {
                e.printStackTrace()
                Log.e(TAG, "init: exception: ", e)
            }
        }

        return (ivParameterSpec != null && secretKeySpec != null && cipher != null)
    }

    /**
     * Encodes the text as UTF-8, pads it and encrypts it. For example, "hello" is 5 bytes and pads
     * to one 16-byte block, which becomes 24 Base64 characters; Base64.DEFAULT also adds line
     * breaks, including one at the end.
     */
    fun encrypt(text: String): String {
        if (!init()) {
            return ""
        }

        try {
            // The shared cipher may last have been set to decrypt mode, so it must be
            // re-initialised for encryption on every call.
            cipher!!.init(
                Cipher.ENCRYPT_MODE,
                secretKeySpec,
                ivParameterSpec
            )

            return Base64.encodeToString(
                cipher!!.doFinal(text.toByteArray()),
                Base64.DEFAULT
            )
        } catch (e: InvalidKeyException) {
            e.printStackTrace()
            Log.e(TAG, "encrypt: exception: ", e)
        } catch (e: InvalidAlgorithmParameterException) {
            e.printStackTrace()
            Log.e(TAG, "encrypt: exception: ", e)
        } catch (e: BadPaddingException) {
            e.printStackTrace()
            Log.e(TAG, "encrypt: exception: ", e)
        } catch (e: IllegalBlockSizeException) {
            e.printStackTrace()
            Log.e(TAG, "encrypt: exception: ", e)
        }

        return ""
    }

    /**
     * Reverses encrypt. The broad catch turns malformed Base64, a wrong key or bad padding into an
     * empty result.
     */
    fun decrypt(text: String): String {
        if (!init()) {
            return ""
        }

        try {
            cipher!!.init(
                Cipher.DECRYPT_MODE,
                secretKeySpec,
                ivParameterSpec
            )

            return String(
                cipher!!.doFinal(Base64.decode(text, Base64.DEFAULT)),
                Charsets.UTF_8
            )
        } catch (e: Exception) {
            e.printStackTrace()
            Log.e(TAG, "decrypt: exception: ", e)
        }

        return ""
    }

    @Throws(NoSuchAlgorithmException::class)
    fun sha1(bytes: ByteArray): ByteArray {
        val mDigest = MessageDigest.getInstance("SHA-1")
        mDigest.update(bytes, 0, bytes.size)
        val result = mDigest.digest()
        return result
    }

    @Throws(NoSuchAlgorithmException::class, UnsupportedEncodingException::class)
    fun sha1(string: String): String {
        return hex(sha1(string.toByteArray(Charset.forName("UTF-8"))))
    }

    /**
     * 바이트 배열에서 16진수의 문자열로 변환한다.
     *
     * @param bytes the [ByteArray] to convert to Hex string
     * @return  A [String] contains Hex string representation.
     */
    fun hex(bytes: ByteArray): String {
        val sb = StringBuilder()
        for (b in bytes) {
            // upper half-byte first, then the lower one
            var halfByte = b.toInt() ushr 4 and 0x0F
            // The loop body runs exactly twice per byte: the high nibble first, then the low
            // nibble. For example, byte 0xAF (-81 as Int) gives (-81 ushr 4) and 0x0F = 10 → 'a',
            // then -81 and 0x0F = 15 → 'f'.
            var i = 0
            while (true) {
                sb.append(if (0 <= halfByte && halfByte <= 9) ('0'.code + halfByte).toChar() else ('a'.code + (halfByte - 10))
                        .toChar())
                halfByte = b.toInt() and 0x0F
                if (i >= 1) {
                    break
                }
                i++
            }
        }
        val hex = sb.toString()
        // Every hex result is written to the debug log.
        Log.d(TAG, "hex: $hex")
        return hex
    }

    private val HEX_ARRAY = "0123456789abcdef".toCharArray()
    /**
     * Gives the same output as hex, but without logging. The mask 0xFF removes sign extension, so
     * byte -1 becomes 255 and is written as "ff".
     */
    fun bytesToHex(bytes: ByteArray): String {
        val hexChars = CharArray(bytes.size * 2)
        for (j in bytes.indices) {
            val v = bytes[j].toInt() and 0xFF
            hexChars[j * 2] = HEX_ARRAY[v ushr 4]
            hexChars[j * 2 + 1] = HEX_ARRAY[v and 0x0F]
        }
        return String(hexChars)
    }
}
