/*
 * Sends the data behind a content URI as an OkHttp request body, opening a fresh stream each time
 * the body is written.
 */
package com.drasato.stylist.processing

import android.content.ContentResolver
import android.net.Uri

import java.io.IOException

import okhttp3.MediaType
import okhttp3.RequestBody

import okio.BufferedSink
import okio.source

class InputStreamRequestBody(
    private val contentType: MediaType,
    private val contentResolver: ContentResolver,
    private val uri: Uri
) : RequestBody() {
    override fun contentType() = contentType

    /**
     * -1 marks the length as unknown, so no fixed Content-Length is declared.
     */
    override fun contentLength(): Long = -1

    override fun writeTo(sink: BufferedSink) {
        // A null stream from the resolver becomes an IOException, and use closes the stream after
        // copying.
        contentResolver.openInputStream(uri)?.use { sink.writeAll(it.source()) }
            ?: throw IOException("Could not open $uri")
    }
}
