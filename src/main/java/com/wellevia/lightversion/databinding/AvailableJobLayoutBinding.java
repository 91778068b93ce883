/*
 * Gives typed access to the views of the available_job_layout item, whose root is a PulsCardView.
 * Either inflate overload builds the view tree and then calls bind, which can also be used on a
 * tree inflated elsewhere. bind casts the root, finds 24 child views by ID in a fixed order, and
 * either passes them all to the private constructor or throws on the first missing ID. All fields
 * are final and set once, so one binding matches one inflated tree.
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
import androidx.constraintlayout.widget.Group;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.wellevia.lightversion.R;
import com.wellevia.lightversion.base.BaseButton;
import com.wellevia.lightversion.v2.ui.shared.PulsCardView;

public final class AvailableJobLayoutBinding implements ViewBinding {
  /**
   * Same object as availableJobCard; getRoot returns it with its PulsCardView type so callers need
   * no cast.
   */
  @NonNull
  private final PulsCardView rootView;

  /**
   * Not a child lookup: bind fills it by casting the root view itself, so it is always the same
   * object as getRoot().
   */
  @NonNull
  public final PulsCardView availableJobCard;

  @NonNull
  public final TextView availableTimesHeader;

  @NonNull
  public final ImageView bonusIcon;

  @NonNull
  public final BaseButton btnClaim;

  @NonNull
  public final ConstraintLayout contentContainer;

  @NonNull
  public final ImageView ivDistanceIcon;

  @NonNull
  public final ImageView ivStfIndicator;

  /**
   * Bound only as a View, so nothing beyond View methods is available on it without a cast.
   */
  @NonNull
  public final View leftMargin;

  @NonNull
  public final LinearLayout multipleTimeslotsContainer;

  @NonNull
  public final TextView paymentAuthorizedLabel;

  @NonNull
  public final LinearLayout ribbonsContainer;

  @NonNull
  public final View separator1;

  @NonNull
  public final View separator2;

  /**
   * A ConstraintLayout Group draws nothing itself but lets one visibility change apply to all the
   * views it references.
   */
  @NonNull
  public final Group subscriptionBonusGroup;

  @NonNull
  public final ConstraintLayout timeContainer;

  @NonNull
  public final TextView tvAddress;

  @NonNull
  public final TextView tvBonus;

  @NonNull
  public final TextView tvDistance;

  @NonNull
  public final TextView tvEstimatedPayout;

  @NonNull
  public final TextView tvExpediteService;

  @NonNull
  public final TextView tvHelperTag;

  /**
   * Typed as View, so only View methods are available on it without a cast.
   */
  @NonNull
  public final View tvNewTag;

  @NonNull
  public final TextView tvPayoutAmount;

  @NonNull
  public final TextView tvTime;

  @NonNull
  public final TextView tvTitle;

  /**
   * Only bind calls this, after every lookup has succeeded, so no argument is null; it just stores
   * the references.
   */
  private AvailableJobLayoutBinding(@NonNull PulsCardView rootView,
      @NonNull PulsCardView availableJobCard, @NonNull TextView availableTimesHeader,
      @NonNull ImageView bonusIcon, @NonNull BaseButton btnClaim,
      @NonNull ConstraintLayout contentContainer, @NonNull ImageView ivDistanceIcon,
      @NonNull ImageView ivStfIndicator, @NonNull View leftMargin,
      @NonNull LinearLayout multipleTimeslotsContainer,
      @NonNull TextView paymentAuthorizedLabel, @NonNull LinearLayout ribbonsContainer,
      @NonNull View separator1, @NonNull View separator2,
      @NonNull Group subscriptionBonusGroup, @NonNull ConstraintLayout timeContainer,
      @NonNull TextView tvAddress, @NonNull TextView tvBonus, @NonNull TextView tvDistance,
      @NonNull TextView tvEstimatedPayout, @NonNull TextView tvExpediteService,
      @NonNull TextView tvHelperTag, @NonNull View tvNewTag, @NonNull TextView tvPayoutAmount,
      @NonNull TextView tvTime, @NonNull TextView tvTitle) {
    this.rootView = rootView;
    this.availableJobCard = availableJobCard;
    this.availableTimesHeader = availableTimesHeader;
    this.bonusIcon = bonusIcon;
    this.btnClaim = btnClaim;
    this.contentContainer = contentContainer;
    this.ivDistanceIcon = ivDistanceIcon;
    this.ivStfIndicator = ivStfIndicator;
    this.leftMargin = leftMargin;
    this.multipleTimeslotsContainer = multipleTimeslotsContainer;
    this.paymentAuthorizedLabel = paymentAuthorizedLabel;
    this.ribbonsContainer = ribbonsContainer;
    this.separator1 = separator1;
    this.separator2 = separator2;
    this.subscriptionBonusGroup = subscriptionBonusGroup;
    this.timeContainer = timeContainer;
    this.tvAddress = tvAddress;
    this.tvBonus = tvBonus;
    this.tvDistance = tvDistance;
    this.tvEstimatedPayout = tvEstimatedPayout;
    this.tvExpediteService = tvExpediteService;
    this.tvHelperTag = tvHelperTag;
    this.tvNewTag = tvNewTag;
    this.tvPayoutAmount = tvPayoutAmount;
    this.tvTime = tvTime;
    this.tvTitle = tvTitle;
  }

  /**
   * Narrows the ViewBinding return type to PulsCardView, which Java allows because return types
   * are covariant.
   */
  @Override
  @NonNull
  public PulsCardView getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent, so the root's layout_ attributes from the XML are not turned into
   * layout params until the caller adds it somewhere.
   */
  @NonNull
  public static AvailableJobLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * attachToParent true needs a non-null parent, since parent.addView is then called on it.
   */
  @NonNull
  public static AvailableJobLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating against parent without attaching lets parent generate layout params from the
    // root's XML attributes, and inflate then returns the layout's own root rather than the
    // parent, which is what bind expects; attaching is done by hand below.
    View root = inflater.inflate(R.layout.available_job_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Each child is fetched with the generic findChildViewById, so a view of the wrong class at an
   * ID throws ClassCastException at its assignment, while an absent one reaches the error path
   * below.
   */
  @NonNull
  public static AvailableJobLayoutBinding bind(@NonNull View rootView) {
    // On the first missing child, id holds its resource ID for the error message.
    int id;
    missingId: {
      // Cast before any lookup: a root that is not a PulsCardView throws ClassCastException, not
      // the missing-view error.
      PulsCardView availableJobCard = (PulsCardView) rootView;

      // Lookups run in this fixed order, so when several views are missing only the first one in
      // this order is named.
      id = R.id.availableTimesHeader;
      TextView availableTimesHeader = ViewBindings.findChildViewById(rootView, id);
      if (availableTimesHeader == null) {
        break missingId;
      }

      id = R.id.bonusIcon;
      ImageView bonusIcon = ViewBindings.findChildViewById(rootView, id);
      if (bonusIcon == null) {
        break missingId;
      }

      id = R.id.btnClaim;
      BaseButton btnClaim = ViewBindings.findChildViewById(rootView, id);
      if (btnClaim == null) {
        break missingId;
      }

      id = R.id.contentContainer;
      ConstraintLayout contentContainer = ViewBindings.findChildViewById(rootView, id);
      if (contentContainer == null) {
        break missingId;
      }

      id = R.id.ivDistanceIcon;
      ImageView ivDistanceIcon = ViewBindings.findChildViewById(rootView, id);
      if (ivDistanceIcon == null) {
        break missingId;
      }

      id = R.id.ivStfIndicator;
      ImageView ivStfIndicator = ViewBindings.findChildViewById(rootView, id);
      if (ivStfIndicator == null) {
        break missingId;
      }

      id = R.id.leftMargin;
      View leftMargin = ViewBindings.findChildViewById(rootView, id);
      if (leftMargin == null) {
        break missingId;
      }

      id = R.id.multipleTimeslotsContainer;
      LinearLayout multipleTimeslotsContainer = ViewBindings.findChildViewById(rootView, id);
      if (multipleTimeslotsContainer == null) {
        break missingId;
      }

      id = R.id.paymentAuthorizedLabel;
      TextView paymentAuthorizedLabel = ViewBindings.findChildViewById(rootView, id);
      if (paymentAuthorizedLabel == null) {
        break missingId;
      }

      id = R.id.ribbonsContainer;
      LinearLayout ribbonsContainer = ViewBindings.findChildViewById(rootView, id);
      if (ribbonsContainer == null) {
        break missingId;
      }

      id = R.id.separator1;
      View separator1 = ViewBindings.findChildViewById(rootView, id);
      if (separator1 == null) {
        break missingId;
      }

      id = R.id.separator2;
      View separator2 = ViewBindings.findChildViewById(rootView, id);
      if (separator2 == null) {
        break missingId;
      }

      id = R.id.subscriptionBonusGroup;
      Group subscriptionBonusGroup = ViewBindings.findChildViewById(rootView, id);
      if (subscriptionBonusGroup == null) {
        break missingId;
      }

      id = R.id.timeContainer;
      ConstraintLayout timeContainer = ViewBindings.findChildViewById(rootView, id);
      if (timeContainer == null) {
        break missingId;
      }

      id = R.id.tvAddress;
      TextView tvAddress = ViewBindings.findChildViewById(rootView, id);
      if (tvAddress == null) {
        break missingId;
      }

      id = R.id.tvBonus;
      TextView tvBonus = ViewBindings.findChildViewById(rootView, id);
      if (tvBonus == null) {
        break missingId;
      }

      id = R.id.tvDistance;
      TextView tvDistance = ViewBindings.findChildViewById(rootView, id);
      if (tvDistance == null) {
        break missingId;
      }

      id = R.id.tvEstimatedPayout;
      TextView tvEstimatedPayout = ViewBindings.findChildViewById(rootView, id);
      if (tvEstimatedPayout == null) {
        break missingId;
      }

      id = R.id.tvExpediteService;
      TextView tvExpediteService = ViewBindings.findChildViewById(rootView, id);
      if (tvExpediteService == null) {
        break missingId;
      }

      id = R.id.tvHelperTag;
      TextView tvHelperTag = ViewBindings.findChildViewById(rootView, id);
      if (tvHelperTag == null) {
        break missingId;
      }

      id = R.id.tvNewTag;
      View tvNewTag = ViewBindings.findChildViewById(rootView, id);
      if (tvNewTag == null) {
        break missingId;
      }

      id = R.id.tvPayoutAmount;
      TextView tvPayoutAmount = ViewBindings.findChildViewById(rootView, id);
      if (tvPayoutAmount == null) {
        break missingId;
      }

      id = R.id.tvTime;
      TextView tvTime = ViewBindings.findChildViewById(rootView, id);
      if (tvTime == null) {
        break missingId;
      }

      id = R.id.tvTitle;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      // rootView is cast a second time for the constructor; both root fields then hold the same
      // object.
      return new AvailableJobLayoutBinding((PulsCardView) rootView, availableJobCard,
          availableTimesHeader, bonusIcon, btnClaim, contentContainer, ivDistanceIcon, ivStfIndicator,
          leftMargin, multipleTimeslotsContainer, paymentAuthorizedLabel, ribbonsContainer, separator1,
          separator2, subscriptionBonusGroup, timeContainer, tvAddress, tvBonus, tvDistance,
          tvEstimatedPayout, tvExpediteService, tvHelperTag, tvNewTag, tvPayoutAmount, tvTime,
          tvTitle);
    }
    // E.g. if tvBonus is absent, the lookups up to tvAddress succeed, id is left at R.id.tvBonus,
    // and the message ends in a name like package:id/tvBonus; the later views are never looked up.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
