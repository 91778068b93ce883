/*
 * Binds the activity_appointment_confirmed layout. It combines plain widgets, a calendar Switch
 * with its label, a custom BaseButton and a ComposeView for the descriptions. inflate builds and
 * optionally attaches the tree. bind resolves all nine children by id before constructing the
 * instance, so a missing child stops construction with a NullPointerException naming it.
 */
package com.wellevia.lightversion.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.Switch;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.compose.ui.platform.ComposeView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.wellevia.lightversion.R;
import com.wellevia.lightversion.base.BaseButton;

public final class ActivityAppointmentConfirmedBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView addToCalendarLabel;

  @NonNull
  public final BaseButton btnDone;

  /**
   * A ComposeView hosts Compose content inside this view layout; the binding only holds the view
   * and sets no content.
   */
  @NonNull
  public final ComposeView descriptions;

  @NonNull
  public final LinearLayout detailsContainer;

  @NonNull
  public final ImageView ivLogo;

  /**
   * Typed as the platform android.widget.Switch.
   */
  @NonNull
  public final Switch swCalendar;

  @NonNull
  public final TextView tvAppointmentDetails;

  @NonNull
  public final TextView tvDeviceName;

  @NonNull
  public final TextView tvTitle;

  private ActivityAppointmentConfirmedBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView addToCalendarLabel, @NonNull BaseButton btnDone,
      @NonNull ComposeView descriptions, @NonNull LinearLayout detailsContainer,
      @NonNull ImageView ivLogo, @NonNull Switch swCalendar,
      @NonNull TextView tvAppointmentDetails, @NonNull TextView tvDeviceName,
      @NonNull TextView tvTitle) {
    this.rootView = rootView;
    this.addToCalendarLabel = addToCalendarLabel;
    this.btnDone = btnDone;
    this.descriptions = descriptions;
    this.detailsContainer = detailsContainer;
    this.ivLogo = ivLogo;
    this.swCalendar = swCalendar;
    this.tvAppointmentDetails = tvAppointmentDetails;
    this.tvDeviceName = tvDeviceName;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityAppointmentConfirmedBinding inflate(@NonNull LayoutInflater inflater) {
    // Equivalent to inflate(inflater, null, false): the result has no parent and the caller
    // attaches getRoot() itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityAppointmentConfirmedBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attachToParent false returns the layout root, and the optional addView below
    // keeps bind receiving that root rather than the parent.
    View root = inflater.inflate(R.layout.activity_appointment_confirmed, parent, false);
    if (attachToParent) {
      // parent must be non-null whenever attachToParent is true, or this call throws
      // NullPointerException.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityAppointmentConfirmedBinding bind(@NonNull View rootView) {
    int id;
    // Lookups follow field order, addToCalendarLabel through tvTitle. When several views are
    // missing, id keeps the first failed one: with btnDone and tvTitle both absent, the error
    // names btnDone.
    missingId: {
      id = R.id.addToCalendarLabel;
      TextView addToCalendarLabel = ViewBindings.findChildViewById(rootView, id);
      if (addToCalendarLabel == null) {
        break missingId;
      }

      id = R.id.btnDone;
      BaseButton btnDone = ViewBindings.findChildViewById(rootView, id);
      if (btnDone == null) {
        break missingId;
      }

      id = R.id.descriptions;
      // findChildViewById returns the view typed to the variable, so a view with this id that is
      // not a ComposeView raises ClassCastException here.
      ComposeView descriptions = ViewBindings.findChildViewById(rootView, id);
      if (descriptions == null) {
        break missingId;
      }

      id = R.id.detailsContainer;
      LinearLayout detailsContainer = ViewBindings.findChildViewById(rootView, id);
      if (detailsContainer == null) {
        break missingId;
      }

      id = R.id.ivLogo;
      ImageView ivLogo = ViewBindings.findChildViewById(rootView, id);
      if (ivLogo == null) {
        break missingId;
      }

      id = R.id.swCalendar;
      Switch swCalendar = ViewBindings.findChildViewById(rootView, id);
      if (swCalendar == null) {
        break missingId;
      }

      id = R.id.tvAppointmentDetails;
      TextView tvAppointmentDetails = ViewBindings.findChildViewById(rootView, id);
      if (tvAppointmentDetails == null) {
        break missingId;
      }

      id = R.id.tvDeviceName;
      TextView tvDeviceName = ViewBindings.findChildViewById(rootView, id);
      if (tvDeviceName == null) {
        break missingId;
      }

      id = R.id.tvTitle;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      // The root is cast rather than looked up, so the layout's top element must be a
      // ConstraintLayout.
      return new ActivityAppointmentConfirmedBinding((ConstraintLayout) rootView,
          addToCalendarLabel, btnDone, descriptions, detailsContainer, ivLogo, swCalendar,
          tvAppointmentDetails, tvDeviceName, tvTitle);
    }
    // getResourceName returns "package:type/entry", for example
    // "com.wellevia.lightversion:id/btnDone", which the message appends.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
