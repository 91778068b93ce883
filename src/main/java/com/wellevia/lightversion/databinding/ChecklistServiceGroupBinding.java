/*
 * Binds the checklist_service_group layout, a LinearLayout with a title, a services container and
 * price views, to typed fields. Besides its own inflate overloads, it is bound from
 * ChecklistCustomerDeviceChecklistItemBinding.bind on the view included there, so a missing child
 * here also fails that outer bind. bind resolves five children in order and throws a
 * NullPointerException naming the first missing id.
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

public final class ChecklistServiceGroupBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout priceContainer;

  @NonNull
  public final LinearLayout servicesContainer;

  @NonNull
  public final TextView tvGroupTitle;

  /**
   * This lookup starts from this group's root, so it finds only a tvPrice inside the group, even
   * where the same id is used in other layouts.
   */
  @NonNull
  public final TextView tvPrice;

  @NonNull
  public final TextView tvPriceLabel;

  private ChecklistServiceGroupBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout priceContainer, @NonNull LinearLayout servicesContainer,
      @NonNull TextView tvGroupTitle, @NonNull TextView tvPrice, @NonNull TextView tvPriceLabel) {
    this.rootView = rootView;
    this.priceContainer = priceContainer;
    this.servicesContainer = servicesContainer;
    this.tvGroupTitle = tvGroupTitle;
    this.tvPrice = tvPrice;
    this.tvPriceLabel = tvPriceLabel;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ChecklistServiceGroupBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ChecklistServiceGroupBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The view is inflated detached and attached afterwards so parent can still supply layout
    // params. attachToParent true with a null parent fails in addView.
    View root = inflater.inflate(R.layout.checklist_service_group, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ChecklistServiceGroupBinding bind(@NonNull View rootView) {
    // id always holds the last id tried, so the exception after the block can name the missing
    // view.
    int id;
    missingId: {
      // The lookups run in field order: priceContainer, servicesContainer, tvGroupTitle, tvPrice,
      // tvPriceLabel. The first one missing ends the search.
      id = R.id.priceContainer;
      LinearLayout priceContainer = ViewBindings.findChildViewById(rootView, id);
      if (priceContainer == null) {
        break missingId;
      }

      id = R.id.servicesContainer;
      LinearLayout servicesContainer = ViewBindings.findChildViewById(rootView, id);
      if (servicesContainer == null) {
        break missingId;
      }

      id = R.id.tvGroupTitle;
      TextView tvGroupTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvGroupTitle == null) {
        break missingId;
      }

      id = R.id.tvPrice;
      TextView tvPrice = ViewBindings.findChildViewById(rootView, id);
      if (tvPrice == null) {
        break missingId;
      }

      id = R.id.tvPriceLabel;
      TextView tvPriceLabel = ViewBindings.findChildViewById(rootView, id);
      if (tvPriceLabel == null) {
        break missingId;
      }

      // When this is called from the item binding, the cast requires the included view to be a
      // LinearLayout. Otherwise a ClassCastException propagates out of that outer bind.
      return new ChecklistServiceGroupBinding((LinearLayout) rootView, priceContainer,
          servicesContainer, tvGroupTitle, tvPrice, tvPriceLabel);
    }
    // For example, if tvGroupTitle is absent, id is R.id.tvGroupTitle here, and tvPrice and
    // tvPriceLabel were never searched.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
