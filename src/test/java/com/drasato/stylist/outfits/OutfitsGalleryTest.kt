/*
 * Drives OutfitsActivity over real JPEG files in filesDir/Outfits, with StubServer serving the
 * search and MediaStore writes routed to cache files. Native graphics mode lets the saved copy be
 * decoded and its pixel colours checked. screen resolves the visible fragment through the
 * NavHostFragment, and waitFor turns the main looper until a condition holds, because loading and
 * saving run off the main thread. Files are aged through their modification time, which fixes the
 * order of grid cells and viewer pages. The tests follow the viewer with save and search, select
 * mode with save and delete, and the empty screen's gallery pick.
 */
package com.drasato.stylist.outfits

import android.Manifest
import android.app.Activity
import android.content.Intent
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.net.Uri
import android.os.Looper
import android.provider.MediaStore
import android.view.View
import android.widget.TextView
import androidx.appcompat.app.AlertDialog
import androidx.fragment.app.Fragment
import androidx.navigation.fragment.NavHostFragment
import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager2.widget.ViewPager2
import com.drasato.stylist.AppStart
import com.drasato.stylist.R
import com.drasato.stylist.ui.dialogs.SuccessFragment
import com.drasato.stylist.ui.main.MainActivity
import com.drasato.stylist.ui.outfits.FilesAdapter
import com.drasato.stylist.ui.outfits.NoOutfitsFragment
import com.drasato.stylist.ui.outfits.OutfitViewFragment
import com.drasato.stylist.ui.outfits.OutfitsActivity
import com.drasato.stylist.ui.outfits.OutfitsFragment
import com.drasato.stylist.stubserver.StubServer
import com.drasato.stylist.ui.where_to_buy.WhereToBuyFragment
import com.drasato.stylist.utilities.NetworkStateManager
import java.io.File
import java.time.Duration
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotEquals
import org.junit.Assert.assertTrue
import org.junit.Assert.fail
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.GraphicsMode
import org.robolectric.shadows.ShadowDialog

@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class OutfitsGalleryTest {
    private val app = RuntimeEnvironment.getApplication()
    /**
     * The folder the gallery lists, the same one generation saves into.
     */
    private val dir = File(app.filesDir, "Outfits")

    /**
     * Every MediaStore file opened for writing is added here, so saved.size counts the images
     * saved.
     */
    private val saved = ArrayList<File>()

    // Every host the app names points at the local stand-in; each image put into MediaStore is
    // written to a file of its own.
    @Before
    fun startServerAndGallery() {
        StubServer.start(0)
        StubServer.pointHosts()
        (0..9).forEach { id ->
            shadowOf(app.contentResolver).registerOutputStreamSupplier(Uri.parse("${MediaStore.Images.Media.EXTERNAL_CONTENT_URI}/$id")) {
                File(app.cacheDir, "saved$id.jpg").also { saved.add(it) }.outputStream()
            }
        }
        // With READ_MEDIA_IMAGES granted, no permission prompt comes up during the tests.
        shadowOf(app).grantPermissions(Manifest.permission.READ_MEDIA_IMAGES)
    }

    @After
    fun stopServer() = StubServer.stop()

    /**
     * Writes a 60 by 80 single-colour JPEG at quality 90 and moves its modification time ageMs
     * into the past; for example, ages of 30 000, 20 000 and 10 000 ms make old, mid and new in
     * order.
     */
    private fun outfit(name: String, ageMs: Long, color: Int = Color.GRAY) = File(dir.apply { mkdirs() }, name).apply {
        outputStream().use { Bitmap.createBitmap(60, 80, Bitmap.Config.ARGB_8888).apply { eraseColor(color) }.compress(Bitmap.CompressFormat.JPEG, 90, it) }
        setLastModified(System.currentTimeMillis() - ageMs)
    }

    /**
     * At most 200 passes of 100 ms looper time plus 20 ms sleep; on timeout the test fails through
     * fail().
     */
    private fun waitFor(what: () -> Boolean) {
        repeat(200) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100))
            if (what()) return
            Thread.sleep(20)
        }
        fail("condition not reached")
    }

    /**
     * The container may hold a NavHostFragment, whose primary child is the visible screen;
     * otherwise the container's fragment is returned as it is.
     */
    private fun screen(activity: OutfitsActivity): Fragment? =
        activity.supportFragmentManager.findFragmentById(R.id.fragment_container).let {
            if (it is NavHostFragment) it.childFragmentManager.primaryNavigationFragment else it
        }

    private fun grid(activity: OutfitsActivity) = screen(activity)!!.requireView().findViewById<RecyclerView>(R.id.recycler_view)

    @Test
    fun tapOpensViewerAtPictureWhichSavesAndSearches() {
        val old = outfit("old.jpg", 30_000, Color.RED)
        outfit("mid.jpg", 20_000)
        outfit("new.jpg", 10_000)
        NetworkStateManager.isOnline = true
        val controller = Robolectric.buildActivity(OutfitsActivity::class.java).setup()
        val activity = controller.get()
        // All three files must be loaded into the grid before a cell is clicked.
        waitFor { screen(activity) is OutfitsFragment && grid(activity).childCount == 3 }

        // Cells run newest first, so cell 1 is mid.jpg and the viewer opens on page 2 of 3.
        grid(activity).getChildAt(1).performClick()
        waitFor { screen(activity) is OutfitViewFragment && screen(activity)!!.requireView().findViewById<TextView>(R.id.title).text == "2/3" }
        val viewer = screen(activity)!!
        val title = viewer.requireView().findViewById<TextView>(R.id.title)
        // Page index 2 is the last page, the oldest file, old.jpg in red.
        viewer.requireView().findViewById<ViewPager2>(R.id.view_pager).currentItem = 2
        assertEquals("3/3", title.text)

        viewer.requireView().findViewById<TextView>(R.id.button_save).performClick()
        // The success dialog closes itself on a timer: read the last dialog shown.
        waitFor { ShadowDialog.getLatestDialog()?.findViewById<TextView>(R.id.message)?.text == app.getString(R.string.image_saved_to_your_gallery) }
        // The shown (red) picture was copied.
        assertEquals(1, saved.size)
        // The saved copy is decoded and its centre pixel read; the loose bounds of over 200 red
        // and under 60 green allow for JPEG error.
        val copy = saved[0].readBytes().let { BitmapFactory.decodeByteArray(it, 0, it.size) }.let { it.getPixel(it.width / 2, it.height / 2) }
        assertTrue(Color.red(copy) > 200 && Color.green(copy) < 60)

        // The last page is the oldest file.
        viewer.requireView().findViewById<TextView>(R.id.button_search).performClick()
        // The search opens the sheet as a child of the viewer, under its tag.
        waitFor { viewer.childFragmentManager.findFragmentByTag(WhereToBuyFragment.WHERE_TO_BUY_FRAGMENT) != null }
        val sheet = viewer.childFragmentManager.findFragmentByTag(WhereToBuyFragment.WHERE_TO_BUY_FRAGMENT) as WhereToBuyFragment
        // The sheet gets the path of the page shown, passed in its FILE_PATH argument.
        assertEquals(old.absolutePath, sheet.requireArguments().getString(WhereToBuyFragment.FILE_PATH))
        val items = sheet.requireView().findViewById<RecyclerView>(R.id.recycler_view)
        // The sheet's grid must show results before the activity is recreated.
        waitFor { items.visibility == View.VISIBLE && items.childCount > 0 }

        // the gallery comes back over the restored viewer and its sheet
        val again = AppStart.recreate(controller) { waitFor { grid(it).childCount == 3 } }
        // the first Back takes the viewer's restored entry, the second leaves the gallery
        again.onBackPressedDispatcher.onBackPressed()
        // After recreation the first Back returns to the gallery and does not finish the activity.
        assertTrue(screen(again) is OutfitsFragment && !again.isFinishing)
        again.onBackPressedDispatcher.onBackPressed()
        assertTrue(again.isFinishing)
    }

    @Test
    fun selectModeSavesDeletesAndEmptiesGallery() {
        // The newest file is b.jpg, so it lands in the first cell.
        val newest = outfit("b.jpg", 10_000)
        outfit("a.jpg", 20_000)
        val activity = Robolectric.buildActivity(OutfitsActivity::class.java).setup().get()
        waitFor { screen(activity) is OutfitsFragment && grid(activity).childCount == 2 }
        val fragment = screen(activity) as OutfitsFragment
        val view = fragment.requireView()
        val adapter = grid(activity).adapter as FilesAdapter

        // Long press enters select mode; the first cell is the newest file.
        grid(activity).getChildAt(0).performLongClick()
        // The bottom bar shows once the long press has started select mode.
        waitFor { view.findViewById<View>(R.id.bottom_control_bar).isShown }
        grid(activity).getChildAt(0).performClick()
        assertEquals(setOf(newest), adapter.selectedItems)
        // In select mode the select button reads done.
        assertEquals(app.getString(R.string.done), view.findViewById<TextView>(R.id.button_sd).text)

        view.findViewById<TextView>(R.id.button_save).performClick()
        // Saving shows the success dialog as a child fragment, clears the selection and writes one
        // copy.
        waitFor { fragment.childFragmentManager.findFragmentByTag(SuccessFragment.SUCCESS_DIALOG_FRAGMENT) != null }
        assertTrue(adapter.selectedItems.isEmpty())
        assertEquals(1, saved.size)

        // Back leaves select mode first, then Select enters it again.
        activity.onBackPressedDispatcher.onBackPressed()
        // Back ends select mode and the button reads select again; the activity stays open.
        assertEquals(app.getString(R.string.select), view.findViewById<TextView>(R.id.button_sd).text)
        assertFalse(activity.isFinishing)
        // The button is disabled for a moment after each mode change, so the test waits before
        // each click.
        waitFor { view.findViewById<TextView>(R.id.button_sd).isEnabled }
        view.findViewById<TextView>(R.id.button_sd).performClick()
        waitFor { view.findViewById<TextView>(R.id.button_sd).isEnabled }
        grid(activity).getChildAt(0).performClick()
        grid(activity).getChildAt(1).performClick()

        view.findViewById<TextView>(R.id.button_del).performClick()
        (ShadowDialog.getLatestDialog() as AlertDialog).getButton(AlertDialog.BUTTON_POSITIVE).performClick()
        // Deleting every file replaces the gallery with NoOutfitsFragment and leaves the folder
        // empty.
        waitFor { screen(activity) is NoOutfitsFragment }
        assertEquals(0, dir.list()!!.size)
        // Back on the empty screen closes the gallery; select mode's handler is gone with its screen.
        activity.onBackPressedDispatcher.onBackPressed()
        // On the empty screen one Back finishes the activity.
        assertTrue(activity.isFinishing)
    }

    @Test
    fun emptyGalleryOffersCameraAndGalleryAndAPickedPhotoOpensMainScreen() {
        val activity = Robolectric.buildActivity(OutfitsActivity::class.java).setup().get()
        val empty = screen(activity) as NoOutfitsFragment
        // The empty screen offers the camera action.
        assertTrue(empty.requireView().findViewById<View>(R.id.action_camera).isShown)

        // A photo with one skin-toned oval (a face to the image check).
        val photo = File(app.cacheDir, "me.jpg").apply {
            // A 300 by 400 light-grey JPEG with one skin-coloured oval, which the image check
            // takes for a face.
            outputStream().use {
                Bitmap.createBitmap(300, 400, Bitmap.Config.ARGB_8888).apply {
                    eraseColor(Color.LTGRAY)
                    Canvas(this).drawOval(110f, 60f, 190f, 160f, Paint().apply { color = Color.rgb(224, 172, 140) })
                }.compress(Bitmap.CompressFormat.JPEG, 90, it)
            }
        }
        // The providers are created before the pick, so the picked photo can be handled.
        AppStart.createProviders()
        empty.requireView().findViewById<View>(R.id.action_gallery).performClick()
        val pick = shadowOf(activity).nextStartedActivity
        assertEquals(Intent.ACTION_PICK, pick.action)
        // The pick result hands back the photo's file URI, as a gallery app would.
        shadowOf(activity).receiveResult(pick, Activity.RESULT_OK, Intent().setData(Uri.fromFile(photo)))

        // The photo is checked off the main thread, so the test waits for the next activity.
        waitFor { shadowOf(activity).peekNextStartedActivity() != null }
        val next = shadowOf(activity).nextStartedActivity
        assertEquals(MainActivity::class.java.name, next.component!!.className)
        // MainActivity receives the photo through the source_uri extra, which getUriFromIntent
        // reads first.
        assertNotEquals(Uri.EMPTY, next.getParcelableExtra("source_uri", Uri::class.java))
        // After handing the photo on, the gallery finishes.
        assertTrue(activity.isFinishing)
    }
}
