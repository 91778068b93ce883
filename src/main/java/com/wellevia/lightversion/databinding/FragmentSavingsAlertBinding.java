/*
 * Binds the fragment_savings_alert layout to a done Button, a TextView named subtitle1 and a
 * subscription-name TextView under a LinearLayout root. inflate builds the view tree and calls
 * bind. bind checks btnDone, subtitle1 and tvSubscriptionName in order and builds the holder only
 * when all three are present. Otherwise it throws a NullPointerException naming the first missing
 * resource.
 */
package com.wellevia.lightversion.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.wellevia.lightversion.R;

/**
 * Binding for fragment_savings_alert.
 */
public final class FragmentSavingsAlertBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final Button btnDone;

  @NonNull
  public final TextView subtitle1;

  @NonNull
  public final TextView tvSubscriptionName;

  private FragmentSavingsAlertBinding(@NonNull LinearLayout rootView, @NonNull Button btnDone,
      @NonNull TextView subtitle1, @NonNull TextView tvSubscriptionName) {
    this.rootView = rootView;
    this.btnDone = btnDone;
    this.subtitle1 = subtitle1;
    this.tvSubscriptionName = tvSubscriptionName;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentSavingsAlertBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent the root is neither attached nor given container LayoutParams.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentSavingsAlertBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is always passed false so that the addView below controls attachment, and it
    // needs a non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.fragment_savings_alert, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentSavingsAlertBinding bind(@NonNull View rootView) {
    int id;
    // Every failed lookup exits through this label with id still set to the missing view's id. If
    // only subtitle1 is absent, the message names subtitle1.
    missingId: {
      id = R.id.btnDone;
      // The generic lookup casts to Button, so a different view type with this id throws
      // ClassCastException.
      Button btnDone = ViewBindings.findChildViewById(rootView, id);
      if (btnDone == null) {
        break missingId;
      }

      id = R.id.subtitle1;
      TextView subtitle1 = ViewBindings.findChildViewById(rootView, id);
      if (subtitle1 == null) {
        break missingId;
      }

      id = R.id.tvSubscriptionName;
      TextView tvSubscriptionName = ViewBindings.findChildViewById(rootView, id);
      if (tvSubscriptionName == null) {
        break missingId;
      }

      // The cast requires a LinearLayout root.
      return new FragmentSavingsAlertBinding((LinearLayout) rootView, btnDone, subtitle1,
          tvSubscriptionName);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
