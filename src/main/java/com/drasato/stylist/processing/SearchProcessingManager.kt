/*
 * Uploads an image file to the search host and returns the clothes items that have a thumbnail.
 * startSearch is the entry point: it reuses a cached non-empty result for the same path, or queues
 * searchByFile on a single background thread. The outcome is posted to the main thread through
 * whichever callback is current at that moment. Failures come back as null, with their text kept
 * in errorMsg.
 */
package com.drasato.stylist.processing

import android.os.Handler
import android.os.Looper
import android.util.Log

import com.google.gson.GsonBuilder
import com.drasato.stylist.AppCheckManager
import com.drasato.stylist.utilities.Hosts
import com.drasato.stylist.utilities.encodeUrl

import java.io.File
import java.security.InvalidKeyException
import java.security.NoSuchAlgorithmException
import java.util.LinkedList
import java.util.concurrent.ConcurrentHashMap
import java.util.concurrent.Executors
import java.util.concurrent.TimeUnit

import okhttp3.ConnectionPool
import okhttp3.MediaType.Companion.toMediaType
import okhttp3.MultipartBody
import okhttp3.OkHttpClient
import okhttp3.Request
import okhttp3.RequestBody.Companion.asRequestBody

object SearchProcessingManager {
    /**
     * Holds the text of the latest failure in searchByFile, and a successful search leaves the old
     * value in place.
     */
    var errorMsg : String? = null
        private set
    private val gson =  GsonBuilder().create()
    /**
     * Single worker thread, so queued searches run one after another in submission order.
     */
    private val executor = Executors.newSingleThreadExecutor()
    private val uiHandler = Handler(Looper.getMainLooper())
    private val connectionPool = ConnectionPool(5, 60, TimeUnit.SECONDS)
    private val client = OkHttpClient.Builder()
        .connectTimeout(10, TimeUnit.SECONDS)
        .writeTimeout(10, TimeUnit.SECONDS)
        .readTimeout(15, TimeUnit.SECONDS)
        .connectionPool(connectionPool)
        .build()
    /**
     * Read when a result is delivered, not when the search starts, so a later startSearch or
     * resetCallback redirects or drops the results of searches still running.
     */
    var callback : ((Array<ClothesItem>?) -> Unit)? = null
    /**
     * Cleared before every uncached search, so it normally holds only the latest path's result.
     */
    private val lastResult = ConcurrentHashMap<String, Array<ClothesItem>>(1)

    fun resetCallback() {
        callback = null
    }

    /**
     * Blocks the calling thread for the whole request. Header signing runs outside the try, so its
     * exceptions reach the caller, while later failures return null.
     */
    @Throws(InvalidKeyException::class, NoSuchAlgorithmException::class)
    fun searchByFile(sourcePath: String): Array<ClothesItem>? {
        val headers = makeSignedHeaders("/search", AppCheckManager.getAuthToken()).build()
        val inputFile = File(sourcePath)
        val requestBody = MultipartBody.Builder()
            .setType(MultipartBody.FORM)
            .addFormDataPart("file", inputFile.name, inputFile.asRequestBody("image/jpeg".toMediaType()))
            .addFormDataPart("type", "image/jpeg")
            .build()

        val request = Request.Builder()
            .headers(headers)
            .url(encodeUrl("${Hosts.searchHost}/search?s=serp"))
            .post(requestBody)
            .build()

        return try {
            // The return inside the inline use blocks leaves searchByFile directly, and a null
            // body makes the whole expression null.
            client.newCall(request).execute().use { response ->
                if (response.isSuccessful) {
                    response.body?.use { body ->
                        try {
                            val items : Array<ClothesItem>? = gson.fromJson(body.string(), Array<ClothesItem>::class.java)
                            return if (items != null) {
                                // keep only results that have a thumbnail
                                val withThumbnail = LinkedList<ClothesItem>()
                                // For example, items with thumbnails "a", "" and null give an
                                // array holding only the first.
                                items.forEach { item ->
                                    if (!item.thumbnail.isNullOrEmpty()) {
                                        withThumbnail.addLast(item)
                                    }
                                }
                                withThumbnail.toTypedArray()
                            } else {
                                null
                            }
                        } catch (e : Exception) {
                            errorMsg = "sendFile: ${e.message}"
                            Log.e("_TAG_", errorMsg.toString(), e)
                            null
                        }
                    }
                } else {
                    errorMsg = "sendFile error: ${response.code} (${response.message}) body: ${response.body?.string() ?: "null"}"
                    Log.e("_TAG_", errorMsg.toString())
                    null
                }
            }
        } catch (e : Exception) {
            // Network and I/O failures end up here and are logged without the stack trace, unlike
            // parse failures.
            errorMsg = "sendFile: ${e.message}"
            Log.e("_TAG_", errorMsg.toString())
            null
        }
    }

    fun startSearch(sourcePath: String, listener: (Array<ClothesItem>?) -> Unit) {
        callback = listener
        // Cache hit: the stored result is delivered on the main thread without a new request.
        lastResult[sourcePath]?.let {
            if (it.isNotEmpty()) {
                uiHandler.post { callback?.invoke(it)  }
                return
            }
        }
        lastResult.clear()
        executor.submit {
            try {
                val result = searchByFile(sourcePath)
                // Null or empty results are not cached, so the next call for the same path
                // searches again.
                if (!result.isNullOrEmpty()) {
                    lastResult[sourcePath] = result
                }
                uiHandler.post { callback?.invoke(result)  }
            } catch (e: Exception) {
                e.printStackTrace()
                uiHandler.post { callback?.invoke(null) }
            }
        }
    }
}
