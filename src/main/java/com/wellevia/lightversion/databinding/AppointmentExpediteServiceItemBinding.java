/*
 * Binds the appointment_expedite_service_item layout: a ConstraintLayout root with
 * tvExpediteService and tvMessage TextViews. inflate builds the tree and defers to bind, which
 * resolves both views in order and, on the first miss, throws a NullPointerException carrying that
 * id's resource name.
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

public final class AppointmentExpediteServiceItemBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView tvExpediteService;

  @NonNull
  public final TextView tvMessage;

  private AppointmentExpediteServiceItemBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView tvExpediteService, @NonNull TextView tvMessage) {
    this.rootView = rootView;
    this.tvExpediteService = tvExpediteService;
    this.tvMessage = tvMessage;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static AppointmentExpediteServiceItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AppointmentExpediteServiceItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent only informs layout params during inflation. Attachment is a separate addView, so a
    // null parent cannot be combined with attachToParent true.
    View root = inflater.inflate(R.layout.appointment_expedite_service_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AppointmentExpediteServiceItemBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // Each lookup searches beneath rootView; a miss breaks out of the labeled block with id
      // still pointing at the view that was not found.
      id = R.id.tvExpediteService;
      TextView tvExpediteService = ViewBindings.findChildViewById(rootView, id);
      if (tvExpediteService == null) {
        break missingId;
      }

      // Reached only if tvExpediteService exists. If tvMessage is missing, the exception reads
      // "Missing required view with ID: " followed by the resource name of R.id.tvMessage.
      id = R.id.tvMessage;
      TextView tvMessage = ViewBindings.findChildViewById(rootView, id);
      if (tvMessage == null) {
        break missingId;
      }

      return new AppointmentExpediteServiceItemBinding((ConstraintLayout) rootView,
          tvExpediteService, tvMessage);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
