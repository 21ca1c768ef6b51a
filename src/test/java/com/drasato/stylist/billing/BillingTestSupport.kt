/*
 * Gives posted work time to land by draining the main looper repeatedly with short real sleeps in
 * between.
 */
package com.drasato.stylist.billing

import android.os.Looper
import org.robolectric.Shadows.shadowOf

/** Runs the main looper until the app's posted work and its IO hops have settled. */
fun settle(rounds: Int = 30) = repeat(rounds) {
    shadowOf(Looper.getMainLooper()).idle()
    // 30 rounds of 10 ms add up to about 300 ms of real time for background work to post back.
    Thread.sleep(10)
}
