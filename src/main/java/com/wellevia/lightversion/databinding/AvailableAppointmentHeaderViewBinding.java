/*
 * Binds the four date and time TextViews of the available_appointment_header_view layout, which is
 * inflated straight into a caller's parent so that parent becomes the root. inflate attaches the
 * views and passes the parent to bind, which finds each TextView by ID or throws on the first one
 * missing.
 */
package com.wellevia.lightversion.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.wellevia.lightversion.R;

public final class AvailableAppointmentHeaderViewBinding implements ViewBinding {
  @NonNull
  private final View rootView;

  @NonNull
  public final TextView tvDateLabel;

  @NonNull
  public final TextView tvDateValue;

  @NonNull
  public final TextView tvTimeLabel;

  @NonNull
  public final TextView tvTimeValue;

  private AvailableAppointmentHeaderViewBinding(@NonNull View rootView,
      @NonNull TextView tvDateLabel, @NonNull TextView tvDateValue, @NonNull TextView tvTimeLabel,
      @NonNull TextView tvTimeValue) {
    this.rootView = rootView;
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

  /**
   * The parent is required: the views are attached to it, bind searches it, and getRoot later
   * returns it.
   */
  @NonNull
  public static AvailableAppointmentHeaderViewBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    // The annotation does not stop a null at run time, so this fails early with a message naming
    // the argument.
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    inflater.inflate(R.layout.available_appointment_header_view, parent);
    return bind(parent);
  }

  /**
   * A binding is returned only if all four TextViews are found; the first null leaves the labelled
   * block for the error path.
   */
  @NonNull
  public static AvailableAppointmentHeaderViewBinding bind(@NonNull View rootView) {
    // On the first missing child, id holds its resource ID for the error message.
    int id;
    missingId: {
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

      return new AvailableAppointmentHeaderViewBinding(rootView, tvDateLabel, tvDateValue,
          tvTimeLabel, tvTimeValue);
    }
    // E.g. with tvTimeLabel absent, the message ends in its full resource name, of the form
    // package:id/tvTimeLabel.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
