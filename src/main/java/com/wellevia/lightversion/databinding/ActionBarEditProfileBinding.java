/*
 * Binds the action_bar_edit_profile layout. inflate creates it, optionally adds it to a parent and
 * passes its root to bind. bind requires the back button and title children, and the root must be
 * a ConstraintLayout.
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

public final class ActionBarEditProfileBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView epActionBarBackBtn;

  @NonNull
  public final TextView epActionBarTitle;

  private ActionBarEditProfileBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView epActionBarBackBtn, @NonNull TextView epActionBarTitle) {
    this.rootView = rootView;
    this.epActionBarBackBtn = epActionBarBackBtn;
    this.epActionBarTitle = epActionBarTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActionBarEditProfileBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActionBarEditProfileBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The layout root, not the parent, is returned because attachment is done separately below.
    View root = inflater.inflate(R.layout.action_bar_edit_profile, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActionBarEditProfileBinding bind(@NonNull View rootView) {
    int id;
    // Leaving this labelled block early skips construction. The code after it reports the value in
    // id, which is the first missing view because the back button is checked before the title.
    missingId: {
      id = R.id.epActionBarBackBtn;
      ImageView epActionBarBackBtn = ViewBindings.findChildViewById(rootView, id);
      if (epActionBarBackBtn == null) {
        break missingId;
      }

      id = R.id.epActionBarTitle;
      TextView epActionBarTitle = ViewBindings.findChildViewById(rootView, id);
      if (epActionBarTitle == null) {
        break missingId;
      }

      // The cast throws ClassCastException if the root is another type.
      return new ActionBarEditProfileBinding((ConstraintLayout) rootView, epActionBarBackBtn,
          epActionBarTitle);
    }
    // For example, if only the title is absent the message ends with "id/epActionBarTitle".
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
