/*
 * Wraps the item_view_availability_week layout, whose root is a PulsCardView holding an indicator
 * image, a separator, and status, time-range and week-name texts. bind looks these up one at a
 * time and builds the binding only when all five are found. Both inflate methods end by calling
 * bind, so a missing view surfaces at inflation time as a NullPointerException naming the id.
 */
package com.wellevia.lightversion.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.wellevia.lightversion.R;
import com.wellevia.lightversion.v2.ui.shared.PulsCardView;

public final class ItemViewAvailabilityWeekBinding implements ViewBinding {
@NonNull
private final PulsCardView rootView;

@NonNull
public final ImageView indicator;

@NonNull
public final View separator;

@NonNull
public final TextView tvStatus;

@NonNull
public final TextView tvTimeRange;

@NonNull
public final TextView tvWeekName;

/**
 * Private; every argument comes from bind after a non-null check.
 */
private ItemViewAvailabilityWeekBinding(@NonNull PulsCardView rootView,
    @NonNull ImageView indicator, @NonNull View separator, @NonNull TextView tvStatus,
    @NonNull TextView tvTimeRange, @NonNull TextView tvWeekName) {
  this.rootView = rootView;
  this.indicator = indicator;
  this.separator = separator;
  this.tvStatus = tvStatus;
  this.tvTimeRange = tvTimeRange;
  this.tvWeekName = tvWeekName;
}

@Override
@NonNull
public PulsCardView getRoot() {
  return rootView;
}

@NonNull
public static ItemViewAvailabilityWeekBinding inflate(@NonNull LayoutInflater inflater) {
  // Delegates with a null parent and no attach, so the returned card is detached and has no layout
  // params from a container.
  return inflate(inflater, null, false);
}

@NonNull
public static ItemViewAvailabilityWeekBinding inflate(@NonNull LayoutInflater inflater,
    @Nullable ViewGroup parent, boolean attachToParent) {
  // Inflated without attaching so that bind always sees the root itself; with attachToParent true,
  // parent must be non-null for addView.
  View root = inflater.inflate(R.layout.item_view_availability_week, parent, false);
  if (attachToParent) {
    parent.addView(root);
  }
  return bind(root);
}

@NonNull
public static ItemViewAvailabilityWeekBinding bind(@NonNull View rootView) {
  // Each lookup records its id so a missing view can be reported by name.
  int id;
  // Lookups go indicator, separator, tvStatus, tvTimeRange, tvWeekName; the first null stops the
  // chain, so a later missing id is not reported until the earlier ones are present.
  missingId: {
    id = R.id.indicator;
    ImageView indicator = ViewBindings.findChildViewById(rootView, id);
    if (indicator == null) {
      break missingId;
    }

    id = R.id.separator;
    View separator = ViewBindings.findChildViewById(rootView, id);
    if (separator == null) {
      break missingId;
    }

    id = R.id.tvStatus;
    TextView tvStatus = ViewBindings.findChildViewById(rootView, id);
    if (tvStatus == null) {
      break missingId;
    }

    id = R.id.tvTimeRange;
    TextView tvTimeRange = ViewBindings.findChildViewById(rootView, id);
    if (tvTimeRange == null) {
      break missingId;
    }

    id = R.id.tvWeekName;
    TextView tvWeekName = ViewBindings.findChildViewById(rootView, id);
    if (tvWeekName == null) {
      break missingId;
    }

    // Throws ClassCastException if the layout's root is not a PulsCardView.
    return new ItemViewAvailabilityWeekBinding((PulsCardView) rootView, indicator, separator,
        tvStatus, tvTimeRange, tvWeekName);
  }
  // Example: if indicator and tvStatus are both absent, id still holds R.id.indicator, so only
  // indicator is named in the message.
  String missingId = rootView.getResources().getResourceName(id);
  throw new NullPointerException("Missing required view with ID: ".concat(missingId));
}
}
