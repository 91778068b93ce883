/*
 * Gives typed access to the messaging layout: a LinearLayout action bar, a RecyclerView of
 * messages, an EditText, and a set of ImageView and Button controls and status TextViews, all
 * under a ConstraintLayout root. bind resolves eighteen children by ID and reuses the root itself
 * as chatMainLayout, then hands all nineteen references plus the root to the private constructor.
 * The inflate overloads only create the view tree and, when asked, attach it to a parent before
 * delegating to bind, so every path yields a fully populated binding or an exception.
 */
package com.wellevia.lightversion.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.Barrier;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.wellevia.lightversion.R;

public final class MessagingBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final LinearLayout actionBar;

  /**
   * Barrier is a ConstraintLayout helper, but it is a View with an ID, so it is found and checked
   * like the other children.
   */
  @NonNull
  public final Barrier barrier;

  @NonNull
  public final ImageView btnAttach;

  @NonNull
  public final ImageView btnBack;

  @NonNull
  public final Button btnDismiss;

  @NonNull
  public final ImageView btnMinimize;

  @NonNull
  public final ImageView btnRemoveAttachments;

  @NonNull
  public final Button btnScrollDown;

  @NonNull
  public final ImageView btnSend;

  @NonNull
  public final ImageView btnShowAppointment;

  /**
   * Not a child but the root view itself, so it is the same object getRoot returns.
   */
  @NonNull
  public final ConstraintLayout chatMainLayout;

  @NonNull
  public final ConstraintLayout generalChatDisclaimer;

  @NonNull
  public final RecyclerView lstMessages;

  @NonNull
  public final ConstraintLayout relSendMessage;

  @NonNull
  public final TextView tvAttachemnt;

  @NonNull
  public final TextView tvConnectionStatus;

  @NonNull
  public final TextView tvLoading;

  @NonNull
  public final TextView tvTitle;

  @NonNull
  public final EditText txtTextBody;

  private MessagingBinding(@NonNull ConstraintLayout rootView, @NonNull LinearLayout actionBar,
      @NonNull Barrier barrier, @NonNull ImageView btnAttach, @NonNull ImageView btnBack,
      @NonNull Button btnDismiss, @NonNull ImageView btnMinimize,
      @NonNull ImageView btnRemoveAttachments, @NonNull Button btnScrollDown,
      @NonNull ImageView btnSend, @NonNull ImageView btnShowAppointment,
      @NonNull ConstraintLayout chatMainLayout, @NonNull ConstraintLayout generalChatDisclaimer,
      @NonNull RecyclerView lstMessages, @NonNull ConstraintLayout relSendMessage,
      @NonNull TextView tvAttachemnt, @NonNull TextView tvConnectionStatus,
      @NonNull TextView tvLoading, @NonNull TextView tvTitle, @NonNull EditText txtTextBody) {
    this.rootView = rootView;
    this.actionBar = actionBar;
    this.barrier = barrier;
    this.btnAttach = btnAttach;
    this.btnBack = btnBack;
    this.btnDismiss = btnDismiss;
    this.btnMinimize = btnMinimize;
    this.btnRemoveAttachments = btnRemoveAttachments;
    this.btnScrollDown = btnScrollDown;
    this.btnSend = btnSend;
    this.btnShowAppointment = btnShowAppointment;
    this.chatMainLayout = chatMainLayout;
    this.generalChatDisclaimer = generalChatDisclaimer;
    this.lstMessages = lstMessages;
    this.relSendMessage = relSendMessage;
    this.tvAttachemnt = tvAttachemnt;
    this.tvConnectionStatus = tvConnectionStatus;
    this.tvLoading = tvLoading;
    this.tvTitle = tvTitle;
    this.txtTextBody = txtTextBody;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static MessagingBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with a null parent and attachToParent false, so the returned root carries no
    // parent-derived layout params and is not in any hierarchy.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static MessagingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with attachToRoot false lets the inflater size the root for that parent while
    // still returning the root, not the parent; addView below does the attaching only when
    // requested, and parent must be non-null then.
    View root = inflater.inflate(R.layout.messaging, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MessagingBinding bind(@NonNull View rootView) {
    int id;
    // Every check follows the same pattern: store the ID, search the root's descendants, and on
    // null leave this block with id still naming what was missing. Search order decides what is
    // reported, because only the first absent view is named; if both btnSend and tvTitle are
    // missing, the message names btnSend.
    missingId: {
      id = R.id.actionBar;
      LinearLayout actionBar = ViewBindings.findChildViewById(rootView, id);
      if (actionBar == null) {
        break missingId;
      }

      id = R.id.barrier;
      Barrier barrier = ViewBindings.findChildViewById(rootView, id);
      if (barrier == null) {
        break missingId;
      }

      id = R.id.btnAttach;
      ImageView btnAttach = ViewBindings.findChildViewById(rootView, id);
      if (btnAttach == null) {
        break missingId;
      }

      id = R.id.btnBack;
      ImageView btnBack = ViewBindings.findChildViewById(rootView, id);
      if (btnBack == null) {
        break missingId;
      }

      id = R.id.btnDismiss;
      Button btnDismiss = ViewBindings.findChildViewById(rootView, id);
      if (btnDismiss == null) {
        break missingId;
      }

      id = R.id.btnMinimize;
      ImageView btnMinimize = ViewBindings.findChildViewById(rootView, id);
      if (btnMinimize == null) {
        break missingId;
      }

      id = R.id.btnRemoveAttachments;
      ImageView btnRemoveAttachments = ViewBindings.findChildViewById(rootView, id);
      if (btnRemoveAttachments == null) {
        break missingId;
      }

      id = R.id.btnScrollDown;
      Button btnScrollDown = ViewBindings.findChildViewById(rootView, id);
      if (btnScrollDown == null) {
        break missingId;
      }

      id = R.id.btnSend;
      ImageView btnSend = ViewBindings.findChildViewById(rootView, id);
      if (btnSend == null) {
        break missingId;
      }

      id = R.id.btnShowAppointment;
      ImageView btnShowAppointment = ViewBindings.findChildViewById(rootView, id);
      if (btnShowAppointment == null) {
        break missingId;
      }

      // No lookup is needed here because the root is this layout; the cast runs after ten lookups,
      // so a root of another type throws ClassCastException only if those ten all succeeded,
      // otherwise the earlier missing-ID error wins.
      ConstraintLayout chatMainLayout = (ConstraintLayout) rootView;

      id = R.id.generalChatDisclaimer;
      ConstraintLayout generalChatDisclaimer = ViewBindings.findChildViewById(rootView, id);
      if (generalChatDisclaimer == null) {
        break missingId;
      }

      id = R.id.lstMessages;
      RecyclerView lstMessages = ViewBindings.findChildViewById(rootView, id);
      if (lstMessages == null) {
        break missingId;
      }

      id = R.id.relSendMessage;
      ConstraintLayout relSendMessage = ViewBindings.findChildViewById(rootView, id);
      if (relSendMessage == null) {
        break missingId;
      }

      id = R.id.tvAttachemnt;
      TextView tvAttachemnt = ViewBindings.findChildViewById(rootView, id);
      if (tvAttachemnt == null) {
        break missingId;
      }

      id = R.id.tvConnectionStatus;
      TextView tvConnectionStatus = ViewBindings.findChildViewById(rootView, id);
      if (tvConnectionStatus == null) {
        break missingId;
      }

      id = R.id.tvLoading;
      TextView tvLoading = ViewBindings.findChildViewById(rootView, id);
      if (tvLoading == null) {
        break missingId;
      }

      id = R.id.tvTitle;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      id = R.id.txtTextBody;
      EditText txtTextBody = ViewBindings.findChildViewById(rootView, id);
      if (txtTextBody == null) {
        break missingId;
      }

      // The root is cast again for the rootView field, so rootView and chatMainLayout end up
      // holding the same reference.
      return new MessagingBinding((ConstraintLayout) rootView, actionBar, barrier, btnAttach,
          btnBack, btnDismiss, btnMinimize, btnRemoveAttachments, btnScrollDown, btnSend,
          btnShowAppointment, chatMainLayout, generalChatDisclaimer, lstMessages, relSendMessage,
          tvAttachemnt, tvConnectionStatus, tvLoading, tvTitle, txtTextBody);
    }
    // Reached only through a break; the ID is turned into its resource name so the
    // NullPointerException says which view the layout lacks, for example one ending in
    // id/lstMessages.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
