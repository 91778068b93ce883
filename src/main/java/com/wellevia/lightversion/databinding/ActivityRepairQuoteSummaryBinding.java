/*
 * Gives typed access to the activity_repair_quote_summary layout: a LinearLayout root, a
 * FrameLayout container and a nested toolbar binding. The inflate overloads inflate the layout and
 * delegate to bind. bind looks up the container first, then the toolbar, and wraps the toolbar in
 * ActionBarTitleBackCancelBinding. Only when both lookups succeed does bind construct the holder;
 * otherwise it throws with the resource name of the missing view.
 */
package com.wellevia.lightversion.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.wellevia.lightversion.R;

/**
 * Binding for activity_repair_quote_summary.
 */
public final class ActivityRepairQuoteSummaryBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final FrameLayout fragmentContainer;

  @NonNull
  public final ActionBarTitleBackCancelBinding toolbar;

  private ActivityRepairQuoteSummaryBinding(@NonNull LinearLayout rootView,
      @NonNull FrameLayout fragmentContainer, @NonNull ActionBarTitleBackCancelBinding toolbar) {
    this.rootView = rootView;
    this.fragmentContainer = fragmentContainer;
    this.toolbar = toolbar;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityRepairQuoteSummaryBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityRepairQuoteSummaryBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attachment is left to the addView call below rather than to the inflater. A true
    // attachToParent with a null parent fails at addView.
    View root = inflater.inflate(R.layout.activity_repair_quote_summary, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityRepairQuoteSummaryBinding bind(@NonNull View rootView) {
    int id;
    // id is reassigned before each lookup, so after a break it still identifies the view that was
    // not found, for example R.id.toolbar when only the container exists.
    missingId: {
      id = R.id.fragmentContainer;
      // findChildViewById searches the root's children, not the root itself, so an id on the root
      // alone is not found.
      FrameLayout fragmentContainer = ViewBindings.findChildViewById(rootView, id);
      if (fragmentContainer == null) {
        break missingId;
      }

      id = R.id.toolbar;
      View toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }
      ActionBarTitleBackCancelBinding binding_toolbar = ActionBarTitleBackCancelBinding.bind(toolbar);

      // rootView must really be a LinearLayout; otherwise the cast throws ClassCastException.
      return new ActivityRepairQuoteSummaryBinding((LinearLayout) rootView, fragmentContainer,
          binding_toolbar);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
