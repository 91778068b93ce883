/*
 * Gives typed access to the activity_checklist views: a LinearLayout root, the back and minimize
 * images, the nav host container, the toolbar and its title text. bind checks all five children by
 * id in that order. It throws NullPointerException naming the first one that is absent, so the
 * binding never holds a null view.
 */
package com.wellevia.lightversion.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.fragment.app.FragmentContainerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.wellevia.lightversion.R;

/**
 * Binding for activity_checklist.
 */
public final class ActivityChecklistBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView actionBarBackBtn;

  @NonNull
  public final ImageView actionBarBtnMinimize;

  @NonNull
  public final FragmentContainerView navHostFragment;

  /**
   * This is the androidx Toolbar. findChildViewById returns the view cast to the field's type, so
   * a different Toolbar class in the layout would fail with ClassCastException.
   */
  @NonNull
  public final Toolbar toolbar;

  @NonNull
  public final TextView tvActionbarTitle;

  /**
   * Private, so every instance comes from bind with all six views found.
   */
  private ActivityChecklistBinding(@NonNull LinearLayout rootView,
      @NonNull ImageView actionBarBackBtn, @NonNull ImageView actionBarBtnMinimize,
      @NonNull FragmentContainerView navHostFragment, @NonNull Toolbar toolbar,
      @NonNull TextView tvActionbarTitle) {
    this.rootView = rootView;
    this.actionBarBackBtn = actionBarBackBtn;
    this.actionBarBtnMinimize = actionBarBtnMinimize;
    this.navHostFragment = navHostFragment;
    this.toolbar = toolbar;
    this.tvActionbarTitle = tvActionbarTitle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityChecklistBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityChecklistBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The root is inflated unattached so that bind receives it directly. Attaching is done by the
    // code just below, only on request.
    View root = inflater.inflate(R.layout.activity_checklist, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityChecklistBinding bind(@NonNull View rootView) {
    int id;
    // Five lookups in field order. Each overwrites id before it is checked, so leaving the block
    // leaves the missing view's id behind.
    missingId: {
      id = R.id.actionBarBackBtn;
      ImageView actionBarBackBtn = ViewBindings.findChildViewById(rootView, id);
      if (actionBarBackBtn == null) {
        break missingId;
      }

      id = R.id.actionBarBtnMinimize;
      ImageView actionBarBtnMinimize = ViewBindings.findChildViewById(rootView, id);
      if (actionBarBtnMinimize == null) {
        break missingId;
      }

      id = R.id.navHostFragment;
      FragmentContainerView navHostFragment = ViewBindings.findChildViewById(rootView, id);
      if (navHostFragment == null) {
        break missingId;
      }

      id = R.id.toolbar;
      Toolbar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      id = R.id.tvActionbarTitle;
      TextView tvActionbarTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvActionbarTitle == null) {
        break missingId;
      }

      // The LinearLayout cast happens only after all five children are present.
      return new ActivityChecklistBinding((LinearLayout) rootView, actionBarBackBtn,
          actionBarBtnMinimize, navHostFragment, toolbar, tvActionbarTitle);
    }
    // The name resolved here belongs to whichever lookup failed, as in the other bindings.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
