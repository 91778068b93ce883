/*
 * Binds the item_appt_payment_authorized layout to typed references for its title and its
 * payment-authorized label. inflate produces the view tree and forwards the root to bind. bind
 * checks the title and then the label and builds the binding only when both are present.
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

public final class ItemApptPaymentAuthorizedBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView itemApptTitle;

  @NonNull
  public final TextView paymentAuthorizedLabel;

  private ItemApptPaymentAuthorizedBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView itemApptTitle, @NonNull TextView paymentAuthorizedLabel) {
    this.rootView = rootView;
    this.itemApptTitle = itemApptTitle;
    this.paymentAuthorizedLabel = paymentAuthorizedLabel;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemApptPaymentAuthorizedBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and leaves the root detached for the caller to place.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemApptPaymentAuthorizedBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attach is false, so the call returns the layout root itself, and parent, if any, only lends
    // layout params. The addView below does the attaching and requires parent to be non-null.
    View root = inflater.inflate(R.layout.item_appt_payment_authorized, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemApptPaymentAuthorizedBinding bind(@NonNull View rootView) {
    // Each required child is looked up in turn; the first missing one breaks out to the error below.
    int id;
    missingId: {
      id = R.id.itemApptTitle;
      TextView itemApptTitle = ViewBindings.findChildViewById(rootView, id);
      if (itemApptTitle == null) {
        break missingId;
      }

      id = R.id.paymentAuthorizedLabel;
      TextView paymentAuthorizedLabel = ViewBindings.findChildViewById(rootView, id);
      if (paymentAuthorizedLabel == null) {
        break missingId;
      }

      return new ItemApptPaymentAuthorizedBinding((ConstraintLayout) rootView, itemApptTitle,
          paymentAuthorizedLabel);
    }
    // id holds the lookup that failed. For example, a found title and a missing label put the
    // resource name of R.id.paymentAuthorizedLabel in the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
