/*
 * Wraps an inflated item_membership_plan_description_2 layout and holds typed references to its
 * ivIcon ImageView and its label2 TextView. Callers either inflate the layout through one of the
 * two inflate overloads, which both finish in bind, or pass a view inflated elsewhere straight to
 * bind. bind looks up each child once, so the fields can then be read without further searches.
 * When a child is absent, bind throws instead of returning a partly filled object.
 */
package com.wellevia.lightversion.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.wellevia.lightversion.R;

public final class ItemMembershipPlanDescription2Binding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView ivIcon;

  @NonNull
  public final TextView label2;

  /**
   * Private, so bind is the only way to build an instance, and each argument it passes has already
   * passed a null check.
   */
  private ItemMembershipPlanDescription2Binding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView ivIcon, @NonNull TextView label2) {
    this.rootView = rootView;
    this.ivIcon = ivIcon;
    this.label2 = label2;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemMembershipPlanDescription2Binding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemMembershipPlanDescription2Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.item_membership_plan_description_2, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemMembershipPlanDescription2Binding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    missingId: {
      id = R.id.ivIcon;
      ImageView ivIcon = ViewBindings.findChildViewById(rootView, id);
      if (ivIcon == null) {
        break missingId;
      }

      id = R.id.label2;
      TextView label2 = ViewBindings.findChildViewById(rootView, id);
      if (label2 == null) {
        break missingId;
      }

      return new ItemMembershipPlanDescription2Binding((ConstraintLayout) rootView, ivIcon, label2);
    }
    // The lookup order is ivIcon then label2, so when both are absent the message names ivIcon.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
