/*
 * Turns byte arrays into lowercase hex text and uses it to return hex strings of an HMAC-SHA256
 * and of a plain SHA-256 digest, both computed over UTF-8 text.
 */
package com.drasato.stylist.processing

import java.security.InvalidKeyException
import java.security.MessageDigest
import java.security.NoSuchAlgorithmException

import javax.crypto.Mac
import javax.crypto.spec.SecretKeySpec

import kotlin.text.Charsets

fun bytesToHex(bs: ByteArray): String {
    val hexChars = CharArray(bs.size * 2)
    for (j in bs.indices) {
        // Masking undoes sign extension, so byte -1 becomes 255 and encodes as "ff" instead of
        // giving a negative index.
        val v = (bs[j].toInt() and 0xFF)
        hexChars[j * 2] = hexArray[v ushr 4]
        hexChars[j * 2 + 1] = hexArray[v and 0x0F]
    }
    return String(hexChars)
}

/**
 * Key and data are both UTF-8 encoded, and the 32-byte MAC becomes 64 hex characters.
 */
@Throws(InvalidKeyException::class, NoSuchAlgorithmException::class)
fun encodeHmacSHA256(key: String, data: String) : String {
    val sha256HMAC = Mac.getInstance("HmacSHA256")
    val secretKey = SecretKeySpec(key.toByteArray(Charsets.UTF_8), "HmacSHA256")
    sha256HMAC.init(secretKey)
    val bs = sha256HMAC.doFinal(data.toByteArray(Charsets.UTF_8))

    return bytesToHex(bs)
}

@Throws(NoSuchAlgorithmException::class)
fun stringToSHA256(value: String): String {
    val bs = MessageDigest.getInstance("SHA-256")
        .digest(value.toByteArray(Charsets.UTF_8))
    return bytesToHex(bs)
}

@JvmField
val hexArray = "0123456789abcdef".toCharArray()
