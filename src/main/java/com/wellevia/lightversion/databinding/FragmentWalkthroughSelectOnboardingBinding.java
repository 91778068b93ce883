/*
 * Binds the fragment_walkthrough_select_onboarding layout: a LinearLayout root holding three
 * required Buttons, btnAppWalkthrough, btnClaimWalkthrough and btnSkip. The inflate overloads
 * inflate the layout and pass its root to bind. bind looks the buttons up in that order and
 * returns a binding once all three are present. On the first missing one it throws a
 * NullPointerException with that button's resource name.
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
 * Binding for fragment_walkthrough_select_onboarding.
 */
public final class FragmentWalkthroughSelectOnboardingBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final Button btnAppWalkthrough;

  @NonNull
  public final Button btnClaimWalkthrough;

  @NonNull
  public final Button btnSkip;

  /**
   * Only bind constructs this class, after all three lookups have returned non-null.
   */
  private FragmentWalkthroughSelectOnboardingBinding(@NonNull LinearLayout rootView,
      @NonNull Button btnAppWalkthrough, @NonNull Button btnClaimWalkthrough,
      @NonNull Button btnSkip) {
    this.rootView = rootView;
    this.btnAppWalkthrough = btnAppWalkthrough;
    this.btnClaimWalkthrough = btnClaimWalkthrough;
    this.btnSkip = btnSkip;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentWalkthroughSelectOnboardingBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentWalkthroughSelectOnboardingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates detached and attaches manually on request, so the result is the layout root either
    // way. Requesting attachment with a null parent makes addView throw.
    View root = inflater.inflate(R.layout.fragment_walkthrough_select_onboarding, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentWalkthroughSelectOnboardingBinding bind(@NonNull View rootView) {
    int id;
    // The first null stops the search. For example, with btnClaimWalkthrough absent, id keeps
    // R.id.btnClaimWalkthrough and btnSkip is never checked.
    missingId: {
      id = R.id.btnAppWalkthrough;
      Button btnAppWalkthrough = ViewBindings.findChildViewById(rootView, id);
      if (btnAppWalkthrough == null) {
        break missingId;
      }

      id = R.id.btnClaimWalkthrough;
      Button btnClaimWalkthrough = ViewBindings.findChildViewById(rootView, id);
      if (btnClaimWalkthrough == null) {
        break missingId;
      }

      id = R.id.btnSkip;
      Button btnSkip = ViewBindings.findChildViewById(rootView, id);
      if (btnSkip == null) {
        break missingId;
      }

      // The root cast fails with ClassCastException unless the view is a LinearLayout.
      return new FragmentWalkthroughSelectOnboardingBinding((LinearLayout) rootView,
          btnAppWalkthrough, btnClaimWalkthrough, btnSkip);
    }
    // Maps the failing id to its resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
