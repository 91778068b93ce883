/*
 * Binds the available_job_map_marker layout, a LinearLayout root holding one TextView, tvContent.
 * inflate builds the tree, attaching it by hand only when asked, and bind casts the root and looks
 * up tvContent, throwing if it is absent.
 */
package com.wellevia.lightversion.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.wellevia.lightversion.R;

public final class AvailableJobMapMarkerBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * Not looked up: it is the root LinearLayout itself, the same object getRoot returns.
   */
  @NonNull
  public final LinearLayout content;

  @NonNull
  public final TextView tvContent;

  private AvailableJobMapMarkerBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout content, @NonNull TextView tvContent) {
    this.rootView = rootView;
    this.content = content;
    this.tvContent = tvContent;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static AvailableJobMapMarkerBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * attachToParent true needs a non-null parent; inflating with attach false keeps the returned
   * view the layout's own root for bind.
   */
  @NonNull
  public static AvailableJobMapMarkerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.available_job_map_marker, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AvailableJobMapMarkerBinding bind(@NonNull View rootView) {
    // Cast outside the labelled block, so a root that is not a LinearLayout throws
    // ClassCastException before tvContent is searched for.
    LinearLayout content = (LinearLayout) rootView;

    // On a missing child, id holds its resource ID for the error message.
    int id;
    missingId: {
      id = R.id.tvContent;
      TextView tvContent = ViewBindings.findChildViewById(rootView, id);
      if (tvContent == null) {
        break missingId;
      }

      return new AvailableJobMapMarkerBinding((LinearLayout) rootView, content, tvContent);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
