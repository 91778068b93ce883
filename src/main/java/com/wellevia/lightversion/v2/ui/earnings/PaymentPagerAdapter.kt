/*
 * Supplies the two pages of the earnings pager, a jobs page and a history page, each paired by
 * index with a tab title. Both fragments are created once, when the adapter is built, and getItem
 * returns those same instances.
 */
package com.wellevia.lightversion.v2.ui.earnings

import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.FragmentPagerAdapter

import com.wellevia.lightversion.v2.ui.earnings.list.EarningsHistoryFragment
import com.wellevia.lightversion.v2.ui.earnings.list.MyEarningsFragment

import java.util.ArrayList

/**
 * With this behavior, only the page on screen reaches the resumed state.
 */
class PaymentPagerAdapter(fm: FragmentManager) : FragmentPagerAdapter(fm, BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT) {

    /**
     * The fragments and titles lists must keep the same length and order, because one position
     * indexes both.
     */
    private val fragments: MutableList<Fragment> = ArrayList()
    private val titles: MutableList<String> = ArrayList()

    init {
        fragments.add(MyEarningsFragment.newInstance())
        fragments.add(EarningsHistoryFragment.newInstance())

        titles.add("Jobs")
        titles.add("History")
    }

    override fun getItem(position: Int): Fragment {
        // A position outside 0..1 throws IndexOutOfBoundsException.
        return fragments[position]
    }

    override fun getCount(): Int {
        return fragments.size
    }

    override fun getPageTitle(position: Int): CharSequence? {
        return titles[position]
    }
}
