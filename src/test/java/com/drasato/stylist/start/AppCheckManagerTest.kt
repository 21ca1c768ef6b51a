/*
 * Checks that AppCheckManager.getAuthToken, run on a worker thread against the local StubServer,
 * returns a token that the server recognises as one it issued. It also checks that a second
 * request gives back the same token. authToken blocks on Future.get, so a failure inside
 * getAuthToken reaches the test wrapped in an ExecutionException.
 */
package com.drasato.stylist.start

import com.drasato.stylist.AppCheckManager
import com.drasato.stylist.stubserver.StubServer
import java.util.concurrent.Executors
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class AppCheckManagerTest {
    @After
    fun stopServer() = StubServer.stop()

    // The app asks for the token off the main thread, as here.
    private fun authToken() = Executors.newSingleThreadExecutor().submit<String> { AppCheckManager.getAuthToken() }.get()

    @Test
    fun appCheckTokenIsExchangedForAnAccessTokenThatTheServerAccepts() {
        StubServer.start(0)
        StubServer.pointHosts()
        val token = authToken()
        assertTrue(StubServer.isIssuedToken(token))
        // Kept while the App Check token is valid.
        assertEquals(token, authToken())
    }
}
