/*
 * Pairs a BaseFragment with its page title in an immutable holder that FragmentViewPagerAdapter
 * reads by index.
 */
package com.wellevia.lightversion.ui;

public class FragmentWithTitleModel {

    private final BaseFragment fragment;
    private final String title;

    public FragmentWithTitleModel(BaseFragment fragment, String title) {
        this.fragment = fragment;
        this.title = title;
    }

    public BaseFragment getFragment() {
        return fragment;
    }

    public String getTitle() {
        return title;
    }
}
