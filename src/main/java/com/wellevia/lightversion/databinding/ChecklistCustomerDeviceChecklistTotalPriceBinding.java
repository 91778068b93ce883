/*
 * Binds the checklist_customer_device_checklist_total_price layout, a ConstraintLayout holding a
 * label and a price text, to typed fields. Both inflate overloads end in bind. bind needs both
 * text views to be present and otherwise throws a NullPointerException naming the missing id.
 */
package com.wellevia.lightversion.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.wellevia.lightversion.R;

public final class ChecklistCustomerDeviceChecklistTotalPriceBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView tvPrice;

  @NonNull
  public final TextView tvTotalLabel;

  private ChecklistCustomerDeviceChecklistTotalPriceBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView tvPrice, @NonNull TextView tvTotalLabel) {
    this.rootView = rootView;
    this.tvPrice = tvPrice;
    this.tvTotalLabel = tvTotalLabel;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ChecklistCustomerDeviceChecklistTotalPriceBinding inflate(
      @NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ChecklistCustomerDeviceChecklistTotalPriceBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // The view is inflated detached and attached afterwards so parent can still supply layout
    // params. attachToParent true with a null parent fails in addView.
    View root = inflater.inflate(R.layout.checklist_customer_device_checklist_total_price, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ChecklistCustomerDeviceChecklistTotalPriceBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // tvPrice is checked before tvTotalLabel, so when both are missing the message names
      // tvPrice.
      id = R.id.tvPrice;
      TextView tvPrice = ViewBindings.findChildViewById(rootView, id);
      if (tvPrice == null) {
        break missingId;
      }

      id = R.id.tvTotalLabel;
      TextView tvTotalLabel = ViewBindings.findChildViewById(rootView, id);
      if (tvTotalLabel == null) {
        break missingId;
      }

      // The root is cast to ConstraintLayout only after both lookups succeed. Another root type
      // fails here with ClassCastException.
      return new ChecklistCustomerDeviceChecklistTotalPriceBinding((ConstraintLayout) rootView,
          tvPrice, tvTotalLabel);
    }
    // id still holds the id of the lookup that broke out, which gives the resource name in the
    // message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
