/*
 * Gives typed access to the fragment_options_bottom_sheet layout: a title, a LinearLayout that
 * holds the options, two separator views and a cancel button inside a ConstraintLayout root.
 * inflate creates the tree and passes it to bind. bind locates each child by id in order and
 * builds the holder only when all five exist. Otherwise it reports the first missing id in a
 * NullPointerException.
 */
package com.wellevia.lightversion.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.wellevia.lightversion.R;

public final class FragmentOptionsBottomSheetBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final Button btnCancel;

  /**
   * A LinearLayout, so callers can add option rows to it at run time.
   */
  @NonNull
  public final LinearLayout optionsContainer;

  /**
   * Separators are typed as plain View, so any widget type under this id is accepted.
   */
  @NonNull
  public final View separator1;

  @NonNull
  public final View separator2;

  @NonNull
  public final TextView tvTitle;

  private FragmentOptionsBottomSheetBinding(@NonNull ConstraintLayout rootView,
      @NonNull Button btnCancel, @NonNull LinearLayout optionsContainer,
      @NonNull View separator1, @NonNull View separator2, @NonNull TextView tvTitle) {
    this.rootView = rootView;
    this.btnCancel = btnCancel;
    this.optionsContainer = optionsContainer;
    this.separator1 = separator1;
    this.separator2 = separator2;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentOptionsBottomSheetBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Inflation is done without attaching, so the parent only shapes layout parameters. The view is
   * then added by hand when attachToParent is true, which requires a non-null parent.
   */
  @NonNull
  public static FragmentOptionsBottomSheetBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.fragment_options_bottom_sheet, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentOptionsBottomSheetBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // Each id is recorded before its lookup, and the block is left at the first null. With
    // separator1 and tvTitle both missing, the error names separator1, since it is checked third
    // and tvTitle last.
    missingId: {
      id = R.id.btnCancel;
      Button btnCancel = ViewBindings.findChildViewById(rootView, id);
      if (btnCancel == null) {
        break missingId;
      }

      id = R.id.optionsContainer;
      LinearLayout optionsContainer = ViewBindings.findChildViewById(rootView, id);
      if (optionsContainer == null) {
        break missingId;
      }

      id = R.id.separator1;
      View separator1 = ViewBindings.findChildViewById(rootView, id);
      if (separator1 == null) {
        break missingId;
      }

      id = R.id.separator2;
      View separator2 = ViewBindings.findChildViewById(rootView, id);
      if (separator2 == null) {
        break missingId;
      }

      id = R.id.tvTitle;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      // The ConstraintLayout cast of the root happens only after all lookups succeed, so the wrong
      // root type fails as ClassCastException.
      return new FragmentOptionsBottomSheetBinding((ConstraintLayout) rootView, btnCancel,
          optionsContainer, separator1, separator2, tvTitle);
    }
    // The numeric id is resolved to its package:type/name string, so a missing btnCancel yields a
    // message ending in id/btnCancel.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
