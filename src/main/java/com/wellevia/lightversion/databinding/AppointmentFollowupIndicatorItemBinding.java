/*
 * Binds the appointment_followup_indicator_item layout: a ConstraintLayout root holding
 * memberIndicator and tvMessage TextViews. inflate produces the tree and calls bind, which looks
 * up both children in order and either builds the binding or throws naming the first missing id.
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

public final class AppointmentFollowupIndicatorItemBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView memberIndicator;

  @NonNull
  public final TextView tvMessage;

  private AppointmentFollowupIndicatorItemBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView memberIndicator, @NonNull TextView tvMessage) {
    this.rootView = rootView;
    this.memberIndicator = memberIndicator;
    this.tvMessage = tvMessage;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static AppointmentFollowupIndicatorItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AppointmentFollowupIndicatorItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflation never attaches by itself, so the binding wraps this layout's root; adding the view
    // to parent afterward requires a non-null parent.
    View root = inflater.inflate(R.layout.appointment_followup_indicator_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AppointmentFollowupIndicatorItemBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // id is assigned before the lookup so the shared error path after the block can report it.
      // findChildViewById searches the root's children, not the root.
      id = R.id.memberIndicator;
      TextView memberIndicator = ViewBindings.findChildViewById(rootView, id);
      if (memberIndicator == null) {
        break missingId;
      }

      id = R.id.tvMessage;
      TextView tvMessage = ViewBindings.findChildViewById(rootView, id);
      if (tvMessage == null) {
        break missingId;
      }

      // Reached only when both lookups succeed; the unchecked cast throws a ClassCastException if
      // the root is not a ConstraintLayout.
      return new AppointmentFollowupIndicatorItemBinding((ConstraintLayout) rootView,
          memberIndicator, tvMessage);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
