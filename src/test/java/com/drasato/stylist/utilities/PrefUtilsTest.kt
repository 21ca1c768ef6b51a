/*
 * Checks two flags that PrefUtils keeps in the app's preferences, which Robolectric starts empty
 * for each test.
 */
package com.drasato.stylist.utilities

import org.robolectric.RuntimeEnvironment
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class PrefUtilsTest {
    private val context = RuntimeEnvironment.getApplication()

    @Test
    fun firstSessionFlagTurnsOffAfterTheSecondSession() {
        assertTrue(PrefUtils.isFirstSession(context))
        // The session counts as the first at counts 0 and 1, and stops counting at 2.
        PrefUtils.incrementSessionCounter(context)
        assertTrue(PrefUtils.isFirstSession(context))
        PrefUtils.incrementSessionCounter(context)
        assertFalse(PrefUtils.isFirstSession(context))
    }

    @Test
    fun firstSuccessIsAnsweredOnce() {
        assertTrue(PrefUtils.isFirstSuccessGeneration(context))
        // Asking records the answer, so only the first call is true.
        assertFalse(PrefUtils.isFirstSuccessGeneration(context))
    }
}
