/*
 * Binds the info_screen_row layout, whose views are inflated straight into a caller-supplied
 * parent rather than under a root of their own. The parent therefore becomes the binding's root,
 * and bind looks up the circle image and two text views beneath it. It throws with the resource
 * name of the first one not found.
 */
package com.wellevia.lightversion.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.wellevia.lightversion.R;

public final class InfoScreenRowBinding implements ViewBinding {
    /**
     * Typed as plain View because the root is whatever container was passed in, so no cast is
     * done.
     */
    @NonNull
    private final View rootView;

    @NonNull
    public final ImageView circle;

    @NonNull
    public final TextView tvDescription;

    @NonNull
    public final TextView tvText;

    private InfoScreenRowBinding(@NonNull View rootView, @NonNull ImageView circle,
            @NonNull TextView tvDescription, @NonNull TextView tvText) {
        this.rootView = rootView;
        this.circle = circle;
        this.tvDescription = tvDescription;
        this.tvText = tvText;
    }

    @Override
    @NonNull
    public View getRoot() {
        return rootView;
    }

    @NonNull
    public static InfoScreenRowBinding inflate(@NonNull LayoutInflater inflater,
            @NonNull ViewGroup parent) {
        // The annotation is not enforced at runtime, so a null parent is rejected here, before
        // inflation, with a NullPointerException naming the argument.
        if (parent == null) {
            throw new NullPointerException("parent");
        }
        // The two-argument inflate attaches the layout's views to parent, so bind is given parent
        // itself as the root to search.
        inflater.inflate(R.layout.info_screen_row, parent);
        return bind(parent);
    }

    @NonNull
    public static InfoScreenRowBinding bind(@NonNull View rootView) {
        // Each required child is looked up in turn; the first missing one breaks out to the error below.
        int id;
        missingId: {
            id = R.id.circle;
            ImageView circle = ViewBindings.findChildViewById(rootView, id);
            if (circle == null) {
                break missingId;
            }

            id = R.id.tvDescription;
            TextView tvDescription = ViewBindings.findChildViewById(rootView, id);
            if (tvDescription == null) {
                break missingId;
            }

            id = R.id.tvText;
            TextView tvText = ViewBindings.findChildViewById(rootView, id);
            if (tvText == null) {
                break missingId;
            }

            return new InfoScreenRowBinding(rootView, circle, tvDescription, tvText);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
