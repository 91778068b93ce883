/*
 * Binds the fragment_close_warranty_appointment_details layout: a ConstraintLayout root holding
 * btnSubmit, one CustomInputField named etAppointmentNotes, and two text views. The inflate
 * overloads inflate the layout and pass the root to bind. bind resolves the four children by ID
 * and returns a binding only when all are found, so each public field is non-null for the object's
 * lifetime.
 */
package com.wellevia.lightversion.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.wellevia.lightversion.R;
import com.wellevia.lightversion.base.BaseButton;
import com.wellevia.lightversion.v2.ui.shared.CustomInputField;

public final class FragmentCloseWarrantyAppointmentDetailsBinding implements ViewBinding {
  /**
   * Kept private. getRoot returns it typed as a ConstraintLayout, the type bind casts it to.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final BaseButton btnSubmit;

  @NonNull
  public final CustomInputField etAppointmentNotes;

  @NonNull
  public final TextView tvSubtitle;

  @NonNull
  public final TextView tvTitle;

  private FragmentCloseWarrantyAppointmentDetailsBinding(@NonNull ConstraintLayout rootView,
      @NonNull BaseButton btnSubmit, @NonNull CustomInputField etAppointmentNotes,
      @NonNull TextView tvSubtitle, @NonNull TextView tvTitle) {
    this.rootView = rootView;
    this.btnSubmit = btnSubmit;
    this.etAppointmentNotes = etAppointmentNotes;
    this.tvSubtitle = tvSubtitle;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentCloseWarrantyAppointmentDetailsBinding inflate(
      @NonNull LayoutInflater inflater) {
    // Equivalent to inflating with no parent and no attachment. The returned root is not in any
    // container, and the caller must add it to one to display it.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentCloseWarrantyAppointmentDetailsBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // Always inflates with attach false so root remains the layout root. The manual addView below
    // performs attachment and requires parent to be non-null when attachToParent is true.
    View root = inflater.inflate(R.layout.fragment_close_warranty_appointment_details, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentCloseWarrantyAppointmentDetailsBinding bind(@NonNull View rootView) {
    // Stops at the first missing view; its ID is reported after the block.
    int id;
    missingId: {
      // Assigning id before every lookup lets the single exception path after the block report
      // whichever view was missing first.
      id = R.id.btnSubmit;
      BaseButton btnSubmit = ViewBindings.findChildViewById(rootView, id);
      if (btnSubmit == null) {
        break missingId;
      }

      id = R.id.etAppointmentNotes;
      CustomInputField etAppointmentNotes = ViewBindings.findChildViewById(rootView, id);
      if (etAppointmentNotes == null) {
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

      // If the layout root is not a ConstraintLayout, this cast throws ClassCastException even
      // though all four lookups succeeded.
      return new FragmentCloseWarrantyAppointmentDetailsBinding((ConstraintLayout) rootView,
          btnSubmit, etAppointmentNotes, tvSubtitle, tvTitle);
    }
    // id comes from the failed lookup, for example R.id.etAppointmentNotes when only btnSubmit was
    // found. getResourceName turns it into the name used in the NullPointerException message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
