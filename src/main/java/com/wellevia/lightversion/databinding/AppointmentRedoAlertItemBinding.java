/*
 * Binds a border view and two text views of appointment_redo_alert_item. Every inflate path hands
 * the layout root to bind. bind finds border, tv_last_appt_link and tv_redu_alert in that order,
 * casts the root to ConstraintLayout and throws a NullPointerException naming the first ID it
 * cannot find.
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
 * A view binding to create or bind to an inflated appointment_redo_alert_item.
 */
public final class AppointmentRedoAlertItemBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Typed as plain View, so the lookup accepts any view class that carries the border ID.
   */
  @NonNull
  public final View border;

  @NonNull
  public final TextView tvLastApptLink;

  @NonNull
  public final TextView tvReduAlert;

  private AppointmentRedoAlertItemBinding(@NonNull ConstraintLayout rootView, @NonNull View border,
      @NonNull TextView tvLastApptLink, @NonNull TextView tvReduAlert) {
    this.rootView = rootView;
    this.border = border;
    this.tvLastApptLink = tvLastApptLink;
    this.tvReduAlert = tvReduAlert;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static AppointmentRedoAlertItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AppointmentRedoAlertItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates without attaching so that the new root, not parent, comes back; addView then
    // attaches only when asked, which requires a non-null parent.
    View root = inflater.inflate(R.layout.appointment_redo_alert_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AppointmentRedoAlertItemBinding bind(@NonNull View rootView) {
    // Breaks out with the ID of the first missing view.
    int id;
    missingId: {
      id = R.id.border;
      View border = ViewBindings.findChildViewById(rootView, id);
      if (border == null) {
        break missingId;
      }

      // The resource IDs use underscores while the fields are camelCase, so a search of the layout
      // needs tv_last_appt_link and tv_redu_alert, not the field names.
      id = R.id.tv_last_appt_link;
      TextView tvLastApptLink = ViewBindings.findChildViewById(rootView, id);
      if (tvLastApptLink == null) {
        break missingId;
      }

      id = R.id.tv_redu_alert;
      TextView tvReduAlert = ViewBindings.findChildViewById(rootView, id);
      if (tvReduAlert == null) {
        break missingId;
      }

      return new AppointmentRedoAlertItemBinding((ConstraintLayout) rootView, border, tvLastApptLink,
          tvReduAlert);
    }
    String missingId = rootView.getResources().getResourceName(id);
    // The message uses the resource name, ending for example in id/tv_redu_alert, which matches
    // the layout's spelling rather than the field's.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
