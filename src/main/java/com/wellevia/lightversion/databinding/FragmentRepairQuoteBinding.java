/*
 * Binds the fragment_repair_quote layout: a BaseButton to proceed, a RecyclerView, and title,
 * subtitle, total description and total price TextViews under a LinearLayout root. Either inflate
 * overload inflates the layout and passes the root to bind. bind looks up all six children in a
 * fixed order and constructs the holder only when every one is found. A missing child makes bind
 * throw, naming the first one not found. Fields keep the exact id spelling, including tvSubitle.
 */
package com.wellevia.lightversion.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.wellevia.lightversion.R;
import com.wellevia.lightversion.base.BaseButton;

/**
 * Binding for fragment_repair_quote.
 */
public final class FragmentRepairQuoteBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final BaseButton btnProceed;

  @NonNull
  public final RecyclerView recyclerView;

  /**
   * The field name matches R.id.tvSubitle as spelled; renaming it requires renaming the id in the
   * layout.
   */
  @NonNull
  public final TextView tvSubitle;

  @NonNull
  public final TextView tvTitle;

  @NonNull
  public final TextView tvTotalDescription;

  @NonNull
  public final TextView tvTotalPrice;

  private FragmentRepairQuoteBinding(@NonNull LinearLayout rootView, @NonNull BaseButton btnProceed,
      @NonNull RecyclerView recyclerView, @NonNull TextView tvSubitle, @NonNull TextView tvTitle,
      @NonNull TextView tvTotalDescription, @NonNull TextView tvTotalPrice) {
    this.rootView = rootView;
    this.btnProceed = btnProceed;
    this.recyclerView = recyclerView;
    this.tvSubitle = tvSubitle;
    this.tvTitle = tvTitle;
    this.tvTotalDescription = tvTotalDescription;
    this.tvTotalPrice = tvTotalPrice;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentRepairQuoteBinding inflate(@NonNull LayoutInflater inflater) {
    // A fragment usually inflates with its container and false instead; this overload gives the
    // root no container LayoutParams.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentRepairQuoteBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToParent is not passed to the inflater. The addView below attaches only when it is
    // true, and parent must then be non-null.
    View root = inflater.inflate(R.layout.fragment_repair_quote, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentRepairQuoteBinding bind(@NonNull View rootView) {
    int id;
    // id is reassigned before each lookup, so the error names the first missing view in the order
    // btnProceed, recyclerView, tvSubitle, tvTitle, tvTotalDescription, tvTotalPrice.
    missingId: {
      id = R.id.btnProceed;
      // The lookup casts to BaseButton, so a plain view with this id throws ClassCastException.
      BaseButton btnProceed = ViewBindings.findChildViewById(rootView, id);
      if (btnProceed == null) {
        break missingId;
      }

      id = R.id.recyclerView;
      // The view must be androidx RecyclerView or a subclass of it, for the same cast reason.
      RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      id = R.id.tvSubitle;
      TextView tvSubitle = ViewBindings.findChildViewById(rootView, id);
      if (tvSubitle == null) {
        break missingId;
      }

      id = R.id.tvTitle;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      id = R.id.tvTotalDescription;
      TextView tvTotalDescription = ViewBindings.findChildViewById(rootView, id);
      if (tvTotalDescription == null) {
        break missingId;
      }

      id = R.id.tvTotalPrice;
      TextView tvTotalPrice = ViewBindings.findChildViewById(rootView, id);
      if (tvTotalPrice == null) {
        break missingId;
      }

      // The cast requires the layout's root to be a LinearLayout.
      return new FragmentRepairQuoteBinding((LinearLayout) rootView, btnProceed, recyclerView,
          tvSubitle, tvTitle, tvTotalDescription, tvTotalPrice);
    }
    // The resource name of the failed id makes the message readable.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
