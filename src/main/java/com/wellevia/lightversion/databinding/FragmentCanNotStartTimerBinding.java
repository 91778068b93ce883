/*
 * Holds references to the views of the fragment_can_not_start_timer layout: a header, a timer
 * text, two message texts, an image and a button. inflate builds the view tree and hands it to
 * bind, which resolves six children by ID in field order and stops at the first absent one with an
 * exception naming it. The root ConstraintLayout is exposed twice, through getRoot and as
 * apptFlowMain.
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
import com.wellevia.lightversion.base.BaseButton;

public final class FragmentCanNotStartTimerBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Same object as rootView, because bind assigns both from the root view; no child with this ID
   * is looked up.
   */
  @NonNull
  public final ConstraintLayout apptFlowMain;

  @NonNull
  public final TextView beforeYouLeaveTextView;

  @NonNull
  public final BaseButton btnCustomerIsHere;

  @NonNull
  public final ImageView canNotStartTimerImageView;

  @NonNull
  public final TextView headerTextView;

  @NonNull
  public final TextView timerTextView;

  @NonNull
  public final TextView willBeClosedTextView;

  private FragmentCanNotStartTimerBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout apptFlowMain, @NonNull TextView beforeYouLeaveTextView,
      @NonNull BaseButton btnCustomerIsHere, @NonNull ImageView canNotStartTimerImageView,
      @NonNull TextView headerTextView, @NonNull TextView timerTextView,
      @NonNull TextView willBeClosedTextView) {
    this.rootView = rootView;
    this.apptFlowMain = apptFlowMain;
    this.beforeYouLeaveTextView = beforeYouLeaveTextView;
    this.btnCustomerIsHere = btnCustomerIsHere;
    this.canNotStartTimerImageView = canNotStartTimerImageView;
    this.headerTextView = headerTextView;
    this.timerTextView = timerTextView;
    this.willBeClosedTextView = willBeClosedTextView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentCanNotStartTimerBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentCanNotStartTimerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Parent is passed only so inflation can create layout params for the root; attaching happens
    // below, and only when asked, which then needs a non-null parent.
    View root = inflater.inflate(R.layout.fragment_can_not_start_timer, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentCanNotStartTimerBinding bind(@NonNull View rootView) {
    // Records the ID of the view being searched, so after a break it identifies the missing one.
    int id;
    missingId: {
      // Cast before any lookup, so a root that is not a ConstraintLayout fails with
      // ClassCastException rather than a missing-view error.
      ConstraintLayout apptFlowMain = (ConstraintLayout) rootView;

      // Lookups run in a fixed order and only the first missing view is reported; if both
      // headerTextView and timerTextView were absent, the message names headerTextView.
      id = R.id.beforeYouLeaveTextView;
      TextView beforeYouLeaveTextView = ViewBindings.findChildViewById(rootView, id);
      if (beforeYouLeaveTextView == null) {
        break missingId;
      }

      id = R.id.btnCustomerIsHere;
      BaseButton btnCustomerIsHere = ViewBindings.findChildViewById(rootView, id);
      if (btnCustomerIsHere == null) {
        break missingId;
      }

      id = R.id.canNotStartTimerImageView;
      ImageView canNotStartTimerImageView = ViewBindings.findChildViewById(rootView, id);
      if (canNotStartTimerImageView == null) {
        break missingId;
      }

      id = R.id.headerTextView;
      TextView headerTextView = ViewBindings.findChildViewById(rootView, id);
      if (headerTextView == null) {
        break missingId;
      }

      id = R.id.timerTextView;
      TextView timerTextView = ViewBindings.findChildViewById(rootView, id);
      if (timerTextView == null) {
        break missingId;
      }

      id = R.id.willBeClosedTextView;
      TextView willBeClosedTextView = ViewBindings.findChildViewById(rootView, id);
      if (willBeClosedTextView == null) {
        break missingId;
      }

      return new FragmentCanNotStartTimerBinding((ConstraintLayout) rootView, apptFlowMain,
          beforeYouLeaveTextView, btnCustomerIsHere, canNotStartTimerImageView, headerTextView,
          timerTextView, willBeClosedTextView);
    }
    // Reached only through a break; getResourceName resolves the stored ID to its full resource
    // name for the NullPointerException text.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
