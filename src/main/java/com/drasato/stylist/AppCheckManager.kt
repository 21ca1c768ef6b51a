/*
 * Gets a Firebase App Check token from the Play Integrity provider and exchanges it for a server
 * access token over HTTP. init installs the provider and a listener that caches each refreshed
 * token. getFbToken reuses that cache until one minute before expiry and otherwise blocks up to 15
 * seconds for a new token. getAuthToken posts the App Check token to the token host and keeps the
 * returned access field. Both getters block the calling thread, and init should run first so the
 * provider is installed.
 */
package com.drasato.stylist

import android.content.Context
import android.util.Log
import com.google.android.gms.tasks.Tasks
import com.google.firebase.appcheck.FirebaseAppCheck
import com.google.firebase.appcheck.playintegrity.PlayIntegrityAppCheckProviderFactory
import com.drasato.stylist.utilities.Hosts
import com.drasato.stylist.utilities.encodeUrl
import okhttp3.ConnectionPool
import okhttp3.Headers
import okhttp3.MediaType.Companion.toMediaType
import okhttp3.OkHttpClient
import okhttp3.Request
import okhttp3.RequestBody.Companion.toRequestBody
import org.json.JSONException
import org.json.JSONObject
import java.util.concurrent.Executors
import java.util.concurrent.TimeUnit

object AppCheckManager {

    val executor = Executors.newSingleThreadExecutor()
    /**
     * Keeps up to five idle connections for 60 seconds, shared by every call made through client.
     */
    val connectionPool = ConnectionPool(5, 60, TimeUnit.SECONDS)
    val client = OkHttpClient.Builder()
        .connectTimeout(10, TimeUnit.SECONDS)
        .writeTimeout(10, TimeUnit.SECONDS)
        .readTimeout(15, TimeUnit.SECONDS)
        .connectionPool(connectionPool)
        .build()
    /**
     * Empty until the listener or getFbToken stores a token; an empty value never counts as a
     * cache hit.
     */
    private var fbToken = ""
    /**
     * Epoch millis already reduced by 60 000 ms; the initial 0 forces a fetch on first use.
     */
    private var fbTokenExpireTimeMillis: Long = 0L
    var accessToken: String = ""

    fun init(context: Context) {
        val firebaseAppCheck = FirebaseAppCheck.getInstance()
        firebaseAppCheck.installAppCheckProviderFactory(PlayIntegrityAppCheckProviderFactory.getInstance())
        firebaseAppCheck.addAppCheckListener { appCheckToken ->
            fbToken = appCheckToken.token
            // Treat the token as expired one minute early
            fbTokenExpireTimeMillis = appCheckToken.expireTimeMillis - 60_000L
        }
    }

    fun getFbToken(): String {
        // For example, a token expiring at 1 000 000 gives a limit of 940 000, so a call at 950
        // 000 fetches again.
        if (System.currentTimeMillis() < fbTokenExpireTimeMillis && fbToken.isNotEmpty()) {
            return fbToken
        }

        try {
            val tokenTask = FirebaseAppCheck.getInstance()
                .getAppCheckToken(System.currentTimeMillis() > fbTokenExpireTimeMillis)
            // A timeout or failed task throws into the catch, which leaves the previous token and
            // expiry in place.
            Tasks.await(tokenTask, 15, TimeUnit.SECONDS)
            if (tokenTask.isSuccessful) {
                fbToken = tokenTask.result.token
                fbTokenExpireTimeMillis = tokenTask.result.expireTimeMillis - 60_000L
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
        // After a failure this may return a stale or empty token.
        return fbToken
    }

    fun getAuthToken(): String {
        // The access token has no expiry of its own and is reused only while the cached App Check
        // token is still valid.
        if (System.currentTimeMillis() < fbTokenExpireTimeMillis && fbToken.isNotEmpty() && accessToken.isNotEmpty()) {
            return accessToken
        }

        val headers = Headers.Builder()
            .set(
                "User-Agent",
                "Mozilla/5.0 (U; Android) AppleWebKit/534.30 (KHTML, like Gecko) Version/4.0 Mobile Safari/534.30"
            )
            .set("Accept", "application/json")
            .build()
        // getFbToken runs here, so this can block up to 15 seconds before the HTTP request is
        // sent.
        val body = "{\"token\":\"${getFbToken()}\"}".toRequestBody("application/json; charset=utf-8".toMediaType())
        val request: Request =
            Request.Builder()
                .headers(headers)
                .url(encodeUrl("${Hosts.tokenHost}/token"))
                .post(body)
                .build()

        try {
            client.newCall(request).execute().use { response ->
                if (!response.isSuccessful) {
                    val responseBody = response.body?.string() ?: "null"
                    Log.e(
                        "_TAG_",
                        "getAuthToken: send token error: ${response.code} (${response.message}) body: $responseBody"
                    )
                } else {
                    response.body?.use { body ->
                        val bodyString = body.string()
                        try {
                            val json = JSONObject(bodyString)
                            // A missing access field throws JSONException, which keeps the
                            // previous access token.
                            accessToken = json.getString("access")
                        } catch (e: JSONException) {
                            Log.e("_TAG_", "getAuthToken: JSONException ${e.message}", e)
                        }
                    }
                }
            }
        } catch (e: Exception) {
            Log.e("_TAG_", "getAuthToken: error:", e)
        }
        // If the request or parsing fails, the previous access token or an empty one is returned.
        return accessToken
    }
}
