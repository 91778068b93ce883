/*
 * Wraps the map-holder layout, whose FrameLayout root must contain a MapView with id map. inflate
 * builds the tree and optionally adds it to a parent, and bind checks for the map before returning
 * it with the root.
 */
package com.wellevia.lightversion.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.wellevia.lightversion.R;
import com.google.android.gms.maps.MapView;

public final class FragmentMapHolderBinding implements ViewBinding {
    @NonNull
    private final FrameLayout rootView;

    @NonNull
    public final MapView map;

    @NonNull
    public final FrameLayout mapHolder;

    private FragmentMapHolderBinding(@NonNull FrameLayout rootView, @NonNull MapView map,
            @NonNull FrameLayout mapHolder) {
        this.rootView = rootView;
        this.map = map;
        this.mapHolder = mapHolder;
    }

    @Override
    @NonNull
    public FrameLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static FragmentMapHolderBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static FragmentMapHolderBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // false makes inflate return this layout's root. A true attachToParent with a null parent
        // throws NullPointerException at addView.
        View root = inflater.inflate(R.layout.fragment_map_holder, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static FragmentMapHolderBinding bind(@NonNull View rootView) {
        // findChildViewById looks only below the root, so the root's own id cannot be found this
        // way. The holder is taken by a cast instead, which makes mapHolder and rootView the same
        // object.
        int id = R.id.map;
        MapView map = ViewBindings.findChildViewById(rootView, id);
        if (map == null) {
            String missingId = rootView.getResources().getResourceName(id);
            throw new NullPointerException("Missing required view with ID: ".concat(missingId));
        } else {
            // The root layout itself serves as the map holder.
            FrameLayout mapHolder = (FrameLayout) rootView;
            return new FragmentMapHolderBinding((FrameLayout) rootView, map, mapHolder);
        }
    }
}
