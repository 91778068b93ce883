/*
 * Binds the minimized_chat_button layout: a ConstraintLayout root containing an ImageView and a
 * TextView. Either inflate overload builds the tree and passes its root to bind, which looks up
 * the two children, reuses the root for minimizedAppointmentButton and builds the binding only
 * when both were found.
 */
package com.wellevia.lightversion.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.wellevia.lightversion.R;

public final class MinimizedChatButtonBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView button;

  @NonNull
  public final ConstraintLayout minimizedAppointmentButton;

  /**
   * Declared as TextView, so the view with this ID must be a TextView or subclass, or the
   * assignment in bind throws ClassCastException.
   */
  @NonNull
  public final TextView updatesCircle;

  private MinimizedChatButtonBinding(@NonNull ConstraintLayout rootView, @NonNull ImageView button,
      @NonNull ConstraintLayout minimizedAppointmentButton, @NonNull TextView updatesCircle) {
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
  public static MinimizedChatButtonBinding inflate(@NonNull LayoutInflater inflater) {
    // Same as calling the three-argument overload with no parent, leaving the root unattached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static MinimizedChatButtonBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.minimized_chat_button, parent, false);
    // Attachment is a separate step, so the inflater returns the layout root and parent must be
    // non-null when attachToParent is true.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MinimizedChatButtonBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.button;
      ImageView button = ViewBindings.findChildViewById(rootView, id);
      if (button == null) {
        break missingId;
      }

      ConstraintLayout minimizedAppointmentButton = (ConstraintLayout) rootView;

      id = R.id.updatesCircle;
      TextView updatesCircle = ViewBindings.findChildViewById(rootView, id);
      if (updatesCircle == null) {
        break missingId;
      }

      // rootView and minimizedAppointmentButton are both the root cast to ConstraintLayout, so
      // they hold the same reference.
      return new MinimizedChatButtonBinding((ConstraintLayout) rootView, button,
          minimizedAppointmentButton, updatesCircle);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
