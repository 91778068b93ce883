/*
 * Binds the ribbon item layout, whose root view is itself a TextView. The one exposed field refers
 * to that same root rather than to a child. inflate and bind both end in a binding where getRoot
 * and genericIndicator return one object.
 */
package com.wellevia.lightversion.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.wellevia.lightversion.R;

public final class RibbonItemBinding implements ViewBinding {
  @NonNull
  private final TextView rootView;

  @NonNull
  public final TextView genericIndicator;

  private RibbonItemBinding(@NonNull TextView rootView, @NonNull TextView genericIndicator) {
    this.rootView = rootView;
    this.genericIndicator = genericIndicator;
  }

  @Override
  @NonNull
  public TextView getRoot() {
    return rootView;
  }

  @NonNull
  public static RibbonItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static RibbonItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated unattached, then optionally added to parent, which must then be non-null.
    View root = inflater.inflate(R.layout.ribbon_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static RibbonItemBinding bind(@NonNull View rootView) {
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // No child lookup happens because the layout's root is the indicator view itself. Both fields
    // therefore hold the same TextView instance.
    TextView genericIndicator = (TextView) rootView;

    return new RibbonItemBinding((TextView) rootView, genericIndicator);
  }
}
