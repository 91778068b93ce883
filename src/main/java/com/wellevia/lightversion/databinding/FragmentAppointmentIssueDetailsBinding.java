/*
 * Wraps the fragment_appointment_issue_details layout in one object whose fields give typed access
 * to the submit button, the input field, the two text views and the scroll container. Callers
 * either inflate the layout through an inflate overload or call bind on a view tree they already
 * have. Both inflate paths end in bind. bind checks every required view before the constructor
 * runs, so an instance exists only when all of its fields are non-null.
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

public final class FragmentAppointmentIssueDetailsBinding implements ViewBinding {
  /**
   * Top of the view tree, returned by getRoot; it is the same object as scrollContainer.
   */
  @NonNull
  private final ScrollView rootView;

  @NonNull
  public final BaseButton btnSubmit;

  @NonNull
  public final CustomInputField etAppointmentIssueDetails;

  /**
   * Not looked up by ID: bind casts the root itself, so this field and rootView point to the same
   * ScrollView.
   */
  @NonNull
  public final ScrollView scrollContainer;

  @NonNull
  public final TextView tvSubtitle;

  @NonNull
  public final TextView tvTitle;

  /**
   * Private, so bind is the only way to build an instance, and it calls this only after checking
   * every view.
   */
  private FragmentAppointmentIssueDetailsBinding(@NonNull ScrollView rootView,
      @NonNull BaseButton btnSubmit, @NonNull CustomInputField etAppointmentIssueDetails,
      @NonNull ScrollView scrollContainer, @NonNull TextView tvSubtitle, @NonNull TextView tvTitle) {
    this.rootView = rootView;
    this.btnSubmit = btnSubmit;
    this.etAppointmentIssueDetails = etAppointmentIssueDetails;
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
  public static FragmentAppointmentIssueDetailsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentAppointmentIssueDetailsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent lets the inflater give the root layout params taken from the parent, while
    // false keeps the root detached so attaching is decided below. When attachToParent is true,
    // parent must not be null.
    View root = inflater.inflate(R.layout.fragment_appointment_issue_details, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentAppointmentIssueDetailsBinding bind(@NonNull View rootView) {
    // Leaves the block at the first missing view so its ID can be reported.
    int id;
    missingId: {
      id = R.id.btnSubmit;
      BaseButton btnSubmit = ViewBindings.findChildViewById(rootView, id);
      if (btnSubmit == null) {
        break missingId;
      }

      id = R.id.etAppointmentIssueDetails;
      CustomInputField etAppointmentIssueDetails = ViewBindings.findChildViewById(rootView, id);
      if (etAppointmentIssueDetails == null) {
        break missingId;
      }

      // A root that is not a ScrollView fails this cast with ClassCastException before the
      // remaining lookups run.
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

      return new FragmentAppointmentIssueDetailsBinding((ScrollView) rootView, btnSubmit,
          etAppointmentIssueDetails, scrollContainer, tvSubtitle, tvTitle);
    }
    // id still holds the ID whose lookup failed, and getResourceName turns it into a readable
    // resource name ending in id/tvTitle or similar for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
