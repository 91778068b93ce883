/*
 * Gives typed, non-null access to the eight views of the fragment_decline_quote_details layout.
 * These are an EditText, a submit button, a total container and five text views, including two
 * character-count labels. Either inflate overload passes the inflated root to bind. bind looks
 * every id up under that root and builds the binding through the private constructor only when all
 * are present. The first missing view makes bind throw, so a returned binding never has an unset
 * field.
 */
package com.wellevia.lightversion.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.wellevia.lightversion.R;
import com.wellevia.lightversion.base.BaseButton;

public final class FragmentDeclineQuoteDetailsBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final BaseButton btnSubmit;

  /**
   * Typed as EditText, so the layout element with this id must be an EditText or a subclass for
   * the assignment in bind to succeed.
   */
  @NonNull
  public final EditText etDeclineDetails;

  @NonNull
  public final LinearLayout totalContainer;

  @NonNull
  public final TextView tvCharCount;

  @NonNull
  public final TextView tvMinCharCount;

  @NonNull
  public final TextView tvSubtitle;

  @NonNull
  public final TextView tvTitle;

  @NonNull
  public final TextView tvTotalPrice;

  /**
   * The constructor is private, so bind is the only producer. It passes nothing but successful
   * lookups.
   */
  private FragmentDeclineQuoteDetailsBinding(@NonNull ConstraintLayout rootView,
      @NonNull BaseButton btnSubmit, @NonNull EditText etDeclineDetails,
      @NonNull LinearLayout totalContainer, @NonNull TextView tvCharCount,
      @NonNull TextView tvMinCharCount, @NonNull TextView tvSubtitle, @NonNull TextView tvTitle,
      @NonNull TextView tvTotalPrice) {
    this.rootView = rootView;
    this.btnSubmit = btnSubmit;
    this.etDeclineDetails = etDeclineDetails;
    this.totalContainer = totalContainer;
    this.tvCharCount = tvCharCount;
    this.tvMinCharCount = tvMinCharCount;
    this.tvSubtitle = tvSubtitle;
    this.tvTitle = tvTitle;
    this.tvTotalPrice = tvTotalPrice;
  }

  /**
   * Returns the root that bind received, as a ConstraintLayout.
   */
  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentDeclineQuoteDetailsBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflating without a parent gives the root no container layout params and attaches it
    // nowhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentDeclineQuoteDetailsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is used only for layout params, and the root is attached, if at all, by the
    // addView below. That call requires a non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.fragment_decline_quote_details, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentDeclineQuoteDetailsBinding bind(@NonNull View rootView) {
    // The first view that is not found breaks out so its id can be reported.
    int id;
    // Eight lookups run in this order. When several views are absent, the one checked first is the
    // one whose id is reported.
    missingId: {
      id = R.id.btnSubmit;
      BaseButton btnSubmit = ViewBindings.findChildViewById(rootView, id);
      if (btnSubmit == null) {
        break missingId;
      }

      id = R.id.etDeclineDetails;
      EditText etDeclineDetails = ViewBindings.findChildViewById(rootView, id);
      if (etDeclineDetails == null) {
        break missingId;
      }

      id = R.id.totalContainer;
      LinearLayout totalContainer = ViewBindings.findChildViewById(rootView, id);
      if (totalContainer == null) {
        break missingId;
      }

      id = R.id.tvCharCount;
      TextView tvCharCount = ViewBindings.findChildViewById(rootView, id);
      if (tvCharCount == null) {
        break missingId;
      }

      id = R.id.tvMinCharCount;
      TextView tvMinCharCount = ViewBindings.findChildViewById(rootView, id);
      if (tvMinCharCount == null) {
        break missingId;
      }

      id = R.id.tvSubtitle;
      TextView tvSubtitle = ViewBindings.findChildViewById(rootView, id);
      if (tvSubtitle == null) {
        break missingId;
      }

      id = R.id.tvTitle;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      id = R.id.tvTotalPrice;
      TextView tvTotalPrice = ViewBindings.findChildViewById(rootView, id);
      if (tvTotalPrice == null) {
        break missingId;
      }

      // Reached only after all eight views are found, and the cast requires the layout root to be
      // a ConstraintLayout.
      return new FragmentDeclineQuoteDetailsBinding((ConstraintLayout) rootView, btnSubmit,
          etDeclineDetails, totalContainer, tvCharCount, tvMinCharCount, tvSubtitle, tvTitle,
          tvTotalPrice);
    }
    // Example: if btnSubmit, etDeclineDetails and totalContainer resolve but tvCharCount does not,
    // the fourth break fires. tvCharCount's full resource name in package:id/entry form becomes
    // the message suffix, and tvMinCharCount and the later views are never looked up.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
