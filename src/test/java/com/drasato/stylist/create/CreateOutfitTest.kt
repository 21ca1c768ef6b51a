/*
 * Exercises the create-outfit screen hosted in a bare AppCompatActivity. Before each test, the
 * free counter is set to 2 by reflection, the network flag is set online and the content address
 * is redirected. A config file is then written into the content folder and loaded through
 * ContentManager before the fragment opens on a drawn photo. Tests tap rows of the tab,
 * clothes-type and style lists and check the prompt, the activity Generate starts and its extras,
 * the lock, empty-prompt and edit-confirm behaviour, and the offline and no-free-generation paths.
 * The counter and system property outlive a test, so they are restored afterwards.
 */
package com.drasato.stylist.create

import android.content.Intent
import android.os.Bundle
import android.os.Looper
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.appcompat.app.AlertDialog
import androidx.appcompat.app.AppCompatActivity
import androidx.lifecycle.ViewModelProvider
import androidx.navigation.findNavController
import androidx.recyclerview.widget.RecyclerView
import com.drasato.stylist.AppManager
import com.drasato.stylist.AppStart
import com.drasato.stylist.R
import com.drasato.stylist.content.CONFIG_FILE
import com.drasato.stylist.content.ContentManager
import com.drasato.stylist.ui.generation.GenerationOutfitsActivity
import com.drasato.stylist.ui.main.MainActivity
import com.drasato.stylist.ui.main.MainViewModel
import com.drasato.stylist.ui.main.create.CreateOutfitFragment
import com.drasato.stylist.ui.shop.ShopActivity
import com.drasato.stylist.utilities.NetworkStateManager
import com.drasato.stylist.utilities.PrefUtils
import com.google.android.material.textfield.TextInputEditText
import com.google.android.material.textfield.TextInputLayout
import java.io.File
import java.time.Duration
import org.json.JSONArray
import org.json.JSONObject
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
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
import org.robolectric.shadows.ShadowToast

@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class CreateOutfitTest {

    private val context = RuntimeEnvironment.getApplication()
    private lateinit var activity: AppCompatActivity
    private lateinit var root: View
    /**
     * freeCounter is a static field of AppManager, so it is read and written through reflection
     * with a null receiver.
     */
    private val freeCounter = AppManager::class.java.getDeclaredField("freeCounter").apply { isAccessible = true }
    private var savedCounter = 0

    private val prompt get() = root.findViewById<TextInputEditText>(R.id.edit_text_view)
    private fun list(id: Int) = root.findViewById<RecyclerView>(id)
    /**
     * The row must already be laid out to have a view holder; idle() then runs whatever the click
     * posted.
     */
    private fun click(id: Int, position: Int) {
        list(id).findViewHolderForAdapterPosition(position)!!.itemView.performClick()
        idle()
    }
    /**
     * Advances the paused main looper's clock by 50 ms, so delayed posts also run.
     */
    private fun idle() = shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50))
    private fun generate() = root.findViewById<View>(R.id.button_generate).performClick()

    @Before
    fun openCreateScreen() {
        savedCounter = freeCounter.getInt(null)
        freeCounter.setInt(null, 2)
        NetworkStateManager.isOnline = true
        System.setProperty("stylist.content_url", "http://127.0.0.1:9")
        // The stand-in's content config, kept from an earlier start; the server is unreachable.
        openWithConfig(File("stubs/content", CONFIG_FILE).readText())
    }

    /** Loads [config] as the kept content config and opens the create screen on a photo. */
    private fun openWithConfig(config: String) {
        // mkdirs makes the write work on a fresh content folder as well.
        File(ContentManager.contentDir, CONFIG_FILE).apply { parentFile?.mkdirs() }.writeText(config)
        var loaded = false
        // waitFor pumps the looper until the callback has run, so the config is in place before
        // the screen reads it.
        ContentManager.initOrUpdateDB { loaded = true }
        waitFor { loaded }
        root = open(photo(context, "one.png", 1, true)).requireView()
        idle()
    }

    /** The create screen for [source], in a new activity (the screen's model is the activity's). */
    private fun open(source: android.net.Uri): CreateOutfitFragment {
        val controller = Robolectric.buildActivity(AppCompatActivity::class.java)
        // The theme is set before setup so it already applies when the fragment's Material views
        // are inflated.
        controller.get().setTheme(R.style.Theme_StylistApp_NoActionBar)
        activity = controller.setup().get()
        val fragment = CreateOutfitFragment().apply {
            arguments = Bundle().apply { putParcelable("source_uri", source) }
        }
        // commitNow attaches the fragment synchronously, so its view exists when the caller calls
        // requireView.
        activity.supportFragmentManager.beginTransaction().add(android.R.id.content, fragment).commitNow()
        return fragment
    }

    @After
    fun restore() {
        freeCounter.setInt(null, savedCounter)
        System.clearProperty("stylist.content_url")
    }

    @Test
    fun choicesFromTheConfigBuildThePromptAndGenerateStartsTheGeneration() {
        val config = ContentManager.getConfigData()
        // There is one tab per try-on block, and the chips come from the first block. The style
        // list has one row more than the config has styles.
        assertEquals(config.tryOnBlock.size, list(R.id.type_tabs_recycler_view).adapter!!.itemCount)
        assertEquals(config.tryOnBlock[0].clothesTypes.size, list(R.id.types_recycler_view).adapter!!.itemCount)
        assertEquals(config.chooseStyleBlock.size + 1, list(R.id.style_recycler_view).adapter!!.itemCount)

        val type = config.tryOnBlock[0].clothesTypes[1]
        val style = config.chooseStyleBlock[1]
        click(R.id.types_recycler_view, 1)
        // Style row 2 is chooseStyleBlock[1], because the extra first row of the style list shifts
        // every style down by one.
        click(R.id.style_recycler_view, 2)
        // The prompt is built from the English names as "<type> in <style> Style".
        assertEquals("${type.typeName["en"]} in ${style.styleName["en"]} Style", prompt.text.toString())

        // Without premium the prompt is locked and the lock opens the plans.
        root.findViewById<View>(R.id.lock_view).performClick()
        val shop = shadowOf(activity).nextStartedActivity
        assertEquals(ShopActivity::class.java.name, shop.component!!.className)
        // The lock opens the shop with type 2.
        assertEquals(2, shop.getIntExtra(ShopActivity.TYPE, 0))

        generate()
        val started = shadowOf(activity).nextStartedActivity
        assertEquals(GenerationOutfitsActivity::class.java.name, started.component!!.className)
        // The photo handed on is the same file that setup drew into the files folder.
        assertEquals(File(context.filesDir, "one.png").toURI().path, (started.extras!!.get("source_uri") as android.net.Uri).path)
        assertEquals(type.category, started.getStringExtra(GenerationOutfitsActivity.CATEGORY))
        // The description joins the category and the style's description and is sent in lower
        // case.
        assertEquals("person wearing ${type.category} ${style.description}".lowercase(),
            started.getStringExtra(GenerationOutfitsActivity.DESCRIPTION))
    }

    @Test
    fun aTabAppliesTheClothesTypeItShowsAsChosen() {
        // Tab 1 switches the chips to the second try-on block and applies its first clothes type
        // as chosen.
        click(R.id.type_tabs_recycler_view, 1)
        val type = ContentManager.getConfigData().tryOnBlock[1].clothesTypes[0]
        assertTrue(prompt.text.toString().startsWith("${type.typeName["en"]} in "))
        generate()
        assertEquals(type.category, shadowOf(activity).nextStartedActivity.getStringExtra(GenerationOutfitsActivity.CATEGORY))
    }

    @Test
    fun anUnreadablePhotoShowsTheErrorAndClosesTheScreen() {
        // The file was never written, so opening it fails and the screen reports it with a toast.
        open(android.net.Uri.fromFile(File(context.filesDir, "gone.png")))
        assertEquals("Error: open file", ShadowToast.getTextOfLatestToast())
    }

    @Test
    fun aSharedPhotoOpensTheCreateScreenThatSurvivesARecreate() {
        PrefUtils.setOTOShown(context)
        val uri = photo(context, "shared.png", 1, true)
        val intent = Intent(context, MainActivity::class.java).setAction(Intent.ACTION_SEND)
            .setType("image/*").putExtra(Intent.EXTRA_STREAM, uri)
        val controller = Robolectric.buildActivity(MainActivity::class.java, intent).setup()
        idle()
        // the nav host restores the screen, and the intent doesn't open it a second time
        val main = AppStart.recreate(controller) { idle() }
        val nav = main.findNavController(R.id.nav_host_fragment_content_main)
        assertEquals(R.id.nav_create_outfit, nav.currentDestination?.id)
        // The source uri is kept in the activity's MainViewModel, which survives the recreate.
        assertEquals(uri, ViewModelProvider(main)[MainViewModel::class.java].sourceUri)
        assertTrue(main.findViewById<TextInputEditText>(R.id.edit_text_view).text!!.matches(Regex(".+ in .+ Style")))
        assertNotNull(main.findViewById<ImageView>(R.id.image_view).drawable)
        // Going back from the restored create screen lands on home, so the screen was not stacked
        // a second time.
        main.onBackPressedDispatcher.onBackPressed()
        idle()
        assertEquals(R.id.nav_home, nav.currentDestination?.id)
    }

    @Test
    fun anEditedPromptIsSentAsTypedAndAChipThenAsksToDeleteIt() {
        // Typing free text clears the chip selection, which the -1 below shows.
        prompt.setText("Red\nDress  Party ")
        assertEquals(-1, (list(R.id.types_recycler_view).adapter as com.drasato.stylist.ui.main.create.ClotheTypeAdapter).selectedPosition)
        generate()
        // The prompt is sent in lower case, with the newline and runs of spaces collapsed and the
        // ends trimmed.
        assertEquals("red dress party",
            shadowOf(activity).nextStartedActivity.getStringExtra(GenerationOutfitsActivity.DESCRIPTION))

        // With an edited prompt, a chip tap first asks to delete the text; the positive button
        // discards the edit and applies the chip.
        click(R.id.types_recycler_view, 1)
        val alert = ShadowDialog.getLatestDialog() as AlertDialog
        alert.getButton(AlertDialog.BUTTON_POSITIVE).performClick()
        idle()
        val type = ContentManager.getConfigData().tryOnBlock[0].clothesTypes[1]
        assertTrue(prompt.text.toString().startsWith("${type.typeName["en"]} in "))
    }

    @Test
    fun aTapOnAChipWhileTheChipsRefreshIsIgnored() {
        // The row view is captured before the tab click, while it still sits at adapter position
        // 1.
        val row = list(R.id.types_recycler_view).findViewHolderForAdapterPosition(1)!!.itemView
        // The tab sets its chips; the tap comes before the next layout gives the row a position.
        list(R.id.type_tabs_recycler_view).findViewHolderForAdapterPosition(1)!!.itemView.performClick()
        // This tap lands on the stale row. The prompt below still shows the tab's first type, so
        // the tap changed nothing.
        row.performClick()
        idle()
        val type = ContentManager.getConfigData().tryOnBlock[1].clothesTypes[0]
        assertTrue(prompt.text.toString().startsWith("${type.typeName["en"]} in "))
    }

    @Test
    fun withNoStylesAChipStillReplacesAnEditedPrompt() {
        // Same config with an empty chooseStyleBlock, so the style list holds only its extra first
        // row.
        openWithConfig(JSONObject(File("stubs/content", CONFIG_FILE).readText()).put("chooseStyleBlock", JSONArray()).toString())

        // The AI row stays chosen; deleting the edited prompt asks it for a style.
        prompt.setText("red dress")
        click(R.id.types_recycler_view, 1)
        (ShadowDialog.getLatestDialog() as AlertDialog).getButton(AlertDialog.BUTTON_POSITIVE).performClick()
        idle()
        val type = ContentManager.getConfigData().tryOnBlock[0].clothesTypes[1]
        // The prompt text is passed as the failure message to show what was produced.
        assertTrue(prompt.text.toString(), prompt.text.toString().startsWith("${type.typeName["en"]} in "))
    }

    @Test
    fun emptyPromptShowsItsErrorAndDisablesGenerate() {
        // A prompt of only whitespace counts as empty.
        prompt.setText("  ")
        val container = root.findViewById<TextInputLayout>(R.id.text_input_container)
        assertEquals(context.getText(R.string.error_empty_prompt), container.error)
        assertFalse(root.findViewById<View>(R.id.button_generate).isEnabled)
        prompt.setText("dress")
        // The error clears as soon as the prompt holds real text.
        assertNull(container.error)
    }

    @Test
    fun generateOfflineAlertsAndWithoutFreeGenerationsOpensThePlans() {
        NetworkStateManager.isOnline = false
        // Offline, Generate shows the no-connection alert and starts nothing.
        generate()
        val alert = ShadowDialog.getLatestDialog() as AlertDialog
        assertEquals(context.getString(R.string.message_alert_no_internet_connection),
            alert.findViewById<TextView>(android.R.id.message)!!.text.toString())
        assertNull(shadowOf(activity).nextStartedActivity)

        NetworkStateManager.isOnline = true
        // With no free generations left, Generate opens the shop with type 2 instead of
        // generating.
        freeCounter.setInt(null, 0)
        generate()
        val shop = shadowOf(activity).nextStartedActivity
        assertEquals(ShopActivity::class.java.name, shop.component!!.className)
        assertEquals(2, shop.getIntExtra(ShopActivity.TYPE, 0))
    }
}
