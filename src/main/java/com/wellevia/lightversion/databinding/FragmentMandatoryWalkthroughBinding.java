/*
 * Turns the mandatory walkthrough layout into an object holding its ConstraintLayout root, a
 * FrameLayout container and a ScrollingPagerIndicator from the ru.tinkoff library. inflate builds
 * the tree from R.layout.fragment_mandatory_walkthrough and passes its root to bind. bind requires
 * both views and throws naming the first id it cannot find.
 */
package com.wellevia.lightversion.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.wellevia.lightversion.R;

import ru.tinkoff.scrollingpagerindicator.ScrollingPagerIndicator;

public final class FragmentMandatoryWalkthroughBinding implements ViewBinding {
    @NonNull
    private final ConstraintLayout rootView;

    /**
     * Only a reference to the container is kept; the binding puts no content into it.
     */
    @NonNull
    public final FrameLayout fragmentContainer;

    @NonNull
    public final ScrollingPagerIndicator pageIndicator;

    private FragmentMandatoryWalkthroughBinding(@NonNull ConstraintLayout rootView,
            @NonNull FrameLayout fragmentContainer, @NonNull ScrollingPagerIndicator pageIndicator) {
        this.rootView = rootView;
        this.fragmentContainer = fragmentContainer;
        this.pageIndicator = pageIndicator;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static FragmentMandatoryWalkthroughBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static FragmentMandatoryWalkthroughBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // false keeps the returned view as the layout's root. addView below needs a non-null
        // parent whenever attachToParent is true.
        View root = inflater.inflate(R.layout.fragment_mandatory_walkthrough, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static FragmentMandatoryWalkthroughBinding bind(@NonNull View rootView) {
        // Each lookup breaks out with the id of the first missing view.
        int id;
        missingId: {
            id = R.id.fragmentContainer;
            FrameLayout fragmentContainer = ViewBindings.findChildViewById(rootView, id);
            if (fragmentContainer == null) {
                break missingId;
            }

            // The indicator is the last lookup, so when both ids are absent the message names
            // R.id.fragmentContainer rather than this one.
            id = R.id.pageIndicator;
            ScrollingPagerIndicator pageIndicator = ViewBindings.findChildViewById(rootView, id);
            if (pageIndicator == null) {
                break missingId;
            }

            // The root cast throws ClassCastException if the layout's root is not a
            // ConstraintLayout.
            return new FragmentMandatoryWalkthroughBinding((ConstraintLayout) rootView, fragmentContainer,
                pageIndicator);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
