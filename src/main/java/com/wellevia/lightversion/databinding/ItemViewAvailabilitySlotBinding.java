/*
 * Wraps the item_view_availability_slot layout: a ConstraintLayout root with one checkmark image
 * view. Both inflate paths end in bind, which either returns a binding holding that image view or
 * throws when it cannot be found under the root.
 */
package com.wellevia.lightversion.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.wellevia.lightversion.R;

public final class ItemViewAvailabilitySlotBinding implements ViewBinding {
@NonNull
private final ConstraintLayout rootView;

@NonNull
public final ImageView ivSelectedCheckmark;

private ItemViewAvailabilitySlotBinding(@NonNull ConstraintLayout rootView,
    @NonNull ImageView ivSelectedCheckmark) {
  this.rootView = rootView;
  this.ivSelectedCheckmark = ivSelectedCheckmark;
}

@Override
@NonNull
public ConstraintLayout getRoot() {
  return rootView;
}

@NonNull
public static ItemViewAvailabilitySlotBinding inflate(@NonNull LayoutInflater inflater) {
  // Null parent and no attach: the root is returned on its own, without layout params from a
  // container.
  return inflate(inflater, null, false);
}

@NonNull
public static ItemViewAvailabilitySlotBinding inflate(@NonNull LayoutInflater inflater,
    @Nullable ViewGroup parent, boolean attachToParent) {
  // Parent, if given, supplies layout params only; the root is attached to it below just when
  // attachToParent is true, which then requires a non-null parent.
  View root = inflater.inflate(R.layout.item_view_availability_slot, parent, false);
  if (attachToParent) {
    parent.addView(root);
  }
  return bind(root);
}

@NonNull
public static ItemViewAvailabilitySlotBinding bind(@NonNull View rootView) {
  // Each lookup records its id so a missing view can be reported by name.
  int id;
  // A null result from the single lookup breaks out of this block to the error path, which turns
  // R.id.ivSelectedCheckmark into its full resource name for the message.
  missingId: {
    id = R.id.ivSelectedCheckmark;
    ImageView ivSelectedCheckmark = ViewBindings.findChildViewById(rootView, id);
    if (ivSelectedCheckmark == null) {
      break missingId;
    }

    // Fails with a ClassCastException if the layout's root is not a ConstraintLayout.
    return new ItemViewAvailabilitySlotBinding((ConstraintLayout) rootView, ivSelectedCheckmark);
  }
  String missingId = rootView.getResources().getResourceName(id);
  throw new NullPointerException("Missing required view with ID: ".concat(missingId));
}
}
