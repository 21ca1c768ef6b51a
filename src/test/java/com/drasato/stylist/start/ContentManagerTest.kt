/*
 * Runs ContentManager.initOrUpdateDB against a StubServer that serves a temporary copy of
 * stubs/content, then reads the result back through getConfigData and the files under contentDir.
 * The tests cover a first fetch, an unchanged server under which a local edit survives, a changed
 * served file that replaces the kept one, and offline loads with and without a kept copy.
 */
package com.drasato.stylist.start

import android.os.Looper
import com.drasato.stylist.content.CONFIG_FILE
import com.drasato.stylist.content.ContentManager
import com.drasato.stylist.stubserver.StubServer
import java.io.File
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Rule
import org.junit.Test
import org.junit.rules.TemporaryFolder
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class ContentManagerTest {
    @get:Rule
    val tmp = TemporaryFolder()
    private lateinit var served: File

    @Before
    fun startServer() {
        served = tmp.newFolder("served")
        // Served from a copy so tests can change the config without touching stubs/content; the
        // relative path resolves against the working directory.
        File("stubs/content").copyRecursively(served)
        StubServer.start(0, served)
        StubServer.pointHosts()
    }

    @After
    fun stopServer() = StubServer.stop()

    /**
     * Starts a load and waits up to 20 seconds, idling the main looper every 20 ms, until the
     * callback sets done; the assert fails if it never ran.
     */
    private fun load() {
        var done = false
        ContentManager.initOrUpdateDB { done = true }
        val end = System.currentTimeMillis() + 20_000
        while (!done && System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle()
            Thread.sleep(20)
        }
        assertTrue("callback on the main thread", done)
    }

    private fun typeIds() = ContentManager.getConfigData().tryOnBlock.flatMap { it.clothesTypes.map { t -> t.typeID } }

    @Test
    fun newContentIsFetchedThenKeptWhileUnchanged() {
        load()
        assertEquals(listOf("tshirt", "jacket", "jeans", "dress"), typeIds())
        assertTrue(File(ContentManager.contentDir, "preview/typePreview/jeans.png").isFile)
        assertTrue(File(ContentManager.contentDir, "preview/stylePreview/sport.png").isFile)

        // Unchanged on the server: nothing is fetched, so a local edit stays.
        val kept = File(ContentManager.contentDir, CONFIG_FILE)
        // Renames jeans in the kept file only, so the next load has to leave that file alone for
        // the edit to show.
        kept.writeText(kept.readText().replace("\"jeans\"", "\"local\""))
        load()
        assertEquals(listOf("tshirt", "jacket", "local", "dress"), typeIds())
    }

    @Test
    fun changedContentReplacesTheKeptOne() {
        load()
        // The served copy now differs from the kept one, so the next load is expected to replace
        // it.
        File(served, CONFIG_FILE).apply { writeText(readText().replace("\"jeans\"", "\"chinos\"")) }
        load()
        assertEquals(listOf("tshirt", "jacket", "chinos", "dress"), typeIds())
    }

    @Test
    fun offlineKeepsWhatIsThereOrGivesTheEmptyConfig() {
        // With no server, the first load has nothing to fall back on: tryOnBlock is empty and no
        // file is written.
        StubServer.stop()
        load()
        assertTrue(ContentManager.getConfigData().tryOnBlock.isEmpty())
        assertFalse(File(ContentManager.contentDir, CONFIG_FILE).exists())

        StubServer.start(0, served)
        StubServer.pointHosts()
        load()
        StubServer.stop()
        // The second offline load is expected to keep the four types fetched just before it.
        load()
        assertEquals(4, typeIds().size)
    }
}
