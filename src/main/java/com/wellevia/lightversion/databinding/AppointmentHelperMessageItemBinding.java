/*
 * Gives typed access to the single text view of the appointment_helper_message_item layout, whose
 * top view must be a ConstraintLayout. Both inflate overloads create the layout and delegate to
 * bind, which looks up the child by ID and throws if it is absent.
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

/**
 * A view binding to create or bind to an inflated appointment_helper_message_item.
 */
public final class AppointmentHelperMessageItemBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView tvHelperMessageLabel;

  private AppointmentHelperMessageItemBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView tvHelperMessageLabel) {
    this.rootView = rootView;
    this.tvHelperMessageLabel = tvHelperMessageLabel;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static AppointmentHelperMessageItemBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the root gets no layout params from a container and is not
    // attached anywhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AppointmentHelperMessageItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Always passes false so the inflater only uses parent for layout params; attaching is done by
    // hand below, so bind receives the new root rather than parent. With attachToParent true,
    // parent must not be null.
    View root = inflater.inflate(R.layout.appointment_helper_message_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AppointmentHelperMessageItemBinding bind(@NonNull View rootView) {
    // Breaks out with the ID of the first missing view.
    int id;
    missingId: {
      id = R.id.tvHelperMessageLabel;
      TextView tvHelperMessageLabel = ViewBindings.findChildViewById(rootView, id);
      if (tvHelperMessageLabel == null) {
        break missingId;
      }

      return new AppointmentHelperMessageItemBinding((ConstraintLayout) rootView,
          tvHelperMessageLabel);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
