/*
 * Keeps the app's content in filesDir/content in step with a server. A single background thread
 * fetches md5.json, downloads only the files whose MD5 differs from the kept copy and records the
 * new version. It then parses config.json into the shared config and posts the caller's callback
 * to the main thread. initOrUpdateDB sets that volatile field after each run, and getConfigData
 * fills it lazily when it is still null. A failed update leaves the kept files in place and still
 * goes on to load the config.
 */
package com.drasato.stylist.content

import android.os.Handler
import android.os.Looper
import android.util.Log
import com.drasato.stylist.SApplication
import com.drasato.stylist.processing.bytesToHex
import com.drasato.stylist.utilities.PrefUtils
import com.drasato.stylist.utilities.Utilities
import com.drasato.stylist.utilities.encodeUrl
import com.google.gson.GsonBuilder
import com.google.gson.JsonParseException
import com.google.gson.reflect.TypeToken
import okhttp3.OkHttpClient
import okhttp3.Request
import java.io.File
import java.io.IOException
import java.security.MessageDigest
import java.util.concurrent.Executors
import java.util.concurrent.TimeUnit

const val MD5_FILE = "md5.json"
const val CONFIG_FILE = "config.json"

/**
 * True only when all three blocks are null or empty. Gson can leave a field missing from the JSON
 * null despite its non-null type, hence isNullOrEmpty.
 */
val ConfigJsonEntities.isEmpty get() = tryOnBlock.isNullOrEmpty() && chooseStyleBlock.isNullOrEmpty() && describeYourOutfitsBlock.isNullOrEmpty()
val ConfigJsonEntities.isNotEmpty get() = !isEmpty

/**
 * The clothes and styles content: md5.json (content path to MD5), config.json and the preview
 * images, brought from the content URL into contentDir when md5.json changed; what is kept is used
 * when nothing changed or the server can't be reached.
 */
object ContentManager {

    private const val TAG = "ContentManager"

    /**
     * A single thread means update runs never overlap, and queued calls run in order.
     */
    private val executor = Executors.newSingleThreadExecutor()
    private val uiHandler = Handler(Looper.getMainLooper())
    private val gson = GsonBuilder().create()
    private val client = OkHttpClient.Builder()
        .connectTimeout(10, TimeUnit.SECONDS)
        .readTimeout(15, TimeUnit.SECONDS)
        .build()

    /**
     * Volatile, so a config written on the executor thread is seen by the main thread.
     */
    @Volatile
    private var config: ConfigJsonEntities? = null

    val contentDir: File
        get() = File(SApplication.context().filesDir, "content")

    /**
     * Updates the content when the server's md5.json differs from the kept content version, loads
     * config.json and calls [callback] on the main thread.
     */
    fun initOrUpdateDB(callback: () -> Unit) {
        executor.execute {
            try {
                // A failed download or parse falls through to reading whatever config.json is
                // already kept.
                update()
            } catch (e: Exception) {
                Log.e(TAG, "initOrUpdateDB: content update failed, the kept content stays", e)
            }
            config = readConfig()
            uiHandler.post { callback() }
        }
    }

    /** The loaded config; the empty config when there is none. */
    fun getConfigData(): ConfigJsonEntities =
        config ?: readConfig().also { config = it }

    private fun update() {
        val context = SApplication.context()
        val baseUrl = Utilities.getUrl()
        val md5Bytes = download("$baseUrl/$MD5_FILE")
        // The version is the MD5 of md5.json itself, so any change in the listed files or their
        // hashes gives a new version.
        val version = md5Hex(md5Bytes)
        // Even with a matching version, a missing config.json forces a full file check.
        if (version == PrefUtils.getContentVersion(context) && File(contentDir, CONFIG_FILE).exists()) {
            return
        }
        val type = object : TypeToken<Map<String, String>>() {}.type
        val files: Map<String, String> = gson.fromJson(String(md5Bytes, Charsets.UTF_8), type)

        for ((path, md5) in files) {
            val kept = File(contentDir, path)
            // The hex is compared ignoring case. An unchanged kept file is not downloaded again.
            if (kept.exists() && md5Hex(kept.readBytes()).equals(md5, true)) continue
            // mkdirs lets nested paths in md5.json be written under contentDir.
            kept.apply { parentFile?.mkdirs() }.writeBytes(download("$baseUrl/$path"))
        }
        // md5.json and the version are stored only after every file has been written. A failure
        // midway throws before this point, so the next run checks again.
        File(contentDir, MD5_FILE).writeBytes(md5Bytes)
        PrefUtils.setContentVersion(context, version)
    }

    private fun download(url: String): ByteArray {
        val request = Request.Builder().url(encodeUrl(url)).get().build()
        // use closes the response. An IOException thrown here propagates through update to
        // initOrUpdateDB's catch.
        client.newCall(request).execute().use { response ->
            if (!response.isSuccessful) throw IOException("GET $url: ${response.code}")
            return response.body?.bytes() ?: throw IOException("GET $url: no body")
        }
    }

    private fun readConfig(): ConfigJsonEntities {
        val file = File(contentDir, CONFIG_FILE)
        if (!file.exists()) return ConfigJsonEntities.emptyConfig()
        return try {
            // fromJson gives null for an empty file, and a parsed config with all blocks empty is
            // also replaced by emptyConfig.
            gson.fromJson(file.readText(), ConfigJsonEntities::class.java)
                ?.takeIf { it.isNotEmpty } ?: ConfigJsonEntities.emptyConfig()
        } catch (e: JsonParseException) {
            Log.e(TAG, "readConfig: $CONFIG_FILE can't be read", e)
            ConfigJsonEntities.emptyConfig()
        }
    }

    private fun md5Hex(bytes: ByteArray): String =
        bytesToHex(MessageDigest.getInstance("MD5").digest(bytes))
}
