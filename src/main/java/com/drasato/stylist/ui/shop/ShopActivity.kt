/*
 * Paywall screen locked to portrait by LockActivity. On a fresh start only, it puts the fragment
 * chosen by the TYPE extra into fragment_container. Callers use start, which writes the type under
 * the key onCreate reads.
 */
package com.drasato.stylist.ui.shop

import android.content.Context
import android.content.Intent
import android.os.Bundle
import androidx.fragment.app.Fragment
import com.drasato.stylist.R
import com.drasato.stylist.databinding.ActivityShopBinding
import com.drasato.stylist.ui.common.LockActivity

/**
 * The paywall: type 1 shows SS1Fragment (one offer with its trial), type 2 SS2Fragment (the list
 * of plans).
 */
class ShopActivity : LockActivity() {

    private lateinit var binding: ActivityShopBinding

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityShopBinding.inflate(layoutInflater)
        setContentView(binding.rootView)

        // On a re-creation the fragment manager restores the fragment shown before.
        if (savedInstanceState == null) {
            // Type 1 gives SS1Fragment. Any other value, and a missing extra (default 2), gives
            // SS2Fragment.
            val fragment: Fragment = when (intent.getIntExtra(TYPE, 2)) {
                1 -> SS1Fragment()
                else -> SS2Fragment()
            }
            // replace rather than add, so the container holds just one shop fragment.
            supportFragmentManager.beginTransaction()
                .replace(R.id.fragment_container, fragment)
                .commit()
        }
    }

    companion object {

        const val TYPE = "type"

        @JvmStatic
        fun start(packageContext: Context, type: Int) {
            val intent = Intent(packageContext, ShopActivity::class.java).apply {
                putExtra(TYPE, type)
            }
            packageContext.startActivity(intent)
        }
    }
}
