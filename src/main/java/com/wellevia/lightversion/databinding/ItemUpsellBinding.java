/*
 * Holds typed references to the views of the item_upsell layout: a quantity text, minus and plus
 * image buttons, a separator, and price and title texts, all under a ConstraintLayout root.
 * Callers get an instance from either inflate method, which both end in bind, or by calling bind
 * on a view that is already inflated. bind finds all six children or throws, so no field of a
 * built binding is ever null.
 */
package com.wellevia.lightversion.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.wellevia.lightversion.R;

public final class ItemUpsellBinding implements ViewBinding {
@NonNull
private final ConstraintLayout rootView;

@NonNull
public final TextView itemUpsellAmount;

@NonNull
public final ImageButton itemUpsellMinus;

@NonNull
public final ImageButton itemUpsellPlus;

@NonNull
public final View separator;

@NonNull
public final TextView tvPrice;

@NonNull
public final TextView tvTitle;

/**
 * Private, so bind is the only way to build an instance, and it passes only views it has already
 * checked for null.
 */
private ItemUpsellBinding(@NonNull ConstraintLayout rootView, @NonNull TextView itemUpsellAmount,
        @NonNull ImageButton itemUpsellMinus, @NonNull ImageButton itemUpsellPlus,
        @NonNull View separator, @NonNull TextView tvPrice, @NonNull TextView tvTitle) {
  this.rootView = rootView;
  this.itemUpsellAmount = itemUpsellAmount;
  this.itemUpsellMinus = itemUpsellMinus;
  this.itemUpsellPlus = itemUpsellPlus;
  this.separator = separator;
  this.tvPrice = tvPrice;
  this.tvTitle = tvTitle;
}

@Override
@NonNull
public ConstraintLayout getRoot() {
  return rootView;
}

@NonNull
public static ItemUpsellBinding inflate(@NonNull LayoutInflater inflater) {
  // Passing a null parent means the inflater creates no layout params for the root, and the root
  // stays detached.
  return inflate(inflater, null, false);
}

@NonNull
public static ItemUpsellBinding inflate(@NonNull LayoutInflater inflater,
    @Nullable ViewGroup parent, boolean attachToParent) {
  // The inflater is always told not to attach; parent is passed only so it can build layout params
  // for the root, and attaching is done by hand below.
  View root = inflater.inflate(R.layout.item_upsell, parent, false);
  // When attachToParent is true, parent must be non-null, since addView is called on it directly.
  if (attachToParent) {
    parent.addView(root);
  }
  return bind(root);
}

@NonNull
public static ItemUpsellBinding bind(@NonNull View rootView) {
  // Each lookup records its id so a missing view can be reported by name.
  int id;
  // Lookups run in a fixed order, and the first null breaks out of this block. Later ids are never
  // checked, so only one missing view is reported even if several are absent.
  missingId: {
    id = R.id.itemUpsellAmount;
    TextView itemUpsellAmount = ViewBindings.findChildViewById(rootView, id);
    if (itemUpsellAmount == null) {
      break missingId;
    }

    id = R.id.itemUpsellMinus;
    ImageButton itemUpsellMinus = ViewBindings.findChildViewById(rootView, id);
    if (itemUpsellMinus == null) {
      break missingId;
    }

    id = R.id.itemUpsellPlus;
    ImageButton itemUpsellPlus = ViewBindings.findChildViewById(rootView, id);
    if (itemUpsellPlus == null) {
      break missingId;
    }

    id = R.id.separator;
    View separator = ViewBindings.findChildViewById(rootView, id);
    if (separator == null) {
      break missingId;
    }

    id = R.id.tvPrice;
    TextView tvPrice = ViewBindings.findChildViewById(rootView, id);
    if (tvPrice == null) {
      break missingId;
    }

    id = R.id.tvTitle;
    TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
    if (tvTitle == null) {
      break missingId;
    }

    // The cast expects the layout's root to be a ConstraintLayout; any other root type fails here
    // with a ClassCastException.
    return new ItemUpsellBinding((ConstraintLayout) rootView, itemUpsellAmount, itemUpsellMinus,
        itemUpsellPlus, separator, tvPrice, tvTitle);
  }
  // Example: if itemUpsellMinus is absent, id still holds R.id.itemUpsellMinus, and the message
  // ends with the full resource name ending in id/itemUpsellMinus.
  String missingId = rootView.getResources().getResourceName(id);
  throw new NullPointerException("Missing required view with ID: ".concat(missingId));
}
}
