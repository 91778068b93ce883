/*
 * Binds the bottom_sheet_appointment_flow layout, whose root FrameLayout also serves as the
 * bottomSheetHolder field, to typed references for its drag indicator and inner fragment
 * container. inflate builds the tree and passes the root to bind, which finds the two child views
 * by ID and throws a NullPointerException naming the first one that is absent.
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

@SuppressWarnings("unused")
public final class BottomSheetAppointmentFlowBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  /**
   * Same object as rootView, because bind assigns both from the one root view.
   */
  @NonNull
  public final FrameLayout bottomSheetHolder;

  @NonNull
  public final ImageView dragIndicator;

  @NonNull
  public final FrameLayout fragmentContainer;

  private BottomSheetAppointmentFlowBinding(@NonNull FrameLayout rootView,
      @NonNull FrameLayout bottomSheetHolder, @NonNull ImageView dragIndicator,
      @NonNull FrameLayout fragmentContainer) {
    this.rootView = rootView;
    this.bottomSheetHolder = bottomSheetHolder;
    this.dragIndicator = dragIndicator;
    this.fragmentContainer = fragmentContainer;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static BottomSheetAppointmentFlowBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static BottomSheetAppointmentFlowBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates without attaching so the layout root, not parent, comes back and goes to bind; it
    // is added to parent afterwards only when attachToParent is true.
    View root = inflater.inflate(R.layout.bottom_sheet_appointment_flow, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static BottomSheetAppointmentFlowBinding bind(@NonNull View rootView) {
    // Breaks out with the ID of the first missing required view.
    int id;
    missingId: {
      // The root itself is the holder, so this step needs no ID lookup; a root that is not a
      // FrameLayout throws ClassCastException here.
      FrameLayout bottomSheetHolder = (FrameLayout) rootView;
      id = R.id.dragIndicator;
      ImageView dragIndicator = ViewBindings.findChildViewById(rootView, id);
      if (dragIndicator == null) {
        break missingId;
      }

      id = R.id.fragmentContainer;
      FrameLayout fragmentContainer = ViewBindings.findChildViewById(rootView, id);
      if (fragmentContainer == null) {
        break missingId;
      }

      return new BottomSheetAppointmentFlowBinding((FrameLayout) rootView, bottomSheetHolder,
          dragIndicator, fragmentContainer);
    }
    // id still holds the check that failed, so the message names either dragIndicator or
    // fragmentContainer.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
