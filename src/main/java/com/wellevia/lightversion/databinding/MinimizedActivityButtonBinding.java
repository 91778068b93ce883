/*
 * Binds the minimized_activity_button layout, whose ConstraintLayout root holds a BaseButton and
 * an updatesCircle view. bind checks both children in that order and reuses the root as
 * minimizedAppointmentButton; the inflate overloads create the tree and then delegate to it.
 */
package com.wellevia.lightversion.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.wellevia.lightversion.R;
import com.wellevia.lightversion.base.BaseButton;

public final class MinimizedActivityButtonBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final BaseButton button;

  @NonNull
  public final ConstraintLayout minimizedAppointmentButton;

  /**
   * Typed only as View, so any view class with this ID satisfies the lookup.
   */
  @NonNull
  public final View updatesCircle;

  private MinimizedActivityButtonBinding(@NonNull ConstraintLayout rootView,
      @NonNull BaseButton button, @NonNull ConstraintLayout minimizedAppointmentButton,
      @NonNull View updatesCircle) {
    this.rootView = rootView;
    this.button = button;
    this.minimizedAppointmentButton = minimizedAppointmentButton;
    this.updatesCircle = updatesCircle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static MinimizedActivityButtonBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static MinimizedActivityButtonBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToParent true requires a non-null parent, which receives the root through addView
    // after inflation.
    View root = inflater.inflate(R.layout.minimized_activity_button, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MinimizedActivityButtonBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.button;
      BaseButton button = ViewBindings.findChildViewById(rootView, id);
      if (button == null) {
        break missingId;
      }

      // The root doubles as minimizedAppointmentButton, so this field, rootView and getRoot all
      // refer to one object; the cast fails with ClassCastException if the root is not a
      // ConstraintLayout.
      ConstraintLayout minimizedAppointmentButton = (ConstraintLayout) rootView;

      id = R.id.updatesCircle;
      View updatesCircle = ViewBindings.findChildViewById(rootView, id);
      if (updatesCircle == null) {
        break missingId;
      }

      return new MinimizedActivityButtonBinding((ConstraintLayout) rootView, button,
          minimizedAppointmentButton, updatesCircle);
    }
    // With only two lookups, id here is either button or updatesCircle, whichever was missing
    // first.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
