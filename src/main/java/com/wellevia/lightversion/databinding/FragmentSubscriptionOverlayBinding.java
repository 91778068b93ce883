/*
 * Binds the fragment_subscription_overlay layout to typed fields, including a RecyclerView with a
 * ScrollingPagerIndicator, a ConstraintLayout Group and three BaseButtons. inflate creates the
 * tree from the layout and passes its root to bind. bind finds the nine children in a fixed order
 * and builds the instance only when all are present. Otherwise it throws with the first missing
 * id. The instance holds references only; callers are the ones that wire adapters, listeners and
 * visibility.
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
import androidx.constraintlayout.widget.Group;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.wellevia.lightversion.R;
import com.wellevia.lightversion.base.BaseButton;

import ru.tinkoff.scrollingpagerindicator.ScrollingPagerIndicator;

/**
 * Fields are public and final, so callers read views directly and cannot replace them after
 * binding.
 */
public final class FragmentSubscriptionOverlayBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final BaseButton btnNo;

  @NonNull
  public final BaseButton btnSendSMS;

  @NonNull
  public final BaseButton btnYes;

  @NonNull
  public final ImageView dragIndicator;

  /**
   * Declared as TextView, so calls that need EditText's API require a cast by the caller.
   */
  @NonNull
  public final TextView etPhoneNumber;

  /**
   * A view from the ru.tinkoff scrollingpagerindicator library; the binding only stores it, and
   * any link to rvPlans is made by the caller.
   */
  @NonNull
  public final ScrollingPagerIndicator pageIndicator;

  @NonNull
  public final RecyclerView rvPlans;

  /**
   * A ConstraintLayout Group: changing its visibility or elevation applies to every view it
   * references in the layout, so toggling it affects several views at once.
   */
  @NonNull
  public final Group sendSMSGroup;

  @NonNull
  public final TextView sendSmsLabel;

  /**
   * Private; bind is the only path in, and it guarantees all ten arguments are non-null.
   */
  private FragmentSubscriptionOverlayBinding(@NonNull ConstraintLayout rootView,
      @NonNull BaseButton btnNo, @NonNull BaseButton btnSendSMS, @NonNull BaseButton btnYes,
      @NonNull ImageView dragIndicator, @NonNull TextView etPhoneNumber,
      @NonNull ScrollingPagerIndicator pageIndicator, @NonNull RecyclerView rvPlans,
      @NonNull Group sendSMSGroup, @NonNull TextView sendSmsLabel) {
    this.rootView = rootView;
    this.btnNo = btnNo;
    this.btnSendSMS = btnSendSMS;
    this.btnYes = btnYes;
    this.dragIndicator = dragIndicator;
    this.etPhoneNumber = etPhoneNumber;
    this.pageIndicator = pageIndicator;
    this.rvPlans = rvPlans;
    this.sendSMSGroup = sendSMSGroup;
    this.sendSmsLabel = sendSmsLabel;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentSubscriptionOverlayBinding inflate(@NonNull LayoutInflater inflater) {
    // Equivalent to inflate(inflater, null, false): the tree is created detached and without
    // parent layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentSubscriptionOverlayBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflation never attaches here, so bind always receives the layout root; the optional addView
    // below does the attaching.
    View root = inflater.inflate(R.layout.fragment_subscription_overlay, parent, false);
    // A true attachToParent needs a non-null parent, because addView is called on it
    // unconditionally.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentSubscriptionOverlayBinding bind(@NonNull View rootView) {
    // Each lookup breaks out with the id of the first missing view.
    int id;
    missingId: {
      // The order of lookups decides which id the error names when more than one view is missing.
      id = R.id.btnNo;
      BaseButton btnNo = ViewBindings.findChildViewById(rootView, id);
      if (btnNo == null) {
        break missingId;
      }

      id = R.id.btnSendSMS;
      BaseButton btnSendSMS = ViewBindings.findChildViewById(rootView, id);
      if (btnSendSMS == null) {
        break missingId;
      }

      id = R.id.btnYes;
      BaseButton btnYes = ViewBindings.findChildViewById(rootView, id);
      if (btnYes == null) {
        break missingId;
      }

      id = R.id.dragIndicator;
      ImageView dragIndicator = ViewBindings.findChildViewById(rootView, id);
      if (dragIndicator == null) {
        break missingId;
      }

      id = R.id.etPhoneNumber;
      TextView etPhoneNumber = ViewBindings.findChildViewById(rootView, id);
      if (etPhoneNumber == null) {
        break missingId;
      }

      id = R.id.pageIndicator;
      ScrollingPagerIndicator pageIndicator = ViewBindings.findChildViewById(rootView, id);
      if (pageIndicator == null) {
        break missingId;
      }

      id = R.id.rvPlans;
      RecyclerView rvPlans = ViewBindings.findChildViewById(rootView, id);
      if (rvPlans == null) {
        break missingId;
      }

      id = R.id.sendSMSGroup;
      Group sendSMSGroup = ViewBindings.findChildViewById(rootView, id);
      if (sendSMSGroup == null) {
        break missingId;
      }

      id = R.id.sendSmsLabel;
      TextView sendSmsLabel = ViewBindings.findChildViewById(rootView, id);
      if (sendSmsLabel == null) {
        break missingId;
      }

      // Reached only after all nine lookups succeeded. The root must be a ConstraintLayout, or the
      // cast throws ClassCastException.
      return new FragmentSubscriptionOverlayBinding((ConstraintLayout) rootView, btnNo, btnSendSMS,
          btnYes, dragIndicator, etPhoneNumber, pageIndicator, rvPlans, sendSMSGroup, sendSmsLabel);
    }
    // id still holds the value set just before the failing lookup, so the message names exactly
    // that view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
