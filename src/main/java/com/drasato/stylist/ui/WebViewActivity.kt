/*
 * Displays the page whose address arrives in the intent's URL extra, with a close button that
 * finishes the activity. Callers go through start, which puts the address under the same key
 * onCreate reads.
 */
package com.drasato.stylist.ui

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.webkit.WebViewClient
import androidx.appcompat.app.AppCompatActivity
import com.drasato.stylist.databinding.ActivityWebViewBinding

/**
 * Shows one web page in the app: a site page, or a bundled file:///android_asset page when offline.
 */
class WebViewActivity : AppCompatActivity() {

    private lateinit var binding: ActivityWebViewBinding

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityWebViewBinding.inflate(layoutInflater)
        setContentView(binding.rootView)

        binding.buttonClose.setOnClickListener { finish() }
        // Links open inside this view instead of handing over to a browser.
        binding.webView.webViewClient = WebViewClient()
        binding.webView.loadUrl(intent.getStringExtra(URL) ?: "")
    }

    companion object {

        /**
         * The extra's key, shared by start and onCreate.
         */
        const val URL = "url"

        @JvmStatic
        fun start(context: Context, url: String) {
            context.startActivity(Intent(context, WebViewActivity::class.java).putExtra(URL, url))
        }
    }
}
