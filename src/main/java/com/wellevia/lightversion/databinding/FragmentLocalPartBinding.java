/*
 * Turns the local-part layout into an object holding its RelativeLayout root, two buttons, a
 * SwipeRefreshLayout and a RecyclerView. inflate builds the tree from
 * R.layout.fragment_local_part, optionally attaches it, and hands the root to bind. bind finds the
 * four views by id in the order shown and throws naming the first absent one. The binding only
 * stores references: nothing here sets an adapter on the list or a listener on the refresh layout.
 */
package com.wellevia.lightversion.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.wellevia.lightversion.R;

public final class FragmentLocalPartBinding implements ViewBinding {
    /**
     * bind casts the given view to RelativeLayout, so another root type fails there with
     * ClassCastException.
     */
    @NonNull
    private final RelativeLayout rootView;

    @NonNull
    public final Button btnLocalPartConfirm;

    @NonNull
    public final Button btnOtherPart;

    @NonNull
    public final SwipeRefreshLayout localPartSwipeRefresh;

    @NonNull
    public final RecyclerView localPartsRecyclerView;

    private FragmentLocalPartBinding(@NonNull RelativeLayout rootView,
            @NonNull Button btnLocalPartConfirm, @NonNull Button btnOtherPart,
            @NonNull SwipeRefreshLayout localPartSwipeRefresh, @NonNull RecyclerView localPartsRecyclerView) {
        this.rootView = rootView;
        this.btnLocalPartConfirm = btnLocalPartConfirm;
        this.btnOtherPart = btnOtherPart;
        this.localPartSwipeRefresh = localPartSwipeRefresh;
        this.localPartsRecyclerView = localPartsRecyclerView;
    }

    @Override
    @NonNull
    public RelativeLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static FragmentLocalPartBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static FragmentLocalPartBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Passing false makes inflate return the layout's own root. Attaching is done by addView
        // below, which needs a non-null parent when attachToParent is true.
        View root = inflater.inflate(R.layout.fragment_local_part, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    /**
     * findChildViewById searches the whole subtree below rootView. localPartsRecyclerView is
     * therefore found whether it sits directly under the root or inside another container such as
     * the swipe layout.
     */
    @NonNull
    public static FragmentLocalPartBinding bind(@NonNull View rootView) {
        // Each lookup breaks out with the id of the first missing view.
        int id;
        missingId: {
            id = R.id.btnLocalPartConfirm;
            Button btnLocalPartConfirm = ViewBindings.findChildViewById(rootView, id);
            if (btnLocalPartConfirm == null) {
                break missingId;
            }

            id = R.id.btnOtherPart;
            Button btnOtherPart = ViewBindings.findChildViewById(rootView, id);
            if (btnOtherPart == null) {
                break missingId;
            }

            id = R.id.localPartSwipeRefresh;
            SwipeRefreshLayout localPartSwipeRefresh = ViewBindings.findChildViewById(rootView, id);
            if (localPartSwipeRefresh == null) {
                break missingId;
            }

            // Example: with both buttons and the swipe layout present but no
            // localPartsRecyclerView, id is R.id.localPartsRecyclerView when the break fires, and
            // that name is reported.
            id = R.id.localPartsRecyclerView;
            RecyclerView localPartsRecyclerView = ViewBindings.findChildViewById(rootView, id);
            if (localPartsRecyclerView == null) {
                break missingId;
            }

            return new FragmentLocalPartBinding((RelativeLayout) rootView, btnLocalPartConfirm, btnOtherPart,
                localPartSwipeRefresh, localPartsRecyclerView);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
