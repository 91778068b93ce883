/*
 * Wraps the item_view_availability_hour_header layout: a FrameLayout root holding one hour label
 * text view. Inflation goes through bind, which checks for the label and throws a
 * NullPointerException naming its id if it is absent.
 */
package com.wellevia.lightversion.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.wellevia.lightversion.R;

public final class ItemViewAvailabilityHourHeaderBinding implements ViewBinding {
@NonNull
private final FrameLayout rootView;

@NonNull
public final TextView tvHourLabel;

private ItemViewAvailabilityHourHeaderBinding(@NonNull FrameLayout rootView,
    @NonNull TextView tvHourLabel) {
  this.rootView = rootView;
  this.tvHourLabel = tvHourLabel;
}

@Override
@NonNull
public FrameLayout getRoot() {
  return rootView;
}

@NonNull
public static ItemViewAvailabilityHourHeaderBinding inflate(@NonNull LayoutInflater inflater) {
  // Delegates with a null parent and no attach, so the caller must add the returned root to a
  // container itself.
  return inflate(inflater, null, false);
}

@NonNull
public static ItemViewAvailabilityHourHeaderBinding inflate(@NonNull LayoutInflater inflater,
    @Nullable ViewGroup parent, boolean attachToParent) {
  // Attach is always false here, so the manual addView below is the only place the root joins
  // parent, and only when asked.
  View root = inflater.inflate(R.layout.item_view_availability_hour_header, parent, false);
  if (attachToParent) {
    parent.addView(root);
  }
  return bind(root);
}

@NonNull
public static ItemViewAvailabilityHourHeaderBinding bind(@NonNull View rootView) {
  // Each lookup records its id so a missing view can be reported by name.
  int id;
  // Only one child is required; falling out of this block means tvHourLabel was not found.
  missingId: {
    id = R.id.tvHourLabel;
    TextView tvHourLabel = ViewBindings.findChildViewById(rootView, id);
    if (tvHourLabel == null) {
      break missingId;
    }

    // The cast requires the layout's root element to be a FrameLayout; another root type throws
    // ClassCastException.
    return new ItemViewAvailabilityHourHeaderBinding((FrameLayout) rootView, tvHourLabel);
  }
  String missingId = rootView.getResources().getResourceName(id);
  throw new NullPointerException("Missing required view with ID: ".concat(missingId));
}
}
