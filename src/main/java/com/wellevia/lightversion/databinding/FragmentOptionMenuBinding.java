/*
 * Binds the fragment_option_menu layout: a ConstraintLayout root holding a close BaseButton and a
 * RecyclerView for option items. inflate builds the tree and calls bind, which resolves both
 * children by id or throws naming the one it could not find.
 */
package com.wellevia.lightversion.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.wellevia.lightversion.R;
import com.wellevia.lightversion.base.BaseButton;

public final class FragmentOptionMenuBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final BaseButton btnOptionsClose;

  @NonNull
  public final RecyclerView optionItemsRecyclerView;

  private FragmentOptionMenuBinding(@NonNull ConstraintLayout rootView,
      @NonNull BaseButton btnOptionsClose, @NonNull RecyclerView optionItemsRecyclerView) {
    this.rootView = rootView;
    this.btnOptionsClose = btnOptionsClose;
    this.optionItemsRecyclerView = optionItemsRecyclerView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentOptionMenuBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * The inflater never attaches the view itself; the parent supplies only layout parameters. When
   * attachToParent is true the view is added here, so parent must not be null then.
   */
  @NonNull
  public static FragmentOptionMenuBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.fragment_option_menu, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentOptionMenuBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // id tracks the lookup in progress, so the error names the missing view. btnOptionsClose is
    // checked first: if both views are absent, the message names btnOptionsClose.
    missingId: {
      id = R.id.btnOptionsClose;
      BaseButton btnOptionsClose = ViewBindings.findChildViewById(rootView, id);
      if (btnOptionsClose == null) {
        break missingId;
      }

      id = R.id.optionItemsRecyclerView;
      RecyclerView optionItemsRecyclerView = ViewBindings.findChildViewById(rootView, id);
      if (optionItemsRecyclerView == null) {
        break missingId;
      }

      // The root is cast only once both children are found; a non-ConstraintLayout root then
      // throws ClassCastException.
      return new FragmentOptionMenuBinding((ConstraintLayout) rootView, btnOptionsClose,
          optionItemsRecyclerView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
