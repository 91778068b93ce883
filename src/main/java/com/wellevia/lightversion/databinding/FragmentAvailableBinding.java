/*
 * Gives typed access to the available-appointment layout: a NestedScrollView root holding a header
 * view, a details list and two ComposeView hosts. Callers either inflate it or bind an existing
 * tree. Either way, bind checks the four children in order and builds the holder only when all of
 * them resolve, so every public field is non-null once construction succeeds. The two ComposeView
 * fields carry no content here; Compose content is set on them from outside.
 */
package com.wellevia.lightversion.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.compose.ui.platform.ComposeView;
import androidx.core.widget.NestedScrollView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.wellevia.lightversion.R;
import com.wellevia.lightversion.v2.ui.appointment.appointmentdetails.AvailableAppointmentHeaderView;
import com.wellevia.lightversion.v2.ui.appointment.base.BaseAppointmentDetailsRecyclerView;

public final class FragmentAvailableBinding implements ViewBinding {
  /**
   * The scrolling container returned by getRoot; bind casts the root it receives to this type.
   */
  @NonNull
  private final NestedScrollView rootView;

  @NonNull
  public final AvailableAppointmentHeaderView availableAppointmentHeader;

  @NonNull
  public final BaseAppointmentDetailsRecyclerView jobDetailsRecyclerView;

  /**
   * timelineComposeView and timeslotsComposeView share a type, so only their distinct ids tell
   * them apart during lookup.
   */
  @NonNull
  public final ComposeView timelineComposeView;

  @NonNull
  public final ComposeView timeslotsComposeView;

  private FragmentAvailableBinding(@NonNull NestedScrollView rootView,
      @NonNull AvailableAppointmentHeaderView availableAppointmentHeader,
      @NonNull BaseAppointmentDetailsRecyclerView jobDetailsRecyclerView,
      @NonNull ComposeView timelineComposeView, @NonNull ComposeView timeslotsComposeView) {
    this.rootView = rootView;
    this.availableAppointmentHeader = availableAppointmentHeader;
    this.jobDetailsRecyclerView = jobDetailsRecyclerView;
    this.timelineComposeView = timelineComposeView;
    this.timeslotsComposeView = timeslotsComposeView;
  }

  @Override
  @NonNull
  public NestedScrollView getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentAvailableBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentAvailableBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attaching is deferred to the next lines so that root is always the inflated layout, never
    // the parent.
    View root = inflater.inflate(R.layout.fragment_available, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentAvailableBinding bind(@NonNull View rootView) {
    // id holds the first required view that is missing when the block is left early.
    int id;
    // Each id is assigned before its lookup. On a break, id still names the view that was not
    // found, and the message below reports it.
    missingId: {
      id = R.id.availableAppointmentHeader;
      AvailableAppointmentHeaderView availableAppointmentHeader = ViewBindings.findChildViewById(rootView, id);
      if (availableAppointmentHeader == null) {
        break missingId;
      }

      id = R.id.jobDetailsRecyclerView;
      BaseAppointmentDetailsRecyclerView jobDetailsRecyclerView = ViewBindings.findChildViewById(rootView, id);
      if (jobDetailsRecyclerView == null) {
        break missingId;
      }

      id = R.id.timelineComposeView;
      ComposeView timelineComposeView = ViewBindings.findChildViewById(rootView, id);
      if (timelineComposeView == null) {
        break missingId;
      }

      id = R.id.timeslotsComposeView;
      ComposeView timeslotsComposeView = ViewBindings.findChildViewById(rootView, id);
      if (timeslotsComposeView == null) {
        break missingId;
      }

      return new FragmentAvailableBinding((NestedScrollView) rootView, availableAppointmentHeader,
          jobDetailsRecyclerView, timelineComposeView, timeslotsComposeView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
