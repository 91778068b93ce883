/*
 * Binds the user_note_item layout, a ConstraintLayout with two required text views for a note's
 * body and its date. inflate builds the tree and attaches it to parent only when asked. bind
 * resolves both children in order before wrapping them with the root, and a missing child aborts
 * with a NullPointerException naming its resource.
 */
package com.wellevia.lightversion.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.wellevia.lightversion.R;

public final class UserNoteItemBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView itemNoteBody;

  @NonNull
  public final TextView itemNoteDate;

  private UserNoteItemBinding(@NonNull ConstraintLayout rootView, @NonNull TextView itemNoteBody,
      @NonNull TextView itemNoteDate) {
    this.rootView = rootView;
    this.itemNoteBody = itemNoteBody;
    this.itemNoteDate = itemNoteDate;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static UserNoteItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static UserNoteItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // With attachToRoot false the inflater returns the layout's own root rather than parent, which
    // is why bind can treat it as the ConstraintLayout.
    View root = inflater.inflate(R.layout.user_note_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static UserNoteItemBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.itemNoteBody;
      TextView itemNoteBody = ViewBindings.findChildViewById(rootView, id);
      if (itemNoteBody == null) {
        break missingId;
      }

      // Reached only if itemNoteBody was found; id now names itemNoteDate for the error path.
      id = R.id.itemNoteDate;
      TextView itemNoteDate = ViewBindings.findChildViewById(rootView, id);
      if (itemNoteDate == null) {
        break missingId;
      }

      return new UserNoteItemBinding((ConstraintLayout) rootView, itemNoteBody, itemNoteDate);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
