/*
 * Wraps the fragment_confirm_claim layout in a typed holder of its ConstraintLayout root and ten
 * child views, among them a ComposeView, a ConstraintLayout Group and a checkbox. Both inflate
 * overloads inflate the layout, attach it on request and pass the root to bind. bind fetches the
 * ten children by id in a fixed order and stops at the first one missing. It either returns a
 * holder whose fields are all non-null, or it throws a NullPointerException that names that id.
 */
package com.wellevia.lightversion.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatCheckBox;
import androidx.compose.ui.platform.ComposeView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.wellevia.lightversion.R;
import com.wellevia.lightversion.base.BaseButton;

public final class FragmentConfirmClaimBinding implements ViewBinding {
  /**
   * This is the inflated view itself, returned by getRoot; none of the ten children below is the
   * root.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView btnClose;

  @NonNull
  public final BaseButton btnConfirmClaim;

  /**
   * This is a View that hosts Compose content; the binding only locates it and sets no content on
   * it.
   */
  @NonNull
  public final ComposeView cancelDisclaimerView;

  @NonNull
  public final ImageView infoIcon;

  /**
   * A ConstraintLayout Group is itself a View in the hierarchy, so it is found by id like the
   * others, and a null result fails the bind just as a missing widget would.
   */
  @NonNull
  public final Group subscriptionBonusGroup;

  /**
   * The field is typed as AppCompatCheckBox, so callers get the checked-state API of a compound
   * button on it.
   */
  @NonNull
  public final AppCompatCheckBox swAddToCalendar;

  @NonNull
  public final TextView tvAddEvent;

  @NonNull
  public final TextView tvHeader;

  @NonNull
  public final TextView tvMessage;

  @NonNull
  public final TextView tvSubscriptionBonus;

  private FragmentConfirmClaimBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView btnClose, @NonNull BaseButton btnConfirmClaim,
      @NonNull ComposeView cancelDisclaimerView, @NonNull ImageView infoIcon,
      @NonNull Group subscriptionBonusGroup, @NonNull AppCompatCheckBox swAddToCalendar,
      @NonNull TextView tvAddEvent, @NonNull TextView tvHeader, @NonNull TextView tvMessage,
      @NonNull TextView tvSubscriptionBonus) {
    this.rootView = rootView;
    this.btnClose = btnClose;
    this.btnConfirmClaim = btnConfirmClaim;
    this.cancelDisclaimerView = cancelDisclaimerView;
    this.infoIcon = infoIcon;
    this.subscriptionBonusGroup = subscriptionBonusGroup;
    this.swAddToCalendar = swAddToCalendar;
    this.tvAddEvent = tvAddEvent;
    this.tvHeader = tvHeader;
    this.tvMessage = tvMessage;
    this.tvSubscriptionBonus = tvSubscriptionBonus;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentConfirmClaimBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with a null parent and no attaching, so the returned root has no container until
    // the caller adds it.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentConfirmClaimBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attaching is never left to the inflater here; the parent only shapes the root's layout
    // params. If attachToParent is true the parent must be non-null, since addView is called on
    // it.
    View root = inflater.inflate(R.layout.fragment_confirm_claim, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentConfirmClaimBinding bind(@NonNull View rootView) {
    // On the first missing view, break out with its id so the error can name it.
    int id;
    missingId: {
      // Each step records the id before the lookup, so when a step breaks out, id is the id of the
      // view that was not found.
      id = R.id.btnClose;
      ImageView btnClose = ViewBindings.findChildViewById(rootView, id);
      if (btnClose == null) {
        break missingId;
      }

      id = R.id.btnConfirmClaim;
      BaseButton btnConfirmClaim = ViewBindings.findChildViewById(rootView, id);
      if (btnConfirmClaim == null) {
        break missingId;
      }

      id = R.id.cancelDisclaimerView;
      ComposeView cancelDisclaimerView = ViewBindings.findChildViewById(rootView, id);
      if (cancelDisclaimerView == null) {
        break missingId;
      }

      id = R.id.infoIcon;
      ImageView infoIcon = ViewBindings.findChildViewById(rootView, id);
      if (infoIcon == null) {
        break missingId;
      }

      id = R.id.subscriptionBonusGroup;
      // If both this Group and tvHeader are missing, the error names subscriptionBonusGroup,
      // because lookups run in this order and stop at the first miss.
      Group subscriptionBonusGroup = ViewBindings.findChildViewById(rootView, id);
      if (subscriptionBonusGroup == null) {
        break missingId;
      }

      id = R.id.swAddToCalendar;
      AppCompatCheckBox swAddToCalendar = ViewBindings.findChildViewById(rootView, id);
      if (swAddToCalendar == null) {
        break missingId;
      }

      id = R.id.tvAddEvent;
      TextView tvAddEvent = ViewBindings.findChildViewById(rootView, id);
      if (tvAddEvent == null) {
        break missingId;
      }

      id = R.id.tvHeader;
      TextView tvHeader = ViewBindings.findChildViewById(rootView, id);
      if (tvHeader == null) {
        break missingId;
      }

      id = R.id.tvMessage;
      TextView tvMessage = ViewBindings.findChildViewById(rootView, id);
      if (tvMessage == null) {
        break missingId;
      }

      id = R.id.tvSubscriptionBonus;
      TextView tvSubscriptionBonus = ViewBindings.findChildViewById(rootView, id);
      if (tvSubscriptionBonus == null) {
        break missingId;
      }

      // The cast requires the layout's root to be a ConstraintLayout; another root type throws
      // ClassCastException even when every child was found.
      return new FragmentConfirmClaimBinding((ConstraintLayout) rootView, btnClose, btnConfirmClaim,
          cancelDisclaimerView, infoIcon, subscriptionBonusGroup, swAddToCalendar, tvAddEvent,
          tvHeader, tvMessage, tvSubscriptionBonus);
    }
    // This is reached only through a break, so id is the failed lookup's id, and getResourceName
    // turns it into a readable package:type/entry name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
