/*
 * Holds typed references to the root and four child views of the item_can_not_start layout, made
 * either by inflating that layout or by binding a view already inflated from it. Both inflate
 * overloads end in bind, which looks up each child by id in a fixed order and either returns an
 * instance with every field set or throws naming the first child it could not find.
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

public final class ItemCanNotStartBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView arrow;

  @NonNull
  public final ImageView canNotStartImageView;

  @NonNull
  public final TextView canNotStartInstruct;

  @NonNull
  public final TextView canNotStartItemTitle;

  private ItemCanNotStartBinding(@NonNull ConstraintLayout rootView, @NonNull ImageView arrow,
      @NonNull ImageView canNotStartImageView, @NonNull TextView canNotStartInstruct,
      @NonNull TextView canNotStartItemTitle) {
    this.rootView = rootView;
    this.arrow = arrow;
    this.canNotStartImageView = canNotStartImageView;
    this.canNotStartInstruct = canNotStartInstruct;
    this.canNotStartItemTitle = canNotStartItemTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemCanNotStartBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemCanNotStartBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater never attaches here; passing parent only supplies layout params. When
    // attachToParent is true, addView attaches the root instead, so parent must then be non-null.
    View root = inflater.inflate(R.layout.item_can_not_start, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemCanNotStartBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first missing child view.
    int id;
    // id is set before each lookup, so after a break it names the view that failed; with arrow and
    // canNotStartItemTitle both absent, the message names arrow because it is checked first.
    missingId: {
      id = R.id.arrow;
      ImageView arrow = ViewBindings.findChildViewById(rootView, id);
      if (arrow == null) {
        break missingId;
      }

      id = R.id.canNotStartImageView;
      ImageView canNotStartImageView = ViewBindings.findChildViewById(rootView, id);
      if (canNotStartImageView == null) {
        break missingId;
      }

      id = R.id.canNotStartInstruct;
      TextView canNotStartInstruct = ViewBindings.findChildViewById(rootView, id);
      if (canNotStartInstruct == null) {
        break missingId;
      }

      id = R.id.canNotStartItemTitle;
      TextView canNotStartItemTitle = ViewBindings.findChildViewById(rootView, id);
      if (canNotStartItemTitle == null) {
        break missingId;
      }

      // The cast throws ClassCastException if the layout's top element is not a ConstraintLayout.
      return new ItemCanNotStartBinding((ConstraintLayout) rootView, arrow, canNotStartImageView,
          canNotStartInstruct, canNotStartItemTitle);
    }
    // getResourceName gives the package:type/entry name of the id, so the message is readable
    // rather than a bare number.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
