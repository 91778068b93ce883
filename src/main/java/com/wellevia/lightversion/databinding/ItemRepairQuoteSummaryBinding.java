/*
 * Gives typed access to the containers and labels of the item_repair_quote_summary layout: general
 * and savings service containers, a subtotals container, their titles, a prepayment info text and
 * a separator view. inflate builds the tree and bind resolves all seven children by id in a fixed
 * order. It returns a binding only when each one is present. The first lookup that fails stops the
 * search and raises an exception naming that id, so later views are not checked.
 */
package com.wellevia.lightversion.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.wellevia.lightversion.R;

/**
 * Binding for item_repair_quote_summary.
 */
public final class ItemRepairQuoteSummaryBinding implements ViewBinding {
  /**
   * Held for getRoot; bind casts the root it receives to ConstraintLayout.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final LinearLayout generalServicesContainer;

  @NonNull
  public final LinearLayout savingsServicesContainer;

  /**
   * Typed only as View, so the layout may use any view class for it.
   */
  @NonNull
  public final View separator;

  @NonNull
  public final LinearLayout subtotalsContainer;

  @NonNull
  public final TextView tvGeneralTitle;

  @NonNull
  public final TextView tvPrepaimentInfo;

  @NonNull
  public final TextView tvSavingsTitle;

  /**
   * Private, so a binding exists only once bind has found every view; all seven fields are then
   * non-null.
   */
  private ItemRepairQuoteSummaryBinding(@NonNull ConstraintLayout rootView,
      @NonNull LinearLayout generalServicesContainer,
      @NonNull LinearLayout savingsServicesContainer, @NonNull View separator,
      @NonNull LinearLayout subtotalsContainer, @NonNull TextView tvGeneralTitle,
      @NonNull TextView tvPrepaimentInfo, @NonNull TextView tvSavingsTitle) {
    this.rootView = rootView;
    this.generalServicesContainer = generalServicesContainer;
    this.savingsServicesContainer = savingsServicesContainer;
    this.separator = separator;
    this.subtotalsContainer = subtotalsContainer;
    this.tvGeneralTitle = tvGeneralTitle;
    this.tvPrepaimentInfo = tvPrepaimentInfo;
    this.tvSavingsTitle = tvSavingsTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemRepairQuoteSummaryBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemRepairQuoteSummaryBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent while keeping attachToRoot false gives the root layout params for that parent
    // without adding it. The attach, if asked for, is done by addView.
    View root = inflater.inflate(R.layout.item_repair_quote_summary, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemRepairQuoteSummaryBinding bind(@NonNull View rootView) {
    int id;
    // Lookups run in the order listed. If both savingsServicesContainer and tvSavingsTitle are
    // missing, the exception names savingsServicesContainer, the earlier one, since id is
    // overwritten only just before each lookup.
    missingId: {
      id = R.id.generalServicesContainer;
      LinearLayout generalServicesContainer = ViewBindings.findChildViewById(rootView, id);
      if (generalServicesContainer == null) {
        break missingId;
      }

      id = R.id.savingsServicesContainer;
      LinearLayout savingsServicesContainer = ViewBindings.findChildViewById(rootView, id);
      if (savingsServicesContainer == null) {
        break missingId;
      }

      id = R.id.separator;
      View separator = ViewBindings.findChildViewById(rootView, id);
      if (separator == null) {
        break missingId;
      }

      id = R.id.subtotalsContainer;
      LinearLayout subtotalsContainer = ViewBindings.findChildViewById(rootView, id);
      if (subtotalsContainer == null) {
        break missingId;
      }

      id = R.id.tvGeneralTitle;
      TextView tvGeneralTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvGeneralTitle == null) {
        break missingId;
      }

      id = R.id.tvPrepaimentInfo;
      TextView tvPrepaimentInfo = ViewBindings.findChildViewById(rootView, id);
      if (tvPrepaimentInfo == null) {
        break missingId;
      }

      id = R.id.tvSavingsTitle;
      TextView tvSavingsTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvSavingsTitle == null) {
        break missingId;
      }

      return new ItemRepairQuoteSummaryBinding((ConstraintLayout) rootView,
          generalServicesContainer, savingsServicesContainer, separator, subtotalsContainer,
          tvGeneralTitle, tvPrepaimentInfo, tvSavingsTitle);
    }
    // getResourceName returns the package-qualified name in the form package:id/entry, which the
    // message appends after its fixed text.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
