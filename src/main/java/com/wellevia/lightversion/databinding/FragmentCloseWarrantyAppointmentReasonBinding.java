/*
 * Wraps the fragment_close_warranty_appointment_reason layout in a typed holder of its
 * ConstraintLayout root, a RecyclerView and two TextViews. Both inflate overloads end in bind.
 * bind looks up each child by id and builds the holder only when all three are found. Otherwise it
 * throws, naming the first id that was not found.
 */
package com.wellevia.lightversion.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.wellevia.lightversion.R;

public final class FragmentCloseWarrantyAppointmentReasonBinding implements ViewBinding {
  /**
   * This is the inflated view itself, not a child found by id, and getRoot hands it back
   * unchanged.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final RecyclerView rvReasons;

  @NonNull
  public final TextView tvSubtite;

  @NonNull
  public final TextView tvTitle;

  private FragmentCloseWarrantyAppointmentReasonBinding(@NonNull ConstraintLayout rootView,
      @NonNull RecyclerView rvReasons, @NonNull TextView tvSubtite, @NonNull TextView tvTitle) {
    this.rootView = rootView;
    this.rvReasons = rvReasons;
    this.tvSubtite = tvSubtite;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentCloseWarrantyAppointmentReasonBinding inflate(
      @NonNull LayoutInflater inflater) {
    // With no parent, the inflater gives the root no layout params from a container and leaves it
    // unattached, so the caller has to add getRoot() to a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentCloseWarrantyAppointmentReasonBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // False is passed here and addView is called below, so attaching stays under this method's
    // control, while the parent still lets the inflater build layout params that fit it. A true
    // attachToParent needs a non-null parent.
    View root = inflater.inflate(R.layout.fragment_close_warranty_appointment_reason, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentCloseWarrantyAppointmentReasonBinding bind(@NonNull View rootView) {
    // On the first missing view, break out with its id so the error can name it.
    int id;
    missingId: {
      // id is set before each lookup, so after a break it holds the id that failed. If rvReasons
      // and tvTitle are both absent, the error names rvReasons because it is checked first.
      id = R.id.rvReasons;
      RecyclerView rvReasons = ViewBindings.findChildViewById(rootView, id);
      if (rvReasons == null) {
        break missingId;
      }

      id = R.id.tvSubtite;
      TextView tvSubtite = ViewBindings.findChildViewById(rootView, id);
      if (tvSubtite == null) {
        break missingId;
      }

      id = R.id.tvTitle;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      // The cast assumes the layout's root is a ConstraintLayout; any other root type fails here
      // with a ClassCastException.
      return new FragmentCloseWarrantyAppointmentReasonBinding((ConstraintLayout) rootView,
          rvReasons, tvSubtite, tvTitle);
    }
    // getResourceName turns the numeric id into its package:type/entry form, so the message names
    // the view rather than a bare number.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
