/*
 * Gives typed, final access to the expand icon and three text views of the group_item layout. Both
 * inflate overloads end in bind, which finds each child by id and builds the binding only if all
 * four exist; otherwise it throws with the resource name of the first missing id.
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

public final class GroupItemBinding implements ViewBinding {
    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final ImageView ivExpand;

    @NonNull
    public final TextView tvDescription;

    @NonNull
    public final TextView tvItemAmount;

    @NonNull
    public final TextView tvItemName;

    private GroupItemBinding(@NonNull ConstraintLayout rootView, @NonNull ImageView ivExpand,
            @NonNull TextView tvDescription, @NonNull TextView tvItemAmount,
            @NonNull TextView tvItemName) {
        this.rootView = rootView;
        this.ivExpand = ivExpand;
        this.tvDescription = tvDescription;
        this.tvItemAmount = tvItemAmount;
        this.tvItemName = tvItemName;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static GroupItemBinding inflate(@NonNull LayoutInflater inflater) {
        // No parent is given, so the root is left unattached and gets no parent-derived layout
        // params.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static GroupItemBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Passing parent with attach set to false lets the inflater derive layout params from it
        // while still returning the layout's own root. Attaching is then done by hand below, and
        // with attachToParent true the parent must be non-null because addView is called on it.
        View root = inflater.inflate(R.layout.group_item, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static GroupItemBinding bind(@NonNull View rootView) {
        // Each required child is looked up in turn; the first missing one breaks out to the error below.
        int id;
        missingId: {
            id = R.id.ivExpand;
            ImageView ivExpand = ViewBindings.findChildViewById(rootView, id);
            if (ivExpand == null) {
                break missingId;
            }

            id = R.id.tvDescription;
            TextView tvDescription = ViewBindings.findChildViewById(rootView, id);
            if (tvDescription == null) {
                break missingId;
            }

            id = R.id.tv_item_amount;
            TextView tvItemAmount = ViewBindings.findChildViewById(rootView, id);
            if (tvItemAmount == null) {
                break missingId;
            }

            id = R.id.tv_item_name;
            TextView tvItemName = ViewBindings.findChildViewById(rootView, id);
            if (tvItemName == null) {
                break missingId;
            }

            // The cast throws ClassCastException if the root is not a ConstraintLayout, which
            // getRoot's return type relies on.
            return new GroupItemBinding((ConstraintLayout) rootView, ivExpand, tvDescription,
                    tvItemAmount, tvItemName);
        }
        // id still holds the lookup that failed. For example, if ivExpand is found but
        // tvDescription is not, the message names the resource of R.id.tvDescription.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
