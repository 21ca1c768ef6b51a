/*
 * Process-wide helpers called directly: a connectivity check on Context, and an object that
 * resolves the content URL, keeps a per-install id and probes the GPU through EGL. The URL
 * override lives in a volatile field shared by all threads. The id is stored in the default shared
 * preferences and so lasts across launches.
 */
package com.drasato.stylist.utilities

import android.content.Context
import android.net.ConnectivityManager
import androidx.preference.PreferenceManager
import com.drasato.stylist.SApplication
import java.util.UUID
import javax.microedition.khronos.egl.EGL10
import javax.microedition.khronos.egl.EGLConfig
import javax.microedition.khronos.egl.EGLContext

/**
 * True when there is an active, connected network.
 */
@Suppress("DEPRECATION")
fun Context.isNetworkConnected(): Boolean {
    val connMgr = getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager
    // Null network info counts as not connected.
    return connMgr.activeNetworkInfo?.isConnected == true
}

object Utilities {

    private const val UUID_KEY = "uuid"

    /** Used when the GPU limit can't be read. */
    private const val DEFAULT_MAX_TEXTURE_SIZE = 2048

    /**
     * Volatile so a URL set on one thread is seen by getUrl on another.
     */
    @Volatile
    private var contentUrl: String? = null

    /**
     * The content URL: the one set last, else the kept debug URL, else the production one.
     */
    fun getUrl(): String =
        contentUrl ?: PrefUtils.getDebugURL(SApplication.context()) ?: Hosts.contentUrl

    fun setUrl(url: String) {
        contentUrl = url
    }

    /**
     * One id per install: made on the first call and kept in the preferences.
     */
    @Synchronized
    fun uuid(context: Context): String {
        val prefs = PreferenceManager.getDefaultSharedPreferences(context)
        // Synchronized across the read and the write, so two first calls can't each store a
        // different id. apply updates the in-memory preferences at once, so the next call reads
        // the same id.
        prefs.getString(UUID_KEY, null)?.let { return it }
        val id = UUID.randomUUID().toString()
        prefs.edit().putString(UUID_KEY, id).apply()
        return id
    }

    /**
     * The largest texture side the GPU takes, read from the EGL configs (largest pbuffer width);
     * DEFAULT_MAX_TEXTURE_SIZE when EGL can't tell.
     */
    fun getMaxTextureSize(): Int {
        var maxSize = 0
        try {
            val egl = EGLContext.getEGL() as EGL10
            val display = egl.eglGetDisplay(EGL10.EGL_DEFAULT_DISPLAY)
            if (display != null && egl.eglInitialize(display, IntArray(2))) {
                val count = IntArray(1)
                // The first call, with a null array, only asks how many configs exist. The second
                // fills an array of that size.
                egl.eglGetConfigs(display, null, 0, count)
                val configs = arrayOfNulls<EGLConfig>(count[0])
                egl.eglGetConfigs(display, configs, count[0], count)
                val value = IntArray(1)
                for (i in 0 until count[0]) {
                    egl.eglGetConfigAttrib(display, configs[i], EGL10.EGL_MAX_PBUFFER_WIDTH, value)
                    if (value[0] > maxSize) maxSize = value[0]
                }
                egl.eglTerminate(display)
            }
        } catch (e: Throwable) {
            e.printStackTrace()
        }
        // Example: configs reporting 4096 and 8192 give 8192. No configs or an EGL failure leave
        // 0, so 2048 is returned.
        return if (maxSize > 0) maxSize else DEFAULT_MAX_TEXTURE_SIZE
    }
}
