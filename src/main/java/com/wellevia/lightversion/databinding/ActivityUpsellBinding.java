/*
 * Binds the activity_upsell layout to typed fields: an ImageView back control and a FrameLayout
 * holder inside a LinearLayout root. inflate produces the view tree, and bind resolves both
 * children by id, in order, before constructing the immutable holder. The holder field
 * upsellsFragmentHolder comes from the resource id upsells_fragment_holder written in camel case.
 * When either child is absent, bind throws and names the missing resource.
 */
package com.wellevia.lightversion.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.wellevia.lightversion.R;

/**
 * Binding for activity_upsell.
 */
public final class ActivityUpsellBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView btnBackUpsells;

  @NonNull
  public final FrameLayout upsellsFragmentHolder;

  private ActivityUpsellBinding(@NonNull LinearLayout rootView, @NonNull ImageView btnBackUpsells,
      @NonNull FrameLayout upsellsFragmentHolder) {
    this.rootView = rootView;
    this.btnBackUpsells = btnBackUpsells;
    this.upsellsFragmentHolder = upsellsFragmentHolder;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityUpsellBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityUpsellBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attachToParent false and then calling addView keeps attachment optional.
    // Asking to attach with a null parent throws.
    View root = inflater.inflate(R.layout.activity_upsell, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityUpsellBinding bind(@NonNull View rootView) {
    int id;
    // After a break, id still holds the id whose lookup failed, so the error points at
    // btnBackUpsells before upsells_fragment_holder.
    missingId: {
      id = R.id.btnBackUpsells;
      // A child with this id that is not an ImageView causes a ClassCastException here rather than
      // a null result.
      ImageView btnBackUpsells = ViewBindings.findChildViewById(rootView, id);
      if (btnBackUpsells == null) {
        break missingId;
      }

      id = R.id.upsells_fragment_holder;
      FrameLayout upsellsFragmentHolder = ViewBindings.findChildViewById(rootView, id);
      if (upsellsFragmentHolder == null) {
        break missingId;
      }

      // The cast requires a LinearLayout root.
      return new ActivityUpsellBinding((LinearLayout) rootView, btnBackUpsells,
          upsellsFragmentHolder);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
