/*
 * Binds the payouts_detail_header layout, whose ConstraintLayout root holds one required TextView,
 * tvTitleSuspend. Both inflate overloads lead to bind, which looks that view up and either builds
 * the binding or throws naming the missing ID.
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

public final class PayoutsDetailHeaderBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView tvTitleSuspend;

  private PayoutsDetailHeaderBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView tvTitleSuspend) {
    this.rootView = rootView;
    this.tvTitleSuspend = tvTitleSuspend;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PayoutsDetailHeaderBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PayoutsDetailHeaderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach stays false so bind gets the header's own root rather than the parent; a true
    // attachToParent needs a non-null parent for the addView below.
    View root = inflater.inflate(R.layout.payouts_detail_header, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PayoutsDetailHeaderBinding bind(@NonNull View rootView) {
    int id;
    // With a single lookup, any break from this block reports tvTitleSuspend.
    missingId: {
      id = R.id.tvTitleSuspend;
      TextView tvTitleSuspend = ViewBindings.findChildViewById(rootView, id);
      if (tvTitleSuspend == null) {
        break missingId;
      }

      // The root must be a ConstraintLayout or this cast throws.
      return new PayoutsDetailHeaderBinding((ConstraintLayout) rootView, tvTitleSuspend);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
