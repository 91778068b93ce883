/*
 * Binds the addons_services_card_view layout, exposing a title and price TextView, minus and plus
 * ImageViews and a TextView named btnAddServiceCall, all under a LinearLayout root. inflate builds
 * the views and calls bind. bind resolves the five children in a fixed order and constructs the
 * holder only after all succeed. Each field has the type the lookup was cast to, so a child of a
 * different class fails during binding rather than later.
 */
package com.wellevia.lightversion.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.wellevia.lightversion.R;

/**
 * Binding for addons_services_card_view.
 */
public final class AddonsServicesCardViewBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * This field is a TextView, not a Button, so only TextView members are available on it.
   */
  @NonNull
  public final TextView btnAddServiceCall;

  @NonNull
  public final ImageView btnItemMinus;

  @NonNull
  public final ImageView btnItemPlus;

  @NonNull
  public final TextView tvPrice;

  @NonNull
  public final TextView tvTitle;

  private AddonsServicesCardViewBinding(@NonNull LinearLayout rootView,
      @NonNull TextView btnAddServiceCall, @NonNull ImageView btnItemMinus,
      @NonNull ImageView btnItemPlus, @NonNull TextView tvPrice, @NonNull TextView tvTitle) {
    this.rootView = rootView;
    this.btnAddServiceCall = btnAddServiceCall;
    this.btnItemMinus = btnItemMinus;
    this.btnItemPlus = btnItemPlus;
    this.tvPrice = tvPrice;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static AddonsServicesCardViewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AddonsServicesCardViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is always passed false; attachment is the optional addView below, which needs a
    // non-null parent.
    View root = inflater.inflate(R.layout.addons_services_card_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AddonsServicesCardViewBinding bind(@NonNull View rootView) {
    int id;
    // The lookups run btnAddServiceCall, btnItemMinus, btnItemPlus, tvPrice, tvTitle. Since id is
    // overwritten before each one, a layout missing both tvPrice and tvTitle reports tvPrice.
    missingId: {
      id = R.id.btnAddServiceCall;
      TextView btnAddServiceCall = ViewBindings.findChildViewById(rootView, id);
      if (btnAddServiceCall == null) {
        break missingId;
      }

      id = R.id.btnItemMinus;
      // The generic return is cast to ImageView, so a child of another type with this id throws
      // ClassCastException.
      ImageView btnItemMinus = ViewBindings.findChildViewById(rootView, id);
      if (btnItemMinus == null) {
        break missingId;
      }

      id = R.id.btnItemPlus;
      ImageView btnItemPlus = ViewBindings.findChildViewById(rootView, id);
      if (btnItemPlus == null) {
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

      // The cast requires a LinearLayout root.
      return new AddonsServicesCardViewBinding((LinearLayout) rootView, btnAddServiceCall,
          btnItemMinus, btnItemPlus, tvPrice, tvTitle);
    }
    // The message carries the resource name of the failed id rather than its number.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
