/*
 * Binds the appointment_customer_photos_zoomed_list_item layout: a FrameLayout root with one
 * required ImageView child. inflate builds the tree and hands it to bind, which finds the image
 * view by id or throws naming the missing id.
 */
package com.wellevia.lightversion.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.wellevia.lightversion.R;

public final class AppointmentCustomerPhotosZoomedListItemBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final ImageView imageView;

  private AppointmentCustomerPhotosZoomedListItemBinding(@NonNull FrameLayout rootView,
      @NonNull ImageView imageView) {
    this.rootView = rootView;
    this.imageView = imageView;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static AppointmentCustomerPhotosZoomedListItemBinding inflate(
      @NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AppointmentCustomerPhotosZoomedListItemBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent's layout params are applied during inflation, but attaching waits for addView so
    // that bind receives the FrameLayout root. parent must be non-null when attachToParent is
    // true.
    View root = inflater.inflate(R.layout.appointment_customer_photos_zoomed_list_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AppointmentCustomerPhotosZoomedListItemBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // The image view is searched for beneath the root only; if it is absent, the break leaves id
      // set to R.id.imageView for the message.
      id = R.id.imageView;
      ImageView imageView = ViewBindings.findChildViewById(rootView, id);
      if (imageView == null) {
        break missingId;
      }

      return new AppointmentCustomerPhotosZoomedListItemBinding((FrameLayout) rootView, imageView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
