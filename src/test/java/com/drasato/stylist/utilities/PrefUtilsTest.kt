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
    fun firstStartAndFirstSessionFlagsTurnOffOnce() {
        assertTrue(PrefUtils.isFirstStart(context))
        PrefUtils.resetFirstStart(context)
        assertFalse(PrefUtils.isFirstStart(context))

        assertTrue(PrefUtils.isFirstSession(context))
        PrefUtils.incrementSessionCounter(context)
        assertTrue(PrefUtils.isFirstSession(context))
        PrefUtils.incrementSessionCounter(context)
        assertFalse(PrefUtils.isFirstSession(context))
    }

    @Test
    fun oneTimeOfferAndFirstSuccessAreShownOnce() {
        assertTrue(PrefUtils.isNeedShowOTO(context))
        PrefUtils.setOTOShown(context)
        assertFalse(PrefUtils.isNeedShowOTO(context))

        assertTrue(PrefUtils.isFirstSuccessGeneration(context))
        assertFalse(PrefUtils.isFirstSuccessGeneration(context))
    }
}
