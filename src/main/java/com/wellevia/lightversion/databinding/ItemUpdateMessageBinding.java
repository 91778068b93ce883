/*
 * Gives typed access to the attachments container, date text and message text of one
 * item_update_message entry. inflate builds the entry and bind finds the three children by id.
 * bind returns a binding only when all are present and otherwise throws with the name of the first
 * one missing.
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

/**
 * Binding for item_update_message.
 */
public final class ItemUpdateMessageBinding implements ViewBinding {
  /**
   * getRoot returns this; bind casts the given root to LinearLayout.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout attachmentsContainer;

  @NonNull
  public final TextView tvDate;

  @NonNull
  public final TextView tvMsg;

  /**
   * Only bind calls this, once all three lookups have succeeded.
   */
  private ItemUpdateMessageBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout attachmentsContainer, @NonNull TextView tvDate,
      @NonNull TextView tvMsg) {
    this.rootView = rootView;
    this.attachmentsContainer = attachmentsContainer;
    this.tvDate = tvDate;
    this.tvMsg = tvMsg;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemUpdateMessageBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemUpdateMessageBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so that addView below is the only attach. With attachToParent true and
    // a null parent, that call throws.
    View root = inflater.inflate(R.layout.item_update_message, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemUpdateMessageBinding bind(@NonNull View rootView) {
    int id;
    // Lookups run in order, so an entry missing both tvDate and tvMsg reports tvDate, since id is
    // overwritten only before each search.
    missingId: {
      id = R.id.attachmentsContainer;
      LinearLayout attachmentsContainer = ViewBindings.findChildViewById(rootView, id);
      if (attachmentsContainer == null) {
        break missingId;
      }

      id = R.id.tvDate;
      TextView tvDate = ViewBindings.findChildViewById(rootView, id);
      if (tvDate == null) {
        break missingId;
      }

      id = R.id.tvMsg;
      TextView tvMsg = ViewBindings.findChildViewById(rootView, id);
      if (tvMsg == null) {
        break missingId;
      }

      return new ItemUpdateMessageBinding((LinearLayout) rootView, attachmentsContainer, tvDate,
          tvMsg);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
