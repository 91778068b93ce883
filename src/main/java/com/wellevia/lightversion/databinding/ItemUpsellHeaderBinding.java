/*
 * Wraps the item_upsell_header layout, exposing its ConstraintLayout root and a single title text
 * view. Both inflate methods finish in bind, which is also the entry point for a view inflated
 * elsewhere. It throws rather than return a binding whose view is missing.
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

public final class ItemUpsellHeaderBinding implements ViewBinding {
@NonNull
private final ConstraintLayout rootView;

@NonNull
public final TextView tvHeaderTitle;

private ItemUpsellHeaderBinding(@NonNull ConstraintLayout rootView,
    @NonNull TextView tvHeaderTitle) {
  this.rootView = rootView;
  this.tvHeaderTitle = tvHeaderTitle;
}

@Override
@NonNull
public ConstraintLayout getRoot() {
  return rootView;
}

@NonNull
public static ItemUpsellHeaderBinding inflate(@NonNull LayoutInflater inflater) {
  // With no parent, the root gets no layout params from a container and is returned detached.
  return inflate(inflater, null, false);
}

@NonNull
public static ItemUpsellHeaderBinding inflate(@NonNull LayoutInflater inflater,
    @Nullable ViewGroup parent, boolean attachToParent) {
  // The inflater builds layout params from parent but never attaches; attaching happens below only
  // on request, and parent must then be non-null.
  View root = inflater.inflate(R.layout.item_upsell_header, parent, false);
  if (attachToParent) {
    parent.addView(root);
  }
  return bind(root);
}

@NonNull
public static ItemUpsellHeaderBinding bind(@NonNull View rootView) {
  // Each lookup records its id so a missing view can be reported by name.
  int id;
  // With one required child, reaching the code after this block always means tvHeaderTitle was not
  // found under rootView.
  missingId: {
    id = R.id.tvHeaderTitle;
    TextView tvHeaderTitle = ViewBindings.findChildViewById(rootView, id);
    if (tvHeaderTitle == null) {
      break missingId;
    }

    // A root that is not a ConstraintLayout fails this cast with a ClassCastException.
    return new ItemUpsellHeaderBinding((ConstraintLayout) rootView, tvHeaderTitle);
  }
  String missingId = rootView.getResources().getResourceName(id);
  throw new NullPointerException("Missing required view with ID: ".concat(missingId));
}
}
