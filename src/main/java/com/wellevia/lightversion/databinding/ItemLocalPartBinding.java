/*
 * Binds the item_local_part layout: a ConstraintLayout root with a LinearLayout, an ImageView,
 * three TextViews and one plain View. Callers either inflate the layout through one of the inflate
 * overloads or pass an existing root to bind. In both cases bind resolves the six children in a
 * fixed order. It returns a binding with every field set, or throws a NullPointerException naming
 * the first child it could not find.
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
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.wellevia.lightversion.R;

public final class ItemLocalPartBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final LinearLayout colorLayout;

  @NonNull
  public final ImageView localPartButton;

  @NonNull
  public final TextView localPartColorName;

  /**
   * Typed only as View, so any view type with this id satisfies bind; callers get no TextView or
   * ImageView methods on it without casting.
   */
  @NonNull
  public final View localPartColorThumb;

  @NonNull
  public final TextView localPartName;

  @NonNull
  public final TextView localPartType;

  private ItemLocalPartBinding(@NonNull ConstraintLayout rootView,
      @NonNull LinearLayout colorLayout, @NonNull ImageView localPartButton,
      @NonNull TextView localPartColorName, @NonNull View localPartColorThumb,
      @NonNull TextView localPartName, @NonNull TextView localPartType) {
    this.rootView = rootView;
    this.colorLayout = colorLayout;
    this.localPartButton = localPartButton;
    this.localPartColorName = localPartColorName;
    this.localPartColorThumb = localPartColorThumb;
    this.localPartName = localPartName;
    this.localPartType = localPartType;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemLocalPartBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemLocalPartBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with attachToRoot false lets the root take layout params from parent while
    // staying detached. addView then attaches it when asked, which needs a non-null parent.
    View root = inflater.inflate(R.layout.item_local_part, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemLocalPartBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first missing child view.
    int id;
    // Example: if localPartColorName is absent, colorLayout and localPartButton are found and the
    // third lookup returns null. id then holds R.id.localPartColorName, and the last three lookups
    // never run.
    missingId: {
      id = R.id.colorLayout;
      LinearLayout colorLayout = ViewBindings.findChildViewById(rootView, id);
      if (colorLayout == null) {
        break missingId;
      }

      id = R.id.localPartButton;
      ImageView localPartButton = ViewBindings.findChildViewById(rootView, id);
      if (localPartButton == null) {
        break missingId;
      }

      id = R.id.localPartColorName;
      TextView localPartColorName = ViewBindings.findChildViewById(rootView, id);
      if (localPartColorName == null) {
        break missingId;
      }

      id = R.id.localPartColorThumb;
      // Because the target type is View, this lookup fails only when no view has the id, never on
      // a type mismatch.
      View localPartColorThumb = ViewBindings.findChildViewById(rootView, id);
      if (localPartColorThumb == null) {
        break missingId;
      }

      id = R.id.localPartName;
      TextView localPartName = ViewBindings.findChildViewById(rootView, id);
      if (localPartName == null) {
        break missingId;
      }

      id = R.id.localPartType;
      TextView localPartType = ViewBindings.findChildViewById(rootView, id);
      if (localPartType == null) {
        break missingId;
      }

      return new ItemLocalPartBinding((ConstraintLayout) rootView, colorLayout, localPartButton,
          localPartColorName, localPartColorThumb, localPartName, localPartType);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
