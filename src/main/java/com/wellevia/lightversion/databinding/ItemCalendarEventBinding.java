/*
 * Binds the item_calendar_event layout, a CardView root with address and description text views,
 * to typed fields. Inflation routes through bind, where the root card is reused as cvEvent, so
 * getRoot() and cvEvent refer to the same object. Only the two text views are looked up, and a
 * missing one aborts with its resource name.
 */
package com.wellevia.lightversion.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.wellevia.lightversion.R;

public final class ItemCalendarEventBinding implements ViewBinding {
    @NonNull
    private final CardView rootView;

    /**
     * Same instance as rootView, so changes made through either reference affect one card.
     */
    @NonNull
    public final CardView cvEvent;

    @NonNull
    public final TextView tvAddress;

    @NonNull
    public final TextView tvEventDescription;

    private ItemCalendarEventBinding(@NonNull CardView rootView, @NonNull CardView cvEvent,
            @NonNull TextView tvAddress, @NonNull TextView tvEventDescription) {
        this.rootView = rootView;
        this.cvEvent = cvEvent;
        this.tvAddress = tvAddress;
        this.tvEventDescription = tvEventDescription;
    }

    @Override
    @NonNull
    public CardView getRoot() {
        return rootView;
    }

    @NonNull
    public static ItemCalendarEventBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ItemCalendarEventBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // attach false returns the card itself while parent supplies layout params; the addView
        // below attaches it and requires parent to be non-null.
        View root = inflater.inflate(R.layout.item_calendar_event, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ItemCalendarEventBinding bind(@NonNull View rootView) {
        // The root card itself serves as cvEvent; the remaining children are looked up in turn.
        CardView cvEvent = (CardView) rootView;

        // Declared before the block so the throw below can read whichever id failed. For example,
        // tvAddress found and tvEventDescription missing yields that id's resource name.
        int id;
        missingId: {
            id = R.id.tvAddress;
            TextView tvAddress = ViewBindings.findChildViewById(rootView, id);
            if (tvAddress == null) {
                break missingId;
            }

            id = R.id.tvEventDescription;
            TextView tvEventDescription = ViewBindings.findChildViewById(rootView, id);
            if (tvEventDescription == null) {
                break missingId;
            }

            // A root that is not a CardView has already failed at the earlier cast, before any
            // lookup.
            return new ItemCalendarEventBinding((CardView) rootView, cvEvent, tvAddress,
                    tvEventDescription);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
