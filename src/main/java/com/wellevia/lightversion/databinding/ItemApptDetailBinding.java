/*
 * Binds the item_appt_detail layout, a ConstraintLayout with three text views and four image
 * views, so callers can reach each child without findViewById. Both inflate overloads end in bind,
 * which resolves the seven children in declaration order and constructs the binding only after all
 * are found. If any lookup returns null, the walk stops at that child and a NullPointerException
 * names its resource, so later children are never searched.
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

public final class ItemApptDetailBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView itemApptBody;

  @NonNull
  public final TextView itemApptTitle;

  @NonNull
  public final ImageView itemCopy;

  @NonNull
  public final ImageView ivDistanceIcon;

  @NonNull
  public final ImageView ivIcon;

  @NonNull
  public final ImageView ivIconCollapse;

  @NonNull
  public final TextView tvSecondaryText;

  /**
   * Private, so instances come only from bind, which has checked every argument for null first.
   */
  private ItemApptDetailBinding(@NonNull ConstraintLayout rootView, @NonNull TextView itemApptBody,
      @NonNull TextView itemApptTitle, @NonNull ImageView itemCopy,
      @NonNull ImageView ivDistanceIcon, @NonNull ImageView ivIcon,
      @NonNull ImageView ivIconCollapse, @NonNull TextView tvSecondaryText) {
    this.rootView = rootView;
    this.itemApptBody = itemApptBody;
    this.itemApptTitle = itemApptTitle;
    this.itemCopy = itemCopy;
    this.ivDistanceIcon = ivDistanceIcon;
    this.ivIcon = ivIcon;
    this.ivIconCollapse = ivIconCollapse;
    this.tvSecondaryText = tvSecondaryText;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemApptDetailBinding inflate(@NonNull LayoutInflater inflater) {
    // Same as inflate(inflater, null, false): no container and no attaching.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemApptDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The root is inflated against parent without attaching, which gives it parent-derived layout
    // params while keeping the returned view the layout root. addView then attaches it only when
    // asked, which needs a non-null parent.
    View root = inflater.inflate(R.layout.item_appt_detail, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemApptDetailBinding bind(@NonNull View rootView) {
    // Each required child is looked up in turn; the first missing one breaks out to the error below.
    int id;
    missingId: {
      id = R.id.itemApptBody;
      TextView itemApptBody = ViewBindings.findChildViewById(rootView, id);
      if (itemApptBody == null) {
        break missingId;
      }

      id = R.id.itemApptTitle;
      TextView itemApptTitle = ViewBindings.findChildViewById(rootView, id);
      if (itemApptTitle == null) {
        break missingId;
      }

      id = R.id.itemCopy;
      ImageView itemCopy = ViewBindings.findChildViewById(rootView, id);
      if (itemCopy == null) {
        break missingId;
      }

      id = R.id.ivDistanceIcon;
      ImageView ivDistanceIcon = ViewBindings.findChildViewById(rootView, id);
      if (ivDistanceIcon == null) {
        break missingId;
      }

      id = R.id.ivIcon;
      ImageView ivIcon = ViewBindings.findChildViewById(rootView, id);
      if (ivIcon == null) {
        break missingId;
      }

      id = R.id.ivIconCollapse;
      ImageView ivIconCollapse = ViewBindings.findChildViewById(rootView, id);
      if (ivIconCollapse == null) {
        break missingId;
      }

      id = R.id.tvSecondaryText;
      TextView tvSecondaryText = ViewBindings.findChildViewById(rootView, id);
      if (tvSecondaryText == null) {
        break missingId;
      }

      // The cast is checked at runtime, so a root that is not a ConstraintLayout raises
      // ClassCastException here, after all seven lookups have passed.
      return new ItemApptDetailBinding((ConstraintLayout) rootView, itemApptBody, itemApptTitle,
          itemCopy, ivDistanceIcon, ivIcon, ivIconCollapse, tvSecondaryText);
    }
    // id is the last one assigned before the break. For example, with itemCopy missing, id is
    // R.id.itemCopy, and ivDistanceIcon onward are not looked up.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
