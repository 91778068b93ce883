/*
 * Binds the appointment_header_list_item layout: a ConstraintLayout root with one
 * AppointmentHeaderView child. inflate creates the tree and calls bind, which locates the header
 * view by id and throws with the id's resource name if it is not found.
 */
package com.wellevia.lightversion.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.wellevia.lightversion.R;
import com.wellevia.lightversion.v2.ui.appointment.appointmentdetails.shared.AppointmentHeaderView;

public final class AppointmentHeaderListItemBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final AppointmentHeaderView appointmentHeaderView;

  private AppointmentHeaderListItemBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppointmentHeaderView appointmentHeaderView) {
    this.rootView = rootView;
    this.appointmentHeaderView = appointmentHeaderView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static AppointmentHeaderListItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AppointmentHeaderListItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent contributes layout params at inflation, but attaching waits for addView so the
    // returned binding wraps this layout's root. parent must be non-null when attachToParent is
    // true.
    View root = inflater.inflate(R.layout.appointment_header_list_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AppointmentHeaderListItemBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.appointmentHeaderView;
      // findChildViewById is generic, so the result gets its AppointmentHeaderView type from this
      // assignment; a view with this id of another type would fail here with a ClassCastException.
      AppointmentHeaderView appointmentHeaderView = ViewBindings.findChildViewById(rootView, id);
      if (appointmentHeaderView == null) {
        break missingId;
      }

      return new AppointmentHeaderListItemBinding((ConstraintLayout) rootView,
          appointmentHeaderView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
