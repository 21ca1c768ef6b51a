/*
 * Helpers shared by the generation tests. testPhoto writes a small JPEG of a coloured rectangle
 * with java.awt. resetCounters puts AppManager's free generation and regeneration counters back to
 * what its read methods return. setPremium switches premium on or off by calling BillingManager's
 * private setPremium through reflection, with one planted renewing purchase or an empty list.
 */
package com.drasato.stylist.generate

import com.android.billingclient.api.BillingClient
import com.drasato.stylist.AppManager
import com.drasato.stylist.billing.BillingManager
import com.drasato.stylist.billing.InternalPurchaseRecord
import java.awt.Color
import java.awt.image.BufferedImage
import java.io.File
import javax.imageio.ImageIO

/** A 120x160 JPEG photo stand-in: a figure of the given colour on a light background. */
fun testPhoto(dir: File, rgb: Int, name: String = "photo_${Integer.toHexString(rgb)}.jpg"): File {
    val img = BufferedImage(120, 160, BufferedImage.TYPE_INT_RGB)
    val g = img.createGraphics()
    g.color = Color(0xEEEEEE)
    g.fillRect(0, 0, 120, 160)
    g.color = Color(rgb)
    g.fillRect(20, 30, 80, 130)
    g.dispose()
    return File(dir, name).also { ImageIO.write(img, "jpg", it) }
}

/** Counters as a fresh install has them (the app object outlives a test in Robolectric). */
fun resetCounters() {
    // Each private counter field is set from AppManager's matching read method.
    mapOf("freeCounter" to AppManager.readGCounter(), "freeRGCounter" to AppManager.readRGCounter()).forEach { (name, value) ->
        AppManager::class.java.getDeclaredField(name).apply { isAccessible = true }.setInt(AppManager, value)
    }
}

/** Premium through the billing stand-in's test purchase, or none. */
fun setPremium(on: Boolean) {
    // Turning premium off also clears planted purchases, so a later store query finds none.
    if (!on) BillingClient.clearPurchasesForTest()
    val purchases = if (!on) emptyList() else
        listOf(InternalPurchaseRecord(BillingClient.addPurchaseForTest("com.utilities.stylelab.1week", 1000L, true, "x")))
    BillingManager::class.java.getDeclaredMethod("setPremium", List::class.java)
        .apply { isAccessible = true }.invoke(BillingManager, purchases)
}
