/*
 * Wraps the profile_empty_state layout, whose RelativeLayout root is the only view bound; no
 * children are looked up, so binding cannot fail for a missing ID.
 */
package com.wellevia.lightversion.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.wellevia.lightversion.R;

public final class ProfileEmptyStateBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  private ProfileEmptyStateBinding(@NonNull RelativeLayout rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ProfileEmptyStateBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ProfileEmptyStateBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.profile_empty_state, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ProfileEmptyStateBinding bind(@NonNull View rootView) {
    // With no child lookups, the only check is on the argument itself; a null rootView throws at
    // once with the message rootView.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // A root of a class other than RelativeLayout makes this cast throw.
    return new ProfileEmptyStateBinding((RelativeLayout) rootView);
  }
}
