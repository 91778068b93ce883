/*
 * Gives typed access to the back image and done button of the activity_create_repair_quote_info
 * layout, whose root is a LinearLayout. The inflate overloads create the view tree and delegate to
 * bind. bind looks up the back image first, then the done button, and either returns a holder with
 * both or throws for the first one it cannot find.
 */
package com.wellevia.lightversion.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.wellevia.lightversion.R;

/**
 * Binding for activity_create_repair_quote_info.
 */
public final class ActivityCreateRepairQuoteInfoBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView btnBack;

  @NonNull
  public final Button btnDone;

  private ActivityCreateRepairQuoteInfoBinding(@NonNull LinearLayout rootView,
      @NonNull ImageView btnBack, @NonNull Button btnDone) {
    this.rootView = rootView;
    this.btnBack = btnBack;
    this.btnDone = btnDone;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityCreateRepairQuoteInfoBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityCreateRepairQuoteInfoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false here keeps the inflater from attaching. When attachToParent is true, the root
    // is added to the non-null parent afterwards.
    View root = inflater.inflate(R.layout.activity_create_repair_quote_info, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityCreateRepairQuoteInfoBinding bind(@NonNull View rootView) {
    int id;
    // The label block lets every failed lookup jump to one shared error path. For example, if
    // btnBack exists but btnDone does not, id equals R.id.btnDone when the break runs, and that is
    // the name reported.
    missingId: {
      id = R.id.btnBack;
      ImageView btnBack = ViewBindings.findChildViewById(rootView, id);
      if (btnBack == null) {
        break missingId;
      }

      id = R.id.btnDone;
      Button btnDone = ViewBindings.findChildViewById(rootView, id);
      if (btnDone == null) {
        break missingId;
      }

      // Casting rootView assumes the layout's root is a LinearLayout; any other root type throws
      // ClassCastException here.
      return new ActivityCreateRepairQuoteInfoBinding((LinearLayout) rootView, btnBack, btnDone);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
