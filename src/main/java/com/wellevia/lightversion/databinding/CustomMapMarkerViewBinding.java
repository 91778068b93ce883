/*
 * Wraps the custom_map_marker_view layout, a LinearLayout root holding a circle ImageView and two
 * TextViews for address and ETA. inflate creates the layout and sends its root to bind. bind looks
 * up the three children by ID. It exposes the root a second time as the content field, so rootView
 * and content are the same object. Any missing child makes bind throw a NullPointerException
 * naming it.
 */
package com.wellevia.lightversion.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.wellevia.lightversion.R;

public final class CustomMapMarkerViewBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView circle;

  @NonNull
  public final LinearLayout content;

  @NonNull
  public final TextView tvAddress;

  @NonNull
  public final TextView tvEta;

  private CustomMapMarkerViewBinding(@NonNull LinearLayout rootView, @NonNull ImageView circle,
      @NonNull LinearLayout content, @NonNull TextView tvAddress, @NonNull TextView tvEta) {
    this.rootView = rootView;
    this.circle = circle;
    this.content = content;
    this.tvAddress = tvAddress;
    this.tvEta = tvEta;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CustomMapMarkerViewBinding inflate(@NonNull LayoutInflater inflater) {
    // Uses a null parent with attachToParent false, so the view is created standalone and never
    // added anywhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CustomMapMarkerViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.custom_map_marker_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CustomMapMarkerViewBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // circle is looked up first, so when several children are missing, only the circle ID is
      // reported.
      id = R.id.circle;
      ImageView circle = ViewBindings.findChildViewById(rootView, id);
      if (circle == null) {
        break missingId;
      }

      // content is taken from the root rather than looked up by ID, so it cannot be missing. A
      // root that is not a LinearLayout throws ClassCastException here.
      LinearLayout content = (LinearLayout) rootView;

      id = R.id.tvAddress;
      TextView tvAddress = ViewBindings.findChildViewById(rootView, id);
      if (tvAddress == null) {
        break missingId;
      }

      id = R.id.tvEta;
      TextView tvEta = ViewBindings.findChildViewById(rootView, id);
      if (tvEta == null) {
        break missingId;
      }

      // rootView and content are passed the same LinearLayout, so getRoot() and content return one
      // instance.
      return new CustomMapMarkerViewBinding((LinearLayout) rootView, circle, content, tvAddress,
          tvEta);
    }
    // Runs only after a break. id still holds circle, tvAddress or tvEta, whichever was not found
    // first.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
