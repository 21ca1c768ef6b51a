/*
 * Builds OkHttp header builders for authenticated requests that accept JSON or zip.
 * makeSignedHeaders adds an API-Signature value from makePathSignatureHeader, which pairs a fresh
 * random code with an HMAC over the path and that code. Both return an unbuilt Headers.Builder, so
 * callers can add headers before calling build().
 */
package com.drasato.stylist.processing

import okhttp3.Headers

/**
 * Key passed to encodeHmacSHA256 when signing request paths.
 */
const val SECRET_KEY = "YOUR_SECRET_KEY"

const val RANDOM_CODE_CHARS = "0123456789ABCDEFGHIJKLMNOPQRSTUVWXYZabcdefghijklmnopqrstuvwxyz"

fun makeHeaders(requestPath: String, token: String): Headers.Builder {
    return Headers.Builder()
        .set("User-Agent", "Mozilla/5.0 (U; Android) AppleWebKit/534.30 (KHTML, like Gecko) Version/4.0 Mobile Safari/534.30")
        .set("Accept", "application/json,application/zip")
        .set("Authorization", "Bearer $token")
}

/**
 * The random code changes on every call, so two requests to the same path carry different
 * signatures.
 */
fun makeSignedHeaders(requestPath: String, token: String): Headers.Builder {
    val header = makePathSignatureHeader(requestPath)
    return Headers.Builder()
        .set("User-Agent", "Mozilla/5.0 (U; Android) AppleWebKit/534.30 (KHTML, like Gecko) Version/4.0 Mobile Safari/534.30")
        .set("Accept", "application/json,application/zip")
        .set("API-Signature", header)
        .set("Authorization", "Bearer $token")
}

fun getRandomCode(): String {
    var id = ""
    // Ten characters drawn independently from RANDOM_CODE_CHARS' 62 symbols, so repeats are
    // possible, e.g. "a0Zk3Qx0Lm".
    repeat(10) { id += RANDOM_CODE_CHARS[(0..RANDOM_CODE_CHARS.lastIndex).random()] }
    return id
}

// Signature is "<random code>.<HMAC-SHA256 of the path without slashes followed by the code>"
fun makePathSignatureHeader(requestPath: String): String {
    val code = getRandomCode()
    // Example: path "/v1/generate" with code "a0Zk3Qx0Lm" hashes "v1generatea0Zk3Qx0Lm".
    val rawHash = requestPath.replace("/", "") + code
    val hash = encodeHmacSHA256(SECRET_KEY, rawHash)

    return "$code.$hash"
}
