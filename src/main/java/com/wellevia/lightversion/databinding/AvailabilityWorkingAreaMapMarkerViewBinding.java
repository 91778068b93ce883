package com.wellevia.lightversion.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.wellevia.lightversion.R;

/**
 * Wraps the working-area map marker layout, whose root is a single TextView that is also exposed
 * as tvAddress. bind only casts the given view, so any TextView root is accepted, and a root of
 * another class throws ClassCastException.
 */
public final class AvailabilityWorkingAreaMapMarkerViewBinding implements ViewBinding {
  @NonNull
  private final TextView rootView;

  @NonNull
  public final TextView tvAddress;

  private AvailabilityWorkingAreaMapMarkerViewBinding(@NonNull TextView rootView,
      @NonNull TextView tvAddress) {
    this.rootView = rootView;
    this.tvAddress = tvAddress;
  }

  @Override
  @NonNull
  public TextView getRoot() {
    return rootView;
  }

  @NonNull
  public static AvailabilityWorkingAreaMapMarkerViewBinding inflate(
      @NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AvailabilityWorkingAreaMapMarkerViewBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false returns the marker's TextView itself rather than parent, which the cast in
    // bind needs.
    View root = inflater.inflate(R.layout.availability_working_area_map_marker_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AvailabilityWorkingAreaMapMarkerViewBinding bind(@NonNull View rootView) {
    // Casting null succeeds in Java, so without this check a null root would slip through
    // unnoticed; rejecting it here is needed because @NonNull is not checked at run time.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    TextView tvAddress = (TextView) rootView;

    return new AvailabilityWorkingAreaMapMarkerViewBinding((TextView) rootView, tvAddress);
  }
}
