/*
 * Binds the views of the action_bar_content layout to typed fields. inflate builds the layout,
 * optionally adds it to a parent, then hands the root to bind. bind looks up each required child
 * by id and throws if any is absent, so a returned instance holds only non-null views.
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
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.wellevia.lightversion.R;

public final class ActionBarContentBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView btnMinimize;

  /**
   * Not a child lookup: this is the layout root itself, the same object that getRoot returns.
   */
  @NonNull
  public final ConstraintLayout content;

  @NonNull
  public final ImageView ivBackBtn;

  @NonNull
  public final ImageView ivInfo;

  @NonNull
  public final LinearLayout menuContainer;

  @NonNull
  public final TextView tvTitle;

  private ActionBarContentBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView btnMinimize, @NonNull ConstraintLayout content,
      @NonNull ImageView ivBackBtn, @NonNull ImageView ivInfo,
      @NonNull LinearLayout menuContainer, @NonNull TextView tvTitle) {
    this.rootView = rootView;
    this.btnMinimize = btnMinimize;
    this.content = content;
    this.ivBackBtn = ivBackBtn;
    this.ivInfo = ivInfo;
    this.menuContainer = menuContainer;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActionBarContentBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent, the layout root's own layout attributes are not turned into LayoutParams
    // for any container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActionBarContentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToParent is false here so inflate returns the layout root rather than the parent; the
    // view is added by hand afterwards, so bind still receives the layout root.
    View root = inflater.inflate(R.layout.action_bar_content, parent, false);
    if (attachToParent) {
      // A null parent with attachToParent true fails here with a NullPointerException.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActionBarContentBinding bind(@NonNull View rootView) {
    // id always holds the id last tried, so after a break it names the first view found missing,
    // in the order checked below.
    int id;
    missingId: {
      id = R.id.btnMinimize;
      ImageView btnMinimize = ViewBindings.findChildViewById(rootView, id);
      if (btnMinimize == null) {
        break missingId;
      }

      // A root that is not a ConstraintLayout makes this cast throw ClassCastException.
      ConstraintLayout content = (ConstraintLayout) rootView;

      id = R.id.ivBackBtn;
      ImageView ivBackBtn = ViewBindings.findChildViewById(rootView, id);
      if (ivBackBtn == null) {
        break missingId;
      }

      id = R.id.ivInfo;
      ImageView ivInfo = ViewBindings.findChildViewById(rootView, id);
      if (ivInfo == null) {
        break missingId;
      }

      id = R.id.menuContainer;
      LinearLayout menuContainer = ViewBindings.findChildViewById(rootView, id);
      if (menuContainer == null) {
        break missingId;
      }

      id = R.id.tvTitle;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      return new ActionBarContentBinding((ConstraintLayout) rootView, btnMinimize, content,
          ivBackBtn, ivInfo, menuContainer, tvTitle);
    }
    String missingId = rootView.getResources().getResourceName(id);
    // The message carries the full resource name, such as
    // "com.wellevia.lightversion:id/tvTitle".
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
