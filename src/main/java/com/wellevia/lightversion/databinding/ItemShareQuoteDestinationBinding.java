/*
 * Gives typed access to the remove icon, input field and label of one item_share_quote_destination
 * row. inflate builds the row and bind resolves the three children by id. bind returns a binding
 * when all exist and otherwise throws with the name of the first missing id.
 */
package com.wellevia.lightversion.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.wellevia.lightversion.R;

/**
 * Binding for item_share_quote_destination.
 */
public final class ItemShareQuoteDestinationBinding implements ViewBinding {
  /**
   * bind casts its argument to LinearLayout, so the row's root element must be of that type.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView btnRemove;

  @NonNull
  public final EditText etInput;

  @NonNull
  public final TextView tvLabel;

  /**
   * Only bind reaches this, after every view has been found.
   */
  private ItemShareQuoteDestinationBinding(@NonNull LinearLayout rootView,
      @NonNull ImageView btnRemove, @NonNull EditText etInput, @NonNull TextView tvLabel) {
    this.rootView = rootView;
    this.btnRemove = btnRemove;
    this.etInput = etInput;
    this.tvLabel = tvLabel;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemShareQuoteDestinationBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemShareQuoteDestinationBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false here. With attachToParent true, the root is added once by addView,
    // which needs a non-null parent.
    View root = inflater.inflate(R.layout.item_share_quote_destination, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemShareQuoteDestinationBinding bind(@NonNull View rootView) {
    int id;
    // id is set before each search, so a row with btnRemove but no etInput throws with the
    // resource name of etInput and never checks tvLabel.
    missingId: {
      id = R.id.btnRemove;
      ImageView btnRemove = ViewBindings.findChildViewById(rootView, id);
      if (btnRemove == null) {
        break missingId;
      }

      id = R.id.etInput;
      EditText etInput = ViewBindings.findChildViewById(rootView, id);
      if (etInput == null) {
        break missingId;
      }

      id = R.id.tvLabel;
      TextView tvLabel = ViewBindings.findChildViewById(rootView, id);
      if (tvLabel == null) {
        break missingId;
      }

      return new ItemShareQuoteDestinationBinding((LinearLayout) rootView, btnRemove, etInput,
          tvLabel);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
