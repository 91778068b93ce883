/*
 * Binds the activity_addons layout: an included action bar, a tab strip, a ViewPager and an order
 * button inside a card holder. inflate creates and optionally attaches the tree, then bind looks
 * up each child. The included action bar is wrapped in its own ActionBarTitleBackCancelBinding, so
 * its inner views are reached through the actionbar field.
 */
package com.wellevia.lightversion.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import androidx.viewpager.widget.ViewPager;

import com.wellevia.lightversion.R;
import com.wellevia.lightversion.base.BaseButton;
import com.wellevia.lightversion.v2.ui.shared.PulsCardView;
import com.google.android.material.tabs.TabLayout;

public final class ActivityAddonsBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Nested binding whose getRoot() is the view with id actionbar in this layout.
   */
  @NonNull
  public final ActionBarTitleBackCancelBinding actionbar;

  @NonNull
  public final BaseButton btnOrderButton;

  @NonNull
  public final ViewPager pager;

  @NonNull
  public final PulsCardView rlOrderButtonHolder;

  @NonNull
  public final TabLayout tlAddonsAndServices;

  private ActivityAddonsBinding(@NonNull ConstraintLayout rootView,
      @NonNull ActionBarTitleBackCancelBinding actionbar, @NonNull BaseButton btnOrderButton,
      @NonNull ViewPager pager, @NonNull PulsCardView rlOrderButtonHolder,
      @NonNull TabLayout tlAddonsAndServices) {
    this.rootView = rootView;
    this.actionbar = actionbar;
    this.btnOrderButton = btnOrderButton;
    this.pager = pager;
    this.rlOrderButtonHolder = rlOrderButtonHolder;
    this.tlAddonsAndServices = tlAddonsAndServices;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityAddonsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityAddonsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent lets inflation build layout params for the root even though the root is not
    // attached yet.
    View root = inflater.inflate(R.layout.activity_addons, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityAddonsBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.actionbar;
      // Found as a plain View because only its id is checked here; the nested bind casts it to
      // ConstraintLayout.
      View actionbar = ViewBindings.findChildViewById(rootView, id);
      if (actionbar == null) {
        break missingId;
      }
      // If the included layout lacks one of its views, this nested bind throws its own
      // NullPointerException naming an inner id such as actionBarTitle. That happens before
      // btnOrderButton and the later views are checked.
      ActionBarTitleBackCancelBinding binding_actionbar = ActionBarTitleBackCancelBinding.bind(actionbar);

      id = R.id.btnOrderButton;
      BaseButton btnOrderButton = ViewBindings.findChildViewById(rootView, id);
      if (btnOrderButton == null) {
        break missingId;
      }

      id = R.id.pager;
      ViewPager pager = ViewBindings.findChildViewById(rootView, id);
      if (pager == null) {
        break missingId;
      }

      id = R.id.rlOrderButtonHolder;
      PulsCardView rlOrderButtonHolder = ViewBindings.findChildViewById(rootView, id);
      if (rlOrderButtonHolder == null) {
        break missingId;
      }

      id = R.id.tlAddonsAndServices;
      TabLayout tlAddonsAndServices = ViewBindings.findChildViewById(rootView, id);
      if (tlAddonsAndServices == null) {
        break missingId;
      }

      return new ActivityAddonsBinding((ConstraintLayout) rootView, binding_actionbar,
          btnOrderButton, pager, rlOrderButtonHolder, tlAddonsAndServices);
    }
    // Reached only through a break, so id is the first top-level view missing; ids inside the
    // action bar are reported by the nested bind instead.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
