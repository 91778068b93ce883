/*
 * Binds the action_bar_title_back_cancel layout, which holds a back icon, a minimize icon, a
 * cancel text and a title. inflate creates the view tree and optionally adds it to a parent. bind
 * then resolves the four children by id and fails with a NullPointerException naming the first one
 * absent. ActivityAddonsBinding reuses bind for its included action bar.
 */
package com.wellevia.lightversion.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.wellevia.lightversion.R;

public final class ActionBarTitleBackCancelBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView actionBarBackBtn;

  @NonNull
  public final ImageView actionBarBtnMinimize;

  /**
   * Declared as a TextView, so the cancel control is text, not an icon.
   */
  @NonNull
  public final TextView actionBarCancelBtn;

  @NonNull
  public final TextView actionBarTitle;

  private ActionBarTitleBackCancelBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView actionBarBackBtn, @NonNull ImageView actionBarBtnMinimize,
      @NonNull TextView actionBarCancelBtn, @NonNull TextView actionBarTitle) {
    this.rootView = rootView;
    this.actionBarBackBtn = actionBarBackBtn;
    this.actionBarBtnMinimize = actionBarBtnMinimize;
    this.actionBarCancelBtn = actionBarCancelBtn;
    this.actionBarTitle = actionBarTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActionBarTitleBackCancelBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with a null parent and no attachment, so the caller must add getRoot() to a
    // hierarchy itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActionBarTitleBackCancelBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attachToParent false keeps the returned view the layout root; adding it
    // separately lets bind see that root.
    View root = inflater.inflate(R.layout.action_bar_title_back_cancel, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActionBarTitleBackCancelBinding bind(@NonNull View rootView) {
    int id;
    // Checks run in field order; if both the back and cancel views are missing, id is left at the
    // back button's id and only that one is reported.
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

      id = R.id.actionBarCancelBtn;
      TextView actionBarCancelBtn = ViewBindings.findChildViewById(rootView, id);
      if (actionBarCancelBtn == null) {
        break missingId;
      }

      id = R.id.actionBarTitle;
      TextView actionBarTitle = ViewBindings.findChildViewById(rootView, id);
      if (actionBarTitle == null) {
        break missingId;
      }

      // The root cast assumes the layout's top element is a ConstraintLayout.
      return new ActionBarTitleBackCancelBinding((ConstraintLayout) rootView, actionBarBackBtn,
          actionBarBtnMinimize, actionBarCancelBtn, actionBarTitle);
    }
    String missingId = rootView.getResources().getResourceName(id);
    // The message has the form "com.wellevia.lightversion:id/actionBarTitle".
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
