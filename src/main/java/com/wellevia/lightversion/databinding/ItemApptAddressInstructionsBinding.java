/*
 * Wraps the item_appt_address_instructions layout, a ConstraintLayout holding a title and a body
 * text view, in a binding with final typed fields. Either inflate overload builds the tree and
 * passes its root to bind. bind resolves itemApptBody and then itemApptTitle and fails fast on the
 * first one that is absent.
 */
package com.wellevia.lightversion.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.wellevia.lightversion.R;

public final class ItemApptAddressInstructionsBinding implements ViewBinding {
    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final TextView itemApptBody;

    @NonNull
    public final TextView itemApptTitle;

    private ItemApptAddressInstructionsBinding(@NonNull ConstraintLayout rootView,
            @NonNull TextView itemApptBody, @NonNull TextView itemApptTitle) {
        this.rootView = rootView;
        this.itemApptBody = itemApptBody;
        this.itemApptTitle = itemApptTitle;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ItemApptAddressInstructionsBinding inflate(@NonNull LayoutInflater inflater) {
        // Delegates with no parent, so the root comes back detached and without container-derived
        // layout params.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ItemApptAddressInstructionsBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Because attach is false, this returns the layout root rather than parent, and a non-null
        // parent only shapes the root's layout params. Setting attachToParent to true requires a
        // non-null parent, since addView is called on it.
        View root = inflater.inflate(R.layout.item_appt_address_instructions, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ItemApptAddressInstructionsBinding bind(@NonNull View rootView) {
        // Each required child is looked up in turn; the first missing one breaks out to the error below.
        int id;
        missingId: {
            id = R.id.itemApptBody;
            TextView itemApptBody = ViewBindings.findChildViewById(rootView, id);
            if (itemApptBody == null) {
                break missingId;
            }

            id = R.id.itemApptTitle;
            TextView itemApptTitle = ViewBindings.findChildViewById(rootView, id);
            if (itemApptTitle == null) {
                break missingId;
            }

            return new ItemApptAddressInstructionsBinding((ConstraintLayout) rootView, itemApptBody,
                    itemApptTitle);
        }
        // Only reached by break, where id names the lookup that failed. For example, it is
        // R.id.itemApptTitle when the body was found but the title was not.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
