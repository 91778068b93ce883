/*
 * Binds the item_part layout: once it is inflated, bind resolves eighteen child views under a
 * ConstraintLayout root. They are one BaseButton, two ImageViews, four EditText inputs, four
 * TextInputLayout wrappers, a nested ConstraintLayout, three plain View separators and three
 * TextViews. Control runs from inflate, which creates the view tree, to bind, which walks the ids
 * in a fixed order. bind either returns a fully populated binding or throws, naming the first
 * absent id. An instance keeps no state beyond these final references, so each binding belongs to
 * the one view tree it was built from.
 */
package com.wellevia.lightversion.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.wellevia.lightversion.R;
import com.wellevia.lightversion.base.BaseButton;
import com.google.android.material.textfield.TextInputLayout;

public final class ItemPartBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final BaseButton btnCalculate;

  @NonNull
  public final ImageView btnPartsHistory;

  @NonNull
  public final ImageView btnRemove;

  @NonNull
  public final TextView dollar;

  @NonNull
  public final EditText etCustomerPrice;

  @NonNull
  public final EditText etPartDescription;

  @NonNull
  public final EditText etPartPrice;

  @NonNull
  public final EditText etPartSku;

  @NonNull
  public final TextInputLayout ilCost;

  @NonNull
  public final TextInputLayout ilCustomerPrice;

  @NonNull
  public final TextInputLayout ilDescription;

  @NonNull
  public final TextInputLayout ilSKU;

  /**
   * A ConstraintLayout inside the root, found by its own id, so it is a different object from
   * rootView.
   */
  @NonNull
  public final ConstraintLayout mainContainer;

  /**
   * Typed only as View, so these separators need no particular subclass in the layout.
   */
  @NonNull
  public final View separator1;

  @NonNull
  public final View separator2;

  @NonNull
  public final View separator3;

  @NonNull
  public final TextView tvErrorMessage;

  @NonNull
  public final TextView tvOptional;

  private ItemPartBinding(@NonNull ConstraintLayout rootView, @NonNull BaseButton btnCalculate,
      @NonNull ImageView btnPartsHistory, @NonNull ImageView btnRemove, @NonNull TextView dollar,
      @NonNull EditText etCustomerPrice, @NonNull EditText etPartDescription,
      @NonNull EditText etPartPrice, @NonNull EditText etPartSku, @NonNull TextInputLayout ilCost,
      @NonNull TextInputLayout ilCustomerPrice, @NonNull TextInputLayout ilDescription,
      @NonNull TextInputLayout ilSKU, @NonNull ConstraintLayout mainContainer,
      @NonNull View separator1, @NonNull View separator2, @NonNull View separator3,
      @NonNull TextView tvErrorMessage, @NonNull TextView tvOptional) {
    this.rootView = rootView;
    this.btnCalculate = btnCalculate;
    this.btnPartsHistory = btnPartsHistory;
    this.btnRemove = btnRemove;
    this.dollar = dollar;
    this.etCustomerPrice = etCustomerPrice;
    this.etPartDescription = etPartDescription;
    this.etPartPrice = etPartPrice;
    this.etPartSku = etPartSku;
    this.ilCost = ilCost;
    this.ilCustomerPrice = ilCustomerPrice;
    this.ilDescription = ilDescription;
    this.ilSKU = ilSKU;
    this.mainContainer = mainContainer;
    this.separator1 = separator1;
    this.separator2 = separator2;
    this.separator3 = separator3;
    this.tvErrorMessage = tvErrorMessage;
    this.tvOptional = tvOptional;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemPartBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with no parent, so the inflated root gets no layout params from a container and is
    // left unattached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemPartBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is always told not to attach, so it returns this layout's own root instead of
    // parent, while a non-null parent still supplies layout params for that root.
    View root = inflater.inflate(R.layout.item_part, parent, false);
    // When attaching is requested, parent must be non-null, because addView is called on it
    // directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemPartBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    // Example: if btnCalculate and btnPartsHistory are found but btnRemove is not, id equals
    // R.id.btnRemove at the break. The remaining fifteen lookups are skipped, and the message ends
    // with a resource name of the form package:id/btnRemove.
    missingId: {
      id = R.id.btnCalculate;
      // findChildViewById searches the descendants of rootView by id; a view of another class
      // under this id fails on the cast to the declared type, not at the null check.
      BaseButton btnCalculate = ViewBindings.findChildViewById(rootView, id);
      if (btnCalculate == null) {
        break missingId;
      }

      id = R.id.btnPartsHistory;
      ImageView btnPartsHistory = ViewBindings.findChildViewById(rootView, id);
      if (btnPartsHistory == null) {
        break missingId;
      }

      id = R.id.btnRemove;
      ImageView btnRemove = ViewBindings.findChildViewById(rootView, id);
      if (btnRemove == null) {
        break missingId;
      }

      id = R.id.dollar;
      TextView dollar = ViewBindings.findChildViewById(rootView, id);
      if (dollar == null) {
        break missingId;
      }

      id = R.id.etCustomerPrice;
      EditText etCustomerPrice = ViewBindings.findChildViewById(rootView, id);
      if (etCustomerPrice == null) {
        break missingId;
      }

      id = R.id.etPartDescription;
      EditText etPartDescription = ViewBindings.findChildViewById(rootView, id);
      if (etPartDescription == null) {
        break missingId;
      }

      id = R.id.etPartPrice;
      EditText etPartPrice = ViewBindings.findChildViewById(rootView, id);
      if (etPartPrice == null) {
        break missingId;
      }

      id = R.id.etPartSku;
      EditText etPartSku = ViewBindings.findChildViewById(rootView, id);
      if (etPartSku == null) {
        break missingId;
      }

      id = R.id.ilCost;
      TextInputLayout ilCost = ViewBindings.findChildViewById(rootView, id);
      if (ilCost == null) {
        break missingId;
      }

      id = R.id.ilCustomerPrice;
      TextInputLayout ilCustomerPrice = ViewBindings.findChildViewById(rootView, id);
      if (ilCustomerPrice == null) {
        break missingId;
      }

      id = R.id.ilDescription;
      TextInputLayout ilDescription = ViewBindings.findChildViewById(rootView, id);
      if (ilDescription == null) {
        break missingId;
      }

      id = R.id.ilSKU;
      TextInputLayout ilSKU = ViewBindings.findChildViewById(rootView, id);
      if (ilSKU == null) {
        break missingId;
      }

      id = R.id.mainContainer;
      ConstraintLayout mainContainer = ViewBindings.findChildViewById(rootView, id);
      if (mainContainer == null) {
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

      id = R.id.separator3;
      View separator3 = ViewBindings.findChildViewById(rootView, id);
      if (separator3 == null) {
        break missingId;
      }

      id = R.id.tvErrorMessage;
      TextView tvErrorMessage = ViewBindings.findChildViewById(rootView, id);
      if (tvErrorMessage == null) {
        break missingId;
      }

      id = R.id.tvOptional;
      TextView tvOptional = ViewBindings.findChildViewById(rootView, id);
      if (tvOptional == null) {
        break missingId;
      }

      // The cast requires the root to be a ConstraintLayout; any other root type throws
      // ClassCastException here, after all eighteen lookups have succeeded.
      return new ItemPartBinding((ConstraintLayout) rootView, btnCalculate, btnPartsHistory,
          btnRemove, dollar, etCustomerPrice, etPartDescription, etPartPrice, etPartSku, ilCost,
          ilCustomerPrice, ilDescription, ilSKU, mainContainer, separator1, separator2, separator3,
          tvErrorMessage, tvOptional);
    }
    // getResourceName turns the integer id into its package:type/entry name so the message is
    // readable. This line is reached only through a break, so id holds the id that failed.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
