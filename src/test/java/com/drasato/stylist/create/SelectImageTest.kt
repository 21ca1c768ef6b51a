/*
 * Checks photo picking and screening for screens built on SelectImageFragment. photo() draws PNGs
 * with a chosen number of skin-toned ovals over an optional dark rectangle. GalleryProvider serves
 * those files from the app's files folder under content URIs, as another app would. One test goes
 * from the home screen's gallery button, through a delivered pick result, to the create screen.
 * The others host a PickFragment that records the accepted URI, call checkAndProcessImage
 * directly, and wait until either a URI arrives or the wrong-image dialog appears.
 */
package com.drasato.stylist.create

import android.Manifest
import android.app.Activity
import android.content.ContentProvider
import android.content.ContentValues
import android.content.Context
import android.content.Intent
import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.graphics.RectF
import android.database.Cursor
import android.net.Uri
import android.os.ParcelFileDescriptor
import android.os.Looper
import android.widget.TextView
import androidx.appcompat.app.AlertDialog
import androidx.appcompat.app.AppCompatActivity
import androidx.fragment.app.DialogFragment
import androidx.navigation.findNavController
import com.drasato.stylist.AppStart
import com.drasato.stylist.R
import com.drasato.stylist.ui.common.SelectImageFragment
import com.drasato.stylist.ui.dialogs.WrongImageFragment
import com.drasato.stylist.ui.main.MainActivity
import com.drasato.stylist.ui.main.home.HomeFragment
import java.io.File
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.GraphicsMode
import org.robolectric.shadows.ShadowDialog

/** Draws a test photo: a dark figure on a light background, with [heads] skin-toned oval heads. */
internal fun photo(context: Context, name: String, heads: Int, figure: Boolean): Uri {
    // The canvas is 300 × 400. The figure spans x 100–200 and y 110–390, below the heads at y
    // 20–95.
    val bmp = Bitmap.createBitmap(300, 400, Bitmap.Config.ARGB_8888)
    val canvas = Canvas(bmp)
    canvas.drawColor(Color.rgb(200, 205, 210))
    val paint = Paint()
    if (figure) {
        paint.color = Color.rgb(30, 40, 90)
        canvas.drawRect(100f, 110f, 200f, 390f, paint)
    }
    paint.color = Color.rgb(224, 172, 140)
    for (i in 0 until heads) {
        // A single head is centred at x 150. Several heads start at x 70 and are 160 apart, so two
        // heads sit at 70 and 230, each 60 wide and inside the width.
        val cx = if (heads == 1) 150f else 70f + i * 160f
        canvas.drawOval(RectF(cx - 30f, 20f, cx + 30f, 95f), paint)
    }
    val file = File(context.filesDir, name)
    // PNG is lossless, so the quality argument of 100 has no effect.
    file.outputStream().use { bmp.compress(Bitmap.CompressFormat.PNG, 100, it) }
    return Uri.fromFile(file)
}

/** Runs the main looper until [done] holds; the image check works on background threads. */
internal fun waitFor(done: () -> Boolean) {
    // Fails after 1500 rounds of 20 ms sleep, at least 30 seconds of real time.
    repeat(1500) {
        shadowOf(Looper.getMainLooper()).idle()
        if (done()) return
        Thread.sleep(20)
    }
    throw AssertionError("timed out")
}

/** Another app's provider, as a gallery is: it opens the named file of this app's files folder. */
class GalleryProvider : ContentProvider() {
    override fun openFile(uri: Uri, mode: String): ParcelFileDescriptor =
        ParcelFileDescriptor.open(File(context!!.filesDir, uri.lastPathSegment!!), ParcelFileDescriptor.MODE_READ_ONLY)
    override fun onCreate() = true
    override fun getType(uri: Uri) = "image/png"
    /**
     * Only openFile and getType are used; the other operations return null or zero.
     */
    override fun query(uri: Uri, p: Array<String>?, s: String?, a: Array<String>?, o: String?): Cursor? = null
    override fun insert(uri: Uri, values: ContentValues?): Uri? = null
    override fun delete(uri: Uri, s: String?, a: Array<String>?) = 0
    override fun update(uri: Uri, values: ContentValues?, s: String?, a: Array<String>?) = 0
}

@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class SelectImageTest {

    /**
     * Records the URI given to onSelectImage instead of acting on it, so a test can read the
     * verdict.
     */
    class PickFragment : SelectImageFragment() {
        var selected: Uri? = null
        override fun onSelectImage(uri: Uri) {
            selected = uri
        }
    }

    private val context = RuntimeEnvironment.getApplication()

    @Before
    fun grantGallery() {
        AppStart.createProviders()
        shadowOf(context).grantPermissions(Manifest.permission.READ_MEDIA_IMAGES)
    }

    @Test
    fun galleryPhotoOfOnePersonOpensTheCreateScreenFromHome() {
        val activity = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        shadowOf(Looper.getMainLooper()).idle()
        val navController = activity.findNavController(R.id.nav_host_fragment_content_main)
        val home = activity.supportFragmentManager.findFragmentById(R.id.nav_host_fragment_content_main)!!
            .childFragmentManager.fragments.first { it is HomeFragment }

        home.requireView().findViewById<android.view.View>(R.id.action_gallery).performClick()
        // The gallery button starts the pick intent for a result, which the shadow captures rather
        // than launching.
        val pick = shadowOf(activity).nextStartedActivityForResult
        assertEquals(Intent.ACTION_PICK, pick.intent.action)
        // The gallery hands its photo over through its own provider, as content://gallery/one.png.
        Robolectric.buildContentProvider(GalleryProvider::class.java).create("gallery")
        photo(context, "one.png", 1, true)
        // Delivers the result to the activity as if the picker had returned it.
        shadowOf(activity).receiveResult(
            pick.intent, Activity.RESULT_OK, Intent().setData(Uri.parse("content://gallery/one.png"))
        )

        waitFor { navController.currentDestination?.id == R.id.nav_create_outfit }
        // The accepted image is copied to cache/source_image.jpg, and the create screen receives
        // that file's URI, not the gallery URI.
        val accepted = File(context.cacheDir, "source_image.jpg")
        assertTrue(accepted.exists())
        assertEquals(Uri.fromFile(accepted), navController.currentBackStackEntry?.arguments?.get("source_uri"))
    }

    private fun host(): Pair<AppCompatActivity, PickFragment> {
        val controller = Robolectric.buildActivity(AppCompatActivity::class.java)
        controller.get().setTheme(R.style.Theme_StylistApp_NoActionBar)
        val activity = controller.setup().get()
        val fragment = PickFragment()
        activity.supportFragmentManager.beginTransaction()
            .add(android.R.id.content, fragment).commitNow()
        return activity to fragment
    }

    /** The check's verdict: true = accepted, false = the wrong-image dialog is shown. */
    private fun check(uri: Uri): Boolean {
        // Each check hosts a new fragment, so an earlier verdict cannot carry over.
        val (_, fragment) = host()
        fragment.checkAndProcessImage(uri)
        // The dialog is looked up again on every poll, because it is added only when the check
        // finishes.
        val wrong = { fragment.childFragmentManager.findFragmentByTag(WrongImageFragment.WI_DIALOG_FRAGMENT) }
        waitFor { fragment.selected != null || wrong() != null }
        return fragment.selected != null
    }

    @Test
    fun acceptsOneFaceOrNoFaceWithAPose() {
        // One face is accepted, as is no face with a figure; two faces, or neither figure nor
        // face, are rejected.
        assertTrue(check(photo(context, "one.png", 1, true)))
        assertTrue(check(photo(context, "pose.png", 0, true)))
        assertTrue(!check(photo(context, "two.png", 2, true)))
        assertTrue(!check(photo(context, "empty.png", 0, false)))
    }

    @Test
    fun wrongImageDialogAsksForAnotherPhoto() {
        val (activity, fragment) = host()
        fragment.checkAndProcessImage(photo(context, "empty.png", 0, false))
        var dialog: DialogFragment? = null
        waitFor {
            dialog = fragment.childFragmentManager
                .findFragmentByTag(WrongImageFragment.WI_DIALOG_FRAGMENT) as DialogFragment?
            dialog != null
        }
        assertNull(fragment.selected)
        // The dialog's other-photo button starts the picker again.
        dialog!!.requireView().findViewById<TextView>(R.id.button_other_photo).performClick()
        assertEquals(Intent.ACTION_PICK, shadowOf(activity).nextStartedActivityForResult.intent.action)
    }

    @Test
    fun unreadableFileShowsTheErrorAlertWithRetry() {
        val (activity, fragment) = host()
        // The file holds plain text, so decoding fails and a generic error alert appears instead
        // of the wrong-image dialog.
        val bad = File(context.filesDir, "bad.jpg").apply { writeText("not an image") }
        fragment.checkAndProcessImage(Uri.fromFile(bad))
        waitFor { ShadowDialog.getLatestDialog()?.isShowing == true }
        val alert = ShadowDialog.getLatestDialog() as AlertDialog
        assertEquals(
            context.getString(R.string.message_alert_something_went_wrong),
            alert.findViewById<TextView>(android.R.id.message)!!.text.toString()
        )
        assertNull(fragment.selected)
        // The alert's positive button retries by launching the picker again.
        alert.getButton(AlertDialog.BUTTON_POSITIVE).performClick()
        shadowOf(Looper.getMainLooper()).idle()
        assertNotNull(shadowOf(activity).nextStartedActivityForResult)
    }
}
