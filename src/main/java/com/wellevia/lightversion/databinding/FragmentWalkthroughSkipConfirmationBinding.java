/*
 * Binds the fragment_walkthrough_skip_confirmation layout, a LinearLayout root with two required
 * Buttons, btnGoBack and btnSkip. inflate builds the layout and defers to bind, which checks
 * btnGoBack first and then btnSkip. A binding is returned only when both exist; otherwise a
 * NullPointerException reports the first absent id.
 */
package com.wellevia.lightversion.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.wellevia.lightversion.R;

/**
 * Binding for fragment_walkthrough_skip_confirmation.
 */
public final class FragmentWalkthroughSkipConfirmationBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final Button btnGoBack;

  @NonNull
  public final Button btnSkip;

  /**
   * Private; only bind creates instances, once both buttons have been found.
   */
  private FragmentWalkthroughSkipConfirmationBinding(@NonNull LinearLayout rootView,
      @NonNull Button btnGoBack, @NonNull Button btnSkip) {
    this.rootView = rootView;
    this.btnGoBack = btnGoBack;
    this.btnSkip = btnSkip;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentWalkthroughSkipConfirmationBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentWalkthroughSkipConfirmationBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false, so the layout root is returned and added below only if requested.
    // That path needs a non-null parent.
    View root = inflater.inflate(R.layout.fragment_walkthrough_skip_confirmation, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentWalkthroughSkipConfirmationBinding bind(@NonNull View rootView) {
    int id;
    // Checks run in order and exit at the first miss, so a layout lacking both buttons reports
    // btnGoBack.
    missingId: {
      id = R.id.btnGoBack;
      Button btnGoBack = ViewBindings.findChildViewById(rootView, id);
      if (btnGoBack == null) {
        break missingId;
      }

      id = R.id.btnSkip;
      Button btnSkip = ViewBindings.findChildViewById(rootView, id);
      if (btnSkip == null) {
        break missingId;
      }

      // The root must be a LinearLayout or this cast throws ClassCastException.
      return new FragmentWalkthroughSkipConfirmationBinding((LinearLayout) rootView, btnGoBack,
          btnSkip);
    }
    // Uses the id left by the failing step to build the error text.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
