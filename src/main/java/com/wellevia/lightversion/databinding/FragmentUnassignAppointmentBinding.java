/*
 * Wraps the unassign-appointment screen's layout, whose root is a ScrollView, and exposes its
 * close and done buttons, details and "other" containers, input field, reason list, shadow image
 * and text views as typed final fields. Callers either inflate the layout through one of the two
 * inflate methods or pass an existing view to bind; both paths end in bind, which looks up each
 * child by id in a fixed order and fails on the first one absent. The nested reason row is wrapped
 * by its own binding class rather than exposed as a plain view. Instances never change once built.
 */
package com.wellevia.lightversion.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.wellevia.lightversion.R;
import com.wellevia.lightversion.base.BaseButton;
import com.wellevia.lightversion.v2.ui.shared.CustomInputField;

/**
 * Every public field is set once from bind's lookups and is non-null, so holders of an instance
 * can use any view without null checks; the constructor is private, so bind is the only way to get
 * an instance.
 */
public final class FragmentUnassignAppointmentBinding implements ViewBinding {
  /**
   * Kept private and typed as the concrete root class; getRoot is its only outlet.
   */
  @NonNull
  private final ScrollView rootView;

  @NonNull
  public final ImageView btnClose;

  @NonNull
  public final BaseButton btnDone;

  @NonNull
  public final LinearLayout detailsContainer;

  @NonNull
  public final CustomInputField etOtherDescription;

  @NonNull
  public final LinearLayout otherContainer;

  /**
   * Not a view but the binding for the row found under the otherReasonItem id, so that row's inner
   * views are reached through this object.
   */
  @NonNull
  public final AppointmentCloseReasonItemBinding otherReasonItem;

  @NonNull
  public final RecyclerView rvReasons;

  @NonNull
  public final ImageView shadow;

  @NonNull
  public final TextView tvAppointmentDetails;

  @NonNull
  public final TextView tvDescription;

  @NonNull
  public final TextView tvDeviceName;

  @NonNull
  public final TextView tvEarnings;

  @NonNull
  public final TextView tvSubtitle;

  @NonNull
  public final TextView tvTitle;

  @NonNull
  public final TextView tvUnassignWarning;

  /**
   * Only assigns fields; every null check has already happened in bind before this runs.
   */
  private FragmentUnassignAppointmentBinding(@NonNull ScrollView rootView,
      @NonNull ImageView btnClose, @NonNull BaseButton btnDone,
      @NonNull LinearLayout detailsContainer, @NonNull CustomInputField etOtherDescription,
      @NonNull LinearLayout otherContainer,
      @NonNull AppointmentCloseReasonItemBinding otherReasonItem,
      @NonNull RecyclerView rvReasons, @NonNull ImageView shadow,
      @NonNull TextView tvAppointmentDetails, @NonNull TextView tvDescription,
      @NonNull TextView tvDeviceName, @NonNull TextView tvEarnings, @NonNull TextView tvSubtitle,
      @NonNull TextView tvTitle, @NonNull TextView tvUnassignWarning) {
    this.rootView = rootView;
    this.btnClose = btnClose;
    this.btnDone = btnDone;
    this.detailsContainer = detailsContainer;
    this.etOtherDescription = etOtherDescription;
    this.otherContainer = otherContainer;
    this.otherReasonItem = otherReasonItem;
    this.rvReasons = rvReasons;
    this.shadow = shadow;
    this.tvAppointmentDetails = tvAppointmentDetails;
    this.tvDescription = tvDescription;
    this.tvDeviceName = tvDeviceName;
    this.tvEarnings = tvEarnings;
    this.tvSubtitle = tvSubtitle;
    this.tvTitle = tvTitle;
    this.tvUnassignWarning = tvUnassignWarning;
  }

  /**
   * Returns the same ScrollView that bind received, narrowed by a cast.
   */
  @Override
  @NonNull
  public ScrollView getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent, so the root takes no layout params from a container and is not
   * attached anywhere.
   */
  @NonNull
  public static FragmentUnassignAppointmentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentUnassignAppointmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToParent is always false here, even when the caller asks to attach; the parent is
    // still passed so the inflater can build layout params that fit it, and the attach is done by
    // hand below.
    View root = inflater.inflate(R.layout.fragment_unassign_appointment, parent, false);
    // parent must be non-null when attachToParent is true, or addView throws a
    // NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    // bind runs after any attach, so if a required view is missing the exception is thrown with
    // the root already added to parent.
    return bind(root);
  }

  @NonNull
  public static FragmentUnassignAppointmentBinding bind(@NonNull View rootView) {
    // Each lookup breaks out with the id of the first missing view.
    int id;
    missingId: {
      // Lookups follow the field order; if several views are absent, only the first in this order
      // is named in the error.
      id = R.id.btnClose;
      ImageView btnClose = ViewBindings.findChildViewById(rootView, id);
      if (btnClose == null) {
        break missingId;
      }

      id = R.id.btnDone;
      BaseButton btnDone = ViewBindings.findChildViewById(rootView, id);
      if (btnDone == null) {
        break missingId;
      }

      id = R.id.detailsContainer;
      LinearLayout detailsContainer = ViewBindings.findChildViewById(rootView, id);
      if (detailsContainer == null) {
        break missingId;
      }

      id = R.id.etOtherDescription;
      CustomInputField etOtherDescription = ViewBindings.findChildViewById(rootView, id);
      if (etOtherDescription == null) {
        break missingId;
      }

      id = R.id.otherContainer;
      LinearLayout otherContainer = ViewBindings.findChildViewById(rootView, id);
      if (otherContainer == null) {
        break missingId;
      }

      id = R.id.otherReasonItem;
      // Looked up as a plain View; the nested binding below wraps it and takes over reaching its
      // children.
      View otherReasonItem = ViewBindings.findChildViewById(rootView, id);
      if (otherReasonItem == null) {
        break missingId;
      }
      // Built before rvReasons is looked up, so whatever this nested bind does with its own views
      // happens before the later views here are checked.
      AppointmentCloseReasonItemBinding binding_otherReasonItem = AppointmentCloseReasonItemBinding.bind(otherReasonItem);

      id = R.id.rvReasons;
      RecyclerView rvReasons = ViewBindings.findChildViewById(rootView, id);
      if (rvReasons == null) {
        break missingId;
      }

      id = R.id.shadow;
      ImageView shadow = ViewBindings.findChildViewById(rootView, id);
      if (shadow == null) {
        break missingId;
      }

      id = R.id.tvAppointmentDetails;
      TextView tvAppointmentDetails = ViewBindings.findChildViewById(rootView, id);
      if (tvAppointmentDetails == null) {
        break missingId;
      }

      id = R.id.tvDescription;
      TextView tvDescription = ViewBindings.findChildViewById(rootView, id);
      if (tvDescription == null) {
        break missingId;
      }

      id = R.id.tvDeviceName;
      TextView tvDeviceName = ViewBindings.findChildViewById(rootView, id);
      if (tvDeviceName == null) {
        break missingId;
      }

      id = R.id.tvEarnings;
      TextView tvEarnings = ViewBindings.findChildViewById(rootView, id);
      if (tvEarnings == null) {
        break missingId;
      }

      id = R.id.tvSubtitle;
      TextView tvSubtitle = ViewBindings.findChildViewById(rootView, id);
      if (tvSubtitle == null) {
        break missingId;
      }

      id = R.id.tvTitle;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      id = R.id.tvUnassignWarning;
      TextView tvUnassignWarning = ViewBindings.findChildViewById(rootView, id);
      if (tvUnassignWarning == null) {
        break missingId;
      }

      // The cast assumes the layout root is a ScrollView; any other root type throws
      // ClassCastException here, after every lookup has succeeded.
      return new FragmentUnassignAppointmentBinding((ScrollView) rootView, btnClose, btnDone,
          detailsContainer, etOtherDescription, otherContainer, binding_otherReasonItem, rvReasons,
          shadow, tvAppointmentDetails, tvDescription, tvDeviceName, tvEarnings, tvSubtitle,
          tvTitle, tvUnassignWarning);
    }
    // Reached only through a break, so id holds the first missing view's id; for example, if
    // btnClose and btnDone are found but detailsContainer is not, id is R.id.detailsContainer and
    // the message ends with that resource's name, id/detailsContainer.
    String missingId = rootView.getResources().getResourceName(id);
    // Callers see an exception rather than a null field, so a layout lacking any required id fails
    // at bind time instead of later on first use.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
