/*
 * Wraps the appointment_details_section layout, a LinearLayout root with no child views bound by
 * id. inflate builds the tree, and bind only rejects null and casts the root.
 */
package com.wellevia.lightversion.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.wellevia.lightversion.R;

public final class AppointmentDetailsSectionBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  private AppointmentDetailsSectionBinding(@NonNull LinearLayout rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static AppointmentDetailsSectionBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AppointmentDetailsSectionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attaching happens through addView only after inflation, which needs a non-null parent when
    // attachToParent is true.
    View root = inflater.inflate(R.layout.appointment_details_section, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AppointmentDetailsSectionBinding bind(@NonNull View rootView) {
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }
    // A root that is not a LinearLayout throws a ClassCastException here.
    LinearLayout view = (LinearLayout) rootView;
    return new AppointmentDetailsSectionBinding(view);
  }
}
