/*
 * Binds the available_jobs_app_widget_list_item layout, whose RelativeLayout root holds
 * bottomAnchor, container, newJobIndicator, topAnchor and the TextViews tvAddress, tvDate,
 * tvDeviceName and tvPayout. inflate builds the tree and calls bind, which looks up these eight
 * children by ID and exposes the root twice, as rootView and as root. A missing child stops bind
 * with an exception naming it.
 */
package com.wellevia.lightversion.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.wellevia.lightversion.R;

public final class AvailableJobsAppWidgetListItemBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final FrameLayout bottomAnchor;

  @NonNull
  public final RelativeLayout container;

  @NonNull
  public final FrameLayout newJobIndicator;

  /**
   * Not found by ID: bind sets it by casting rootView, so it is the same object as rootView and
   * getRoot().
   */
  @NonNull
  public final RelativeLayout root;

  @NonNull
  public final FrameLayout topAnchor;

  @NonNull
  public final TextView tvAddress;

  @NonNull
  public final TextView tvDate;

  @NonNull
  public final TextView tvDeviceName;

  @NonNull
  public final TextView tvPayout;

  /**
   * Called only from bind once all eight lookups have succeeded; it stores the references
   * unchanged.
   */
  private AvailableJobsAppWidgetListItemBinding(@NonNull RelativeLayout rootView,
      @NonNull FrameLayout bottomAnchor, @NonNull RelativeLayout container,
      @NonNull FrameLayout newJobIndicator, @NonNull RelativeLayout root,
      @NonNull FrameLayout topAnchor, @NonNull TextView tvAddress, @NonNull TextView tvDate,
      @NonNull TextView tvDeviceName, @NonNull TextView tvPayout) {
    this.rootView = rootView;
    this.bottomAnchor = bottomAnchor;
    this.container = container;
    this.newJobIndicator = newJobIndicator;
    this.root = root;
    this.topAnchor = topAnchor;
    this.tvAddress = tvAddress;
    this.tvDate = tvDate;
    this.tvDeviceName = tvDeviceName;
    this.tvPayout = tvPayout;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static AvailableJobsAppWidgetListItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * When attachToParent is true, parent must be non-null because addView is called on it.
   * Inflating with attach false makes inflate return the layout's own root, which is what bind
   * expects.
   */
  @NonNull
  public static AvailableJobsAppWidgetListItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.available_jobs_app_widget_list_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AvailableJobsAppWidgetListItemBinding bind(@NonNull View rootView) {
    // On the first missing child, id holds its resource ID for the error message.
    int id;
    missingId: {
      id = R.id.bottomAnchor;
      FrameLayout bottomAnchor = ViewBindings.findChildViewById(rootView, id);
      if (bottomAnchor == null) {
        break missingId;
      }

      id = R.id.container;
      RelativeLayout container = ViewBindings.findChildViewById(rootView, id);
      if (container == null) {
        break missingId;
      }

      id = R.id.newJobIndicator;
      FrameLayout newJobIndicator = ViewBindings.findChildViewById(rootView, id);
      if (newJobIndicator == null) {
        break missingId;
      }

      // The root cast sits between lookups: a missing bottomAnchor, container or newJobIndicator
      // is reported before a wrong root type would throw ClassCastException here.
      RelativeLayout root = (RelativeLayout) rootView;

      id = R.id.topAnchor;
      FrameLayout topAnchor = ViewBindings.findChildViewById(rootView, id);
      if (topAnchor == null) {
        break missingId;
      }

      id = R.id.tvAddress;
      TextView tvAddress = ViewBindings.findChildViewById(rootView, id);
      if (tvAddress == null) {
        break missingId;
      }

      id = R.id.tvDate;
      TextView tvDate = ViewBindings.findChildViewById(rootView, id);
      if (tvDate == null) {
        break missingId;
      }

      id = R.id.tvDeviceName;
      TextView tvDeviceName = ViewBindings.findChildViewById(rootView, id);
      if (tvDeviceName == null) {
        break missingId;
      }

      id = R.id.tvPayout;
      TextView tvPayout = ViewBindings.findChildViewById(rootView, id);
      if (tvPayout == null) {
        break missingId;
      }

      // rootView is cast again here, so rootView and root end up as the same RelativeLayout.
      return new AvailableJobsAppWidgetListItemBinding((RelativeLayout) rootView, bottomAnchor,
          container, newJobIndicator, root, topAnchor, tvAddress, tvDate, tvDeviceName, tvPayout);
    }
    // E.g. a layout with no tvDate leaves id at R.id.tvDate after tvAddress is found, and the
    // message ends in a name like package:id/tvDate; tvDeviceName and tvPayout are never searched
    // for.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
