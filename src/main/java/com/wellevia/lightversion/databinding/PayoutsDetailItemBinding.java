/*
 * Binds the payouts_detail_item layout: a LinearLayout root with two required TextViews, total and
 * tvTitleSuspend. The inflate overloads inflate without attaching, add the root to the parent when
 * asked, and pass it to bind. bind resolves total first and tvTitleSuspend second, and throws on
 * the first one absent.
 */
package com.wellevia.lightversion.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.wellevia.lightversion.R;

public final class PayoutsDetailItemBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView total;

  /**
   * Uses the same R.id.tvTitleSuspend as the header binding; each lookup is confined to the
   * subtree of its own root, so each binding finds the view inside its own tree.
   */
  @NonNull
  public final TextView tvTitleSuspend;

  private PayoutsDetailItemBinding(@NonNull LinearLayout rootView, @NonNull TextView total,
      @NonNull TextView tvTitleSuspend) {
    this.rootView = rootView;
    this.total = total;
    this.tvTitleSuspend = tvTitleSuspend;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PayoutsDetailItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PayoutsDetailItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.payouts_detail_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PayoutsDetailItemBinding bind(@NonNull View rootView) {
    // The first missing view breaks out so its resource name can be reported.
    int id;
    missingId: {
      // Checked before tvTitleSuspend, so when both are absent the message names total.
      id = R.id.total;
      TextView total = ViewBindings.findChildViewById(rootView, id);
      if (total == null) {
        break missingId;
      }

      id = R.id.tvTitleSuspend;
      TextView tvTitleSuspend = ViewBindings.findChildViewById(rootView, id);
      if (tvTitleSuspend == null) {
        break missingId;
      }

      // A root of any class other than LinearLayout makes this cast throw.
      return new PayoutsDetailItemBinding((LinearLayout) rootView, total, tvTitleSuspend);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
