/*
 * Declares the handler that receives activity results and a factory that returns
 * CallbackManagerImpl.
 */
package com.facebook

import android.content.Intent
import com.facebook.internal.CallbackManagerImpl

interface CallbackManager {
    /** Should be called from Activity.onActivityResult method  */
    fun onActivityResult(activityRequestCode: Int, resultCode: Int, data: Intent?): Boolean

    /**
     * Holds the three arguments of onActivityResult as one value.
     */
    data class ActivityResultParameters(
        val requestCode: Int,
        val resultCode: Int,
        val data: Intent?
    )

    object Factory {
        @JvmStatic
        fun create(): CallbackManager = CallbackManagerImpl()
    }
}
