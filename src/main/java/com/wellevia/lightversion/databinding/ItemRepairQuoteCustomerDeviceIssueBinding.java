/*
 * Binds the item_repair_quote_customer_device_issue layout, whose FrameLayout root holds a single
 * TextView. With only one child, bind checks it inline instead of through a labeled block, but
 * otherwise follows the same path from inflate to bind.
 */
package com.wellevia.lightversion.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.wellevia.lightversion.R;

public final class ItemRepairQuoteCustomerDeviceIssueBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final TextView textView;

  private ItemRepairQuoteCustomerDeviceIssueBinding(@NonNull FrameLayout rootView,
      @NonNull TextView textView) {
    this.rootView = rootView;
    this.textView = textView;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemRepairQuoteCustomerDeviceIssueBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemRepairQuoteCustomerDeviceIssueBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Returns the layout's own root because the inflater is never told to attach; addView does
    // that when requested, given a non-null parent.
    View root = inflater.inflate(R.layout.item_repair_quote_customer_device_issue, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemRepairQuoteCustomerDeviceIssueBinding bind(@NonNull View rootView) {
    TextView textView = ViewBindings.findChildViewById(rootView, R.id.textView);
    if (textView == null) {
      // The message is built from R.id.textView, the only id that can be missing here.
      throw new NullPointerException("Missing required view with ID: ".concat(
          rootView.getResources().getResourceName(R.id.textView)));
    }

    // Requires the root to be a FrameLayout; any other type throws ClassCastException.
    return new ItemRepairQuoteCustomerDeviceIssueBinding((FrameLayout) rootView, textView);
  }
}
