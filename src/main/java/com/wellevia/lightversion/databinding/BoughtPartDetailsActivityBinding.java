/*
 * Binds the bought_part_details_activity layout: an editable price field, part and receipt images,
 * the cards that hold them, a done button and layout helpers such as guidelines and separator
 * views. inflate builds the tree and passes its root to bind. bind looks up all thirteen child
 * views by ID in a fixed order and builds the binding only when every one exists. Otherwise it
 * throws a NullPointerException with the resource name of the first absent ID.
 */
package com.wellevia.lightversion.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.wellevia.lightversion.R;

@SuppressWarnings("unused")
public final class BoughtPartDetailsActivityBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Typed as plain View, so the layout may use any view class for this ID and callers get only
   * View methods.
   */
  @NonNull
  public final View bottomPart;

  @NonNull
  public final Button btnDone;

  /**
   * A ConstraintLayout Guideline is an invisible helper that other views are constrained to; it is
   * bound like any other view.
   */
  @NonNull
  public final Guideline endMargin;

  /**
   * An EditText, so callers read the entered price as text from it and must convert it to a number
   * themselves.
   */
  @NonNull
  public final EditText etPrice;

  @NonNull
  public final ImageView ivPartImage;

  @NonNull
  public final ImageView ivReceiptImage;

  @NonNull
  public final CardView partContainer;

  @NonNull
  public final CardView priceContainer;

  @NonNull
  public final CardView receiptContainer;

  /**
   * Typed as plain View, like separator2, so any view class with this ID is accepted by the
   * lookup.
   */
  @NonNull
  public final View separator1;

  @NonNull
  public final View separator2;

  @NonNull
  public final Guideline startMargin;

  @NonNull
  public final TextView tvTitle;

  /**
   * Private so instances come only from bind, after every view has been found.
   */
  private BoughtPartDetailsActivityBinding(@NonNull ConstraintLayout rootView,
      @NonNull View bottomPart, @NonNull Button btnDone, @NonNull Guideline endMargin,
      @NonNull EditText etPrice, @NonNull ImageView ivPartImage, @NonNull ImageView ivReceiptImage,
      @NonNull CardView partContainer, @NonNull CardView priceContainer,
      @NonNull CardView receiptContainer, @NonNull View separator1, @NonNull View separator2,
      @NonNull Guideline startMargin, @NonNull TextView tvTitle) {
    this.rootView = rootView;
    this.bottomPart = bottomPart;
    this.btnDone = btnDone;
    this.endMargin = endMargin;
    this.etPrice = etPrice;
    this.ivPartImage = ivPartImage;
    this.ivReceiptImage = ivReceiptImage;
    this.partContainer = partContainer;
    this.priceContainer = priceContainer;
    this.receiptContainer = receiptContainer;
    this.separator1 = separator1;
    this.separator2 = separator2;
    this.startMargin = startMargin;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static BoughtPartDetailsActivityBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes no parent, so the root is neither attached nor given container layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static BoughtPartDetailsActivityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attachToRoot false returns the layout root rather than parent, which is what
    // bind expects; attaching follows separately when requested.
    View root = inflater.inflate(R.layout.bought_part_details_activity, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static BoughtPartDetailsActivityBinding bind(@NonNull View rootView) {
    // Breaks out with the ID of the first missing required view.
    int id;
    missingId: {
      // The checks run in this order, so if bottomPart and tvTitle were both absent the error
      // would name bottomPart.
      id = R.id.bottomPart;
      View bottomPart = ViewBindings.findChildViewById(rootView, id);
      if (bottomPart == null) {
        break missingId;
      }

      id = R.id.btnDone;
      Button btnDone = ViewBindings.findChildViewById(rootView, id);
      if (btnDone == null) {
        break missingId;
      }

      id = R.id.endMargin;
      Guideline endMargin = ViewBindings.findChildViewById(rootView, id);
      if (endMargin == null) {
        break missingId;
      }

      id = R.id.etPrice;
      // If the view with this ID is not an EditText, this assignment throws ClassCastException
      // instead of returning null.
      EditText etPrice = ViewBindings.findChildViewById(rootView, id);
      if (etPrice == null) {
        break missingId;
      }

      id = R.id.ivPartImage;
      ImageView ivPartImage = ViewBindings.findChildViewById(rootView, id);
      if (ivPartImage == null) {
        break missingId;
      }

      id = R.id.ivReceiptImage;
      ImageView ivReceiptImage = ViewBindings.findChildViewById(rootView, id);
      if (ivReceiptImage == null) {
        break missingId;
      }

      id = R.id.partContainer;
      CardView partContainer = ViewBindings.findChildViewById(rootView, id);
      if (partContainer == null) {
        break missingId;
      }

      id = R.id.priceContainer;
      CardView priceContainer = ViewBindings.findChildViewById(rootView, id);
      if (priceContainer == null) {
        break missingId;
      }

      id = R.id.receiptContainer;
      CardView receiptContainer = ViewBindings.findChildViewById(rootView, id);
      if (receiptContainer == null) {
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

      id = R.id.startMargin;
      Guideline startMargin = ViewBindings.findChildViewById(rootView, id);
      if (startMargin == null) {
        break missingId;
      }

      id = R.id.tvTitle;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      // Reached only when all thirteen lookups succeeded; the root must be a ConstraintLayout,
      // otherwise this cast throws ClassCastException.
      return new BoughtPartDetailsActivityBinding((ConstraintLayout) rootView, bottomPart, btnDone,
          endMargin, etPrice, ivPartImage, ivReceiptImage, partContainer, priceContainer,
          receiptContainer, separator1, separator2, startMargin, tvTitle);
    }
    // id still holds the ID of the check that failed, so getResourceName reports exactly that
    // view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
