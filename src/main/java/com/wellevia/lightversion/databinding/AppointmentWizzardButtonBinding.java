/*
 * Binds the views of the appointment_wizzard_button layout: arrow, edit and left icon ImageViews,
 * a ProgressBar and a title TextView. Unlike the other bindings here, inflate adds the layout's
 * views straight into a ViewGroup the caller supplies, and that ViewGroup becomes the binding's
 * root, so getRoot returns the caller's container rather than a new view. bind then finds all five
 * children under that root in order and throws on the first one that is missing.
 */
package com.wellevia.lightversion.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.wellevia.lightversion.R;

public final class AppointmentWizzardButtonBinding implements ViewBinding {
  /**
   * Typed as plain View because it is the parent passed to inflate, whose concrete class this
   * binding does not fix.
   */
  @NonNull
  private final View rootView;

  @NonNull
  public final ImageView ivArrowIcon;

  @NonNull
  public final ImageView ivEditIcon;

  @NonNull
  public final ImageView ivLeftIcon;

  @NonNull
  public final ProgressBar loadingIndicator;

  @NonNull
  public final TextView tvTitle;

  private AppointmentWizzardButtonBinding(@NonNull View rootView, @NonNull ImageView ivArrowIcon,
      @NonNull ImageView ivEditIcon, @NonNull ImageView ivLeftIcon,
      @NonNull ProgressBar loadingIndicator, @NonNull TextView tvTitle) {
    this.rootView = rootView;
    this.ivArrowIcon = ivArrowIcon;
    this.ivEditIcon = ivEditIcon;
    this.ivLeftIcon = ivLeftIcon;
    this.loadingIndicator = loadingIndicator;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static AppointmentWizzardButtonBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    // The @NonNull annotation is not checked at run time, so this explicit check makes a null
    // parent fail here with the message "parent" instead of inside the inflater.
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    // The two-argument inflate with a non-null parent attaches the inflated views to parent, so
    // bind runs on parent and finds the children there.
    inflater.inflate(R.layout.appointment_wizzard_button, parent);
    return bind(parent);
  }

  @NonNull
  public static AppointmentWizzardButtonBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    // This is done to optimize the compiled bytecode for size and performance.
    int id;
    missingId: {
      id = R.id.ivArrowIcon;
      ImageView ivArrowIcon = ViewBindings.findChildViewById(rootView, id);
      if (ivArrowIcon == null) {
        break missingId;
      }

      id = R.id.ivEditIcon;
      ImageView ivEditIcon = ViewBindings.findChildViewById(rootView, id);
      if (ivEditIcon == null) {
        break missingId;
      }

      id = R.id.ivLeftIcon;
      ImageView ivLeftIcon = ViewBindings.findChildViewById(rootView, id);
      if (ivLeftIcon == null) {
        break missingId;
      }

      id = R.id.loadingIndicator;
      ProgressBar loadingIndicator = ViewBindings.findChildViewById(rootView, id);
      if (loadingIndicator == null) {
        break missingId;
      }

      id = R.id.tvTitle;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      return new AppointmentWizzardButtonBinding(rootView, ivArrowIcon, ivEditIcon, ivLeftIcon,
          loadingIndicator, tvTitle);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
