/*
 * Wraps the item_view_schedule_collapsed_appointment_item layout, whose ConstraintLayout root has
 * no child views bound. bind only checks the root for null and casts it, so the binding just gives
 * callers a typed root from either inflate path.
 */
package com.wellevia.lightversion.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.wellevia.lightversion.R;

public final class ItemViewScheduleCollapsedAppointmentItemBinding implements ViewBinding {
@NonNull
private final ConstraintLayout rootView;

/**
 * Private; reached only from bind after its null check.
 */
private ItemViewScheduleCollapsedAppointmentItemBinding(@NonNull ConstraintLayout rootView) {
  this.rootView = rootView;
}

@Override
@NonNull
public ConstraintLayout getRoot() {
  return rootView;
}

@NonNull
public static ItemViewScheduleCollapsedAppointmentItemBinding inflate(
    @NonNull LayoutInflater inflater) {
  return inflate(inflater, null, false);
}

@NonNull
public static ItemViewScheduleCollapsedAppointmentItemBinding inflate(
    @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
  // Never attached by the inflater; addView below attaches it only when asked, and then parent
  // must be non-null.
  View root = inflater.inflate(R.layout.item_view_schedule_collapsed_appointment_item, parent, false);
  if (attachToParent) {
    parent.addView(root);
  }
  return bind(root);
}

@NonNull
public static ItemViewScheduleCollapsedAppointmentItemBinding bind(@NonNull View rootView) {
  // With no child lookups to fail, this check is the only guard against a null root.
  if (rootView == null) {
    throw new NullPointerException("rootView");
  }

  // Throws ClassCastException if the layout's root is not a ConstraintLayout.
  return new ItemViewScheduleCollapsedAppointmentItemBinding((ConstraintLayout) rootView);
}
}
