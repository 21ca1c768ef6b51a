/*
 * Runs OutfitProcessingManager end to end against StubServer, with the app's hosts redirected to
 * it and the online flag forced on before every test. The run helper starts one generation and
 * then turns the Robolectric main looper while real time passes, until the Listener holds a
 * result. Listener folds its three callbacks into one field, so a test can cast it to the file
 * list or check a string prefix. GenerateHandlers reports what the server received, so tests check
 * both the saved files and the requests the client built. The category test also needs
 * ContentManager loaded first, because the known categories come from its config.
 */
package com.drasato.stylist.generate

import android.net.Uri
import android.os.Looper
import androidx.exifinterface.media.ExifInterface
import com.drasato.stylist.AppCheckManager
import com.drasato.stylist.R
import com.drasato.stylist.content.ContentManager
import com.drasato.stylist.processing.OutfitProcessingManager
import com.drasato.stylist.processing.ProcessingListener
import com.drasato.stylist.stubserver.GenerateHandlers
import com.drasato.stylist.stubserver.StubServer
import com.drasato.stylist.utilities.NetworkStateManager
import java.io.File
import java.time.Duration
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class OutfitProcessingTest {
    /**
     * The Robolectric application gives the tests the cache and files directories and the string
     * resources they compare against.
     */
    private val app = RuntimeEnvironment.getApplication()

    /**
     * result stays null until a callback fires, and the polling loop in run relies on that; errors
     * are stored as "error: " or "network: " plus the message, so assertions can tell the two
     * failure paths apart by prefix.
     */
    private class Listener : ProcessingListener {
        var result: Any? = null
        override fun onError(msg: String?) { result = "error: $msg" }
        override fun onNetworkError(msg: String?) { result = "network: $msg" }
        override fun onFinish(result: List<File>) { this.result = result }
    }

    @Before
    fun startServer() {
        // The server is started before pointHosts, and both run before any request, so every call
        // the manager makes reaches this server.
        StubServer.start(0)
        StubServer.pointHosts()
        // NetworkStateManager is a shared object whose state outlives a test, so the flag is set
        // again before each one.
        NetworkStateManager.isOnline = true
        // Runs main-thread work queued during setup, so it cannot land in the middle of the first
        // generation.
        shadowOf(Looper.getMainLooper()).idle()
    }

    @After
    fun stopServer() = StubServer.stop()

    /** Runs one generation and waits until the listener hears back. */
    private fun run(photo: Uri, category: String, description: String): Listener {
        val listener = Listener()
        OutfitProcessingManager.startProcessing(photo, category, description, listener)
        // The deadline is 20 000 ms of wall-clock time; each pass advances the looper clock by 100
        // ms, runs the work then due, and sleeps 100 ms so background threads can move on. That
        // allows about 100 passes; if no callback comes, result stays null and the caller's cast
        // or assertion fails.
        val start = System.currentTimeMillis()
        while (System.currentTimeMillis() - start < 20_000) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100))
            if (listener.result != null) break
            Thread.sleep(100)
        }
        // A last idle runs any main-thread work posted together with the callback before the
        // caller looks at the result.
        shadowOf(Looper.getMainLooper()).idle()
        return listener
    }

    @Test
    fun generationSavesTheStandInResultsWithExifText() {
        val listener = run(Uri.fromFile(testPhoto(app.cacheDir, 0xC0392B)), "upper_body", "person wearing upper_body red jacket")
        @Suppress("UNCHECKED_CAST")
        val files = listener.result as List<File>
        // One generation yields exactly five files, all in the Outfits folder under filesDir.
        assertEquals(5, files.size)
        files.forEach {
            assertEquals(File(app.filesDir, "Outfits"), it.parentFile)
            // The name must be Outfit_, eight digits, an underscore, six digits, then an index
            // from 1 to 5 before .jpg; the name doubles as the failure message.
            assertTrue(it.name, it.name.matches(Regex("Outfit_\\d{8}_\\d{6}_[1-5]\\.jpg")))
            val exif = ExifInterface(it)
            assertEquals(app.getString(R.string.app_name) + " (Example Corp)", exif.getAttribute(ExifInterface.TAG_COPYRIGHT))
            assertEquals("person wearing upper_body red jacket", exif.getAttribute(ExifInterface.TAG_USER_COMMENT))
        }
        assertEquals("SUCCESS", GenerateHandlers.lastTaskStatus())
        // The upload is deleted when the run ends.
        Thread.sleep(300)
        // The upload count falls back to zero once the run has ended.
        assertEquals(0, GenerateHandlers.uploadCount())
    }

    @Test
    fun aTaskThatFailsOnTheServerEndsWithAnError() {
        // A file holding text instead of image bytes makes the server-side task fail, and that
        // status is quoted in the error message.
        val notAnImage = File(app.cacheDir, "broken.jpg").apply { writeText("not a picture") }
        val listener = run(Uri.fromFile(notAnImage), "upper_body", "person wearing upper_body jacket")
        assertTrue(listener.result.toString(), listener.result.toString().startsWith("error: Task finished with result: \"FAILURE\""))
    }

    @Test
    fun aStatusRequestTheServerRefusesEndsWithAnError() {
        // The access token expires once the task is created, so the status polls get 401.
        GenerateHandlers.lastTryOnRequest = null
        // lastTryOnRequest is cleared first so that a request left by an earlier test cannot
        // release this thread. The thread polls every 10 ms until the try-on request arrives, then
        // swaps the token, so only the later status polls use it.
        Thread {
            while (GenerateHandlers.lastTryOnRequest == null) Thread.sleep(10)
            AppCheckManager.accessToken = "expired"
        }.start()
        val listener = run(Uri.fromFile(testPhoto(app.cacheDir, 0x1E8449)), "upper_body", "person wearing upper_body jacket")
        // Restored before asserting, so the changed token does not carry into later tests in the
        // same process.
        AppCheckManager.accessToken = ""
        // A refused status poll ends with "FAILED", which differs from the "FAILURE" of a failed
        // task in the previous test.
        assertTrue(listener.result.toString(), listener.result.toString().startsWith("error: Task finished with result: \"FAILED\""))
    }

    @Test
    fun theCategoryNamedInThePromptIsSentWhenTheGivenOneIsNot() {
        // The known categories come from the content config (the stand-in's content folder).
        var loaded = false
        // The callback sets loaded; the loop turns the main looper 50 ms at a time and has no
        // timeout of its own.
        ContentManager.initOrUpdateDB { loaded = true }
        while (!loaded) shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50))
        // The given category is upper_body, but the description names dresses, so the request
        // carries dresses; the description's quotes come out escaped in the JSON body.
        run(Uri.fromFile(testPhoto(app.cacheDir, 0x6C3483)), "upper_body", "person wearing dresses \"long\"")
        assertTrue(GenerateHandlers.lastTryOnRequest, GenerateHandlers.lastTryOnRequest.contains("\"category\":\"dresses\""))
        assertTrue(GenerateHandlers.lastTryOnRequest.contains("\"cloth_description\":\"person wearing dresses \\\"long\\\"\""))
        // Here the description names both dresses and upper_body, and the given upper_body is
        // sent; the message prints the result and the request body to show why a run went wrong.
        val second = run(Uri.fromFile(testPhoto(app.cacheDir, 0x6C3483)), "upper_body", "person wearing dresses upper_body")
        assertTrue("${second.result} ${GenerateHandlers.lastTryOnRequest}", GenerateHandlers.lastTryOnRequest.contains("\"category\":\"upper_body\""))
    }
}
