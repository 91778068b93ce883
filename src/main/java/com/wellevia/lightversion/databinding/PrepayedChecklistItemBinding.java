/*
 * Binds the prepayed_checklist_item layout, a ConstraintLayout root with one required TextView,
 * tvPrepayedAmount; both inflate overloads end in bind, which returns the binding or throws naming
 * that ID.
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

public final class PrepayedChecklistItemBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Found by ID under the root in bind, so it is non-null once the binding exists.
   */
  @NonNull
  public final TextView tvPrepayedAmount;

  private PrepayedChecklistItemBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView tvPrepayedAmount) {
    this.rootView = rootView;
    this.tvPrepayedAmount = tvPrepayedAmount;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PrepayedChecklistItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PrepayedChecklistItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Not attached here so bind gets the item's root; attaching happens below and requires a
    // non-null parent.
    View root = inflater.inflate(R.layout.prepayed_checklist_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PrepayedChecklistItemBinding bind(@NonNull View rootView) {
    int id;
    // Only one lookup, so a break always reports tvPrepayedAmount's resource name.
    missingId: {
      id = R.id.tvPrepayedAmount;
      TextView tvPrepayedAmount = ViewBindings.findChildViewById(rootView, id);
      if (tvPrepayedAmount == null) {
        break missingId;
      }

      // The root must be a ConstraintLayout or the cast throws.
      return new PrepayedChecklistItemBinding((ConstraintLayout) rootView, tvPrepayedAmount);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
