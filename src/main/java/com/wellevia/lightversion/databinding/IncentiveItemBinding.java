/*
 * Binds the incentive_item layout to typed fields for its icon and its incentive text view.
 * inflate creates the view tree and hands its root to bind, and bind can also be called on a root
 * inflated elsewhere. Lookups run in field order, and the binding is built only when both children
 * exist.
 */
package com.wellevia.lightversion.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.wellevia.lightversion.R;

public final class IncentiveItemBinding implements ViewBinding {
    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final ImageView ivIcon;

    @NonNull
    public final TextView tvIncentivText;

    private IncentiveItemBinding(@NonNull ConstraintLayout rootView, @NonNull ImageView ivIcon,
            @NonNull TextView tvIncentivText) {
        this.rootView = rootView;
        this.ivIcon = ivIcon;
        this.tvIncentivText = tvIncentivText;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static IncentiveItemBinding inflate(@NonNull LayoutInflater inflater) {
        // Delegates with a null parent and no attaching, which leaves placing getRoot() to the
        // caller.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static IncentiveItemBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // false here keeps the returned View as the layout root even when a parent is given, so
        // the parent only supplies layout params. The optional addView below does the attaching
        // and needs parent to be non-null.
        View root = inflater.inflate(R.layout.incentive_item, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static IncentiveItemBinding bind(@NonNull View rootView) {
        // Each required child is looked up in turn; the first missing one breaks out to the error below.
        int id;
        missingId: {
            id = R.id.ivIcon;
            ImageView ivIcon = ViewBindings.findChildViewById(rootView, id);
            if (ivIcon == null) {
                break missingId;
            }

            id = R.id.tvIncentivText;
            TextView tvIncentivText = ViewBindings.findChildViewById(rootView, id);
            if (tvIncentivText == null) {
                break missingId;
            }

            // Both children were found; the cast requires the layout's top view to be a
            // ConstraintLayout.
            return new IncentiveItemBinding((ConstraintLayout) rootView, ivIcon, tvIncentivText);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
