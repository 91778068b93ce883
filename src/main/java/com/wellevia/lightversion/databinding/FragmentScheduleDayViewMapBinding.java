/*
 * Binds the single MapView of the fragment_schedule_day_view_map layout under a FrameLayout root.
 * inflate always ends in bind. bind either finds the map view by id and builds the binding, or
 * throws a NullPointerException naming that id.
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

/**
 * Binding for fragment_schedule_day_view_map.
 */
public final class FragmentScheduleDayViewMapBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final MapView xmlMapView;

  private FragmentScheduleDayViewMapBinding(@NonNull FrameLayout rootView,
      @NonNull MapView xmlMapView) {
    this.rootView = rootView;
    this.xmlMapView = xmlMapView;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentScheduleDayViewMapBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentScheduleDayViewMapBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates unattached and adds the root to parent only when asked, so bind receives the
    // layout's own root. attachToParent true needs a non-null parent.
    View root = inflater.inflate(R.layout.fragment_schedule_day_view_map, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentScheduleDayViewMapBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // The one required child; without it bind goes straight to the error path.
      id = R.id.xmlMapView;
      MapView xmlMapView = ViewBindings.findChildViewById(rootView, id);
      if (xmlMapView == null) {
        break missingId;
      }

      // The cast requires the layout's root to be a FrameLayout.
      return new FragmentScheduleDayViewMapBinding((FrameLayout) rootView, xmlMapView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
