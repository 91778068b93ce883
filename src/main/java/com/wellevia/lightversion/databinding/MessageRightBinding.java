/*
 * Wraps the message_right layout and exposes six child views beside the ConstraintLayout root,
 * among them the ivReadIcon ImageView and the txtReadBy TextView. Construction goes only through
 * bind, reached directly or from either inflate overload, which checks every required child before
 * building the object.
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

public final class MessageRightBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final LinearLayout attachmentsContainer;

  @NonNull
  public final ImageView ivReadIcon;

  @NonNull
  public final LinearLayout messageContainer;

  @NonNull
  public final TextView txtDate;

  @NonNull
  public final TextView txtMessage;

  @NonNull
  public final TextView txtReadBy;

  private MessageRightBinding(@NonNull ConstraintLayout rootView,
      @NonNull LinearLayout attachmentsContainer, @NonNull ImageView ivReadIcon,
      @NonNull LinearLayout messageContainer, @NonNull TextView txtDate,
      @NonNull TextView txtMessage, @NonNull TextView txtReadBy) {
    this.rootView = rootView;
    this.attachmentsContainer = attachmentsContainer;
    this.ivReadIcon = ivReadIcon;
    this.messageContainer = messageContainer;
    this.txtDate = txtDate;
    this.txtMessage = txtMessage;
    this.txtReadBy = txtReadBy;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static MessageRightBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static MessageRightBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.message_right, parent, false);
    // When attachToParent is true, parent must be non-null, since addView is called on it
    // directly; the view is added before bind runs, so a missing child still throws after the view
    // has joined the parent.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MessageRightBinding bind(@NonNull View rootView) {
    int id;
    // Each lookup writes its ID into id before searching, so when a check fails and breaks out, id
    // identifies the first absent view in this order: attachmentsContainer, ivReadIcon,
    // messageContainer, txtDate, txtMessage, txtReadBy.
    missingId: {
      id = R.id.attachmentsContainer;
      LinearLayout attachmentsContainer = ViewBindings.findChildViewById(rootView, id);
      if (attachmentsContainer == null) {
        break missingId;
      }

      id = R.id.ivReadIcon;
      // findChildViewById is generic, so a view that carries ivReadIcon's ID but is of another
      // class fails with ClassCastException at this assignment rather than with the missing-ID
      // error below.
      ImageView ivReadIcon = ViewBindings.findChildViewById(rootView, id);
      if (ivReadIcon == null) {
        break missingId;
      }

      id = R.id.messageContainer;
      LinearLayout messageContainer = ViewBindings.findChildViewById(rootView, id);
      if (messageContainer == null) {
        break missingId;
      }

      id = R.id.txtDate;
      TextView txtDate = ViewBindings.findChildViewById(rootView, id);
      if (txtDate == null) {
        break missingId;
      }

      id = R.id.txtMessage;
      TextView txtMessage = ViewBindings.findChildViewById(rootView, id);
      if (txtMessage == null) {
        break missingId;
      }

      id = R.id.txtReadBy;
      TextView txtReadBy = ViewBindings.findChildViewById(rootView, id);
      if (txtReadBy == null) {
        break missingId;
      }

      return new MessageRightBinding((ConstraintLayout) rootView, attachmentsContainer, ivReadIcon,
          messageContainer, txtDate, txtMessage, txtReadBy);
    }
    // getResourceName gives the full package:type/entry form, for example one ending in
    // id/txtReadBy, and that name goes into the NullPointerException message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
