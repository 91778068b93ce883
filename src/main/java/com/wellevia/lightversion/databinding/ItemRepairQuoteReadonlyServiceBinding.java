/*
 * Gives typed access to the title, description, price, expand icon and change-benefit text of one
 * item_repair_quote_readonly_service row. inflate builds the row and passes it to bind, which
 * finds the five children in a fixed order. It returns a binding only when all are present and
 * otherwise throws. Fields are final, so each binding stays tied to the tree it was built from.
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
 * Binding for item_repair_quote_readonly_service.
 */
public final class ItemRepairQuoteReadonlyServiceBinding implements ViewBinding {
  /**
   * bind casts the root it is given to LinearLayout, so it must be the root element of that
   * layout.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView btnChangeBenefit;

  @NonNull
  public final ImageView ivExpand;

  @NonNull
  public final TextView tvDescription;

  @NonNull
  public final TextView tvPrice;

  @NonNull
  public final TextView tvTitle;

  /**
   * Private: only bind creates instances, after checking every view, so no field is ever null.
   */
  private ItemRepairQuoteReadonlyServiceBinding(@NonNull LinearLayout rootView,
      @NonNull TextView btnChangeBenefit, @NonNull ImageView ivExpand,
      @NonNull TextView tvDescription, @NonNull TextView tvPrice, @NonNull TextView tvTitle) {
    this.rootView = rootView;
    this.btnChangeBenefit = btnChangeBenefit;
    this.ivExpand = ivExpand;
    this.tvDescription = tvDescription;
    this.tvPrice = tvPrice;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemRepairQuoteReadonlyServiceBinding inflate(@NonNull LayoutInflater inflater) {
    // Without a parent the root's layout_ attributes are not applied, and the caller must attach
    // the view itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemRepairQuoteReadonlyServiceBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false even when attachToParent is true, because the attach is done by
    // addView below, which needs a non-null parent.
    View root = inflater.inflate(R.layout.item_repair_quote_readonly_service, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemRepairQuoteReadonlyServiceBinding bind(@NonNull View rootView) {
    int id;
    // Each lookup sets id before searching, so a break leaves id pointing at the first missing
    // view. For example, a row lacking tvPrice throws with the resource name of tvPrice, and
    // tvTitle is not checked.
    missingId: {
      id = R.id.btnChangeBenefit;
      TextView btnChangeBenefit = ViewBindings.findChildViewById(rootView, id);
      if (btnChangeBenefit == null) {
        break missingId;
      }

      id = R.id.ivExpand;
      ImageView ivExpand = ViewBindings.findChildViewById(rootView, id);
      if (ivExpand == null) {
        break missingId;
      }

      id = R.id.tvDescription;
      TextView tvDescription = ViewBindings.findChildViewById(rootView, id);
      if (tvDescription == null) {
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

      return new ItemRepairQuoteReadonlyServiceBinding((LinearLayout) rootView, btnChangeBenefit,
          ivExpand, tvDescription, tvPrice, tvTitle);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
