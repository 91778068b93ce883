/*
 * Binds the payout_detail_empty_state layout: a RelativeLayout root holding one required TextView,
 * empty_title. inflate always inflates unattached and then optionally adds the view to the parent.
 * Both paths end in bind, which throws a NullPointerException naming the id if the title view is
 * missing.
 */
package com.wellevia.lightversion.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.wellevia.lightversion.R;

public final class PayoutDetailEmptyStateBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final TextView emptyTitle;

  private PayoutDetailEmptyStateBinding(@NonNull RelativeLayout rootView,
      @NonNull TextView emptyTitle) {
    this.rootView = rootView;
    this.emptyTitle = emptyTitle;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PayoutDetailEmptyStateBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PayoutDetailEmptyStateBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false here so bind gets the layout's own root. A null parent with
    // attachToParent true fails at addView.
    View root = inflater.inflate(R.layout.payout_detail_empty_state, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PayoutDetailEmptyStateBinding bind(@NonNull View rootView) {
    int id;
    // The labelled block lets the failed lookup jump to the error path while id still holds the
    // missing id.
    missingId: {
      // The resource id empty_title fills the camelCase field emptyTitle.
      id = R.id.empty_title;
      TextView emptyTitle = ViewBindings.findChildViewById(rootView, id);
      if (emptyTitle == null) {
        break missingId;
      }

      // The cast assumes the layout root is a RelativeLayout, otherwise it throws
      // ClassCastException.
      return new PayoutDetailEmptyStateBinding((RelativeLayout) rootView, emptyTitle);
    }
    // getResourceName gives the full package:type/name form used in the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
