/*
 * Gives typed access to the option_menu_section layout, a ConstraintLayout root holding an icon, a
 * title and a badge text view. inflate builds the view tree and hands its root to bind, which
 * finds the three views in order and builds the binding. The first id not found ends the lookup
 * with a NullPointerException carrying its resource name.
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

public final class OptionMenuSectionBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView itemOptionIcon;

  @NonNull
  public final TextView itemOptionTitle;

  @NonNull
  public final TextView tvBadge;

  private OptionMenuSectionBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView itemOptionIcon, @NonNull TextView itemOptionTitle,
      @NonNull TextView tvBadge) {
    this.rootView = rootView;
    this.itemOptionIcon = itemOptionIcon;
    this.itemOptionTitle = itemOptionTitle;
    this.tvBadge = tvBadge;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static OptionMenuSectionBinding inflate(@NonNull LayoutInflater inflater) {
    // Unattached inflate with no parent, so the root gets no layout parameters from one and must
    // be added by the caller.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static OptionMenuSectionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent supplies layout parameters only. Attaching happens afterwards and needs parent to be
    // non-null.
    View root = inflater.inflate(R.layout.option_menu_section, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static OptionMenuSectionBinding bind(@NonNull View rootView) {
    // On the first missing view, break out with its id for the error message.
    int id;
    // id is set before each lookup, so the code after the block can report which view failed.
    missingId: {
      id = R.id.itemOptionIcon;
      ImageView itemOptionIcon = ViewBindings.findChildViewById(rootView, id);
      if (itemOptionIcon == null) {
        break missingId;
      }

      id = R.id.itemOptionTitle;
      TextView itemOptionTitle = ViewBindings.findChildViewById(rootView, id);
      if (itemOptionTitle == null) {
        break missingId;
      }

      id = R.id.tvBadge;
      TextView tvBadge = ViewBindings.findChildViewById(rootView, id);
      if (tvBadge == null) {
        break missingId;
      }

      // A root that is not a ConstraintLayout makes this cast throw ClassCastException.
      return new OptionMenuSectionBinding((ConstraintLayout) rootView, itemOptionIcon,
          itemOptionTitle, tvBadge);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
