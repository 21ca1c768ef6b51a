/*
 * Runs the outfit generation screen against the local StubServer, which is restarted before each
 * test. Each launch draws a photo and starts GenerationOutfitsActivity with its uri, category and
 * description. It keeps the controller so teardown can destroy any open screen and wait for
 * OutfitProcessingManager to stop before the server goes down. The tests cover the counters
 * through a generation, a failed run, a retry and a regeneration. They also cover the offline
 * alert, cancelling on close, and downloads into MediaStore, which carry the watermark only
 * without premium.
 */
package com.drasato.stylist.generate

import android.Manifest
import android.content.Intent
import android.graphics.BitmapFactory
import android.net.Uri
import android.os.Looper
import android.provider.MediaStore
import android.view.View
import android.widget.TextView
import androidx.appcompat.app.AlertDialog
import com.drasato.stylist.AppManager
import com.drasato.stylist.R
import com.drasato.stylist.processing.OutfitProcessingManager
import com.drasato.stylist.stubserver.GenerateHandlers
import com.drasato.stylist.stubserver.StubServer
import com.drasato.stylist.ui.dialogs.SuccessFragment
import com.drasato.stylist.ui.generation.GenerationOutfitsActivity
import com.drasato.stylist.ui.shop.ShopActivity
import com.drasato.stylist.utilities.NetworkStateManager
import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager2.widget.ViewPager2
import java.io.File
import java.time.Duration
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.GraphicsMode
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ActivityController
import org.robolectric.shadows.ShadowDialog

@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class GenerationScreenTest {
    private val app = RuntimeEnvironment.getApplication()

    @Before
    fun startServer() {
        StubServer.start(0)
        // pointHosts directs the app's requests at the server just started.
        StubServer.pointHosts()
        NetworkStateManager.isOnline = true
        shadowOf(Looper.getMainLooper()).idle()
    }

    private val launched = ArrayList<ActivityController<GenerationOutfitsActivity>>()

    @After
    fun stopServer() {
        NetworkStateManager.isOnline = true
        // Closing the screens cancels what still runs, so nothing reaches the next test.
        launched.filter { !it.get().isDestroyed }.forEach { it.pause().stop().destroy() }
        waitFor { !OutfitProcessingManager.isProcessing }
        StubServer.stop()
    }

    private fun waitFor(what: () -> Boolean) {
        // Each round advances the looper clock by 100 ms, then sleeps 30 ms of real time, so 300
        // rounds allow about 30 s of looper time before failing.
        repeat(300) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100))
            if (what()) return
            Thread.sleep(30)
        }
        throw AssertionError("condition not reached")
    }

    private fun launch(): ActivityController<GenerationOutfitsActivity> {
        val photo = testPhoto(app.cacheDir, 0xC0392B)
        val intent = Intent(app, GenerationOutfitsActivity::class.java)
            .putExtra("source_uri", Uri.fromFile(photo))
            .putExtra(GenerationOutfitsActivity.CATEGORY, "upper_body")
            .putExtra(GenerationOutfitsActivity.DESCRIPTION, "person wearing upper_body red jacket")
        // Kept in launched so stopServer can close it if the test did not.
        return Robolectric.buildActivity(GenerationOutfitsActivity::class.java, intent).setup().also { launched.add(it) }
    }

    private fun GenerationOutfitsActivity.view(id: Int): View = findViewById(id)
    private fun GenerationOutfitsActivity.pages() = (view(R.id.view_pager) as ViewPager2).adapter!!.itemCount
    private fun GenerationOutfitsActivity.title() = (view(R.id.title) as TextView).text.toString()
    private fun latestAlertTitle() = (ShadowDialog.getLatestDialog() as AlertDialog?)
        ?.findViewById<TextView>(androidx.appcompat.R.id.alertTitle)?.text?.toString()

    private fun clickPositive() {
        (ShadowDialog.getLatestDialog() as AlertDialog).getButton(AlertDialog.BUTTON_POSITIVE).performClick()
        shadowOf(Looper.getMainLooper()).idle()
    }

    @Test
    fun generateThenRegenerateRetryAfterAFailureAndGoToTheShop() {
        resetCounters()
        val free = AppManager.getFreeCounter()
        AppManager.initGeneration()
        val activity = launch().get()
        assertEquals(app.getString(R.string.processing), activity.title())
        assertFalse(activity.view(R.id.button_processing).isEnabled)
        waitFor { activity.title() == app.getString(R.string.result) }
        // One run yields 5 results, shown both in the pager and in the thumbnail list.
        assertEquals(5, activity.pages())
        assertEquals(5, (activity.view(R.id.recycler_view) as RecyclerView).adapter!!.itemCount)
        assertEquals(View.VISIBLE, activity.view(R.id.button_search).visibility)
        // A successful generation uses up one free generation.
        assertEquals(free - 1, AppManager.getFreeCounter())

        // A failing server: the error alert, nothing counted; Try again reruns.
        StubServer.stop()
        activity.view(R.id.button_processing).performClick()
        waitFor { latestAlertTitle() == app.getString(R.string.title_alert_error_generation) }
        // The failed regeneration leaves the free regeneration count at 1, unused.
        assertEquals(1, AppManager.getFreeRGCounter())
        StubServer.start(0)
        StubServer.pointHosts()
        // Try again reruns after the server is back. The pager then holds the first 5 results plus
        // the 5 new ones.
        clickPositive()
        assertEquals(app.getString(R.string.processing), activity.title())
        waitFor { activity.pages() == 10 }
        val results = File(app.filesDir, "Outfits").listFiles()!!.sortedBy { it.name }
        assertEquals(10, results.size)

        // Regenerate puts the new batch in front and uses the free regeneration.
        activity.view(R.id.button_processing).performClick()
        waitFor { activity.pages() == 15 && activity.title() == app.getString(R.string.result) }
        // This regeneration uses up the one free regeneration.
        assertEquals(0, AppManager.getFreeRGCounter())
        val pager = (activity.view(R.id.view_pager) as ViewPager2).adapter as com.drasato.stylist.ui.generation.ResultPageAdapter
        // The newest batch fills the first 5 pages, and the earlier 10 files follow.
        assertTrue(pager.data.take(5).none { it in results })
        assertEquals(results.toSet(), pager.data.drop(5).toSet())

        // No free regeneration left and not premium: the shop.
        activity.view(R.id.button_processing).performClick()
        // With no free regeneration left and no premium, the click starts ShopActivity instead of
        // processing.
        assertEquals(ShopActivity::class.java.name, shadowOf(activity).nextStartedActivity.component!!.className)
    }

    @Test
    fun offlineShowsTheAlertAndClosingWhileProcessingAsksThenCancels() {
        NetworkStateManager.isOnline = false
        val offline = launch()
        // Offline, the alert appears as soon as the screen is launched.
        assertEquals(app.getString(R.string.title_alert_no_internet_connection), latestAlertTitle())
        offline.pause().stop().destroy()

        NetworkStateManager.isOnline = true
        val controller = launch()
        val activity = controller.get()
        // STARTED: the app has polled once, so it holds the task id that cancel sends
        waitFor { GenerateHandlers.lastTaskStatus() == "STARTED" }
        activity.onBackPressedDispatcher.onBackPressed()
        assertEquals(app.getString(R.string.title_alert_stop_generating_outfit), latestAlertTitle())
        clickPositive()
        assertTrue(activity.isFinishing)
        controller.pause().stop().destroy()
        // Destroying the screen cancels the task: the server reports REVOKED and holds no uploads.
        waitFor { GenerateHandlers.lastTaskStatus() == "REVOKED" && GenerateHandlers.uploadCount() == 0 }
        assertFalse(OutfitProcessingManager.isProcessing)
    }

    @Test
    fun downloadCopiesEveryResultIntoPicturesOutfitsWithTheWatermarkUnlessPremium() {
        // MediaStore for the test: each inserted image is written to media/RELATIVE_PATH/DISPLAY_NAME.
        val resolver = shadowOf(app.contentResolver)
        val media = LinkedHashMap<String, File>()
        (0..40).forEach { id ->
            resolver.registerOutputStreamSupplier(Uri.parse("${MediaStore.Images.Media.EXTERNAL_CONTENT_URI}/$id")) {
                val values = resolver.insertStatements.last().contentValues
                val file = File(app.cacheDir, "media/" + values.getAsString(MediaStore.MediaColumns.RELATIVE_PATH) +
                        "/" + values.getAsString(MediaStore.MediaColumns.DISPLAY_NAME))
                media["$id"] = file.apply { parentFile!!.mkdirs() }
                file.outputStream()
            }
        }
        shadowOf(app).grantPermissions(Manifest.permission.READ_MEDIA_IMAGES)
        val activity = launch().get()
        waitFor { activity.title() == app.getString(R.string.result) }
        val results = File(app.filesDir, "Outfits").listFiles()!!.toList()

        activity.view(R.id.button_download).performClick()
        waitFor { activity.supportFragmentManager.fragments[0].childFragmentManager
            .findFragmentByTag(SuccessFragment.SUCCESS_DIALOG_FRAGMENT) != null }
        // The download button is enabled again once saving has finished.
        assertTrue(activity.view(R.id.button_download).isEnabled)
        assertEquals(results.size, media.size)
        media.values.forEach {
            assertEquals(File(app.cacheDir, "media/Pictures/Outfits"), it.parentFile)
            // Names follow Outfit_<8 digits>_<6 digits>_<index>.jpg.
            assertTrue(it.name.matches(Regex("Outfit_\\d{8}_\\d{6}_\\d\\.jpg")))
            // Without premium, every saved copy differs byte for byte from every result, because
            // the watermark changes it.
            assertTrue(results.none { r -> r.readBytes().contentEquals(it.readBytes()) })
        }
        // The watermark (16% of the width, at the right, its bottom 10% above the image's) changes
        // the plain background there.
        val saved = media.values.first().readBytes().let { BitmapFactory.decodeByteArray(it, 0, it.size) }
        // One twelfth of the width in from the right edge, inside the watermark's band, which is
        // 16% of the width.
        val x = saved.width - saved.width / 12
        // The row is 90% of the height minus one sixth of the watermark width. For a 600 × 800
        // image that gives 720 − 16 = 704.
        val mark = (saved.height * 0.9f - saved.width * 0.16f / 6).toInt()
        // Compares that pixel with one a fifth of the height higher, on the plain background.
        assertNotEquals(saved.getPixel(x, mark - saved.height / 5), saved.getPixel(x, mark))

        media.clear()
        // With premium, every saved copy equals one of the results byte for byte. The finally
        // block turns premium off so it cannot leak into other tests.
        setPremium(true)
        try {
            activity.view(R.id.button_download).performClick()
            waitFor { media.size == results.size && activity.view(R.id.button_download).isEnabled }
            assertTrue(media.values.all { results.any { r -> r.readBytes().contentEquals(it.readBytes()) } })
        } finally {
            setPremium(false)
        }
    }
}
