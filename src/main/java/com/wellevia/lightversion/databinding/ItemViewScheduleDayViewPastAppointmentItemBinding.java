/*
 * Wraps the item_view_schedule_day_view_past_appointment_item layout, exposing nine child views
 * under a ConstraintLayout root: three plain views, two LinearLayouts and four text views. bind
 * looks up each child by id in a fixed order and constructs the binding only when every lookup
 * succeeds, so callers can use any field without null checks. Both inflate methods end in bind, so
 * a layout missing one of these ids fails as soon as it is inflated, with a NullPointerException
 * naming the first absent id.
 */
package com.wellevia.lightversion.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.wellevia.lightversion.R;

public final class ItemViewScheduleDayViewPastAppointmentItemBinding implements ViewBinding {
@NonNull
private final ConstraintLayout rootView;

@NonNull
public final View backgroundView;

@NonNull
public final View borderView;

/**
 * Typed as LinearLayout rather than as a button, so the cast in bind requires this id to sit on a
 * LinearLayout in the layout.
 */
@NonNull
public final LinearLayout btnCxChat;

@NonNull
public final View maskView;

@NonNull
public final LinearLayout tilesContainer;

@NonNull
public final TextView tvApptAddress;

@NonNull
public final TextView tvDeviceName;

@NonNull
public final TextView tvHiddenApptNumber;

@NonNull
public final TextView tvPayout;

/**
 * Private; bind passes every argument after a non-null check, so the fields are final and never
 * null.
 */
private ItemViewScheduleDayViewPastAppointmentItemBinding(@NonNull ConstraintLayout rootView,
    @NonNull View backgroundView, @NonNull View borderView, @NonNull LinearLayout btnCxChat,
    @NonNull View maskView, @NonNull LinearLayout tilesContainer, @NonNull TextView tvApptAddress,
    @NonNull TextView tvDeviceName, @NonNull TextView tvHiddenApptNumber,
    @NonNull TextView tvPayout) {
  this.rootView = rootView;
  this.backgroundView = backgroundView;
  this.borderView = borderView;
  this.btnCxChat = btnCxChat;
  this.maskView = maskView;
  this.tilesContainer = tilesContainer;
  this.tvApptAddress = tvApptAddress;
  this.tvDeviceName = tvDeviceName;
  this.tvHiddenApptNumber = tvHiddenApptNumber;
  this.tvPayout = tvPayout;
}

@Override
@NonNull
public ConstraintLayout getRoot() {
  return rootView;
}

@NonNull
public static ItemViewScheduleDayViewPastAppointmentItemBinding inflate(
    @NonNull LayoutInflater inflater) {
  // Delegates with a null parent and no attach, so the returned root is detached and gets no
  // layout params from a container.
  return inflate(inflater, null, false);
}

@NonNull
public static ItemViewScheduleDayViewPastAppointmentItemBinding inflate(
    @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
  // The inflater only borrows parent for layout params; attaching happens below only when
  // attachToParent is true, and parent must then be non-null.
  View root = inflater.inflate(R.layout.item_view_schedule_day_view_past_appointment_item, parent, false);
  if (attachToParent) {
    parent.addView(root);
  }
  return bind(root);
}

@NonNull
public static ItemViewScheduleDayViewPastAppointmentItemBinding bind(@NonNull View rootView) {
  // Each lookup records its id so a missing view can be reported by name.
  int id;
  // Order is backgroundView, borderView, btnCxChat, maskView, tilesContainer, tvApptAddress,
  // tvDeviceName, tvHiddenApptNumber, tvPayout. The first null breaks out, and later ids go
  // unchecked.
  missingId: {
    id = R.id.backgroundView;
    View backgroundView = ViewBindings.findChildViewById(rootView, id);
    if (backgroundView == null) {
      break missingId;
    }

    id = R.id.borderView;
    View borderView = ViewBindings.findChildViewById(rootView, id);
    if (borderView == null) {
      break missingId;
    }

    id = R.id.btnCxChat;
    // The result is taken as a LinearLayout; a view of another type under this id throws
    // ClassCastException here instead of returning null.
    LinearLayout btnCxChat = ViewBindings.findChildViewById(rootView, id);
    if (btnCxChat == null) {
      break missingId;
    }

    id = R.id.maskView;
    View maskView = ViewBindings.findChildViewById(rootView, id);
    if (maskView == null) {
      break missingId;
    }

    id = R.id.tilesContainer;
    LinearLayout tilesContainer = ViewBindings.findChildViewById(rootView, id);
    if (tilesContainer == null) {
      break missingId;
    }

    id = R.id.tvApptAddress;
    TextView tvApptAddress = ViewBindings.findChildViewById(rootView, id);
    if (tvApptAddress == null) {
      break missingId;
    }

    id = R.id.tvDeviceName;
    TextView tvDeviceName = ViewBindings.findChildViewById(rootView, id);
    if (tvDeviceName == null) {
      break missingId;
    }

    id = R.id.tvHiddenApptNumber;
    TextView tvHiddenApptNumber = ViewBindings.findChildViewById(rootView, id);
    if (tvHiddenApptNumber == null) {
      break missingId;
    }

    id = R.id.tvPayout;
    TextView tvPayout = ViewBindings.findChildViewById(rootView, id);
    if (tvPayout == null) {
      break missingId;
    }

    // The root must be a ConstraintLayout or this cast throws ClassCastException.
    return new ItemViewScheduleDayViewPastAppointmentItemBinding((ConstraintLayout) rootView,
        backgroundView, borderView, btnCxChat, maskView, tilesContainer, tvApptAddress, tvDeviceName,
        tvHiddenApptNumber, tvPayout);
  }
  // Example: with maskView and tvPayout both absent, the chain stops at the fourth lookup, id
  // holds R.id.maskView, and only maskView is named.
  String missingId = rootView.getResources().getResourceName(id);
  throw new NullPointerException("Missing required view with ID: ".concat(missingId));
}
}
