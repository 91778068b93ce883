/*
 * Wraps the appointment_close_reason_header layout, whose root is itself a TextView with no child
 * views to look up. Both inflate overloads build the tree and pass its root to bind, which only
 * checks for null and casts.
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

public final class AppointmentCloseReasonHeaderBinding implements ViewBinding {
  @NonNull
  private final TextView rootView;

  private AppointmentCloseReasonHeaderBinding(@NonNull TextView rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public TextView getRoot() {
    return rootView;
  }

  @NonNull
  public static AppointmentCloseReasonHeaderBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AppointmentCloseReasonHeaderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToParent is never passed to the inflater, so a given parent only supplies layout
    // params and the view is added afterward. This means parent must be non-null when
    // attachToParent is true.
    View root = inflater.inflate(R.layout.appointment_close_reason_header, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AppointmentCloseReasonHeaderBinding bind(@NonNull View rootView) {
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }
    return new AppointmentCloseReasonHeaderBinding((TextView) rootView);
  }
}
