/*
 * Binds the fragment_claim_job_popup layout: a ConstraintLayout root holding btnFirst, btnSecond,
 * btnSingle and three text views. The inflate overloads inflate the layout and hand its root to
 * bind. bind looks up the six children by ID and also exposes the root a second time as
 * clClaimJob. An instance exists only when all six lookups succeed, so every public field is
 * non-null.
 */
package com.wellevia.lightversion.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.wellevia.lightversion.R;

public final class FragmentClaimJobPopupBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final Button btnFirst;

  @NonNull
  public final Button btnSecond;

  @NonNull
  public final Button btnSingle;

  /**
   * Refers to the same object that getRoot returns, so a change made through either reference
   * affects the one root view.
   */
  @NonNull
  public final ConstraintLayout clClaimJob;

  @NonNull
  public final TextView tvMessage;

  @NonNull
  public final TextView tvSubMessage;

  @NonNull
  public final TextView tvTime;

  private FragmentClaimJobPopupBinding(@NonNull ConstraintLayout rootView, @NonNull Button btnFirst,
      @NonNull Button btnSecond, @NonNull Button btnSingle, @NonNull ConstraintLayout clClaimJob,
      @NonNull TextView tvMessage, @NonNull TextView tvSubMessage, @NonNull TextView tvTime) {
    this.rootView = rootView;
    this.btnFirst = btnFirst;
    this.btnSecond = btnSecond;
    this.btnSingle = btnSingle;
    this.clClaimJob = clClaimJob;
    this.tvMessage = tvMessage;
    this.tvSubMessage = tvSubMessage;
    this.tvTime = tvTime;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentClaimJobPopupBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentClaimJobPopupBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach stays false so root is the layout itself. Attaching is done by the addView call
    // below, which needs a non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.fragment_claim_job_popup, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentClaimJobPopupBinding bind(@NonNull View rootView) {
    // Stops at the first missing view; its ID is reported after the block.
    int id;
    missingId: {
      id = R.id.btnFirst;
      Button btnFirst = ViewBindings.findChildViewById(rootView, id);
      if (btnFirst == null) {
        break missingId;
      }

      id = R.id.btnSecond;
      Button btnSecond = ViewBindings.findChildViewById(rootView, id);
      if (btnSecond == null) {
        break missingId;
      }

      id = R.id.btnSingle;
      Button btnSingle = ViewBindings.findChildViewById(rootView, id);
      if (btnSingle == null) {
        break missingId;
      }

      // findChildViewById searches only the descendants of the view it is given and never returns
      // that view, so this reference is taken from rootView directly. It needs no null check, but
      // a root that is not a ConstraintLayout throws ClassCastException here, before the remaining
      // lookups run.
      ConstraintLayout clClaimJob = (ConstraintLayout) rootView;

      // id is not changed for clClaimJob, so a later failure still reports a looked-up ID. If
      // tvMessage and tvTime were both absent, only tvMessage would be named.
      id = R.id.tvMessage;
      TextView tvMessage = ViewBindings.findChildViewById(rootView, id);
      if (tvMessage == null) {
        break missingId;
      }

      id = R.id.tvSubMessage;
      TextView tvSubMessage = ViewBindings.findChildViewById(rootView, id);
      if (tvSubMessage == null) {
        break missingId;
      }

      id = R.id.tvTime;
      TextView tvTime = ViewBindings.findChildViewById(rootView, id);
      if (tvTime == null) {
        break missingId;
      }

      return new FragmentClaimJobPopupBinding((ConstraintLayout) rootView, btnFirst, btnSecond,
          btnSingle, clClaimJob, tvMessage, tvSubMessage, tvTime);
    }
    // getResourceName maps the int ID back to its resource name, so the exception names the view
    // that was absent.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
