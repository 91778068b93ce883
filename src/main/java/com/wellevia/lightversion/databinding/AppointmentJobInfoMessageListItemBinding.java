/*
 * Binds the icon and label of the appointment_job_info_message_list_item layout into typed fields.
 * Both inflate overloads end in bind, which checks the icon first and then the label, throwing a
 * NullPointerException naming the first ID that is not found. The root view is cast to
 * ConstraintLayout, so a layout with any other top view fails with ClassCastException.
 */
package com.wellevia.lightversion.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.wellevia.lightversion.R;

/**
 * A view binding to create or bind to an inflated appointment_job_info_message_list_item.
 */
public final class AppointmentJobInfoMessageListItemBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView ivJobInfoMessageIcon;

  @NonNull
  public final TextView tvJobInfoMessageLabel;

  private AppointmentJobInfoMessageListItemBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView ivJobInfoMessageIcon, @NonNull TextView tvJobInfoMessageLabel) {
    this.rootView = rootView;
    this.ivJobInfoMessageIcon = ivJobInfoMessageIcon;
    this.tvJobInfoMessageLabel = tvJobInfoMessageLabel;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static AppointmentJobInfoMessageListItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AppointmentJobInfoMessageListItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with false lets the root take its layout params from parent without being
    // added; when attachToParent is set, the explicit addView below does the attaching, and a null
    // parent then throws.
    View root = inflater.inflate(R.layout.appointment_job_info_message_list_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AppointmentJobInfoMessageListItemBinding bind(@NonNull View rootView) {
    // Breaks out with the ID of the first missing view.
    int id;
    missingId: {
      id = R.id.ivJobInfoMessageIcon;
      // A missing icon stops the search here, so a layout lacking both views reports only
      // ivJobInfoMessageIcon.
      ImageView ivJobInfoMessageIcon = ViewBindings.findChildViewById(rootView, id);
      if (ivJobInfoMessageIcon == null) {
        break missingId;
      }

      id = R.id.tvJobInfoMessageLabel;
      TextView tvJobInfoMessageLabel = ViewBindings.findChildViewById(rootView, id);
      if (tvJobInfoMessageLabel == null) {
        break missingId;
      }

      return new AppointmentJobInfoMessageListItemBinding((ConstraintLayout) rootView,
          ivJobInfoMessageIcon, tvJobInfoMessageLabel);
    }
    // Runs only after a break; the id variable still holds the ID whose lookup failed.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
