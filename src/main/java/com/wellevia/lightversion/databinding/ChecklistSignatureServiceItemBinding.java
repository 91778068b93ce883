/*
 * Holds the views of the checklist_signature_service_item layout: anchor, circle, tvPriceItem and
 * tvTitle. Each inflate overload creates the layout and hands its root to bind. bind resolves the
 * four children by ID in a fixed order and passes them to the private constructor. It fails fast
 * with a NullPointerException naming the first missing ID, so every field of a returned binding is
 * non-null.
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

public final class ChecklistSignatureServiceItemBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final View anchor;

  @NonNull
  public final ImageView circle;

  @NonNull
  public final TextView tvPriceItem;

  @NonNull
  public final TextView tvTitle;

  private ChecklistSignatureServiceItemBinding(@NonNull ConstraintLayout rootView,
      @NonNull View anchor, @NonNull ImageView circle, @NonNull TextView tvPriceItem,
      @NonNull TextView tvTitle) {
    this.rootView = rootView;
    this.anchor = anchor;
    this.circle = circle;
    this.tvPriceItem = tvPriceItem;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ChecklistSignatureServiceItemBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and no attaching, so the root's layout params from the resource are
    // not resolved against any container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ChecklistSignatureServiceItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false here even when attachToParent is true, because attaching happens
    // separately through addView; a null parent with attachToParent true fails at that call.
    View root = inflater.inflate(R.layout.checklist_signature_service_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ChecklistSignatureServiceItemBinding bind(@NonNull View rootView) {
    int id;
    // A failed lookup breaks out of this labelled block with id still set to the view it was
    // searching for. Success returns from inside the block, so the code after it runs only on
    // failure.
    missingId: {
      id = R.id.anchor;
      View anchor = ViewBindings.findChildViewById(rootView, id);
      if (anchor == null) {
        break missingId;
      }

      id = R.id.circle;
      ImageView circle = ViewBindings.findChildViewById(rootView, id);
      if (circle == null) {
        break missingId;
      }

      id = R.id.tvPriceItem;
      TextView tvPriceItem = ViewBindings.findChildViewById(rootView, id);
      if (tvPriceItem == null) {
        break missingId;
      }

      id = R.id.tvTitle;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      // rootView is cast to ConstraintLayout, so this binding only accepts a root of that type;
      // any other root throws ClassCastException.
      return new ChecklistSignatureServiceItemBinding((ConstraintLayout) rootView, anchor, circle,
          tvPriceItem, tvTitle);
    }
    // The numeric ID is mapped back to its resource name, giving a message such as one ending in
    // id/tvPriceItem when that view is absent.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
