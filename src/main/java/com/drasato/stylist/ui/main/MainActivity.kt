/*
 * Hosts the main screen: a toolbar with an options menu, a side drawer of app and account actions,
 * and a nav host whose destinations show the content. onCreate inflates the binding and wires the
 * drawer toggle and one shared click listener. On a fresh start, onPostCreate hands the launch
 * intent to handleIntent, and later intents take the same path through onNewIntent; a non-empty
 * source Uri is stored in MainViewModel and opens the outfit-creation destination. The activity
 * listens to BillingManager from onCreate until onDestroy, so premium changes switch the plans and
 * cancel-subscription buttons while it lives.
 */
package com.drasato.stylist.ui.main

import android.content.Context
import android.content.Intent
import android.content.res.Configuration
import android.net.Uri
import android.os.Build
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.view.Menu
import android.view.MenuItem
import android.view.View
import androidx.activity.viewModels
import androidx.appcompat.app.ActionBarDrawerToggle
import androidx.core.os.bundleOf
import androidx.core.view.GravityCompat
import androidx.drawerlayout.widget.DrawerLayout
import androidx.navigation.findNavController
import com.google.android.material.appbar.AppBarLayout
import com.drasato.stylist.R
import com.drasato.stylist.billing.BillingManager
import com.drasato.stylist.billing.OnPremiumStateListener
import com.drasato.stylist.billing.PaymentType
import com.drasato.stylist.databinding.ActivityMainBinding
import com.drasato.stylist.ui.common.LockActivity
import com.drasato.stylist.ui.generation.getUriFromIntent
import com.drasato.stylist.ui.outfits.OutfitsActivity
import com.drasato.stylist.ui.shop.ShopActivity
import com.drasato.stylist.utilities.PrefUtils
import com.drasato.stylist.utilities.goToRatePage
import com.drasato.stylist.utilities.goToSubscriptionPage
import com.drasato.stylist.utilities.showPrivacyPolicy
import com.drasato.stylist.utilities.showTermsOfUse

class MainActivity : LockActivity(), OnPremiumStateListener {

    /**
     * Scoped to this activity, so it survives configuration changes; handleIntent writes the
     * source Uri here.
     */
    private val activityModel by viewModels<MainViewModel>()

    private lateinit var binding: ActivityMainBinding
    private lateinit var drawer: DrawerLayout
    private lateinit var drawerToggle: ActionBarDrawerToggle
    /**
     * Runs the delayed drawer close; onDestroy clears every pending callback on it so none runs
     * against a destroyed activity.
     */
    private val uiHandler: Handler = Handler(Looper.getMainLooper())

    /**
     * Returns null until onCreate assigns the binding, so callers can ask for the app bar without
     * touching an uninitialized lateinit.
     */
    val appBar: AppBarLayout?
        get() = if (::binding.isInitialized) binding.appBarLayout else null

    /**
     * Back closes an open drawer first and only falls through to the default handling when the
     * drawer is already closed.
     */
    override fun onBackPressed() {
        if (drawer.isDrawerOpen(GravityCompat.START)) {
            drawer.closeDrawer(GravityCompat.START)
        } else {
            super.onBackPressed()
        }
    }

    /**
     * Relies on onCreate having assigned drawerToggle, since the property is lateinit.
     */
    override fun onConfigurationChanged(newConfig: Configuration) {
        super.onConfigurationChanged(newConfig)
        // Pass any configuration change to the drawer toggles
        drawerToggle.onConfigurationChanged(newConfig)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityMainBinding.inflate(layoutInflater)
        setContentView(binding.rootView)

        setSupportActionBar(binding.toolbar)

        drawer = binding.drawerLayout
        // Ties the toolbar's navigation icon to the drawer; adding it as a drawer listener lets
        // the icon follow the drawer as it opens and closes.
        drawerToggle = ActionBarDrawerToggle(
            this,
            drawer,
            binding.toolbar,
            R.string.navigation_drawer_open,
            R.string.navigation_drawer_close
        )
        drawer.addDrawerListener(drawerToggle)

        binding.drawerMenu.apply {
            buttonPlans.setOnClickListener(drawerMenuListener)
            buttonRate.setOnClickListener(drawerMenuListener)
            buttonSupport.setOnClickListener(drawerMenuListener)
            buttonShareApp.setOnClickListener(drawerMenuListener)
            buttonTerms.setOnClickListener(drawerMenuListener)
            buttonPrivacy.setOnClickListener(drawerMenuListener)
            buttonCancelSubscription.setOnClickListener(drawerMenuListener)
            version.text = getString(R.string.version_num, "1.3")
        }
        // Sets visibility from the current state before subscribing, so the drawer is correct even
        // if no change event ever arrives.
        updatePremiumButton(BillingManager.isPremium)
        // Matched by removePremiumStateListener in onDestroy.
        BillingManager.addPremiumStateListener(this)
    }

    override fun onCreateOptionsMenu(menu: Menu): Boolean {
        // Inflate the menu; this adds items to the action bar if it is present.
        menuInflater.inflate(R.menu.activity_main_menu, menu)
        return true
    }

    override fun onDestroy() {
        uiHandler.removeCallbacksAndMessages(null)
        BillingManager.removePremiumStateListener(this)
        super.onDestroy()
    }

    override fun onNewIntent(intent: Intent?) {
        super.onNewIntent(intent)
        handleIntent(intent)
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        return when (item.itemId) {
            R.id.action_outfits -> {
                OutfitsActivity.start(this)
                true
            }
            else -> super.onOptionsItemSelected(item)
        }
    }

    override fun onPostCreate(savedInstanceState: Bundle?) {
        super.onPostCreate(savedInstanceState)
        drawerToggle.syncState()
        // Runs after onCreate has set the content view, so the nav host exists; intents that
        // arrive later go through onNewIntent. After a recreate the nav host has restored the
        // screen the intent opened, so the intent isn't handled again.
        if (savedInstanceState == null) handleIntent(intent)
    }

    /**
     * Only MONEY changes update the drawer; every other payment type is ignored here.
     */
    override fun onPremiumStateChanged(paymentType: PaymentType, value: Boolean) {
        if (paymentType == PaymentType.MONEY) {
            updatePremiumButton(value)
        }
    }

    /**
     * For a non-premium user flagged by PrefUtils, the shop opens 3000 ms after each start;
     * premium is checked again when the callback fires, so a purchase made in between stops it,
     * and the shown flag is saved before launching.
     */
    override fun onStart() {
        super.onStart()
        if (!BillingManager.isPremium && PrefUtils.isNeedShowOTO(this)) {
            Handler(Looper.getMainLooper()).postDelayed(
                {
                    if (!BillingManager.isPremium) {
                        PrefUtils.setOTOShown(this)
                        ShopActivity.start(this, 1)
                    }
                },
                3000
            )
        }
    }

    /**
     * Closing the drawer on stop means it is closed when the user comes back.
     */
    override fun onStop() {
        if (drawer.isDrawerOpen(GravityCompat.START)) {
            drawer.closeDrawer(GravityCompat.START)
        }
        super.onStop()
    }

    /**
     * One listener serves all drawer buttons and dispatches on view id; a null or unmatched id
     * does nothing but still schedules the drawer close.
     */
    private val drawerMenuListener = View.OnClickListener { v: View? ->
        when (v?.id) {
            R.id.button_plans -> ShopActivity.start(this, 2)
            R.id.button_rate -> goToRatePage(this)
            R.id.button_support -> {
                // The support mail body lists the app name, device manufacturer and model, and OS
                // release with SDK level, followed by blank lines for the user's message.
                val app = "Application: " + getString(R.string.app_name) + " Android"
                val deviceName = "\nDevice name: " + Build.MANUFACTURER + " " + Build.MODEL
                val androidVersion =
                    "\nAndroid version: " + Build.VERSION.RELEASE + " (" + Build.VERSION.SDK_INT + ")"

                val emailIntent = Intent()
                emailIntent.action = Intent.ACTION_SENDTO
                emailIntent.data = Uri.parse("mailto:") // This ensures only email apps handle the intent
                emailIntent.putExtra(Intent.EXTRA_EMAIL, arrayOf("support@app.example"))
                emailIntent.putExtra(Intent.EXTRA_SUBJECT, "${getString(R.string.app_name)} - Android Support")
                emailIntent.putExtra(
                    Intent.EXTRA_TEXT,
                    app + "\nApp version: 1.3 (52)" +
                            deviceName + androidVersion + "\n\n\n"
                )
                // The chooser lets the user pick which email client sends the message.
                startActivity(Intent.createChooser(emailIntent, getString(R.string.email_select_client)))
            }
            R.id.button_share_app -> {
                // A plain-text send is offered through a chooser, so any app that accepts text can
                // share the store link.
                val shareIntent = Intent(Intent.ACTION_SEND)
                shareIntent.type = "text/plain"
                shareIntent.putExtra(
                    Intent.EXTRA_TEXT,
                    getString(R.string.share_app_text, getString(R.string.app_name)) +
                            " http://play.google.com/store/apps/details?id=com.drasato.stylist\n\n"
                )
                startActivity(Intent.createChooser(shareIntent, getString(R.string.share_via)))
            }
            R.id.button_terms -> showTermsOfUse(this)
            R.id.button_privacy -> showPrivacyPolicy(this)
            // Hands the subscription page the product id that BillingManager reports as purchased.
            R.id.button_cancel_subscription -> goToSubscriptionPage(
                this,
                BillingManager.getPurchasedProductId()
            )
        }
        // close the menu with a little delay
        uiHandler.postDelayed({
            // Checks again because the user may have closed the drawer during the 500 ms delay.
            if (drawer.isDrawerOpen(GravityCompat.START)) {
                drawer.closeDrawer(GravityCompat.START)
            }
        }, 500)
    }

    /**
     * Only a Uri other than Uri.EMPTY causes navigation; it is saved in the view model and also
     * passed to the destination as the source_uri argument, while an empty one leaves the current
     * screen as it is.
     */
    private fun handleIntent(intent: Intent?) {
        val sourceUri = intent.getUriFromIntent()
        if (sourceUri != Uri.EMPTY) {
            activityModel.sourceUri = sourceUri
            findNavController(R.id.nav_host_fragment_content_main).navigate(
                R.id.nav_create_outfit,
                bundleOf("source_uri" to sourceUri)
            )
        }
    }

    /**
     * The plans button and its divider are shown exactly when the cancel-subscription button is
     * hidden, and the other way round.
     */
    private fun updatePremiumButton(premium: Boolean) {
        binding.drawerMenu.apply {
            if (premium) {
                buttonPlans.visibility = View.GONE
                divider1.visibility = View.GONE
                buttonCancelSubscription.visibility = View.VISIBLE
            } else {
                buttonPlans.visibility = View.VISIBLE
                divider1.visibility = View.VISIBLE
                buttonCancelSubscription.visibility = View.GONE
            }
        }
    }

    companion object {
        @JvmStatic
        fun start(packageContext: Context, sourceUri: Uri = Uri.EMPTY) {
            packageContext.startActivity(Intent(packageContext, MainActivity::class.java).apply {
                putExtra("source_uri", sourceUri)
            })
        }
    }
}
