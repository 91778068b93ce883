/*
 * Wraps the views of the appointment_header_view layout so callers reach them through typed final
 * fields instead of repeated lookups. inflate puts the layout's views straight into a
 * caller-supplied parent and then hands that parent to bind. bind finds each required child by ID
 * in a fixed order and builds the binding through the private constructor. Unlike the bindings
 * whose root is the layout's own top view, this one's root is whatever View was passed to bind, so
 * after inflate it is the parent container.
 */
package com.wellevia.lightversion.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.compose.ui.platform.ComposeView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.wellevia.lightversion.R;

/**
 * A view binding to create or bind to an inflated appointment_header_view.
 */
public final class AppointmentHeaderViewBinding implements ViewBinding {
  /**
   * The view passed to bind; after inflate this is the parent the layout was added to, not a view
   * from the layout, so getRoot can return a container that also holds unrelated children.
   */
  @NonNull
  private final View rootView;

  @NonNull
  public final ComposeView contactButtonsContainer;

  @NonNull
  public final ConstraintLayout contactDetails;

  @NonNull
  public final TextView tvCustomerNameLabel;

  @NonNull
  public final TextView tvCustomerNameValue;

  @NonNull
  public final TextView tvDateLabel;

  @NonNull
  public final TextView tvDateValue;

  @NonNull
  public final TextView tvTimeLabel;

  @NonNull
  public final TextView tvTimeValue;

  private AppointmentHeaderViewBinding(@NonNull View rootView,
      @NonNull ComposeView contactButtonsContainer, @NonNull ConstraintLayout contactDetails,
      @NonNull TextView tvCustomerNameLabel, @NonNull TextView tvCustomerNameValue,
      @NonNull TextView tvDateLabel, @NonNull TextView tvDateValue, @NonNull TextView tvTimeLabel,
      @NonNull TextView tvTimeValue) {
    this.rootView = rootView;
    this.contactButtonsContainer = contactButtonsContainer;
    this.contactDetails = contactDetails;
    this.tvCustomerNameLabel = tvCustomerNameLabel;
    this.tvCustomerNameValue = tvCustomerNameValue;
    this.tvDateLabel = tvDateLabel;
    this.tvDateValue = tvDateValue;
    this.tvTimeLabel = tvTimeLabel;
    this.tvTimeValue = tvTimeValue;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static AppointmentHeaderViewBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    // parent is mandatory because the layout's views are attached into it and it then becomes the
    // root for bind; a null parent fails here with the message parent instead of deeper in
    // inflation.
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    // The two-argument inflate always attaches to parent, so there is no attachToParent choice
    // here as in the other bindings.
    inflater.inflate(R.layout.appointment_header_view, parent);
    return bind(parent);
  }

  @NonNull
  public static AppointmentHeaderViewBinding bind(@NonNull View rootView) {
    // Breaks out with the ID of the first missing view.
    int id;
    missingId: {
      // Lookups run in field order and stop at the first absent ID, so if both
      // contactButtonsContainer and tvTimeValue are missing, only contactButtonsContainer is
      // reported.
      id = R.id.contactButtonsContainer;
      ComposeView contactButtonsContainer = ViewBindings.findChildViewById(rootView, id);
      if (contactButtonsContainer == null) {
        break missingId;
      }

      id = R.id.contactDetails;
      ConstraintLayout contactDetails = ViewBindings.findChildViewById(rootView, id);
      if (contactDetails == null) {
        break missingId;
      }

      id = R.id.tvCustomerNameLabel;
      TextView tvCustomerNameLabel = ViewBindings.findChildViewById(rootView, id);
      if (tvCustomerNameLabel == null) {
        break missingId;
      }

      id = R.id.tvCustomerNameValue;
      TextView tvCustomerNameValue = ViewBindings.findChildViewById(rootView, id);
      if (tvCustomerNameValue == null) {
        break missingId;
      }

      id = R.id.tvDateLabel;
      TextView tvDateLabel = ViewBindings.findChildViewById(rootView, id);
      if (tvDateLabel == null) {
        break missingId;
      }

      id = R.id.tvDateValue;
      TextView tvDateValue = ViewBindings.findChildViewById(rootView, id);
      if (tvDateValue == null) {
        break missingId;
      }

      id = R.id.tvTimeLabel;
      TextView tvTimeLabel = ViewBindings.findChildViewById(rootView, id);
      if (tvTimeLabel == null) {
        break missingId;
      }

      id = R.id.tvTimeValue;
      TextView tvTimeValue = ViewBindings.findChildViewById(rootView, id);
      if (tvTimeValue == null) {
        break missingId;
      }

      return new AppointmentHeaderViewBinding(rootView, contactButtonsContainer, contactDetails,
          tvCustomerNameLabel, tvCustomerNameValue, tvDateLabel, tvDateValue, tvTimeLabel,
          tvTimeValue);
    }
    // getResourceName turns the int ID into a readable package-qualified name ending in
    // id/tvDateValue, for example, so the error says which view the layout lacks.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
