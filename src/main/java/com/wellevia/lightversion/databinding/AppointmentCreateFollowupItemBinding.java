/*
 * Binds the appointment_create_followup_item layout, a ConstraintLayout root whose one required
 * child is the btnCreateFollowup BaseButton. inflate builds the tree and defers to bind, the
 * single place that looks up the button and checks that it is present.
 */
package com.wellevia.lightversion.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.wellevia.lightversion.R;
import com.wellevia.lightversion.base.BaseButton;

public final class AppointmentCreateFollowupItemBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final BaseButton btnCreateFollowup;

  private AppointmentCreateFollowupItemBinding(@NonNull ConstraintLayout rootView,
      @NonNull BaseButton btnCreateFollowup) {
    this.rootView = rootView;
    this.btnCreateFollowup = btnCreateFollowup;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static AppointmentCreateFollowupItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AppointmentCreateFollowupItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attaching is split from inflation so the returned binding wraps the layout root rather than
    // the parent; attachToParent true needs a non-null parent.
    View root = inflater.inflate(R.layout.appointment_create_followup_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AppointmentCreateFollowupItemBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // findChildViewById searches beneath rootView, not rootView itself. When the button is
      // absent, control leaves the block with id still set, and the message is built from its
      // resource name.
      id = R.id.btnCreateFollowup;
      BaseButton btnCreateFollowup = ViewBindings.findChildViewById(rootView, id);
      if (btnCreateFollowup == null) {
        break missingId;
      }

      return new AppointmentCreateFollowupItemBinding((ConstraintLayout) rootView,
          btnCreateFollowup);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
