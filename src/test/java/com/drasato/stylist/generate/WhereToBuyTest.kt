/*
 * Runs the clothes search and its bottom sheet against StubServer. search calls
 * SearchProcessingManager with a generated photo and waits on a done flag set by its callback;
 * that callback may pass null. The sheet test hosts WhereToBuyFragment in a bare
 * AppCompatActivity. It first shows a result whose tap opens a view intent, then stops the server
 * so a second search fails and the sheet shows its error text. waitFor turns the main looper and
 * sleeps between checks, because the searches finish on other threads.
 */
package com.drasato.stylist.generate

import android.content.Intent
import android.os.Looper
import android.view.View
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import androidx.recyclerview.widget.RecyclerView
import com.drasato.stylist.R
import com.drasato.stylist.processing.ClothesItem
import com.drasato.stylist.processing.SearchProcessingManager
import com.drasato.stylist.stubserver.StubServer
import com.drasato.stylist.ui.where_to_buy.WhereToBuyFragment
import com.drasato.stylist.utilities.NetworkStateManager
import java.io.File
import java.time.Duration
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class WhereToBuyTest {
    /**
     * The Robolectric application gives the tests the cache directory and string resources.
     */
    private val app = RuntimeEnvironment.getApplication()

    @Before
    fun startServer() {
        StubServer.start(0)
        StubServer.pointHosts()
        // The online flag lives in a shared object, so it is set again before each test.
        NetworkStateManager.isOnline = true
        shadowOf(Looper.getMainLooper()).idle()
    }

    @After
    fun stopServer() = StubServer.stop()

    /**
     * At most 200 passes, each advancing the looper clock 100 ms and sleeping 30 ms of real time,
     * so roughly 6 s before it throws.
     */
    private fun waitFor(what: () -> Boolean) {
        repeat(200) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100))
            if (what()) return
            Thread.sleep(30)
        }
        throw AssertionError("condition not reached")
    }

    /**
     * answer stays null if the callback passes null, so callers that dereference it fail at once
     * on an empty response.
     */
    private fun search(rgb: Int): Array<ClothesItem>? {
        var answer: Array<ClothesItem>? = null
        var done = false
        // The file name carries the colour, so each search reads its own photo file.
        SearchProcessingManager.startSearch(testPhoto(app.cacheDir, rgb, "search_$rgb.jpg").path) { answer = it; done = true }
        waitFor { done }
        return answer
    }

    @Test
    fun searchKeepsOnlyItemsWithThumbnails() {
        // The stand-in also answers the yellow shirt, which has no thumbnail: it is left out.
        val yellow = search(0xF4E04D)!!.map { it.title }
        // Items without a thumbnail are dropped from the answer, and the test looks only at
        // titles.
        assertTrue(yellow.toString(), "Mustard wool coat" in yellow && "Lemon linen shirt" !in yellow)
    }

    @Test
    fun theSheetShowsTheItemsATapOpensTheLinkAndAFailureItsMessage() {
        // A bare AppCompatActivity is enough to host the sheet, which is found again through its
        // fragment tag.
        val activity = Robolectric.buildActivity(AppCompatActivity::class.java).setup().get()
        // Shows the sheet, runs the main looper once so the fragment is created, and returns its
        // view.
        fun show(rgb: Int): View {
            WhereToBuyFragment.show(activity.supportFragmentManager, testPhoto(app.cacheDir, rgb, "sheet_$rgb.jpg"))
            shadowOf(Looper.getMainLooper()).idle()
            return (activity.supportFragmentManager.findFragmentByTag(WhereToBuyFragment.WHERE_TO_BUY_FRAGMENT) as WhereToBuyFragment).requireView()
        }
        val sheet = show(0x6C3483)
        val grid = sheet.findViewById<RecyclerView>(R.id.recycler_view)
        // The grid must be visible and its first row bound before that row is read.
        waitFor { grid.visibility == View.VISIBLE && grid.findViewHolderForAdapterPosition(0) != null }
        val first = grid.findViewHolderForAdapterPosition(0)!!.itemView
        assertEquals("Purple velvet dress", first.findViewById<TextView>(R.id.title).text.toString())
        // The link field shows only the host, while the intent opened by a tap carries the full
        // address.
        assertEquals("shop.example", first.findViewById<TextView>(R.id.link).text.toString())
        first.performClick()
        // nextStartedActivity takes the intent the tap started, so the tap must not start anything
        // else first.
        val opened = shadowOf(activity).nextStartedActivity
        assertEquals(Intent.ACTION_VIEW, opened.action)
        assertEquals("https://shop.example/item/purple-velvet-dress", opened.dataString)
        (activity.supportFragmentManager.findFragmentByTag(WhereToBuyFragment.WHERE_TO_BUY_FRAGMENT) as WhereToBuyFragment).dismissNow()

        // With the server stopped, the second search has nowhere to connect and fails.
        StubServer.stop()
        // A different colour gives a new file and a new search.
        val failed = show(0x1F2F5A).findViewById<TextView>(R.id.error_view)
        waitFor { failed.text.isNotEmpty() }
        // The sheet shows the fixed failed_loading_results text, while the manager keeps its own
        // error message.
        assertEquals(app.getString(R.string.failed_loading_results), failed.text.toString())
        assertNotNull(SearchProcessingManager.errorMsg)
    }
}
