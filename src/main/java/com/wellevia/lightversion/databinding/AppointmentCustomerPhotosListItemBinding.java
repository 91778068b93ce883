/*
 * Wraps the appointment_customer_photos_list_item layout, whose root is a SquareImageView with no
 * children to look up. bind needs only a null check and a cast, so there is no resource-name error
 * path here.
 */
package com.wellevia.lightversion.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.wellevia.lightversion.R;
import com.wellevia.lightversion.v2.ui.shared.SquareImageView;

public final class AppointmentCustomerPhotosListItemBinding implements ViewBinding {
  @NonNull
  private final SquareImageView rootView;

  private AppointmentCustomerPhotosListItemBinding(@NonNull SquareImageView rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public SquareImageView getRoot() {
    return rootView;
  }

  @NonNull
  public static AppointmentCustomerPhotosListItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AppointmentCustomerPhotosListItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.appointment_customer_photos_list_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AppointmentCustomerPhotosListItemBinding bind(@NonNull View rootView) {
    // The explicit check turns a null argument into a NullPointerException naming rootView, since
    // the @NonNull annotation is not enforced at run time.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }
    // A root of any other view type fails here with a ClassCastException.
    SquareImageView view = (SquareImageView) rootView;
    return new AppointmentCustomerPhotosListItemBinding(view);
  }
}
