/*
 * Binds the item_repair_quote_customer_device layout, giving typed access to fifteen children
 * under a ConstraintLayout root. The children are four BaseButtons, three LinearLayout containers,
 * a RecyclerView, two separator Views and five TextViews. An inflate overload builds the tree and
 * forwards it to bind, or a caller passes an existing tree to bind directly. bind checks each id
 * in a fixed order and returns only a fully populated binding; otherwise it throws with the first
 * absent id. The instance holds no mutable state, and its final fields point into the single tree
 * it was bound to.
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
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.wellevia.lightversion.R;
import com.wellevia.lightversion.base.BaseButton;

public final class ItemRepairQuoteCustomerDeviceBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final BaseButton btnAccept;

  @NonNull
  public final BaseButton btnDecline;

  @NonNull
  public final BaseButton btnRestore;

  @NonNull
  public final BaseButton btnUndo;

  /**
   * Resolved as a LinearLayout, so the layout must declare this id on a LinearLayout or a subclass
   * of it.
   */
  @NonNull
  public final LinearLayout buttonsContainer;

  @NonNull
  public final LinearLayout partsContainer;

  /**
   * bind only finds this RecyclerView; it sets no adapter or layout manager, so the caller has to
   * supply them before any items can show.
   */
  @NonNull
  public final RecyclerView rvIssues;

  @NonNull
  public final View separator1;

  @NonNull
  public final View separator2;

  @NonNull
  public final LinearLayout servicesContainer;

  @NonNull
  public final TextView tvDeviceTitle;

  @NonNull
  public final TextView tvPartsTitle;

  @NonNull
  public final TextView tvServicesTitle;

  @NonNull
  public final TextView tvSubtotal;

  @NonNull
  public final TextView tvSubtotalLabel;

  /**
   * Private: only bind calls it, after each of the fifteen children has passed its null check.
   */
  private ItemRepairQuoteCustomerDeviceBinding(@NonNull ConstraintLayout rootView,
      @NonNull BaseButton btnAccept, @NonNull BaseButton btnDecline, @NonNull BaseButton btnRestore,
      @NonNull BaseButton btnUndo, @NonNull LinearLayout buttonsContainer,
      @NonNull LinearLayout partsContainer, @NonNull RecyclerView rvIssues,
      @NonNull View separator1, @NonNull View separator2, @NonNull LinearLayout servicesContainer,
      @NonNull TextView tvDeviceTitle, @NonNull TextView tvPartsTitle,
      @NonNull TextView tvServicesTitle, @NonNull TextView tvSubtotal,
      @NonNull TextView tvSubtotalLabel) {
    this.rootView = rootView;
    this.btnAccept = btnAccept;
    this.btnDecline = btnDecline;
    this.btnRestore = btnRestore;
    this.btnUndo = btnUndo;
    this.buttonsContainer = buttonsContainer;
    this.partsContainer = partsContainer;
    this.rvIssues = rvIssues;
    this.separator1 = separator1;
    this.separator2 = separator2;
    this.servicesContainer = servicesContainer;
    this.tvDeviceTitle = tvDeviceTitle;
    this.tvPartsTitle = tvPartsTitle;
    this.tvServicesTitle = tvServicesTitle;
    this.tvSubtotal = tvSubtotal;
    this.tvSubtotalLabel = tvSubtotalLabel;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemRepairQuoteCustomerDeviceBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent, the inflated root gets no container layout params and nothing is
    // attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemRepairQuoteCustomerDeviceBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with false keeps the parent's layout params for the root and returns the root
    // itself. addView then attaches it only on request, which needs parent to be non-null.
    View root = inflater.inflate(R.layout.item_repair_quote_customer_device, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemRepairQuoteCustomerDeviceBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    // Example: if only rvIssues is missing, the six lookups from btnAccept to partsContainer
    // succeed and id becomes R.id.rvIssues. The break then skips the last eight lookups and the
    // constructor, and the error names rvIssues.
    missingId: {
      id = R.id.btnAccept;
      BaseButton btnAccept = ViewBindings.findChildViewById(rootView, id);
      if (btnAccept == null) {
        break missingId;
      }

      id = R.id.btnDecline;
      BaseButton btnDecline = ViewBindings.findChildViewById(rootView, id);
      if (btnDecline == null) {
        break missingId;
      }

      id = R.id.btnRestore;
      BaseButton btnRestore = ViewBindings.findChildViewById(rootView, id);
      if (btnRestore == null) {
        break missingId;
      }

      id = R.id.btnUndo;
      BaseButton btnUndo = ViewBindings.findChildViewById(rootView, id);
      if (btnUndo == null) {
        break missingId;
      }

      id = R.id.buttonsContainer;
      LinearLayout buttonsContainer = ViewBindings.findChildViewById(rootView, id);
      if (buttonsContainer == null) {
        break missingId;
      }

      id = R.id.partsContainer;
      LinearLayout partsContainer = ViewBindings.findChildViewById(rootView, id);
      if (partsContainer == null) {
        break missingId;
      }

      id = R.id.rvIssues;
      RecyclerView rvIssues = ViewBindings.findChildViewById(rootView, id);
      if (rvIssues == null) {
        break missingId;
      }

      id = R.id.separator1;
      View separator1 = ViewBindings.findChildViewById(rootView, id);
      if (separator1 == null) {
        break missingId;
      }

      id = R.id.separator2;
      View separator2 = ViewBindings.findChildViewById(rootView, id);
      if (separator2 == null) {
        break missingId;
      }

      id = R.id.servicesContainer;
      LinearLayout servicesContainer = ViewBindings.findChildViewById(rootView, id);
      if (servicesContainer == null) {
        break missingId;
      }

      id = R.id.tvDeviceTitle;
      TextView tvDeviceTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvDeviceTitle == null) {
        break missingId;
      }

      id = R.id.tvPartsTitle;
      TextView tvPartsTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvPartsTitle == null) {
        break missingId;
      }

      id = R.id.tvServicesTitle;
      TextView tvServicesTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvServicesTitle == null) {
        break missingId;
      }

      id = R.id.tvSubtotal;
      TextView tvSubtotal = ViewBindings.findChildViewById(rootView, id);
      if (tvSubtotal == null) {
        break missingId;
      }

      id = R.id.tvSubtotalLabel;
      TextView tvSubtotalLabel = ViewBindings.findChildViewById(rootView, id);
      if (tvSubtotalLabel == null) {
        break missingId;
      }

      // The root cast comes last, so a root of the wrong type shows up as a ClassCastException
      // only after every child lookup has passed.
      return new ItemRepairQuoteCustomerDeviceBinding((ConstraintLayout) rootView, btnAccept,
          btnDecline, btnRestore, btnUndo, buttonsContainer, partsContainer, rvIssues, separator1,
          separator2, servicesContainer, tvDeviceTitle, tvPartsTitle, tvServicesTitle, tvSubtotal,
          tvSubtotalLabel);
    }
    // id still holds the value set just before the failed lookup, which is why each step assigns
    // it before searching.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
