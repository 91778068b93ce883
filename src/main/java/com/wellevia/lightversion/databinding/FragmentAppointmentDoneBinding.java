/*
 * Holds typed references to three custom views of the fragment_appointment_done layout under a
 * ConstraintLayout root. Both inflate overloads end in bind, which finds appointmentHeader,
 * appointmentRatingView and rvAppointmentDetails in that order. It fails with a
 * NullPointerException that names the first ID it cannot find.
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
import com.wellevia.lightversion.v2.ui.appointment.appointmentdetails.shared.AppointmentRatingView;
import com.wellevia.lightversion.v2.ui.appointment.base.BaseAppointmentDetailsRecyclerView;

public final class FragmentAppointmentDoneBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final AppointmentHeaderView appointmentHeader;

  @NonNull
  public final AppointmentRatingView appointmentRatingView;

  /**
   * Declared with the custom BaseAppointmentDetailsRecyclerView type, so the layout element must
   * be that class or a subclass for the assignment in bind to succeed.
   */
  @NonNull
  public final BaseAppointmentDetailsRecyclerView rvAppointmentDetails;

  private FragmentAppointmentDoneBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppointmentHeaderView appointmentHeader,
      @NonNull AppointmentRatingView appointmentRatingView,
      @NonNull BaseAppointmentDetailsRecyclerView rvAppointmentDetails) {
    this.rootView = rootView;
    this.appointmentHeader = appointmentHeader;
    this.appointmentRatingView = appointmentRatingView;
    this.rvAppointmentDetails = rvAppointmentDetails;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentAppointmentDoneBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * The layout is inflated detached and attached with addView only when asked; a null parent works
   * only while attachToParent is false.
   */
  @NonNull
  public static FragmentAppointmentDoneBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.fragment_appointment_done, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentAppointmentDoneBinding bind(@NonNull View rootView) {
    // Looks up each required child view in turn; the first missing one breaks out and is reported.
    int id;
    missingId: {
      id = R.id.appointmentHeader;
      AppointmentHeaderView appointmentHeader = ViewBindings.findChildViewById(rootView, id);
      if (appointmentHeader == null) {
        break missingId;
      }

      id = R.id.appointmentRatingView;
      AppointmentRatingView appointmentRatingView = ViewBindings.findChildViewById(rootView, id);
      if (appointmentRatingView == null) {
        break missingId;
      }

      id = R.id.rvAppointmentDetails;
      // The generic result of findChildViewById is cast to the declared type at this assignment,
      // so a view of the wrong class throws ClassCastException instead of taking the missing-view
      // path.
      BaseAppointmentDetailsRecyclerView rvAppointmentDetails = ViewBindings.findChildViewById(rootView, id);
      if (rvAppointmentDetails == null) {
        break missingId;
      }

      return new FragmentAppointmentDoneBinding((ConstraintLayout) rootView, appointmentHeader,
          appointmentRatingView, rvAppointmentDetails);
    }
    // This point is reached only through a break: a missing appointmentRatingView, for example,
    // leaves id at R.id.appointmentRatingView and skips the rvAppointmentDetails lookup.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
