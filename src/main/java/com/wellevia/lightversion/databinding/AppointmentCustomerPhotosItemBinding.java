/*
 * Binds the appointment_customer_photos_item layout: a ConstraintLayout root with an itemApptTitle
 * TextView and a photosContainer GridLayout. inflate creates the tree and passes it to bind, which
 * resolves the two children in order and throws with the resource name of the first one absent.
 */
package com.wellevia.lightversion.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.gridlayout.widget.GridLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.wellevia.lightversion.R;

public final class AppointmentCustomerPhotosItemBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView itemApptTitle;

  @NonNull
  public final GridLayout photosContainer;

  private AppointmentCustomerPhotosItemBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView itemApptTitle, @NonNull GridLayout photosContainer) {
    this.rootView = rootView;
    this.itemApptTitle = itemApptTitle;
    this.photosContainer = photosContainer;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static AppointmentCustomerPhotosItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AppointmentCustomerPhotosItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attachment is done by addView after inflation, so parent must be present when attachToParent
    // is true; otherwise it only supplies layout params.
    View root = inflater.inflate(R.layout.appointment_customer_photos_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AppointmentCustomerPhotosItemBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.itemApptTitle;
      TextView itemApptTitle = ViewBindings.findChildViewById(rootView, id);
      if (itemApptTitle == null) {
        break missingId;
      }

      // Reached only when itemApptTitle was found; a missing photosContainer leaves id at
      // R.id.photosContainer for the error message.
      id = R.id.photosContainer;
      GridLayout photosContainer = ViewBindings.findChildViewById(rootView, id);
      if (photosContainer == null) {
        break missingId;
      }

      // A root that is not a ConstraintLayout fails this cast with a ClassCastException instead of
      // the missing-view exception.
      return new AppointmentCustomerPhotosItemBinding((ConstraintLayout) rootView, itemApptTitle,
          photosContainer);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
