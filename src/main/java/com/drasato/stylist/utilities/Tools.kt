/*
 * Top-level Android helpers for screen-density conversion, debug stack logging, reflective field
 * clearing, theme colour lookup, sizing images to fit the screen, configuring system bars, opening
 * settings, web and store pages, checking Play services, URL escaping, writing EXIF tags and
 * reporting errors. The functions keep no state of their own and can be called in any order. The
 * two image-size calculators share one approach: read the pixel bounds, correct them for EXIF
 * rotation, then scale against the display metrics. Several helpers build on others here, such as
 * dipPixelSize, showWebPage and openPlayMarket, and showWebPage reads NetworkStateManager.isOnline
 * on each call.
 */
package com.drasato.stylist.utilities

import android.app.Activity
import android.content.ActivityNotFoundException
import android.content.Context
import android.content.Intent
import android.content.res.Resources
import android.graphics.BitmapFactory
import android.graphics.Color
import android.net.Uri
import android.os.Build
import android.provider.Settings
import android.util.Log
import android.util.Size
import android.util.TypedValue
import android.view.View
import android.view.ViewGroup
import android.view.Window
import android.view.WindowInsets
import android.view.WindowInsetsController
import android.view.WindowManager
import android.widget.Toast

import androidx.annotation.AttrRes
import androidx.annotation.ColorInt
import androidx.appcompat.app.AlertDialog
import androidx.exifinterface.media.ExifInterface

import com.google.android.gms.common.ConnectionResult
import com.google.android.gms.common.GoogleApiAvailability
import com.google.firebase.crashlytics.FirebaseCrashlytics
import com.drasato.stylist.R
import com.drasato.stylist.ui.WebViewActivity

import java.io.File
import java.lang.reflect.Field

import kotlin.math.roundToInt

/**
 * Uses system display metrics rather than a Context, so only device density matters; e.g. 36 dp at
 * density 3.0 gives 108f.
 */
fun dip(value: Float): Float {
    return TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, value, Resources.getSystem().displayMetrics)
}

/**
 * Rounds to the nearest pixel; e.g. 255 dp at density 2.625 is 669.375, giving 669.
 */
fun dipPixelSize(value: Float): Int = dip(value).roundToInt()


inline fun printStackTrace(tag: String, maxItems: Int = Int.MAX_VALUE) {
    val stackElements = Thread.currentThread().stackTrace
    if (stackElements == null) return
    // Skip the frames of getStackTrace and this helper
    for (i in 3 until  Integer.max(4, Integer.min(stackElements.size, maxItems))) {
        Log.d(tag, "\n[$i] ${stackElements[i].className}:${stackElements[i].methodName}:${stackElements[i].lineNumber}")
    }
    Log.d(tag,"---")
}

/**
 * getDeclaredField only searches the runtime class itself, so a name declared only in a
 * superclass, or not at all, leaves target untouched.
 */
inline fun resetField(target: Any, fieldName: String) {
    val declaredField: Field
    try {
        declaredField = target.javaClass.getDeclaredField(fieldName)
    } catch (_: NoSuchFieldException) {
        return
    }
    // Needed so private fields can be written.
    declaredField.isAccessible = true
    declaredField.set(target, null)
}

@ColorInt
fun getColorTheme( context: Context, @AttrRes resID: Int): Int {
    val typedValue = TypedValue()
    // resolveRefs true follows attribute references, so data holds the final value, the ARGB int
    // for a colour attribute.
    context.theme.resolveAttribute(resID, typedValue, true)
    return typedValue.data
}

/**
 * JvmName is required because the receiver compiles to a first Context parameter, which would
 * clash with the function above on the JVM.
 */
@ColorInt
@JvmName("getColorThemeOf")
fun Context.getColorTheme(@AttrRes resID: Int): Int = getColorTheme(this, resID)

fun calcGenerationImageSize(context: Context, imgUri: Uri): Size {
    val boundsOptions = BitmapFactory.Options()
    // Bounds-only decoding fills outWidth and outHeight without allocating pixels; if the stream
    // cannot be opened they are never filled, and the size check below falls through to
    // WRAP_CONTENT.
    boundsOptions.inJustDecodeBounds = true
    context.contentResolver.openInputStream(imgUri)?.use {
        BitmapFactory.decodeStream(it, null, boundsOptions)
    }

    // A second stream is opened because the bounds decode consumed the first; a missing stream
    // counts as undefined orientation, treated as upright.
    val orientation = context.contentResolver.openInputStream(imgUri)?.use {
            val exif = ExifInterface(it, ExifInterface.STREAM_TYPE_FULL_IMAGE_DATA)
            exif.getAttributeInt(ExifInterface.TAG_ORIENTATION, ExifInterface.ORIENTATION_UNDEFINED)
    } ?: ExifInterface.ORIENTATION_UNDEFINED
    var width: Int
    var height: Int
    // A 90 or 270 degree rotation swaps the axes, so sizing uses the image as it will appear.
    if (orientation == ExifInterface.ORIENTATION_ROTATE_90 || orientation == ExifInterface.ORIENTATION_ROTATE_270) {
        width = boundsOptions.outHeight
        height = boundsOptions.outWidth
    } else {
        width = boundsOptions.outWidth
        height = boundsOptions.outHeight
    }
    val metrics = context.resources.displayMetrics
    val ratioW: Float
    val ratioH: Float
    val maxw: Int
    var maxh: Int
    // Reserves 255 dp plus 10% of the screen height; e.g. 2340 px at density 3.0 gives 2340 - 765
    // - 234 = 1341.
    maxh = metrics.heightPixels - dipPixelSize(255f) - (metrics.heightPixels * 0.1f).roundToInt()
    if (width > 0 && height > 0) {
        // Portrait images are scaled to the height budget, e.g. 3000x4000 gives a width of
        // 1341/4000*3000 ≈ 1006; square and landscape images fill the width minus 36 dp, e.g. 1080
        // - 108 = 972.
        if (height > width) {
            ratioH = maxh / height.toFloat()
            maxw = (ratioH * width).roundToInt()
        } else {
            maxw = metrics.widthPixels - dipPixelSize(36f)
            ratioW = maxw / width.toFloat()
            maxh = (ratioW * height).roundToInt()
        }
    } else {
        // Unknown bounds yield the layout constant, so the Size can go straight into LayoutParams.
        maxw = ViewGroup.LayoutParams.WRAP_CONTENT
        maxh = ViewGroup.LayoutParams.WRAP_CONTENT
    }
    return Size(maxw, maxh)
}

fun calcImageSize(context: Context, imgUri: Uri, multiply: Float): Size {
    val boundsOptions = BitmapFactory.Options()
    boundsOptions.inJustDecodeBounds = true
    context.contentResolver.openInputStream(imgUri)?.use {
        BitmapFactory.decodeStream(it, null, boundsOptions)
    }

    val orientation = context.contentResolver.openInputStream(imgUri)?.use {
            val exif = ExifInterface(it, ExifInterface.STREAM_TYPE_FULL_IMAGE_DATA)
            exif.getAttributeInt(ExifInterface.TAG_ORIENTATION, ExifInterface.ORIENTATION_UNDEFINED)
    } ?: ExifInterface.ORIENTATION_UNDEFINED
    var width: Int
    var height: Int
    if (orientation == ExifInterface.ORIENTATION_ROTATE_90 || orientation == ExifInterface.ORIENTATION_ROTATE_270) {
        width = boundsOptions.outHeight
        height = boundsOptions.outWidth
    } else {
        width = boundsOptions.outWidth
        height = boundsOptions.outHeight
    }
    val metrics = context.resources.displayMetrics
    val maxw: Int
    var maxh: Int
    // The height budget is a fraction of the screen height; e.g. multiply 0.5 on 2340 px gives
    // 1170, so a 3000x4000 portrait image becomes 878x1170.
    maxh = (metrics.heightPixels * multiply).roundToInt()
    if (width > 0 && height > 0) {
        if (height > width) {
            val ratioH = maxh / height.toFloat()
            width = (ratioH * width).roundToInt()
            maxw = width
        } else {
            maxw = metrics.widthPixels - dipPixelSize(36f)
            val ratioW = maxw / width.toFloat()
            maxh = (ratioW * height).roundToInt()
        }
    } else {
        maxw = ViewGroup.LayoutParams.WRAP_CONTENT
        maxh = ViewGroup.LayoutParams.WRAP_CONTENT
    }
    return Size(maxw, maxh)
}

fun hasNavBar(resources: Resources): Boolean {
    // getIdentifier returns 0 when the framework lacks this resource, which yields false.
    val id = resources.getIdentifier("config_showNavigationBar", "bool", "android")
    return id > 0 && resources.getBoolean(id)
}

fun getNavBarInteractionMode(resources: Resources): Int {
    val id = resources.getIdentifier("config_navBarInteractionMode", "integer", "android")
    // Returns 0 when the framework resource is absent.
    return if (id > 0) resources.getInteger(id) else 0
}


/**
 * Makes both bars transparent and lets content draw behind them; transparent true hides only the
 * status bar, otherwise both bars are hidden.
 */
fun Window.activateFullScreenMode(transparent: Boolean = false) {
    statusBarColor = Color.TRANSPARENT
    navigationBarColor = Color.TRANSPARENT
    addFlags(WindowManager.LayoutParams.FLAG_LAYOUT_NO_LIMITS)
    val sdkVersion = Build.VERSION.SDK_INT
    // Applies from API 28 up, letting content extend into short-edge display cutouts.
    if (sdkVersion > Build.VERSION_CODES.O_MR1) {
        attributes.layoutInDisplayCutoutMode =
            WindowManager.LayoutParams.LAYOUT_IN_DISPLAY_CUTOUT_MODE_SHORT_EDGES
    }
    // API 30 and up uses WindowInsetsController; insetsController can be null, in which case only
    // setDecorFitsSystemWindows takes effect.
    if (sdkVersion > Build.VERSION_CODES.Q) {
        insetsController?.apply  {
            if (transparent) {
                hide(WindowInsets.Type.statusBars())
                show(WindowInsets.Type.navigationBars())
            } else {
                hide(WindowInsets.Type.statusBars() or WindowInsets.Type.navigationBars())
            }
            // A swipe reveals the bars temporarily, and they hide again afterwards.
            systemBarsBehavior = WindowInsetsController.BEHAVIOR_SHOW_TRANSIENT_BARS_BY_SWIPE
        }
        setDecorFitsSystemWindows(false)
    } else {
        // Below API 30 the visibility flags do the same job; the navigation flags appear only in
        // the non-transparent branch.
        if (transparent) {
            decorView.systemUiVisibility = (
                    View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY
                            or View.SYSTEM_UI_FLAG_LAYOUT_STABLE
                            or View.SYSTEM_UI_FLAG_FULLSCREEN
                            or View.SYSTEM_UI_FLAG_LOW_PROFILE)
        } else {
            decorView.systemUiVisibility = (
                    View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY
                            or View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION
                            or View.SYSTEM_UI_FLAG_LAYOUT_STABLE
                            or View.SYSTEM_UI_FLAG_FULLSCREEN
                            or View.SYSTEM_UI_FLAG_HIDE_NAVIGATION
                            or View.SYSTEM_UI_FLAG_LOW_PROFILE)
        }
    }
}

/**
 * Same window setup, but on API 30 and up both bars stay visible; below API 30 it applies the
 * flags of the transparent branch above, which hide the status bar.
 */
fun activateFullViewMode(window: Window): Unit = with(window) {
    statusBarColor = Color.TRANSPARENT
    navigationBarColor = Color.TRANSPARENT
    addFlags(WindowManager.LayoutParams.FLAG_LAYOUT_NO_LIMITS)
    val sdkVersion = Build.VERSION.SDK_INT
    if (sdkVersion > Build.VERSION_CODES.O_MR1) {
        attributes.layoutInDisplayCutoutMode = WindowManager.LayoutParams.LAYOUT_IN_DISPLAY_CUTOUT_MODE_SHORT_EDGES
    }
    if (sdkVersion > Build.VERSION_CODES.Q) {
        insetsController?.apply  {
            show(WindowInsets.Type.statusBars() or WindowInsets.Type.navigationBars())
        }
        setDecorFitsSystemWindows(false)
    } else {
        decorView.systemUiVisibility = (
                View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY
                        or View.SYSTEM_UI_FLAG_LAYOUT_STABLE
                        or View.SYSTEM_UI_FLAG_FULLSCREEN
                        or View.SYSTEM_UI_FLAG_LOW_PROFILE)
    }
}


fun launchPermissionSettings(activity: Activity) {
    // The package: URI opens this app's own system details screen, where permissions can be
    // granted.
    val intent = Intent()
        .apply {
            action = Settings.ACTION_APPLICATION_DETAILS_SETTINGS
            data = Uri.fromParts("package", activity.packageName, null)
        }
    activity.startActivity(intent)
}

fun showPrivacyPolicy(activity: Activity) {
    // Shows the online page, or the bundled asset copy when offline.
    showWebPage(
        activity,
        "https://vendor.example/app/android/privacy",
        "file:///android_asset/privacy_policy_v.1.0.html")
}

fun showTermsOfUse(activity: Activity) {
    showWebPage(
        activity,
        "https://vendor.example/app/android/terms",
        "file:///android_asset/terms_of_use_v.1.0.html")
}

/**
 * Without localUrl an external viewer is always tried first, with WebViewActivity as the fallback
 * when no app handles the intent; with localUrl the asset page is used only while
 * NetworkStateManager reports offline.
 */
fun showWebPage(context: Context, url: String, localUrl: String? = null) {
    if (localUrl == null) {
        try {
            context.startActivity(
                Intent(
                    Intent.ACTION_VIEW,
                    Uri.parse(url)
                )
            )
        } catch (_: ActivityNotFoundException) {
            WebViewActivity.start(context, url)
        }
    } else {
        if (NetworkStateManager.isOnline) {
            try {
                context.startActivity(
                    Intent(
                        Intent.ACTION_VIEW,
                        Uri.parse(url)
                    )
                )
            } catch (_: ActivityNotFoundException) {
                WebViewActivity.start(context, url)
            }
        } else {
            WebViewActivity.start(context, localUrl)
        }
    }
}

fun goToRatePage(context: Activity) {
    val packageName = context.packageName
    context.openPlayMarket(packageName)
}

fun goToSubscriptionPage(context: Activity, productId: String = "") {
    // An empty productId opens the general subscriptions list; otherwise e.g. "pro_monthly" yields
    // ?sku=pro_monthly&package=<this package>, with productId inserted unescaped.
    val sku: String = if (productId.isEmpty()) "" else "?sku=${productId}&package=${context.packageName}"
    try {
        context.startActivity(Intent(Intent.ACTION_VIEW,
            Uri.parse("https://play.google.com/store/account/subscriptions${sku}")))
    } catch (anf: ActivityNotFoundException) {
        Toast.makeText(context, "Cant open the browser", Toast.LENGTH_LONG).show()
        anf.printStackTrace()
    }
}

fun Activity.openPlayMarket(packageName: String) {
    // The store app handles the market scheme; the flags open it in its own task with no history
    // entry, and the web URL is the fallback when no app takes market links.
    val uri = "market://details?id=$packageName"
    val intent = Intent(Intent.ACTION_VIEW, Uri.parse(uri))
        .apply {
            addFlags(Intent.FLAG_ACTIVITY_NO_HISTORY)
            addFlags(Intent.FLAG_ACTIVITY_MULTIPLE_TASK)
            addFlags(Intent.FLAG_ACTIVITY_NEW_DOCUMENT)
            addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
        }
    try {
        startActivity(intent)
    } catch (anf: ActivityNotFoundException) {
        val webUri = "http://play.google.com/store/apps/details?id=$packageName"
        startActivity(Intent(
            Intent.ACTION_VIEW,
            Uri.parse(webUri)))
    }
}


fun checkGooglePlayServices(context: Activity) {
    val availability = GoogleApiAvailability.getInstance()
    val result: Int = availability.isGooglePlayServicesAvailable(context.applicationContext)
    // The dialog appears only when the status is not SUCCESS; its install button opens the store
    // listing for the Play services package, so call this on the UI thread with a live Activity.
    if (result != ConnectionResult.SUCCESS) {
        val builder = AlertDialog.Builder(context, R.style.AlertDialogTheme)
        builder.setTitle(R.string.error_gms_dialog_title)
        builder.setMessage(R.string.error_gms_dialog_message)
        builder.setCancelable(true)
        builder.setNegativeButton(R.string.cancel, null)
        builder.setPositiveButton(R.string.error_gms_dialog_button_install) { dialog, _ ->
            context.openPlayMarket("com.google.android.gms")
            dialog.dismiss()
        }
        builder.show()
    }
}

fun encodeUrl(url: String): String {
    // Characters in the second argument stay unescaped, so URL punctuation and existing percent
    // escapes survive; e.g. "a b/ü" becomes "a%20b/%C3%BC".
    return Uri.encode(url, "@#&=*+-_.,:!?()/~'%")
}


fun decodeUrl(url: String): String {
    return Uri.decode(url)
}


fun File.addCustomMetaData(copyright: String? = null, comment: String? = null) {
    // Returns early only when both arguments are null; otherwise both tags are written, with
    // default text for whichever is null, and saveAttributes rewrites the file in place and can
    // throw IOException.
    if (copyright == null && comment == null) return
    val exif = ExifInterface(this)
    exif.setAttribute(ExifInterface.TAG_COPYRIGHT, copyright ?: "StyleLab")
    exif.setAttribute(ExifInterface.TAG_USER_COMMENT, comment ?: "Made it by StyleLab app")
    exif.saveAttributes()
}


fun sendError(title: String, url: String, additional: String?, e: Throwable?) {
    // A null additional appears as "null" in both messages; a non-fatal exception is recorded only
    // when e is present.
    Log.e("_TAGGG_", "$title: $url $additional", e)
    val crashlytics = FirebaseCrashlytics.getInstance()
    crashlytics.log("E/_APP_ERROR_: $title: $url $additional ${e?.message?:""}")
    if (e != null) crashlytics.recordException(e)
}
