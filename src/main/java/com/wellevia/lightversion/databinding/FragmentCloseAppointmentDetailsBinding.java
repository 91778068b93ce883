/*
 * Binds the fragment_close_appointment_details layout, whose root is a ScrollView containing
 * btnSubmit, two CustomInputField views and two text views. The inflate overloads inflate the
 * layout and pass its root to bind. bind finds five children by ID and exposes the root once more
 * as scrollContainer. It builds the binding only when all five lookups succeed, so no public field
 * is null.
 */
package com.wellevia.lightversion.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.wellevia.lightversion.R;
import com.wellevia.lightversion.base.BaseButton;
import com.wellevia.lightversion.v2.ui.shared.CustomInputField;

public final class FragmentCloseAppointmentDetailsBinding implements ViewBinding {
  /**
   * Returned by getRoot. It is the same object as scrollContainer.
   */
  @NonNull
  private final ScrollView rootView;

  @NonNull
  public final BaseButton btnSubmit;

  @NonNull
  public final CustomInputField etAppointmentNotes;

  @NonNull
  public final CustomInputField etPriceOffered;

  /**
   * Same reference as rootView, exposed as a public field so callers can reach the ScrollView by
   * this name as well as through getRoot.
   */
  @NonNull
  public final ScrollView scrollContainer;

  @NonNull
  public final TextView tvSubtitle;

  @NonNull
  public final TextView tvTitle;

  private FragmentCloseAppointmentDetailsBinding(@NonNull ScrollView rootView,
      @NonNull BaseButton btnSubmit, @NonNull CustomInputField etAppointmentNotes,
      @NonNull CustomInputField etPriceOffered, @NonNull ScrollView scrollContainer,
      @NonNull TextView tvSubtitle, @NonNull TextView tvTitle) {
    this.rootView = rootView;
    this.btnSubmit = btnSubmit;
    this.etAppointmentNotes = etAppointmentNotes;
    this.etPriceOffered = etPriceOffered;
    this.scrollContainer = scrollContainer;
    this.tvSubtitle = tvSubtitle;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public ScrollView getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentCloseAppointmentDetailsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentCloseAppointmentDetailsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater never attaches the view itself. When attachToParent is true, the view is added
    // afterwards, so a null parent combined with attachToParent true fails at addView.
    View root = inflater.inflate(R.layout.fragment_close_appointment_details, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentCloseAppointmentDetailsBinding bind(@NonNull View rootView) {
    // Stops at the first missing view; its ID is reported after the block.
    int id;
    missingId: {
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

      id = R.id.etPriceOffered;
      CustomInputField etPriceOffered = ViewBindings.findChildViewById(rootView, id);
      if (etPriceOffered == null) {
        break missingId;
      }

      // The root is cast rather than looked up, because findChildViewById skips the view it is
      // called on. This step cannot break out of the block, but it throws ClassCastException if
      // the root is not a ScrollView.
      ScrollView scrollContainer = (ScrollView) rootView;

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

      return new FragmentCloseAppointmentDetailsBinding((ScrollView) rootView, btnSubmit,
          etAppointmentNotes, etPriceOffered, scrollContainer, tvSubtitle, tvTitle);
    }
    // id names the failing lookup. For example, if etPriceOffered is absent, the message carries
    // its resource name, and tvSubtitle and tvTitle are never checked.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
