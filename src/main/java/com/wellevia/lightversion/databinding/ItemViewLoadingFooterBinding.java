/*
 * Wraps the item_view_loading_footer layout, whose root is a SwipeToRefreshHeaderView with no
 * child views bound. bind only casts the root, so the binding exists to give callers that typed
 * root from either inflate method.
 */
package com.wellevia.lightversion.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.wellevia.lightversion.R;
import com.wellevia.lightversion.v2.ui.shared.SwipeToRefreshHeaderView;

public final class ItemViewLoadingFooterBinding implements ViewBinding {
@NonNull
private final SwipeToRefreshHeaderView rootView;

/**
 * Private; bind is the only caller, and it has already rejected a null root.
 */
private ItemViewLoadingFooterBinding(@NonNull SwipeToRefreshHeaderView rootView) {
  this.rootView = rootView;
}

@Override
@NonNull
public SwipeToRefreshHeaderView getRoot() {
  return rootView;
}

@NonNull
public static ItemViewLoadingFooterBinding inflate(@NonNull LayoutInflater inflater) {
  return inflate(inflater, null, false);
}

@NonNull
public static ItemViewLoadingFooterBinding inflate(@NonNull LayoutInflater inflater,
    @Nullable ViewGroup parent, boolean attachToParent) {
  // Parent supplies layout params only; when attachToParent is true, parent must be non-null for
  // addView.
  View root = inflater.inflate(R.layout.item_view_loading_footer, parent, false);
  if (attachToParent) {
    parent.addView(root);
  }
  return bind(root);
}

@NonNull
public static ItemViewLoadingFooterBinding bind(@NonNull View rootView) {
  // There are no child lookups here to fail first, so this explicit check is what rejects a null
  // root.
  if (rootView == null) {
    throw new NullPointerException("rootView");
  }

  // Fails with a ClassCastException if the layout's root is not a SwipeToRefreshHeaderView.
  return new ItemViewLoadingFooterBinding((SwipeToRefreshHeaderView) rootView);
}
}
