/*
 * Wraps the assigned appointment tile layout, whose root is a single TextView that also serves as
 * the warrantyIndicator field. inflate creates R.layout.assigned_appointment_tile, and bind casts
 * its root without any child lookup.
 */
package com.wellevia.lightversion.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.wellevia.lightversion.R;

public final class AssignedAppointmentTileBinding implements ViewBinding {
  @NonNull
  private final TextView rootView;

  /**
   * Same object as rootView, so text set here is the whole tile's text.
   */
  @NonNull
  public final TextView warrantyIndicator;

  private AssignedAppointmentTileBinding(@NonNull TextView rootView,
      @NonNull TextView warrantyIndicator) {
    this.rootView = rootView;
    this.warrantyIndicator = warrantyIndicator;
  }

  @Override
  @NonNull
  public TextView getRoot() {
    return rootView;
  }

  @NonNull
  public static AssignedAppointmentTileBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AssignedAppointmentTileBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.assigned_appointment_tile, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AssignedAppointmentTileBinding bind(@NonNull View rootView) {
    // This check is explicit because @NonNull is not enforced at run time. Since there is no child
    // lookup, there is no id to report, so the message is just the parameter name.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    TextView warrantyIndicator = (TextView) rootView;

    return new AssignedAppointmentTileBinding((TextView) rootView, warrantyIndicator);
  }
}
