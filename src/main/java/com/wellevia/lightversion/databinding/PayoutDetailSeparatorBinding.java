/*
 * Wraps the payout_detail_separator layout, whose root is a plain View with no children. Binding
 * therefore consists only of a null check and storing the root.
 */
package com.wellevia.lightversion.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.wellevia.lightversion.R;

public final class PayoutDetailSeparatorBinding implements ViewBinding {
  @NonNull
  private final View rootView;

  private PayoutDetailSeparatorBinding(@NonNull View rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static PayoutDetailSeparatorBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PayoutDetailSeparatorBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated unattached so bind receives the separator view itself. A null parent with
    // attachToParent true fails at addView.
    View root = inflater.inflate(R.layout.payout_detail_separator, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PayoutDetailSeparatorBinding bind(@NonNull View rootView) {
    // Nothing else here touches the view, since there is no lookup and no cast. Without this
    // check, null would produce a binding with a null root.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    return new PayoutDetailSeparatorBinding(rootView);
  }
}
