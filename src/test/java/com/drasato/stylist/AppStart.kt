/*
 * Runs the app under Robolectric at a fixed phone size with native graphics, against StubServer
 * started before the class and stopped after it. start creates the manifest's providers once, then
 * launches twice. Each launch drives the main looper and builds every activity the app starts
 * until a non-launcher screen settles, then prints the stack and saves the top screen as a PNG.
 * recreate lets callers turn an activity and receives coroutine crashes thrown in the calling
 * thread.
 */
package com.drasato.stylist

import android.app.Activity
import android.content.ContentProvider
import android.content.pm.PackageManager
import android.graphics.Bitmap
import android.graphics.Canvas
import android.os.Looper
import com.drasato.stylist.stubserver.StubServer
import org.junit.AfterClass
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ActivityController
import org.robolectric.annotation.Config
import org.robolectric.annotation.GraphicsMode
import java.io.File

/**
 * The README's start, not a test (the test run takes *Test classes only): starts the server stand-in, points
 * the hosts at it, lets Robolectric create the Application from the manifest, launches the LAUNCHER activity
 * as Android would, follows the activities it starts to the screen shown, prints its name and saves a PNG.
 * It starts twice in one process: the first start and the next one.
 */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h740dp-xhdpi")
class AppStart {
    @Test
    fun start() {
        createProviders()
        launch("first start")
        launch("next start")
    }

    private fun launch(title: String) {
        val app = RuntimeEnvironment.getApplication()
        // Taken from the manifest's LAUNCHER entry, so the run follows whatever activity the app
        // declares.
        val launcher = app.packageManager.getLaunchIntentForPackage(app.packageName)!!
        val controllers = mutableListOf<ActivityController<out Activity>>()
        // The launcher keeps the system splash on screen until it finishes (its keep condition stays true), so it
        // is not drawn here: a drawn splash asks for the next frame forever.
        controllers += Robolectric.buildActivity(Class.forName(launcher.component!!.className).asSubclass(Activity::class.java), launcher)
            .create().start().postCreate(null).resume()
        // A 20-second cap, so a screen that never settles ends the loop instead of hanging the
        // run.
        val deadline = System.currentTimeMillis() + 20_000
        while (System.currentTimeMillis() < deadline) {
            shadowOf(Looper.getMainLooper()).idle()
            // the started activities come back newest first: build them in the order they were started
            val started = generateSequence { shadowOf(app).nextStartedActivity }.toList().reversed()
            for (next in started) {
                // setup creates, starts and resumes each started activity, as the system would.
                val cls = Class.forName(next.component!!.className).asSubclass(Activity::class.java)
                controllers += Robolectric.buildActivity(cls, next).setup()
            }
            // New activities may start others, so loop again before judging the top one.
            if (started.isNotEmpty()) continue
            // While the launcher is still on top it may yet start the next screen, so the loop
            // waits.
            if (controllers.last().get().javaClass.name != launcher.component!!.className) {
                // settle what the screen loads in the background, then stop
                repeat(10) { Thread.sleep(100); shadowOf(Looper.getMainLooper()).idle() }
                // If the settle wait started another activity, keep looping to build it.
                if (shadowOf(app).peekNextStartedActivity() == null) break
            }
            Thread.sleep(50)
        }
        // Activities that called finish are left out of the printed stack and the picture.
        val shown = controllers.filter { !it.get().isFinishing }
        println("$title: " + shown.reversed().joinToString(" over ") { it.get().javaClass.simpleName } +
            " (on screen: ${shown.last().get().javaClass.name})")
        // The directory comes from the start.png.dir property, else target. Spaces become dashes,
        // so "first start" saves first-start.png.
        val png = File(System.getProperty("start.png.dir", "target"), title.replace(' ', '-') + ".png")
        val view = shown.last().get().window.decorView
        val bitmap = Bitmap.createBitmap(view.width, view.height, Bitmap.Config.ARGB_8888)
        view.draw(Canvas(bitmap))
        png.parentFile?.mkdirs()
        png.outputStream().use { bitmap.compress(Bitmap.CompressFormat.PNG, 100, it) }
        println("$title: screen saved to ${png.absolutePath}")
        // Destroyed newest first, so the next launch begins with no live activities.
        controllers.reversed().forEach { it.pause().stop().destroy() }
    }

    companion object {
        /**
         * The host's part that Robolectric leaves out: Android creates the providers that the manifest declares
         * (ML Kit's and Firebase's init providers, the FileProvider, ...) when the process starts, highest
         * initOrder first. Robolectric keeps the libraries' static state from one test to the next, as one
         * process, so they are created once.
         */
        private var providersCreated = false

        fun createProviders() {
            // A call from another test class in the same run returns at once.
            if (providersCreated) return
            providersCreated = true
            val app = RuntimeEnvironment.getApplication()
            // Example: a provider with initOrder 100 is created before one with 0. Each is created
            // with its manifest ProviderInfo.
            app.packageManager.getPackageInfo(app.packageName, PackageManager.GET_PROVIDERS or PackageManager.GET_META_DATA)
                .providers.sortedByDescending { it.initOrder }
                .forEach { Robolectric.buildContentProvider(Class.forName(it.name).asSubclass(ContentProvider::class.java)).create(it) }
        }

        /**
         * Recreates the activity as when the phone is turned, and [settle]s it. A coroutine's crash goes to the
         * thread's uncaught-exception handler, which on a phone stops the app: here it is thrown.
         */
        fun <T : Activity> recreate(controller: ActivityController<T>, settle: (T) -> Unit): T {
            val thread = Thread.currentThread()
            val handler = thread.uncaughtExceptionHandler
            var crash: Throwable? = null
            // Replaced only for this call and restored in finally, even if settle throws.
            thread.setUncaughtExceptionHandler { _, e -> crash = e }
            val activity = try { controller.recreate().get().also(settle) } finally { thread.uncaughtExceptionHandler = handler }
            // Thrown after the handler is restored, so the caller sees the coroutine's failure as
            // its own.
            crash?.let { throw it }
            return activity
        }

        @BeforeClass
        @JvmStatic
        fun startServer() {
            // Runs before the class, so the hosts point at StubServer before the Application reads
            // them.
            StubServer.start(0)
            StubServer.pointHosts()
        }

        @AfterClass
        @JvmStatic
        fun stopServer() = StubServer.stop()
    }
}
