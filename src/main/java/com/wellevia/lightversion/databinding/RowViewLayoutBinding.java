/*
 * Binds a row layout made of an arrow image, a button title and a row title into a parent view
 * group, rather than building its own root. The only inflate overload adds the layout's children
 * straight into parent and then binds against parent. getRoot therefore returns the parent, and
 * all three children must be found among its descendants.
 */
package com.wellevia.lightversion.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.wellevia.lightversion.R;

public final class RowViewLayoutBinding implements ViewBinding {
  @NonNull
  private final View rootView;

  @NonNull
  public final ImageView arrowDark;

  @NonNull
  public final TextView tvButtonTitle;

  @NonNull
  public final TextView tvRowTitle;

  private RowViewLayoutBinding(@NonNull View rootView, @NonNull ImageView arrowDark,
      @NonNull TextView tvButtonTitle, @NonNull TextView tvRowTitle) {
    this.rootView = rootView;
    this.arrowDark = arrowDark;
    this.tvButtonTitle = tvButtonTitle;
    this.tvRowTitle = tvRowTitle;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  /**
   * Unlike the other bindings, this overload has no detached form: parent is mandatory and
   * receives the inflated content.
   */
  @NonNull
  public static RowViewLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    // Passing a non-null root to inflate attaches the inflated content to it. That is why the next
    // line binds parent itself instead of a returned child root.
    inflater.inflate(R.layout.row_view_layout, parent);
    return bind(parent);
  }

  @NonNull
  public static RowViewLayoutBinding bind(@NonNull View rootView) {
    int id;
    // The lookups go arrow_dark, tv_button_title, tv_row_title, and the first missing one is the
    // id reported in the exception.
    missingId: {
      id = R.id.arrow_dark;
      ImageView arrowDark = ViewBindings.findChildViewById(rootView, id);
      if (arrowDark == null) {
        break missingId;
      }

      id = R.id.tv_button_title;
      TextView tvButtonTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvButtonTitle == null) {
        break missingId;
      }

      id = R.id.tv_row_title;
      TextView tvRowTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvRowTitle == null) {
        break missingId;
      }

      // No cast is applied to rootView, so any View type, including the parent passed to inflate,
      // can serve as the root.
      return new RowViewLayoutBinding(rootView, arrowDark, tvButtonTitle, tvRowTitle);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
