/*
 * Binds the views of the calendar_recycler_view_item layout to typed fields, so a list row can
 * reach its card, its container and its two text views without repeated lookups. Each inflate
 * overload creates the view and then hands it to bind, and bind also accepts a row that is already
 * inflated. bind looks up each required child in a fixed order. If one is absent, it throws a
 * NullPointerException that names the first id it could not find.
 */
package com.wellevia.lightversion.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.wellevia.lightversion.R;

public final class CalendarRecyclerViewItemBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final CardView cvEvent;

  @NonNull
  public final RelativeLayout rlEventContainer;

  @NonNull
  public final TextView tvAddress;

  @NonNull
  public final TextView tvEventDescription;

  private CalendarRecyclerViewItemBinding(@NonNull RelativeLayout rootView,
      @NonNull CardView cvEvent, @NonNull RelativeLayout rlEventContainer,
      @NonNull TextView tvAddress, @NonNull TextView tvEventDescription) {
    this.rootView = rootView;
    this.cvEvent = cvEvent;
    this.rlEventContainer = rlEventContainer;
    this.tvAddress = tvAddress;
    this.tvEventDescription = tvEventDescription;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CalendarRecyclerViewItemBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the inflater has nothing to resolve the root's layout_* attributes against,
    // so those values from the XML are not applied.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CalendarRecyclerViewItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The view is always inflated detached and attached afterwards. Passing parent still lets the
    // inflater build matching layout params. When attachToParent is true, parent must be non-null
    // or addView throws.
    View root = inflater.inflate(R.layout.calendar_recycler_view_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CalendarRecyclerViewItemBinding bind(@NonNull View rootView) {
    // id always holds the last id tried, so after a break the message names the view that was
    // missing.
    int id;
    missingId: {
      id = R.id.cvEvent;
      CardView cvEvent = ViewBindings.findChildViewById(rootView, id);
      if (cvEvent == null) {
        break missingId;
      }

      // The root itself is the container. The cast throws ClassCastException if the layout's root
      // is not a RelativeLayout, and that error is not reported as a missing id.
      RelativeLayout rlEventContainer = (RelativeLayout) rootView;

      id = R.id.tvAddress;
      TextView tvAddress = ViewBindings.findChildViewById(rootView, id);
      if (tvAddress == null) {
        break missingId;
      }

      id = R.id.tvEventDescription;
      TextView tvEventDescription = ViewBindings.findChildViewById(rootView, id);
      if (tvEventDescription == null) {
        break missingId;
      }

      return new CalendarRecyclerViewItemBinding((RelativeLayout) rootView, cvEvent,
          rlEventContainer, tvAddress, tvEventDescription);
    }
    // This line is reached only through a break. For example, if cvEvent is found but tvAddress is
    // not, id is R.id.tvAddress and the message carries its resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
