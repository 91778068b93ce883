/*
 * Wraps the item_view_schedule_date_header layout: a ConstraintLayout root with one date text
 * view. Both inflate paths end in bind, which returns a binding only when that text view is found
 * under the root and otherwise throws a NullPointerException naming its id.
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

public final class ItemViewScheduleDateHeaderBinding implements ViewBinding {
@NonNull
private final ConstraintLayout rootView;

@NonNull
public final TextView tvDate;

private ItemViewScheduleDateHeaderBinding(@NonNull ConstraintLayout rootView,
    @NonNull TextView tvDate) {
  this.rootView = rootView;
  this.tvDate = tvDate;
}

@Override
@NonNull
public ConstraintLayout getRoot() {
  return rootView;
}

@NonNull
public static ItemViewScheduleDateHeaderBinding inflate(@NonNull LayoutInflater inflater) {
  // Null parent and no attach: the caller receives a detached root without container layout
  // params.
  return inflate(inflater, null, false);
}

@NonNull
public static ItemViewScheduleDateHeaderBinding inflate(@NonNull LayoutInflater inflater,
    @Nullable ViewGroup parent, boolean attachToParent) {
  // Attach is always false here; the root joins parent below only when attachToParent is true,
  // which then requires a non-null parent.
  View root = inflater.inflate(R.layout.item_view_schedule_date_header, parent, false);
  if (attachToParent) {
    parent.addView(root);
  }
  return bind(root);
}

@NonNull
public static ItemViewScheduleDateHeaderBinding bind(@NonNull View rootView) {
  // Each lookup records its id so a missing view can be reported by name.
  int id;
  // The single lookup decides the outcome: a null tvDate skips the return and falls through to the
  // error.
  missingId: {
    id = R.id.tvDate;
    TextView tvDate = ViewBindings.findChildViewById(rootView, id);
    if (tvDate == null) {
      break missingId;
    }

    // A root that is not a ConstraintLayout fails this cast with a ClassCastException.
    return new ItemViewScheduleDateHeaderBinding((ConstraintLayout) rootView, tvDate);
  }
  String missingId = rootView.getResources().getResourceName(id);
  throw new NullPointerException("Missing required view with ID: ".concat(missingId));
}
}
