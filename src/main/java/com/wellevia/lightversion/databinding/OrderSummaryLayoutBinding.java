/*
 * Inflates or wraps the order_summary_layout view tree and exposes its five required children as
 * typed final fields beside the ConstraintLayout root. Both inflate overloads end in bind. bind
 * looks up each child by id in a fixed order and throws on the first one that is absent. The
 * binding is built only after every lookup succeeds, so a returned instance never holds a null
 * view.
 */
package com.wellevia.lightversion.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.wellevia.lightversion.R;
import com.wellevia.lightversion.v2.ui.appointment.appointmentdetails.shared.OrderButton;
import com.wellevia.lightversion.v2.ui.util.PulsAppBar;

public final class OrderSummaryLayoutBinding implements ViewBinding {
  /**
   * Returned by getRoot. bind casts the given view to ConstraintLayout, so a root of any other
   * type throws ClassCastException there.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final FrameLayout btnContainer;

  @NonNull
  public final LinearLayout listContainer;

  @NonNull
  public final OrderButton orderBtn;

  @NonNull
  public final PulsAppBar toolbar;

  @NonNull
  public final TextView tvSummaryTitle;

  private OrderSummaryLayoutBinding(@NonNull ConstraintLayout rootView,
      @NonNull FrameLayout btnContainer, @NonNull LinearLayout listContainer,
      @NonNull OrderButton orderBtn, @NonNull PulsAppBar toolbar,
      @NonNull TextView tvSummaryTitle) {
    this.rootView = rootView;
    this.btnContainer = btnContainer;
    this.listContainer = listContainer;
    this.orderBtn = orderBtn;
    this.toolbar = toolbar;
    this.tvSummaryTitle = tvSummaryTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static OrderSummaryLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and no attachment, so the root receives no layout params from a
    // container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static OrderSummaryLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Always inflates with attachToRoot false so the returned view is the layout's own root, not
    // the parent, and bind receives that root. Attaching happens by hand below, so attachToParent
    // true with a null parent throws NullPointerException at addView.
    View root = inflater.inflate(R.layout.order_summary_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static OrderSummaryLayoutBinding bind(@NonNull View rootView) {
    int id;
    // The labelled block lets each failed lookup break out while id still holds the id that was
    // missing, so the error path can name it. Lookups run in field order: if both btnContainer and
    // toolbar are absent, the message names btnContainer.
    missingId: {
      id = R.id.btnContainer;
      FrameLayout btnContainer = ViewBindings.findChildViewById(rootView, id);
      if (btnContainer == null) {
        break missingId;
      }

      id = R.id.listContainer;
      LinearLayout listContainer = ViewBindings.findChildViewById(rootView, id);
      if (listContainer == null) {
        break missingId;
      }

      id = R.id.orderBtn;
      OrderButton orderBtn = ViewBindings.findChildViewById(rootView, id);
      if (orderBtn == null) {
        break missingId;
      }

      id = R.id.toolbar;
      PulsAppBar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      id = R.id.tvSummaryTitle;
      TextView tvSummaryTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvSummaryTitle == null) {
        break missingId;
      }

      // Reached only when all five lookups returned non-null. The cast assumes the layout root is
      // a ConstraintLayout.
      return new OrderSummaryLayoutBinding((ConstraintLayout) rootView, btnContainer,
          listContainer, orderBtn, toolbar, tvSummaryTitle);
    }
    // getResourceName turns the numeric id into its package:type/name form for a readable message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
