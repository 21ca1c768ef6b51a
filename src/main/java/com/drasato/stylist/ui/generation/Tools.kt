/*
 * Pulls a Uri out of a possibly null Intent, trying in turn a "source_uri" extra, the intent's
 * data, and for ACTION_SEND the stream extra and then clip data. Each later source is tried only
 * while the result is still Uri.EMPTY, which is also what comes back when nothing is found,
 * including for a null intent.
 */
package com.drasato.stylist.ui.generation

import android.content.Intent
import android.net.Uri

fun Intent?.getUriFromIntent(): Uri {
    val intent = this
    // Above S_V2 (API 33 and up) the typed getParcelableExtra is used; older releases fall back to
    // the untyped call.
    var uri: Uri? = if(android.os.Build.VERSION.SDK_INT > android.os.Build.VERSION_CODES.S_V2) {
        intent?.getParcelableExtra("source_uri", Uri::class.java)
    }
    else{
        @Suppress("DEPRECATION")
        intent?.getParcelableExtra("source_uri")
    }

    if (uri == null) {
        uri = Uri.EMPTY
    }
    // This also catches a "source_uri" extra that was itself Uri.EMPTY.
    if (Uri.EMPTY == uri) {
        val data = intent?.data
        if (data != null) {
            uri = data
        } else if (intent != null) {
            when (intent.action) {
                Intent.ACTION_SEND -> {
                    var streamUri: Uri? = if(android.os.Build.VERSION.SDK_INT > android.os.Build.VERSION_CODES.S_V2) {
                        intent.getParcelableExtra(Intent.EXTRA_STREAM, Uri::class.java)
                    }
                    else{
                        @Suppress("DEPRECATION")
                        intent.getParcelableExtra(Intent.EXTRA_STREAM)
                    }
                    if (streamUri == null) {
                        // the last clip item wins
                        intent.clipData?.let { clipData ->
                            for (i in 0 until clipData.itemCount) {
                                streamUri = clipData.getItemAt(i).uri
                            }
                        }
                    }
                    if (streamUri != null) {
                        uri = streamUri
                    }
                }
            }
        }
    }
    // uri starts non-null and is replaced only by non-null values, so this assertion does not
    // throw.
    return uri!!
}
