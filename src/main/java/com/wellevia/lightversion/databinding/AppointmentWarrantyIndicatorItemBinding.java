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
 * Holds typed references to the warranty indicator item's root ConstraintLayout and its two
 * TextViews, memberIndicator and tvMessage, so callers can set their text without searching the
 * tree. inflate builds R.layout.appointment_warranty_indicator_item and passes the result to bind,
 * which looks up both children in a fixed order and stops at the first one it cannot find.
 */
public final class AppointmentWarrantyIndicatorItemBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView memberIndicator;

  @NonNull
  public final TextView tvMessage;

  private AppointmentWarrantyIndicatorItemBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView memberIndicator, @NonNull TextView tvMessage) {
    this.rootView = rootView;
    this.memberIndicator = memberIndicator;
    this.tvMessage = tvMessage;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static AppointmentWarrantyIndicatorItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AppointmentWarrantyIndicatorItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.appointment_warranty_indicator_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AppointmentWarrantyIndicatorItemBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    // This is done to optimize the compiled bytecode for size and performance.
    int id;
    // id is updated before each lookup, so when a view is missing it still holds that view's id.
    // For example, if memberIndicator is found but tvMessage is not, the break leaves id as
    // R.id.tvMessage and the thrown message names that resource.
    missingId: {
      id = R.id.memberIndicator;
      TextView memberIndicator = ViewBindings.findChildViewById(rootView, id);
      if (memberIndicator == null) {
        break missingId;
      }

      id = R.id.tvMessage;
      TextView tvMessage = ViewBindings.findChildViewById(rootView, id);
      if (tvMessage == null) {
        break missingId;
      }

      // The cast throws ClassCastException if the layout's root is not a ConstraintLayout.
      return new AppointmentWarrantyIndicatorItemBinding((ConstraintLayout) rootView,
          memberIndicator, tvMessage);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
