/*
 * Binds the popup_menu layout, a ConstraintLayout root with three required children: anchorView,
 * backgroundView and menuContainer. Inflating through either overload or binding an existing tree
 * ends in bind, which checks the three IDs in that order. It throws with the resource name of the
 * first absent one, and otherwise returns a binding whose final fields point into that tree.
 */
package com.wellevia.lightversion.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.wellevia.lightversion.R;

public final class PopupMenuBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Typed as plain View, so any view class at this ID passes; only its presence is checked.
   */
  @NonNull
  public final View anchorView;

  @NonNull
  public final View backgroundView;

  /**
   * Must be a FrameLayout or subclass in the layout, else the assignment in bind throws
   * ClassCastException.
   */
  @NonNull
  public final FrameLayout menuContainer;

  private PopupMenuBinding(@NonNull ConstraintLayout rootView, @NonNull View anchorView,
      @NonNull View backgroundView, @NonNull FrameLayout menuContainer) {
    this.rootView = rootView;
    this.anchorView = anchorView;
    this.backgroundView = backgroundView;
    this.menuContainer = menuContainer;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PopupMenuBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PopupMenuBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach stays false so bind receives the root itself; parent must be non-null if
    // attachToParent is true.
    View root = inflater.inflate(R.layout.popup_menu, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PopupMenuBinding bind(@NonNull View rootView) {
    // The first missing view breaks out so its resource name can be reported.
    int id;
    missingId: {
      id = R.id.anchorView;
      View anchorView = ViewBindings.findChildViewById(rootView, id);
      if (anchorView == null) {
        break missingId;
      }

      id = R.id.backgroundView;
      View backgroundView = ViewBindings.findChildViewById(rootView, id);
      if (backgroundView == null) {
        break missingId;
      }

      id = R.id.menuContainer;
      FrameLayout menuContainer = ViewBindings.findChildViewById(rootView, id);
      if (menuContainer == null) {
        break missingId;
      }

      // Reached only with all three views found; the root must be a ConstraintLayout.
      return new PopupMenuBinding((ConstraintLayout) rootView, anchorView, backgroundView,
          menuContainer);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
