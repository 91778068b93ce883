/*
 * Feeds a pager with fragments and tab titles from a list of FragmentWithTitleModel; the page
 * count, fragment and title all come from the same index.
 */
package com.wellevia.lightversion.ui;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;

import java.util.ArrayList;

public class FragmentViewPagerAdapter extends FragmentPagerAdapter {

    private final ArrayList<FragmentWithTitleModel> fragments;

    public FragmentViewPagerAdapter(FragmentManager fm, ArrayList<FragmentWithTitleModel> fragments) {
        super(fm);
        this.fragments = fragments;
    }

    @Override
    public Fragment getItem(int position) {
        // With no list, a blank Fragment is returned instead of failing.
        if (fragments == null || fragments.size() < position) {
            return new Fragment();
        } else {
            return fragments.get(position).getFragment();
        }
    }

    @Override
    public int getCount() {
        return fragments == null ? 0 : fragments.size();
    }

    @Override
    public CharSequence getPageTitle(int position) {
        // Positions past the end, or no list at all, give an empty title: for a list of 2,
        // position 2 returns "".
        if (fragments == null || fragments.size() <= position) {
            return "";
        } else {
            return fragments.get(position).getTitle();
        }
    }
}
