/*
 * Binds the fragment_appointment_wizzard layout, whose NestedScrollView root holds eight
 * WizzardButton step buttons, the completionStepButtons container, a
 * BaseAppointmentDetailsRecyclerView and the stepsLoader progress bar. inflate builds the tree and
 * always passes it to bind, and bind may also be called on an existing tree. bind looks up the
 * eleven child views one at a time, in the order the fields are declared. It returns a binding
 * only when every lookup succeeds, so code holding an instance can use any field without null
 * checks. A single missing ID ends the process with an exception naming that ID.
 */
package com.wellevia.lightversion.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.widget.NestedScrollView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.wellevia.lightversion.R;
import com.wellevia.lightversion.v2.ui.appointment.appointmentdetails.WizzardButton;
import com.wellevia.lightversion.v2.ui.appointment.base.BaseAppointmentDetailsRecyclerView;

public final class FragmentAppointmentWizzardBinding implements ViewBinding {
  /**
   * Kept private and exposed through getRoot, whose return type is narrowed to NestedScrollView so
   * callers need no cast.
   */
  @NonNull
  private final NestedScrollView rootView;

  @NonNull
  public final WizzardButton btnAddOns;

  @NonNull
  public final WizzardButton btnCustomerPayment;

  @NonNull
  public final WizzardButton btnMembership;

  @NonNull
  public final WizzardButton btnPostVisitChecklist;

  @NonNull
  public final WizzardButton btnPreVisitChecklist;

  @NonNull
  public final WizzardButton btnRegularChecklist;

  @NonNull
  public final WizzardButton btnRepairPhotos;

  @NonNull
  public final WizzardButton btnScanParts;

  /**
   * Like every field, this is typed by the layout's view class. A view with this ID but of another
   * class makes the assignment in bind fail with ClassCastException.
   */
  @NonNull
  public final LinearLayout completionStepButtons;

  @NonNull
  public final BaseAppointmentDetailsRecyclerView rvAppointmentDetails;

  @NonNull
  public final ProgressBar stepsLoader;

  /**
   * Private: bind is the only caller, and it passes only views that got through the null checks.
   */
  private FragmentAppointmentWizzardBinding(@NonNull NestedScrollView rootView,
      @NonNull WizzardButton btnAddOns, @NonNull WizzardButton btnCustomerPayment,
      @NonNull WizzardButton btnMembership, @NonNull WizzardButton btnPostVisitChecklist,
      @NonNull WizzardButton btnPreVisitChecklist, @NonNull WizzardButton btnRegularChecklist,
      @NonNull WizzardButton btnRepairPhotos, @NonNull WizzardButton btnScanParts,
      @NonNull LinearLayout completionStepButtons,
      @NonNull BaseAppointmentDetailsRecyclerView rvAppointmentDetails,
      @NonNull ProgressBar stepsLoader) {
    this.rootView = rootView;
    this.btnAddOns = btnAddOns;
    this.btnCustomerPayment = btnCustomerPayment;
    this.btnMembership = btnMembership;
    this.btnPostVisitChecklist = btnPostVisitChecklist;
    this.btnPreVisitChecklist = btnPreVisitChecklist;
    this.btnRegularChecklist = btnRegularChecklist;
    this.btnRepairPhotos = btnRepairPhotos;
    this.btnScanParts = btnScanParts;
    this.completionStepButtons = completionStepButtons;
    this.rvAppointmentDetails = rvAppointmentDetails;
    this.stepsLoader = stepsLoader;
  }

  @Override
  @NonNull
  public NestedScrollView getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentAppointmentWizzardBinding inflate(@NonNull LayoutInflater inflater) {
    // Shortcut for a detached tree with no parent, for callers that add the root themselves.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentAppointmentWizzardBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attachment is always refused here and handled below, so inflation and adding to the parent
    // are separate steps. parent may be null only when attachToParent is false.
    View root = inflater.inflate(R.layout.fragment_appointment_wizzard, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentAppointmentWizzardBinding bind(@NonNull View rootView) {
    // Leaves the block at the first missing view so its ID can be reported.
    int id;
    missingId: {
      // Each lookup stores its ID in id before searching, so whichever check breaks out leaves the
      // matching ID behind for the error message.
      id = R.id.btnAddOns;
      WizzardButton btnAddOns = ViewBindings.findChildViewById(rootView, id);
      if (btnAddOns == null) {
        break missingId;
      }

      id = R.id.btnCustomerPayment;
      WizzardButton btnCustomerPayment = ViewBindings.findChildViewById(rootView, id);
      if (btnCustomerPayment == null) {
        break missingId;
      }

      id = R.id.btnMembership;
      WizzardButton btnMembership = ViewBindings.findChildViewById(rootView, id);
      if (btnMembership == null) {
        break missingId;
      }

      id = R.id.btnPostVisitChecklist;
      WizzardButton btnPostVisitChecklist = ViewBindings.findChildViewById(rootView, id);
      if (btnPostVisitChecklist == null) {
        break missingId;
      }

      id = R.id.btnPreVisitChecklist;
      WizzardButton btnPreVisitChecklist = ViewBindings.findChildViewById(rootView, id);
      if (btnPreVisitChecklist == null) {
        break missingId;
      }

      id = R.id.btnRegularChecklist;
      WizzardButton btnRegularChecklist = ViewBindings.findChildViewById(rootView, id);
      if (btnRegularChecklist == null) {
        break missingId;
      }

      id = R.id.btnRepairPhotos;
      WizzardButton btnRepairPhotos = ViewBindings.findChildViewById(rootView, id);
      if (btnRepairPhotos == null) {
        break missingId;
      }

      id = R.id.btnScanParts;
      WizzardButton btnScanParts = ViewBindings.findChildViewById(rootView, id);
      if (btnScanParts == null) {
        break missingId;
      }

      id = R.id.completionStepButtons;
      LinearLayout completionStepButtons = ViewBindings.findChildViewById(rootView, id);
      if (completionStepButtons == null) {
        break missingId;
      }

      id = R.id.rvAppointmentDetails;
      // findChildViewById searches below rootView rather than the root itself, so these IDs must
      // belong to descendants.
      BaseAppointmentDetailsRecyclerView rvAppointmentDetails = ViewBindings.findChildViewById(rootView, id);
      if (rvAppointmentDetails == null) {
        break missingId;
      }

      id = R.id.stepsLoader;
      ProgressBar stepsLoader = ViewBindings.findChildViewById(rootView, id);
      if (stepsLoader == null) {
        break missingId;
      }

      // Only reached when all eleven lookups returned non-null; the root is cast rather than
      // looked up.
      return new FragmentAppointmentWizzardBinding((NestedScrollView) rootView, btnAddOns,
          btnCustomerPayment, btnMembership, btnPostVisitChecklist, btnPreVisitChecklist,
          btnRegularChecklist, btnRepairPhotos, btnScanParts, completionStepButtons,
          rvAppointmentDetails, stepsLoader);
    }
    // Example: if stepsLoader is the only missing view, id is R.id.stepsLoader here and the
    // message ends with its resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
