/*
 * Turns the fragment_navigate layout into typed view references. inflate builds the view tree and
 * hands it to bind, which either builds the holder or throws naming the first required view it
 * could not find. The root must be a ConstraintLayout and is exposed both by getRoot and as
 * clNavigate.
 */
package com.wellevia.lightversion.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.wellevia.lightversion.R;

public final class FragmentNavigateBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final Button btnSkip;

  @NonNull
  public final Button btnYes;

  @NonNull
  public final ConstraintLayout clNavigate;

  @NonNull
  public final TextView tvMessage;

  @NonNull
  public final TextView tvWarning;

  private FragmentNavigateBinding(@NonNull ConstraintLayout rootView, @NonNull Button btnSkip,
      @NonNull Button btnYes, @NonNull ConstraintLayout clNavigate, @NonNull TextView tvMessage,
      @NonNull TextView tvWarning) {
    this.rootView = rootView;
    this.btnSkip = btnSkip;
    this.btnYes = btnYes;
    this.clNavigate = clNavigate;
    this.tvMessage = tvMessage;
    this.tvWarning = tvWarning;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentNavigateBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * The inflater is always told not to attach, so the parent only supplies layout parameters; the
   * view is then added by hand when attachToParent is true, which needs a non-null parent.
   */
  @NonNull
  public static FragmentNavigateBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.fragment_navigate, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentNavigateBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // Each id is stored before its lookup, so breaking out leaves id naming the missing view.
    // Lookups stop at the first gap: with both text views absent, only tvMessage is reported.
    missingId: {
      id = R.id.btnSkip;
      Button btnSkip = ViewBindings.findChildViewById(rootView, id);
      if (btnSkip == null) {
        break missingId;
      }

      id = R.id.btnYes;
      Button btnYes = ViewBindings.findChildViewById(rootView, id);
      if (btnYes == null) {
        break missingId;
      }

      // clNavigate is the root itself rather than a child, so it needs no lookup; a root of
      // another type throws ClassCastException here.
      ConstraintLayout clNavigate = (ConstraintLayout) rootView;

      id = R.id.tvMessage;
      TextView tvMessage = ViewBindings.findChildViewById(rootView, id);
      if (tvMessage == null) {
        break missingId;
      }

      id = R.id.tvWarning;
      TextView tvWarning = ViewBindings.findChildViewById(rootView, id);
      if (tvWarning == null) {
        break missingId;
      }

      return new FragmentNavigateBinding((ConstraintLayout) rootView, btnSkip, btnYes, clNavigate,
          tvMessage, tvWarning);
    }
    // getResourceName gives the package:type/name form, so a missing btnYes yields a message
    // ending in id/btnYes.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
