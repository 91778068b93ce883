/*
 * Binds a row of the appointments app widget list: a navigate ImageView, an inner container
 * RelativeLayout, and TextViews for address, date, device name and payout. bind looks up the
 * children one after another, keeping id set to the view being sought. It exposes the root twice:
 * as the private rootView returned by getRoot and as the public root field. inflate builds
 * R.layout.appointments_app_widget_list_item and hands the unattached root to bind.
 */
package com.wellevia.lightversion.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.wellevia.lightversion.R;

public final class AppointmentsAppWidgetListItemBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView btnNavigate;

  @NonNull
  public final RelativeLayout container;

  /**
   * Refers to the same RelativeLayout object as rootView, not to a child. It is public, while
   * rootView is reachable only through getRoot.
   */
  @NonNull
  public final RelativeLayout root;

  @NonNull
  public final TextView tvAddress;

  @NonNull
  public final TextView tvDate;

  @NonNull
  public final TextView tvDeviceName;

  @NonNull
  public final TextView tvPayout;

  private AppointmentsAppWidgetListItemBinding(@NonNull RelativeLayout rootView,
      @NonNull ImageView btnNavigate, @NonNull RelativeLayout container,
      @NonNull RelativeLayout root, @NonNull TextView tvAddress, @NonNull TextView tvDate,
      @NonNull TextView tvDeviceName, @NonNull TextView tvPayout) {
    this.rootView = rootView;
    this.btnNavigate = btnNavigate;
    this.container = container;
    this.root = root;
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
  public static AppointmentsAppWidgetListItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AppointmentsAppWidgetListItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attach set to false returns the item root itself, which bind requires. If
    // attachToParent is true, parent must be non-null.
    View root = inflater.inflate(R.layout.appointments_app_widget_list_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AppointmentsAppWidgetListItemBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    // This is done to optimize the compiled bytecode for size and performance.
    int id;
    missingId: {
      id = R.id.btnNavigate;
      ImageView btnNavigate = ViewBindings.findChildViewById(rootView, id);
      if (btnNavigate == null) {
        break missingId;
      }

      // container is a child looked up by id, unlike root below, which is the root view itself.
      id = R.id.container;
      RelativeLayout container = ViewBindings.findChildViewById(rootView, id);
      if (container == null) {
        break missingId;
      }

      // No lookup is done for root, so id keeps R.id.container here. This step cannot fail except
      // by ClassCastException if the root is not a RelativeLayout.
      RelativeLayout root = (RelativeLayout) rootView;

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

      return new AppointmentsAppWidgetListItemBinding((RelativeLayout) rootView, btnNavigate,
          container, root, tvAddress, tvDate, tvDeviceName, tvPayout);
    }
    // Example: if tvDate is absent, id is R.id.tvDate when the break happens, and the message ends
    // with that view's resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
