/*
 * Binds the item_parts_link layout, whose ConstraintLayout root holds an icon ImageView, a
 * separator View and two TextViews, tvAccountNumber and tvTitle. The inflate overloads produce the
 * view tree and pass it to bind. bind resolves the four children in order and builds the binding
 * only when every one of them exists. Nothing is shared between instances; each binding only keeps
 * final references into one tree.
 */
package com.wellevia.lightversion.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.wellevia.lightversion.R;

public final class ItemPartsLinkBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView icon;

  @NonNull
  public final View separator;

  @NonNull
  public final TextView tvAccountNumber;

  @NonNull
  public final TextView tvTitle;

  /**
   * Private, so instances come only from bind, which ensures that none of the four children is
   * null.
   */
  private ItemPartsLinkBinding(@NonNull ConstraintLayout rootView, @NonNull ImageView icon,
      @NonNull View separator, @NonNull TextView tvAccountNumber, @NonNull TextView tvTitle) {
    this.rootView = rootView;
    this.icon = icon;
    this.separator = separator;
    this.tvAccountNumber = tvAccountNumber;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemPartsLinkBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemPartsLinkBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating without attaching returns this layout's root; the optional addView below does the
    // attaching and needs a non-null parent when it is requested.
    View root = inflater.inflate(R.layout.item_parts_link, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemPartsLinkBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    // The lookup order is icon, separator, tvAccountNumber, tvTitle, so when separator and tvTitle
    // are both missing, the error names separator.
    missingId: {
      id = R.id.icon;
      ImageView icon = ViewBindings.findChildViewById(rootView, id);
      if (icon == null) {
        break missingId;
      }

      id = R.id.separator;
      View separator = ViewBindings.findChildViewById(rootView, id);
      if (separator == null) {
        break missingId;
      }

      id = R.id.tvAccountNumber;
      TextView tvAccountNumber = ViewBindings.findChildViewById(rootView, id);
      if (tvAccountNumber == null) {
        break missingId;
      }

      id = R.id.tvTitle;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      return new ItemPartsLinkBinding((ConstraintLayout) rootView, icon, separator, tvAccountNumber,
          tvTitle);
    }
    // Only a break reaches this line, so id is the id whose lookup just returned null.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
