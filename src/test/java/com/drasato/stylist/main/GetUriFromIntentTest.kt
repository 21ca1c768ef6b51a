/*
 * Checks the order in which the getUriFromIntent extension picks a photo URI from an intent. The
 * source_uri extra comes first, then the intent data, then EXTRA_STREAM for ACTION_SEND only, then
 * the last clip item. A null intent, or one with none of these, gives Uri.EMPTY.
 */
package com.drasato.stylist.main

import android.content.ClipData
import android.content.Intent
import android.net.Uri
import com.drasato.stylist.ui.generation.getUriFromIntent
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class GetUriFromIntentTest {

    @Test
    fun extraThenDataThenSharedStreamThenLastClipItem() {
        // Four distinct content URIs, so each assertion shows which source won.
        val (a, b, c, d) = listOf("a", "b", "c", "d").map { Uri.parse("content://test/$it") }
        // The extension can be called on a null Intent and then returns Uri.EMPTY.
        assertEquals(Uri.EMPTY, (null as Intent?).getUriFromIntent())
        assertEquals(Uri.EMPTY, Intent().getUriFromIntent())
        // Both source_uri and data are set, and source_uri wins.
        assertEquals(a, Intent(Intent.ACTION_SEND, b).putExtra("source_uri", a).getUriFromIntent())
        // Data beats the stream extra when both are present.
        assertEquals(b, Intent(Intent.ACTION_SEND, b).putExtra(Intent.EXTRA_STREAM, c).getUriFromIntent())
        assertEquals(c, Intent(Intent.ACTION_SEND).putExtra(Intent.EXTRA_STREAM, c).getUriFromIntent())
        // The clip has two items, c and then d, and the last one, d, is returned.
        val clip = ClipData.newRawUri("", c).apply { addItem(ClipData.Item(d)) }
        assertEquals(d, Intent(Intent.ACTION_SEND).apply { clipData = clip }.getUriFromIntent())
        // The stream extra counts only for ACTION_SEND.
        assertEquals(Uri.EMPTY, Intent(Intent.ACTION_VIEW).putExtra(Intent.EXTRA_STREAM, c).getUriFromIntent())
    }
}
