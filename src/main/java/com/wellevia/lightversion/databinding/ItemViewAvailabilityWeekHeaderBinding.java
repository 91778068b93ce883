/*
 * Wraps the item_view_availability_week_header layout: a ConstraintLayout root with one section
 * title text view. Inflation goes through bind, which either returns a binding holding that title
 * or throws a NullPointerException naming the missing id.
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

public final class ItemViewAvailabilityWeekHeaderBinding implements ViewBinding {
@NonNull
private final ConstraintLayout rootView;

@NonNull
public final TextView tvSectionTitle;

private ItemViewAvailabilityWeekHeaderBinding(@NonNull ConstraintLayout rootView,
    @NonNull TextView tvSectionTitle) {
  this.rootView = rootView;
  this.tvSectionTitle = tvSectionTitle;
}

@Override
@NonNull
public ConstraintLayout getRoot() {
  return rootView;
}

@NonNull
public static ItemViewAvailabilityWeekHeaderBinding inflate(@NonNull LayoutInflater inflater) {
  // Null parent and no attach: the caller gets a detached root and must place it in a container
  // itself.
  return inflate(inflater, null, false);
}

@NonNull
public static ItemViewAvailabilityWeekHeaderBinding inflate(@NonNull LayoutInflater inflater,
    @Nullable ViewGroup parent, boolean attachToParent) {
  // Parent lends layout params only; the root is attached below just when attachToParent is true,
  // which then requires a non-null parent.
  View root = inflater.inflate(R.layout.item_view_availability_week_header, parent, false);
  if (attachToParent) {
    parent.addView(root);
  }
  return bind(root);
}

@NonNull
public static ItemViewAvailabilityWeekHeaderBinding bind(@NonNull View rootView) {
  // Each lookup records its id so a missing view can be reported by name.
  int id;
  // One required child, so leaving this block always means tvSectionTitle is absent under
  // rootView.
  missingId: {
    id = R.id.tvSectionTitle;
    TextView tvSectionTitle = ViewBindings.findChildViewById(rootView, id);
    if (tvSectionTitle == null) {
      break missingId;
    }

    // A root that is not a ConstraintLayout fails this cast with a ClassCastException.
    return new ItemViewAvailabilityWeekHeaderBinding((ConstraintLayout) rootView, tvSectionTitle);
  }
  String missingId = rootView.getResources().getResourceName(id);
  throw new NullPointerException("Missing required view with ID: ".concat(missingId));
}
}
