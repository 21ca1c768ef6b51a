/*
 * Feeds the onboarding ViewPager a fixed WT_PAGES_COUNT pages. Any position above 1 maps to
 * WT1P3Fragment, and only the visible page is resumed.
 */
package com.drasato.stylist.ui.onboarding

import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.FragmentStatePagerAdapter

class PagerAdapter(
    fm: FragmentManager
) : FragmentStatePagerAdapter(fm, BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT) {

    override fun getCount() = OnboardingActivity.WT_PAGES_COUNT

    override fun getItem(position: Int): Fragment {
        return when(position) {
            0 -> WT1P1Fragment()
            1 -> WT1P2Fragment()
            else -> WT1P3Fragment()
        }
    }

    /**
     * Reporting POSITION_NONE for every page means notifyDataSetChanged would rebuild all pages.
     */
    override fun getItemPosition(`object`: Any) = POSITION_NONE
}
