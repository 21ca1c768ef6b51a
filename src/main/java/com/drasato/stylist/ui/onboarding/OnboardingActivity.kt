/*
 * Runs a fixed three-page onboarding walkthrough in a full-screen ViewPager. Next advances one
 * page without animation and finishes the activity on the last page, where a Close button also
 * appears. Back steps one page back. Pages change the Next button's label, arrow and amount text
 * through the OnButtonNextInterface methods. onStart records in PrefUtils that the walkthrough has
 * been shown.
 */
package com.drasato.stylist.ui.onboarding

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.View
import androidx.activity.addCallback
import androidx.appcompat.app.AppCompatActivity
import androidx.viewpager.widget.ViewPager
import com.drasato.stylist.databinding.ActivityOnboardingBinding
import com.drasato.stylist.utilities.PrefUtils
import com.drasato.stylist.utilities.activateFullViewMode

class OnboardingActivity : AppCompatActivity(), OnButtonNextInterface {
    private lateinit var binding: ActivityOnboardingBinding

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        binding = ActivityOnboardingBinding.inflate(layoutInflater)
        setContentView(binding.rootView)

        activateFullViewMode(window)

        // Back steps to the previous page instead of leaving the screen
        onBackPressedDispatcher.addCallback {
            val viewPager = binding.viewPager
            // The callback stays enabled, so on the first page Back is consumed and does nothing;
            // the screen can only be left through Next on the last page or through Close.
            if (viewPager.currentItem > 0) {
                viewPager.currentItem = viewPager.currentItem - 1
            }
        }

        val viewPager = binding.viewPager
        val pagerAdapter = PagerAdapter(supportFragmentManager)
        viewPager.adapter = pagerAdapter
        // A limit of 3 with only 3 pages keeps every page attached, so switching pages never
        // rebuilds one.
        viewPager.offscreenPageLimit = WT_PAGES_COUNT
        viewPager.clipToPadding = false
        viewPager.clipChildren = false
        // This runs before the page listener is added, so the Close button's visibility on the
        // first page comes from the layout.
        viewPager.setCurrentItem(0, false)

        binding.viewPager.addOnPageChangeListener(object : ViewPager.OnPageChangeListener {
            override fun onPageScrolled(
                position: Int,
                positionOffset: Float,
                positionOffsetPixels: Int
            ) {
            }

            override fun onPageSelected(position: Int) {
                // Close is visible only on index 2, the last of the WT_PAGES_COUNT pages.
                binding.buttonClose.visibility = if (position == WT_PAGES_COUNT - 1) {
                    View.VISIBLE
                } else {
                    View.GONE
                }
            }

            override fun onPageScrollStateChanged(state: Int) {
            }
        })
        binding.buttonNext.setOnClickListener {
            val pos = binding.viewPager.currentItem
            // On the last page (pos 2), Next finishes the activity instead of advancing.
            if (pos == WT_PAGES_COUNT - 1) {
                finish()
                return@setOnClickListener
            }
            binding.viewPager.setCurrentItem(pos + 1, false)
        }
        binding.buttonClose.setOnClickListener {
            finish()
        }
    }

    override fun onStart() {
        super.onStart()
        // The flag is set as soon as the activity starts, so leaving the walkthrough early still
        // counts as shown.
        if (PrefUtils.isNeedShowWT(this)) {
            PrefUtils.setWTShown(this)
        }
    }

    override fun setAmount(amount: String?) {
        binding.buttonNext.setAmountText(amount)
    }

    override fun onButtonNextUpdate(textId: Int, showArrow: Boolean) {
        binding.buttonNext.setText(textId)
        binding.buttonNext.showArrow(showArrow)
    }

    companion object {

        const val WT_PAGES_COUNT = 3

        @JvmStatic
        fun start(context: Context) = context.startActivity(createIntent(context))

        @JvmStatic
        fun createIntent(context: Context): Intent {
            val intent = Intent(context, OnboardingActivity::class.java)
            // Only a non-Activity context gets a new task, which Android requires when starting an
            // activity outside an activity context, along with single-top, exclusion from recents
            // and an action named after the class.
            if (context !is Activity) {
                intent.action = OnboardingActivity::class.java.name
                intent.flags = Intent.FLAG_ACTIVITY_NEW_TASK or
                    Intent.FLAG_ACTIVITY_SINGLE_TOP or
                    Intent.FLAG_ACTIVITY_EXCLUDE_FROM_RECENTS
            }
            return intent
        }
    }
}
