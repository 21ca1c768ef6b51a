package com.drasato.stylist.utilities

/**
 * The server hosts the app names. Each is read from a JVM system property whose default is the
 * production URL, so runs and tests can point them at a local stand-in server.
 */
object Hosts {
    /** Content folder (md5.json, config.json, previews). */
    val contentUrl: String get() = System.getProperty("stylist.content_url", "https://cdn.app.example/android_v1.0")
    /** Test content folder, offered by the debug URL chooser. */
    val contentTestUrl: String get() = System.getProperty("stylist.content_test_url", "https://test.app.example/android_v1.0")
    /** Auth token exchange (POST /token). */
    val tokenHost: String get() = System.getProperty("stylist.token_host", "https://api.service-host.example")
    /** Outfit processing API. */
    val processingHost: String get() = System.getProperty("stylist.processing_host", "https://api.example")
    /** Where-to-buy search. */
    val searchHost: String get() = System.getProperty("stylist.search_host", "https://web-search.app.example")
}
