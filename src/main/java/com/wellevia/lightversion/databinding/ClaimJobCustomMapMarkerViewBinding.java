/*
 * Wraps the claim_job_custom_map_marker_view layout, whose root is itself the only bound view, a
 * TextView. inflate creates that view and hands it to bind. bind casts the root, with no child
 * lookup, and exposes it both as getRoot and as tvAddress.
 */
package com.wellevia.lightversion.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.wellevia.lightversion.R;

public final class ClaimJobCustomMapMarkerViewBinding implements ViewBinding {
  @NonNull
  private final TextView rootView;

  @NonNull
  public final TextView tvAddress;

  private ClaimJobCustomMapMarkerViewBinding(@NonNull TextView rootView,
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
  public static ClaimJobCustomMapMarkerViewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ClaimJobCustomMapMarkerViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflated root is returned unattached unless attachToParent is true; in that case parent
    // must be non-null for addView.
    View root = inflater.inflate(R.layout.claim_job_custom_map_marker_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ClaimJobCustomMapMarkerViewBinding bind(@NonNull View rootView) {
    // Checks for null explicitly despite the annotation, so a null root fails with a message of
    // "rootView" instead of a failure inside the cast.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // tvAddress is the root view itself, not a child. A root of any other type throws
    // ClassCastException here.
    TextView tvAddress = (TextView) rootView;

    // rootView and tvAddress reference the same TextView, so changes through either field affect
    // one view.
    return new ClaimJobCustomMapMarkerViewBinding((TextView) rootView, tvAddress);
  }
}
