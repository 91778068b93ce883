/*
 * Holds typed references to the title and message text views of
 * appointment_job_specifications_item. inflate creates the layout, optionally adds it to a parent
 * and passes its root to bind. bind resolves tvMessage and then tvTitle, and either returns a new
 * binding or throws naming the first missing ID.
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

/**
 * A view binding to create or bind to an inflated appointment_job_specifications_item.
 */
public final class AppointmentJobSpecificationsItemBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView tvMessage;

  @NonNull
  public final TextView tvTitle;

  private AppointmentJobSpecificationsItemBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView tvMessage, @NonNull TextView tvTitle) {
    this.rootView = rootView;
    this.tvMessage = tvMessage;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static AppointmentJobSpecificationsItemBinding inflate(@NonNull LayoutInflater inflater) {
    // Same as inflate(inflater, null, false): the root comes back unattached and without
    // parent-derived layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AppointmentJobSpecificationsItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.appointment_job_specifications_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AppointmentJobSpecificationsItemBinding bind(@NonNull View rootView) {
    // Breaks out with the ID of the first missing view.
    int id;
    missingId: {
      id = R.id.tvMessage;
      TextView tvMessage = ViewBindings.findChildViewById(rootView, id);
      if (tvMessage == null) {
        break missingId;
      }

      id = R.id.tvTitle;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      // The cast requires the layout's top view to be a ConstraintLayout; binding any other view
      // that happens to contain both IDs throws ClassCastException here, after the lookups have
      // succeeded.
      return new AppointmentJobSpecificationsItemBinding((ConstraintLayout) rootView, tvMessage,
          tvTitle);
    }
    String missingId = rootView.getResources().getResourceName(id);
    // Example: if tvTitle is absent, the message ends with the package-qualified name id/tvTitle.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
