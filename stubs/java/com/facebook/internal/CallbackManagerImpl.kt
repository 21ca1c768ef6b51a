// Stand-in for a Facebook SDK class: not the real library.
package com.facebook.internal

import android.content.Intent
import com.facebook.CallbackManager

/**
 * Stand-in for the Facebook SDK's CallbackManager implementation: not the real library (see
 * com.facebook.AccessToken). The bundled CallbackManager.Factory creates it. Nothing in the
 * app registers a Facebook login or share callback, so no activity result is one it handles:
 * onActivityResult answers false, leaving the result to the caller.
 */
class CallbackManagerImpl : CallbackManager {
    /**
     * Every argument is ignored here, whereas the SDK's version hands the result to a callback
     * registered under activityRequestCode.
     */
    override fun onActivityResult(activityRequestCode: Int, resultCode: Int, data: Intent?): Boolean = false
}
