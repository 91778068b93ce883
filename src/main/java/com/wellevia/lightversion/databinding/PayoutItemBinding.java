/*
 * Binds one payout_item layout: a ConstraintLayout holding four required TextViews for address,
 * price, service name and status. Both inflate overloads end in bind, which looks the children up
 * in a fixed order and throws on the first one missing. A returned binding therefore never holds a
 * null view.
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

public final class PayoutItemBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView address;

  @NonNull
  public final TextView price;

  @NonNull
  public final TextView serviceName;

  @NonNull
  public final TextView status;

  private PayoutItemBinding(@NonNull ConstraintLayout rootView, @NonNull TextView address,
      @NonNull TextView price, @NonNull TextView serviceName, @NonNull TextView status) {
    this.rootView = rootView;
    this.address = address;
    this.price = price;
    this.serviceName = serviceName;
    this.status = status;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PayoutItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PayoutItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false so bind sees the item root. With a parent, the view still gets
    // that parent's layout params without being added unless attachToParent is true.
    View root = inflater.inflate(R.layout.payout_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PayoutItemBinding bind(@NonNull View rootView) {
    int id;
    // The labelled block lets any failed lookup exit with id still naming the missing view. Checks
    // run address, price, service_name, status: if price and status are both absent, the message
    // names price.
    missingId: {
      id = R.id.address;
      TextView address = ViewBindings.findChildViewById(rootView, id);
      if (address == null) {
        break missingId;
      }

      id = R.id.price;
      TextView price = ViewBindings.findChildViewById(rootView, id);
      if (price == null) {
        break missingId;
      }

      // The resource id service_name fills the field serviceName.
      id = R.id.service_name;
      TextView serviceName = ViewBindings.findChildViewById(rootView, id);
      if (serviceName == null) {
        break missingId;
      }

      id = R.id.status;
      TextView status = ViewBindings.findChildViewById(rootView, id);
      if (status == null) {
        break missingId;
      }

      // Reached only after all four lookups succeed. The cast assumes the layout root is a
      // ConstraintLayout.
      return new PayoutItemBinding((ConstraintLayout) rootView, address, price, serviceName,
          status);
    }
    // Converts the numeric id to its package:type/name form for the error message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
