/*
 * Holds typed references to the views of the fragment_addons_and_services_popup layout under a
 * ConstraintLayout root. Both inflate overloads end in bind, which looks up five child views in a
 * fixed order and builds the instance only when all of them are present. The sixth view field,
 * clAddons, is filled from the root itself.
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

public final class FragmentAddonsAndServicesPopupBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final Button btnFirst;

  @NonNull
  public final Button btnSecond;

  @NonNull
  public final Button btnSingle;

  /**
   * Refers to the same object as rootView, because bind fills it by casting the root instead of
   * looking it up, so it can never be reported missing.
   */
  @NonNull
  public final ConstraintLayout clAddons;

  @NonNull
  public final TextView tvMessage;

  @NonNull
  public final TextView tvSubMessage;

  private FragmentAddonsAndServicesPopupBinding(@NonNull ConstraintLayout rootView,
      @NonNull Button btnFirst, @NonNull Button btnSecond, @NonNull Button btnSingle,
      @NonNull ConstraintLayout clAddons, @NonNull TextView tvMessage,
      @NonNull TextView tvSubMessage) {
    this.rootView = rootView;
    this.btnFirst = btnFirst;
    this.btnSecond = btnSecond;
    this.btnSingle = btnSingle;
    this.clAddons = clAddons;
    this.tvMessage = tvMessage;
    this.tvSubMessage = tvSubMessage;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentAddonsAndServicesPopupBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * parent must be non-null when attachToParent is true; it is passed to inflate only so the root
   * gets matching LayoutParams, and addView does the attaching.
   */
  @NonNull
  public static FragmentAddonsAndServicesPopupBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.fragment_addons_and_services_popup, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentAddonsAndServicesPopupBinding bind(@NonNull View rootView) {
    // Looks up each required child view in turn; the first missing one breaks out and is reported.
    int id;
    missingId: {
      id = R.id.btnFirst;
      Button btnFirst = ViewBindings.findChildViewById(rootView, id);
      if (btnFirst == null) {
        break missingId;
      }

      id = R.id.btnSecond;
      Button btnSecond = ViewBindings.findChildViewById(rootView, id);
      if (btnSecond == null) {
        break missingId;
      }

      id = R.id.btnSingle;
      Button btnSingle = ViewBindings.findChildViewById(rootView, id);
      if (btnSingle == null) {
        break missingId;
      }

      // No lookup is done here: clAddons is taken to be the root itself, and findChildViewById
      // searches only below rootView; a root of another class throws ClassCastException at this
      // cast.
      ConstraintLayout clAddons = (ConstraintLayout) rootView;

      id = R.id.tvMessage;
      TextView tvMessage = ViewBindings.findChildViewById(rootView, id);
      if (tvMessage == null) {
        break missingId;
      }

      id = R.id.tvSubMessage;
      TextView tvSubMessage = ViewBindings.findChildViewById(rootView, id);
      if (tvSubMessage == null) {
        break missingId;
      }

      return new FragmentAddonsAndServicesPopupBinding((ConstraintLayout) rootView, btnFirst,
          btnSecond, btnSingle, clAddons, tvMessage, tvSubMessage);
    }
    // id holds the last ID tried, so if the three buttons were found but tvMessage was not, the
    // message names tvMessage and tvSubMessage is never looked up.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
