/*
 * Holds typed references to the eight required views of the fragment_way_flow_bottom_sheet layout,
 * whose root is a LinearLayout. These are an appointment header, a details list, four buttons and
 * two LinearLayout containers. The inflate overloads inflate the layout and pass its root to bind.
 * bind searches for each child in a fixed order and constructs the binding only when all eight are
 * found. The first missing child ends the search with a NullPointerException naming its id.
 */
package com.wellevia.lightversion.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.wellevia.lightversion.R;
import com.wellevia.lightversion.base.BaseButton;
import com.wellevia.lightversion.v2.ui.appointment.appointmentdetails.shared.AppointmentHeaderView;
import com.wellevia.lightversion.v2.ui.appointment.base.BaseAppointmentDetailsRecyclerView;

/**
 * Binding for fragment_way_flow_bottom_sheet.
 */
public final class FragmentWayFlowBottomSheetBinding implements ViewBinding {
  /**
   * Root of the layout, reached through getRoot.
   */
  @NonNull
  private final LinearLayout rootView;

  /**
   * Typed as the app's own AppointmentHeaderView, so the view under this id must be that class or
   * a subclass.
   */
  @NonNull
  public final AppointmentHeaderView appointmentHeader;

  @NonNull
  public final BaseAppointmentDetailsRecyclerView apptDetailsRecyclerView;

  @NonNull
  public final BaseButton btnArrived;

  @NonNull
  public final Button btnCantStart;

  @NonNull
  public final BaseButton btnOnMyWay;

  @NonNull
  public final BaseButton btnReadyToStart;

  @NonNull
  public final LinearLayout buttonsContainer;

  @NonNull
  public final LinearLayout readyToStartContainer;

  /**
   * Private; bind calls it only after every one of the eight lookups has returned non-null.
   */
  private FragmentWayFlowBottomSheetBinding(@NonNull LinearLayout rootView,
      @NonNull AppointmentHeaderView appointmentHeader,
      @NonNull BaseAppointmentDetailsRecyclerView apptDetailsRecyclerView,
      @NonNull BaseButton btnArrived, @NonNull Button btnCantStart, @NonNull BaseButton btnOnMyWay,
      @NonNull BaseButton btnReadyToStart, @NonNull LinearLayout buttonsContainer,
      @NonNull LinearLayout readyToStartContainer) {
    this.rootView = rootView;
    this.appointmentHeader = appointmentHeader;
    this.apptDetailsRecyclerView = apptDetailsRecyclerView;
    this.btnArrived = btnArrived;
    this.btnCantStart = btnCantStart;
    this.btnOnMyWay = btnOnMyWay;
    this.btnReadyToStart = btnReadyToStart;
    this.buttonsContainer = buttonsContainer;
    this.readyToStartContainer = readyToStartContainer;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentWayFlowBottomSheetBinding inflate(@NonNull LayoutInflater inflater) {
    // Without a parent the root receives no parent layout params and stays detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentWayFlowBottomSheetBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is told not to attach, so the returned view is the layout root. A non-null
    // parent still shapes its layout params, and attaching happens only through the addView below.
    // attachToParent true with a null parent makes addView throw.
    View root = inflater.inflate(R.layout.fragment_way_flow_bottom_sheet, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentWayFlowBottomSheetBinding bind(@NonNull View rootView) {
    int id;
    // Before each search, id is set to the view being looked for, so a break leaves it pointing at
    // the first missing view. For example, if btnCantStart is absent, the message names
    // R.id.btnCantStart, and btnOnMyWay, btnReadyToStart and both containers are never searched
    // for.
    missingId: {
      id = R.id.appointmentHeader;
      // The found view is assigned to the declared custom type; a view of another class under this
      // id raises ClassCastException here rather than a null.
      AppointmentHeaderView appointmentHeader = ViewBindings.findChildViewById(rootView, id);
      if (appointmentHeader == null) {
        break missingId;
      }

      id = R.id.apptDetailsRecyclerView;
      // Must be a BaseAppointmentDetailsRecyclerView, the app's own list type, not a plain
      // RecyclerView.
      BaseAppointmentDetailsRecyclerView apptDetailsRecyclerView = ViewBindings.findChildViewById(rootView, id);
      if (apptDetailsRecyclerView == null) {
        break missingId;
      }

      id = R.id.btnArrived;
      BaseButton btnArrived = ViewBindings.findChildViewById(rootView, id);
      if (btnArrived == null) {
        break missingId;
      }

      id = R.id.btnCantStart;
      Button btnCantStart = ViewBindings.findChildViewById(rootView, id);
      if (btnCantStart == null) {
        break missingId;
      }

      id = R.id.btnOnMyWay;
      BaseButton btnOnMyWay = ViewBindings.findChildViewById(rootView, id);
      if (btnOnMyWay == null) {
        break missingId;
      }

      id = R.id.btnReadyToStart;
      BaseButton btnReadyToStart = ViewBindings.findChildViewById(rootView, id);
      if (btnReadyToStart == null) {
        break missingId;
      }

      // The two LinearLayout containers are checked last, so they are reported only when every
      // view before them was found.
      id = R.id.buttonsContainer;
      LinearLayout buttonsContainer = ViewBindings.findChildViewById(rootView, id);
      if (buttonsContainer == null) {
        break missingId;
      }

      id = R.id.readyToStartContainer;
      LinearLayout readyToStartContainer = ViewBindings.findChildViewById(rootView, id);
      if (readyToStartContainer == null) {
        break missingId;
      }

      // Reached only when all eight lookups succeeded. The root itself must be a LinearLayout, or
      // this cast throws ClassCastException.
      return new FragmentWayFlowBottomSheetBinding((LinearLayout) rootView, appointmentHeader,
          apptDetailsRecyclerView, btnArrived, btnCantStart, btnOnMyWay, btnReadyToStart,
          buttonsContainer, readyToStartContainer);
    }
    // Converts the id left by the failing lookup into its full resource name for the exception
    // text.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
