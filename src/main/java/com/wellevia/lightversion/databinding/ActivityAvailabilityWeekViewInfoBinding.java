/*
 * Gives typed access to the close image and the done button of
 * activity_availability_week_view_info, whose root is a LinearLayout. inflate builds the layout,
 * and bind checks that both views exist before creating the binding.
 */
package com.wellevia.lightversion.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.wellevia.lightversion.R;

/**
 * Binding for activity_availability_week_view_info.
 */
public final class ActivityAvailabilityWeekViewInfoBinding implements ViewBinding {
  /**
   * Returned by getRoot. This is the view to pass to setContentView or to add to a container.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView btnClose;

  @NonNull
  public final Button btnDone;

  private ActivityAvailabilityWeekViewInfoBinding(@NonNull LinearLayout rootView,
      @NonNull ImageView btnClose, @NonNull Button btnDone) {
    this.rootView = rootView;
    this.btnClose = btnClose;
    this.btnDone = btnDone;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityAvailabilityWeekViewInfoBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent given, the root's layout attributes from the layout file are not applied
    // during inflation.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityAvailabilityWeekViewInfoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.activity_availability_week_view_info, parent, false);
    // parent must be non-null when attachToParent is true, or addView throws NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityAvailabilityWeekViewInfoBinding bind(@NonNull View rootView) {
    // Lookups run btnClose first, then btnDone. The first missing view stops the search, and only
    // that view's id is named.
    int id;
    missingId: {
      id = R.id.btnClose;
      ImageView btnClose = ViewBindings.findChildViewById(rootView, id);
      if (btnClose == null) {
        break missingId;
      }

      id = R.id.btnDone;
      Button btnDone = ViewBindings.findChildViewById(rootView, id);
      if (btnDone == null) {
        break missingId;
      }

      return new ActivityAvailabilityWeekViewInfoBinding((LinearLayout) rootView, btnClose,
          btnDone);
    }
    // getResourceName turns the numeric id into its package:type/name form for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
