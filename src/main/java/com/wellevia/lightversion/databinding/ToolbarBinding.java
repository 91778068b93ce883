/*
 * Binds the toolbar layout, whose root is itself a Toolbar exposed both through getRoot and as the
 * toolbar field, plus a back-button image and a title text view. inflate creates the tree, and
 * bind looks up the two required children, throwing with the resource name of the first one
 * missing.
 */
package com.wellevia.lightversion.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.wellevia.lightversion.R;

public final class ToolbarBinding implements ViewBinding {
  @NonNull
  private final Toolbar rootView;

  @NonNull
  public final ImageView actionBarBackBtn;

  @NonNull
  public final Toolbar toolbar;

  @NonNull
  public final TextView tvActionbarTitle;

  private ToolbarBinding(@NonNull Toolbar rootView, @NonNull ImageView actionBarBackBtn,
      @NonNull Toolbar toolbar, @NonNull TextView tvActionbarTitle) {
    this.rootView = rootView;
    this.actionBarBackBtn = actionBarBackBtn;
    this.toolbar = toolbar;
    this.tvActionbarTitle = tvActionbarTitle;
  }

  @Override
  @NonNull
  public Toolbar getRoot() {
    return rootView;
  }

  @NonNull
  public static ToolbarBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ToolbarBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent only supplies layout params here; attaching happens in the next step and requires a
    // non-null parent.
    View root = inflater.inflate(R.layout.toolbar, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ToolbarBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // The back button is checked first, so when both children are absent the error names
      // actionBarBackBtn.
      id = R.id.actionBarBackBtn;
      ImageView actionBarBackBtn = ViewBindings.findChildViewById(rootView, id);
      if (actionBarBackBtn == null) {
        break missingId;
      }

      // The toolbar comes from the root with no lookup, so it can never cause the missing-view
      // error, but a root that is not a Toolbar throws ClassCastException here.
      Toolbar toolbar = (Toolbar) rootView;

      id = R.id.tvActionbarTitle;
      TextView tvActionbarTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvActionbarTitle == null) {
        break missingId;
      }

      return new ToolbarBinding((Toolbar) rootView, actionBarBackBtn, toolbar, tvActionbarTitle);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
