/*
 * Wraps the message_left layout, giving typed access to its ConstraintLayout root, two
 * LinearLayout containers and three TextViews. Both inflate overloads funnel into bind, which
 * resolves every child by ID before the private constructor runs, so an instance exists only when
 * all five views were found. The fields are final, so a binding stays tied to the one view tree it
 * was built from.
 */
package com.wellevia.lightversion.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.wellevia.lightversion.R;

public final class MessageLeftBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final LinearLayout attachmentsContainer;

  @NonNull
  public final LinearLayout messageContainer;

  @NonNull
  public final TextView txtDate;

  @NonNull
  public final TextView txtMessage;

  @NonNull
  public final TextView txtSentBy;

  private MessageLeftBinding(@NonNull ConstraintLayout rootView,
      @NonNull LinearLayout attachmentsContainer, @NonNull LinearLayout messageContainer,
      @NonNull TextView txtDate, @NonNull TextView txtMessage, @NonNull TextView txtSentBy) {
    this.rootView = rootView;
    this.attachmentsContainer = attachmentsContainer;
    this.messageContainer = messageContainer;
    this.txtDate = txtDate;
    this.txtMessage = txtMessage;
    this.txtSentBy = txtSentBy;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static MessageLeftBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes no parent, so the root is created without layout params from a container and stays
    // detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static MessageLeftBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attachToRoot false returns the layout's own root, which is what bind expects;
    // the parent, if given, only supplies layout params, and attaching happens afterwards when
    // asked.
    View root = inflater.inflate(R.layout.message_left, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MessageLeftBinding bind(@NonNull View rootView) {
    int id;
    // A failed lookup breaks out of this labeled block with id still set to the missing ID, so the
    // code after it can name it; lookups stop at the first miss, so if txtDate is absent the
    // message names txtDate and txtMessage is never searched.
    missingId: {
      id = R.id.attachmentsContainer;
      LinearLayout attachmentsContainer = ViewBindings.findChildViewById(rootView, id);
      if (attachmentsContainer == null) {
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

      id = R.id.txtSentBy;
      TextView txtSentBy = ViewBindings.findChildViewById(rootView, id);
      if (txtSentBy == null) {
        break missingId;
      }

      return new MessageLeftBinding((ConstraintLayout) rootView, attachmentsContainer,
          messageContainer, txtDate, txtMessage, txtSentBy);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
