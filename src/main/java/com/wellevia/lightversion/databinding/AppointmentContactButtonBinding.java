/*
 * Binds the appointment_contact_button layout: a CardView root holding an icon ImageView and a
 * tvLabel TextView. inflate builds the tree and calls bind, which resolves both children by id and
 * either returns the binding or throws naming the first id not found.
 */
package com.wellevia.lightversion.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.wellevia.lightversion.R;

public final class AppointmentContactButtonBinding implements ViewBinding {
  @NonNull
  private final CardView rootView;

  @NonNull
  public final ImageView icon;

  @NonNull
  public final TextView tvLabel;

  private AppointmentContactButtonBinding(@NonNull CardView rootView, @NonNull ImageView icon,
      @NonNull TextView tvLabel) {
    this.rootView = rootView;
    this.icon = icon;
    this.tvLabel = tvLabel;
  }

  @Override
  @NonNull
  public CardView getRoot() {
    return rootView;
  }

  @NonNull
  public static AppointmentContactButtonBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AppointmentContactButtonBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent, when given, only shapes layout params here; attaching is done afterward by
    // addView, which requires a non-null parent.
    View root = inflater.inflate(R.layout.appointment_contact_button, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AppointmentContactButtonBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // Lookups run icon first and then tvLabel, and id keeps the one being tried, so the
      // exception after the labeled block names the view that was missing.
      id = R.id.icon;
      ImageView icon = ViewBindings.findChildViewById(rootView, id);
      if (icon == null) {
        break missingId;
      }

      id = R.id.tvLabel;
      TextView tvLabel = ViewBindings.findChildViewById(rootView, id);
      if (tvLabel == null) {
        break missingId;
      }

      return new AppointmentContactButtonBinding((CardView) rootView, icon, tvLabel);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
