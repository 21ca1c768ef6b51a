/*
 * Runs one remote try-on job: an image is uploaded, a generation request built from a
 * remote-config template is posted, the task status is polled once a second, and the returned ZIP
 * is unpacked into app storage as outfit images. startProcessing queues the whole sequence on a
 * single worker thread, so runs and the cancel and delete requests that cancelProcessing queues
 * execute one after another in submission order. The helpers share the mutable fileId, taskId,
 * description and errorMsg fields. Each failing helper writes a message to errorMsg and returns
 * null, an empty list or a failure state, which the caller turns into a listener callback.
 * Callbacks are posted to the main thread and are delivered only while the weakly held listener is
 * still reachable.
 */
package com.drasato.stylist.processing

import android.content.Context
import android.net.Uri
import android.os.Handler
import android.os.Looper
import com.google.firebase.remoteconfig.FirebaseRemoteConfig
import com.drasato.stylist.AppCheckManager
import com.drasato.stylist.R
import com.drasato.stylist.SApplication
import com.drasato.stylist.content.ContentManager
import com.drasato.stylist.remote_config.RCKeys
import com.drasato.stylist.utilities.Hosts
import com.drasato.stylist.utilities.NetworkStateManager
import com.drasato.stylist.utilities.addCustomMetaData
import com.drasato.stylist.utilities.encodeUrl
import java.io.BufferedInputStream
import java.io.File
import java.io.FileNotFoundException
import java.io.FileOutputStream
import java.io.IOException
import java.io.InputStream
import java.lang.ref.WeakReference
import java.text.SimpleDateFormat
import java.util.Date
import java.util.LinkedList
import java.util.Locale
import java.util.concurrent.ExecutorService
import java.util.concurrent.Executors
import java.util.concurrent.TimeUnit
import net.lingala.zip4j.ZipFile
import okhttp3.ConnectionPool
import okhttp3.MediaType.Companion.toMediaType
import okhttp3.MultipartBody
import okhttp3.OkHttpClient
import okhttp3.Request
import okhttp3.RequestBody
import okhttp3.RequestBody.Companion.toRequestBody
import okhttp3.internal.EMPTY_REQUEST
import org.json.JSONArray
import org.json.JSONException
import org.json.JSONObject

@Suppress("MemberVisibilityCanBePrivate", "unused")
object OutfitProcessingManager {
    /**
     * A getter rather than a stored value, so each request reads Hosts.processingHost at the
     * moment it is built.
     */
    private val STYLELAB_URL get() = Hosts.processingHost

    /**
     * A single worker thread means a cancel or delete request queued while a run is executing
     * waits until that run's task returns.
     */
    private val executor: ExecutorService = Executors.newSingleThreadExecutor()
    private val uiHandler = Handler(Looper.getMainLooper())
    /**
     * Held weakly so a listener that is no longer referenced elsewhere can be collected; callbacks
     * posted after that are silently dropped.
     */
    private var listenerContainer: WeakReference<ProcessingListener>? = null

    /**
     * Keeps up to 5 idle connections alive for 60 seconds so the upload, style, status and
     * download requests can reuse them.
     */
    private val connectionPool = ConnectionPool(5, 60, TimeUnit.SECONDS)
    private val client: OkHttpClient = OkHttpClient.Builder()
            // connectTimeout - how long to wait for network connection
            .connectTimeout(10, TimeUnit.SECONDS)
            // writeTimeout - timeout to send portions of file
            .writeTimeout(10, TimeUnit.SECONDS)
            // readTimeout - timeout between packets while reading the response
            .readTimeout(15, TimeUnit.SECONDS)
            .connectionPool(connectionPool)
            .build()

    /**
     * The polling loop stops only on these statuses. An exception in getStatus yields
     * NETWORK_ERROR, and a refused status request FAILED, which are listed here and so end the loop.
     */
    private val finishStates = arrayOf("SUCCESS", "FAILURE", "REVOKED", "CANCELED_TIMEOUT", "NETWORK_ERROR", "FAILED")

    /**
     * Built on the first read of allCategories. Categories are lowercased, so entries differing
     * only in case collapse into one set element.
     */
    private val allCategoriesLazy: Lazy<HashSet<String>> = lazy {
        hashSetOf<String>().apply {
            ContentManager.getConfigData().tryOnBlock.forEach {
                it.clothesTypes.forEach { clotheType ->
                    add(clotheType.category.lowercase())
                }
            }
        }
    }

    /**
     * fileId and taskId are empty when there is nothing to delete or cancel; sendDelFile and
     * sendCancel reset them to empty after a successful request.
     */
    private var fileId : String = ""
    private var taskId : String = ""
    private var description : String = ""
    /**
     * Written by cancelProcessing on the caller's thread and read by the polling loop on the
     * worker thread.
     */
    @Volatile
    private var isCanceled = false
    @Volatile
    var isProcessing = false
    /**
     * Holds the last helper's error text and is the default message for returnError and
     * returnNoNetworkError.
     */
    var errorMsg: String? = null

    /**
     * The cancel flag is raised only once and only after a task id exists. The running loop
     * notices it on its next wakeup and returns without any callback. The network requests are
     * queued, so they run after the current run ends.
     */
    fun cancelProcessing() {
        if(!isCanceled && taskId.isNotEmpty()) {
            isCanceled = true
            executor.submit { sendCancel(taskId) }
        }

        if(fileId.isNotEmpty()) {
            executor.submit { sendDelFile(fileId) }
        }
    }

    /**
     * Downloads the result archive for taskId into the cache, extracts it into a temporary folder,
     * and moves each entry into filesDir/Outfits. Any failure sets errorMsg and returns an empty
     * list, which startProcessing reports as an error.
     */
    private fun getFiles(context: Context, taskId: String): List<File> {
        val urlPath = "/process/tryon/$taskId"
        val headers = makeHeaders(urlPath, AppCheckManager.getAuthToken()).build()
        val request = Request.Builder().url(encodeUrl(STYLELAB_URL + urlPath)).headers(headers).get().build()

        try {
            client.newCall(request).execute().use { response ->
                if (!response.isSuccessful) {
                    errorMsg = "getFile: error: ${response.code} (${response.message}) body: ${response.body?.string() ?: "null"} url: ${response.request.url}"
                    return emptyList()
                }

                val body = response.body
                if (body == null) {
                    errorMsg = "getFile: OkHttpClient: body is NULL"
                    return emptyList()
                }

                // The archive uses a fixed name, so it is removed first to start each run from a
                // fresh file.
                val zipFile = File(context.cacheDir, "result_outfits.zip")
                if (zipFile.exists()) {
                    zipFile.delete()
                }

                try {
                    val zipIs: InputStream = BufferedInputStream(body.byteStream())
                    FileOutputStream(zipFile).use { zipOs ->
                        val buffer = ByteArray(1024)
                        var n: Int
                        // Copies in 1024-byte chunks until read returns -1 at end of stream.
                        while (zipIs.read(buffer).also { n = it } != -1) {
                            zipOs.write(buffer, 0, n)
                        }
                        zipOs.flush()
                    }
                    zipIs.close()
                    body.close()
                } catch (e: FileNotFoundException) {
                    errorMsg = "getFile: ${e.message}"
                    zipFile.delete()
                    return emptyList()
                } catch (e: IOException) {
                    errorMsg = "getFile: ${e.message}"
                    zipFile.delete()
                    return emptyList()
                }

                return LinkedList<File>().apply {
                    val outfitsDir = File(context.filesDir, "Outfits").apply {
                        mkdirs()
                    }

                    val tmpDir = File(context.cacheDir, "tmp_outfits").apply {
                        mkdirs()
                    }

                    // Cleared so that only this archive's entries are renamed below.
                    tmpDir.listFiles()?.forEach {
                        it.delete()
                    }

                    ZipFile(zipFile).extractAll(tmpDir.absolutePath)

                    tmpDir.listFiles()?.let { files ->
                        val timestamp = SimpleDateFormat("yyyyMMdd_HHmmss", Locale.US).format(Date())
                        files.forEachIndexed { index, file ->
                            val outfitPath = File(outfitsDir, "Outfit_${timestamp}_${index+1}.jpg")
                            file.renameTo(outfitPath)
                            outfitPath.addCustomMetaData("${context.getString(R.string.app_name)} (Example Corp)", description)
                            addLast(outfitPath)
                        }
                    }
                }
            }
        } catch (e: IOException) {
            // Covers failures of the request itself; exceptions of other types reach the catch in
            // startProcessing.
            errorMsg = "getFile: Request: " + request.url + " IOException:\n" + e.message
            return emptyList()
        }
    }

    /**
     * Maps a status request to a TaskState. A refused request gives NETWORK_ERROR when offline,
     * otherwise FAILED, both with wait 0. A response without a body gives STARTED with wait 1, so
     * polling continues. A parse or call exception falls through to NETWORK_ERROR, which ends the
     * polling loop.
     */
    private fun getStatus(taskId: String): TaskState {
            val urlPath = "/task/$taskId"
            val headers = makeHeaders(urlPath, AppCheckManager.getAuthToken()).build()
            val request = Request.Builder().url(encodeUrl(STYLELAB_URL + urlPath))
                    .headers(headers).get().build()
            try {
                val response = client.newCall(request).execute()
                if (!response.isSuccessful) {
                    errorMsg = response.body?.string()
                    val state: String = if (!NetworkStateManager.isOnline) "NETWORK_ERROR" else "FAILED"
                    return TaskState(taskId, state, 0)
                }
                response.body?.use { body ->
                    val result = body.string()
                    val jsonObj = JSONObject(result)
                    return TaskState(jsonObj.getString("id"),
                            jsonObj.getString("status"),
                            jsonObj.getLong("wait_time"))
                } ?: return TaskState(taskId, "STARTED", 1)
            } catch (e: Exception) {
                errorMsg = e.message
                e.printStackTrace()
            }
            return TaskState(taskId, "NETWORK_ERROR", 0)
    }

    /**
     * The default argument is evaluated at the call, so the message posted is errorMsg as it was
     * then, not when the main thread runs the post.
     */
    private fun returnError(msg: String? = errorMsg) {
        uiHandler.post {
            listenerContainer?.get()?.onError(msg)
        }
    }

    private fun returnNoNetworkError(msg: String? = errorMsg) {
        uiHandler.post {
            listenerContainer?.get()?.onNetworkError(msg)
        }
    }

    private fun returnResult(result: List<File>) {
        uiHandler.post {
            listenerContainer?.get()?.onFinish(result)
        }
    }

    /**
     * Only drops the listener; a running task continues, and its posted callbacks find no
     * listener.
     */
    fun resetCallback() {
        listenerContainer?.clear()
    }

    /**
     * Posts an empty body to the cancel endpoint. On success taskId is cleared, so a later
     * cancelProcessing does not send it again; on refusal the response text goes to errorMsg.
     */
    private fun sendCancel(taskId: String) {
        if(taskId.isEmpty())
            return

        val urlPath = "/task/cancel/$taskId"
        val headers = makeHeaders(urlPath, AppCheckManager.getAuthToken()).build()
        val request = Request.Builder().url(encodeUrl(STYLELAB_URL + urlPath))
                .headers(headers)
                .post(EMPTY_REQUEST)
                .build()

        client.newCall(request).execute().use { response ->
            val bodyText = response.body?.string() ?: "null"
            if(response.isSuccessful) {
                this.taskId = ""
                return
            }

            errorMsg = bodyText
        }
    }

    /**
     * Deletes the uploaded file on the server. On success fileId is cleared, so the finally block
     * in startProcessing and any later cancelProcessing skip the request.
     */
    private fun sendDelFile(fileId: String) {

        if(fileId.isEmpty())
            return

        val urlPath = "/file/$fileId"
        val headers = makeHeaders(urlPath, AppCheckManager.getAuthToken()).build()
        val request = Request.Builder().url(encodeUrl(STYLELAB_URL + urlPath))
                .headers(headers)
                .delete()
                .build()

        client.newCall(request).execute().use { response ->
            val bodyText = response.body?.string() ?: "null"
            if(response.isSuccessful) {
                this.fileId = ""
                return
            }

            errorMsg = bodyText
        }
    }

    /**
     * Uploads the image at uri as a multipart form with a "file" part and a "type" field. Returns
     * the server's file_metadata.id, or null with errorMsg set on a refused response, bad JSON or
     * an exception.
     */
    private fun sendFile(context: Context, uri: Uri) : String? {

        val headers = makeHeaders("/file/upload", AppCheckManager.getAuthToken()).build()

        val body = MultipartBody.Builder()
                .setType(MultipartBody.FORM)
                .addFormDataPart("file", "image.jpg",
                        InputStreamRequestBody("image/jpeg".toMediaType(), context.contentResolver, uri))
                .addFormDataPart("type", "image/jpeg")
                .build()

        val request = Request.Builder()
                .headers(headers)
                .url(encodeUrl("$STYLELAB_URL/file/upload"))
                .post(body)
                .build()

        try {
            client.newCall(request).execute().use { response ->

                if (!response.isSuccessful) {
                    errorMsg = "sendFile error: ${response.code} (${response.message}) body: ${response.body?.string() ?: "null"}"
                    return null
                }

                return response.body?.use { body ->

                    try {
                        JSONObject(body.string()).getJSONObject("file_metadata").getString("id")
                    }
                    catch (e: JSONException) {
                        errorMsg = "sendFile: JSONException:\n" + e.message
                        null
                    }
                }
            }
        }
        catch (e : Exception) {
            errorMsg = "sendFile: " + e.message
        }
        return null
    }

    /**
     * JSONObject.quote escapes the value and wraps it in double quotes; the wrapping quotes are
     * stripped. For example, a"b is quoted as "a\"b" and returned as a\"b.
     */
    private fun jsonEscape(value: String): String {
        val quoted = JSONObject.quote(value)
        return quoted.substring(1, quoted.length - 1)
    }

    private fun sendStyle(fileId: String, category: String, description:String) : TaskState? {
        val headers = makeHeaders("/process/tryon", AppCheckManager.getAuthToken()).build()
        // The values are escaped but not quoted, so the remote template itself must place each
        // placeholder inside quotes to stay valid JSON.
        val generationRequest = FirebaseRemoteConfig.getInstance().getString(RCKeys.generation_request)
                .replace("{file_id}", jsonEscape(fileId))
                .replace("{category}", jsonEscape(category))
                .replace("{clothDescription}", jsonEscape(description))

        val jsonMediaType = "application/json; charset=utf-8".toMediaType()

        val body: RequestBody = generationRequest.toRequestBody(jsonMediaType)

        val request = Request.Builder()
                .headers(headers)
                .url(encodeUrl("$STYLELAB_URL/process/tryon"))
                .post(body)
                .build()

        try {
            client.newCall(request).execute().use { response ->

                if (!response.isSuccessful) {
                    errorMsg = "sendStyle error: ${response.code} (${response.message}) body: ${response.body?.string() ?: "null"}"
                    return null
                }

                // The response is a JSON array, and only its last element is used as the task.
                // With two entries, index 1 is read.
                return response.body?.use { body ->
                    try {
                        val jsonArray = JSONArray(body.string())
                        if (jsonArray.length() > 0) {
                            jsonArray[jsonArray.length() - 1].let {
                                val jsonObj = it as JSONObject
                                TaskState(jsonObj.getString("id"),
                                    jsonObj.getString("status"),
                                    jsonObj.getLong("wait_time"))
                            }
                        } else {
                            errorMsg = "sendStyle: empty result array"
                            null
                        }
                    }
                    catch (e: JSONException) {
                        errorMsg = "sendStyle: JSONException:\n" + e.message
                        null
                    }
                }
            }
        }
        catch (e : Exception) {
            errorMsg = "sendStyle: " + e.message
        }
        return null
    }

    private val allCategories : HashSet<String> by allCategoriesLazy

    /**
     * Replaces any previous listener at once, but the work is queued behind any run still on the
     * worker thread.
     */
    fun startProcessing(sourceUri: Uri, category: String, clothDescription : String, listener: ProcessingListener) {
        isProcessing = true
        listenerContainer?.clear()
        listenerContainer = WeakReference(listener)

        executor.submit {
            isCanceled = false
            isProcessing = true
            // Set inside the task, so a run still polling keeps its own description.
            description = clothDescription

            try {
                val context = SApplication.context()

                // If the upload fails, the task reports errorMsg and ends; the finally block still
                // runs.
                fileId = sendFile(context, sourceUri) ?: return@submit returnError()

                if (!NetworkStateManager.isOnline)
                    return@submit returnNoNetworkError("Network ERROR: no connection")

                // find out, in given description, is there category
                var foundCategory = category
                // The check is case-sensitive. If the description lacks the given category, the
                // first lowercased known category found in it wins, in HashSet order. For example,
                // category "dress" with description "blue shirt" becomes "shirt" if "shirt" is
                // known; with no match the given category is kept.
                if (!clothDescription.contains(category)) {
                    for(clothCat in allCategories) {
                        if(clothDescription.contains(clothCat)) {
                            foundCategory = clothCat
                            break
                        }
                    }
                }

                var taskState = sendStyle(fileId, foundCategory, clothDescription) ?: return@submit returnError()

                taskId = taskState.id
                if (!NetworkStateManager.isOnline)
                    return@submit returnNoNetworkError("Network ERROR: no connection")

                // Polling is skipped only when the first state is already final and wait_time is
                // 0. Otherwise each status check comes after a one-second sleep.
                if (taskState.wait_time > 0 || taskState.status !in finishStates) {
                    do {
                        Thread.sleep(1000)
                        // A cancel ends the run with no listener callback; the finally block still
                        // deletes the uploaded file.
                        if (isCanceled)
                            return@submit

                        if(!NetworkStateManager.isOnline) {
                            return@submit returnNoNetworkError("Network ERROR: no connection")
                        }
                        taskState = getStatus(taskId)
                    } while (taskState.status !in finishStates)
                }

                // NETWORK_ERROR goes to onNetworkError, every other non-success status to onError,
                // with the last helper message appended.
                if (taskState.status != "SUCCESS") {
                    val msgError = "Task finished with result: \"${taskState.status}\", error message: ${errorMsg}"
                    if(taskState.status == "NETWORK_ERROR")
                        returnNoNetworkError(msgError)
                    else
                        returnError(msgError)
                    return@submit
                }

                if (!NetworkStateManager.isOnline)
                    return@submit returnError("Network ERROR: no connection")

                val result = getFiles(context, taskId)
                if (result.isEmpty())
                    return@submit returnError()

                returnResult(result)
            } catch (e: Exception) {
                e.printStackTrace()
                returnError(e.message)
            } finally {
                // Runs on success, failure, cancel and exception alike. sendDelFile returns at
                // once when fileId is empty or was already deleted.
                isProcessing = false
                sendDelFile(fileId)
            }
        }
    }

}
