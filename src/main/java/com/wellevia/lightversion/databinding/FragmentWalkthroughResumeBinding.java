/*
 * Binds the fragment_walkthrough_resume layout, a LinearLayout root with two required Buttons,
 * btnContinue and btnSkip. inflate creates the layout, optionally attaches it, and hands the root
 * to bind. bind checks btnContinue and then btnSkip and builds the binding only if both exist.
 * Otherwise it throws a NullPointerException naming the first one missing.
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
 * Binding for fragment_walkthrough_resume.
 */
public final class FragmentWalkthroughResumeBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final Button btnContinue;

  @NonNull
  public final Button btnSkip;

  /**
   * Private; bind is the only caller and guarantees both buttons are non-null.
   */
  private FragmentWalkthroughResumeBinding(@NonNull LinearLayout rootView,
      @NonNull Button btnContinue, @NonNull Button btnSkip) {
    this.rootView = rootView;
    this.btnContinue = btnContinue;
    this.btnSkip = btnSkip;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentWalkthroughResumeBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentWalkthroughResumeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater never attaches, so the returned view is always the layout root. An explicit
    // addView follows when attachToParent is true, which requires a non-null parent.
    View root = inflater.inflate(R.layout.fragment_walkthrough_resume, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentWalkthroughResumeBinding bind(@NonNull View rootView) {
    int id;
    // Order matters for the error: if both buttons are absent, the message names btnContinue,
    // because the break happens before btnSkip is searched.
    missingId: {
      id = R.id.btnContinue;
      Button btnContinue = ViewBindings.findChildViewById(rootView, id);
      if (btnContinue == null) {
        break missingId;
      }

      id = R.id.btnSkip;
      Button btnSkip = ViewBindings.findChildViewById(rootView, id);
      if (btnSkip == null) {
        break missingId;
      }

      // The cast requires the root view to be a LinearLayout.
      return new FragmentWalkthroughResumeBinding((LinearLayout) rootView, btnContinue, btnSkip);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
