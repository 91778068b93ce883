/*
 * Wraps the fragment_create_fu_dialog layout in a typed holder of its ConstraintLayout root, two
 * BaseButtons and two TextViews. Both inflate overloads end in bind. bind looks up the four
 * children in a fixed order and builds the holder only when each is present. Otherwise it throws,
 * naming the first id that was missing.
 */
package com.wellevia.lightversion.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.wellevia.lightversion.R;
import com.wellevia.lightversion.base.BaseButton;

public final class FragmentCreateFuDialogBinding implements ViewBinding {
  /**
   * This is the inflated root, returned by getRoot; the four public fields are children found by
   * id beneath it.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final BaseButton btnCreateFU;

  @NonNull
  public final BaseButton btnNoFU;

  @NonNull
  public final TextView tvMessage;

  @NonNull
  public final TextView tvTitle;

  private FragmentCreateFuDialogBinding(@NonNull ConstraintLayout rootView,
      @NonNull BaseButton btnCreateFU, @NonNull BaseButton btnNoFU, @NonNull TextView tvMessage,
      @NonNull TextView tvTitle) {
    this.rootView = rootView;
    this.btnCreateFU = btnCreateFU;
    this.btnNoFU = btnNoFU;
    this.tvMessage = tvMessage;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentCreateFuDialogBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with no parent and no attaching, so the caller places getRoot() into its
    // container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentCreateFuDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attaching is done below with addView rather than by the inflater, and the parent only
    // informs the root's layout params. attachToParent set to true needs a non-null parent.
    View root = inflater.inflate(R.layout.fragment_create_fu_dialog, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentCreateFuDialogBinding bind(@NonNull View rootView) {
    // On the first missing view, break out with its id so the error can name it.
    int id;
    missingId: {
      // id is assigned before each lookup so that, after a break, it identifies the view that
      // failed. If both buttons are missing, btnCreateFU is the one named.
      id = R.id.btnCreateFU;
      BaseButton btnCreateFU = ViewBindings.findChildViewById(rootView, id);
      if (btnCreateFU == null) {
        break missingId;
      }

      id = R.id.btnNoFU;
      BaseButton btnNoFU = ViewBindings.findChildViewById(rootView, id);
      if (btnNoFU == null) {
        break missingId;
      }

      id = R.id.tvMessage;
      TextView tvMessage = ViewBindings.findChildViewById(rootView, id);
      if (tvMessage == null) {
        break missingId;
      }

      id = R.id.tvTitle;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      // The cast assumes a ConstraintLayout root; another root type raises ClassCastException
      // here.
      return new FragmentCreateFuDialogBinding((ConstraintLayout) rootView, btnCreateFU, btnNoFU,
          tvMessage, tvTitle);
    }
    // getResourceName renders the stored id as package:type/entry, so the exception names the
    // missing view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
