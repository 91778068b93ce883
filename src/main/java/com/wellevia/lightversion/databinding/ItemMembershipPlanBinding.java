/*
 * Holds typed references to the root and twenty child views of the item_membership_plan layout:
 * three LinearLayouts, two CardViews, two nested ConstraintLayouts and thirteen TextViews. Either
 * inflate overload builds the view tree and hands its root to bind. bind resolves the twenty
 * children one by one in the order the fields are declared and only then calls the constructor, so
 * a binding is returned with every field set or not at all. A missing child ends bind with a
 * NullPointerException carrying that child's resource name.
 */
package com.wellevia.lightversion.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.wellevia.lightversion.R;

public final class ItemMembershipPlanBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * First lookup in bind; if it is absent the exception names it no matter what else is missing.
   */
  @NonNull
  public final LinearLayout coveredDevices;

  @NonNull
  public final LinearLayout items;

  @NonNull
  public final LinearLayout planDetails;

  /**
   * CardView here is the androidx.cardview class, so the element with this id must be that class
   * or a subclass, or the assignment in bind throws ClassCastException.
   */
  @NonNull
  public final CardView planDetailsCardView;

  @NonNull
  public final ConstraintLayout priceWithMembershipContainer;

  @NonNull
  public final ConstraintLayout priceWithoutMembershipContainer;

  @NonNull
  public final CardView summaryContainer;

  @NonNull
  public final TextView tvCustomerSavesLabel;

  @NonNull
  public final TextView tvCustomerSaving;

  @NonNull
  public final TextView tvDetailsSubtitle;

  @NonNull
  public final TextView tvDetailsTitle;

  @NonNull
  public final TextView tvExclMembershipLabel;

  @NonNull
  public final TextView tvInclMembershipLabel;

  @NonNull
  public final TextView tvMembershipTitle;

  @NonNull
  public final TextView tvMoreInfo;

  @NonNull
  public final TextView tvPriceWithMembership;

  @NonNull
  public final TextView tvPriceWithoutMembership;

  @NonNull
  public final TextView tvSavingPercent;

  @NonNull
  public final TextView tvTotalPriceLabel;

  /**
   * Has its own id, R.id.tvTotalPriceLabel2, and is resolved after tvTotalPriceLabel as the last
   * lookup in bind.
   */
  @NonNull
  public final TextView tvTotalPriceLabel2;

  /**
   * The twenty-one parameters are positional and thirteen of them are TextViews, so the call at
   * the end of bind must list them in exactly this order. A swapped pair of TextViews compiles but
   * points fields at the wrong views.
   */
  private ItemMembershipPlanBinding(@NonNull ConstraintLayout rootView,
      @NonNull LinearLayout coveredDevices, @NonNull LinearLayout items,
      @NonNull LinearLayout planDetails, @NonNull CardView planDetailsCardView,
      @NonNull ConstraintLayout priceWithMembershipContainer,
      @NonNull ConstraintLayout priceWithoutMembershipContainer,
      @NonNull CardView summaryContainer, @NonNull TextView tvCustomerSavesLabel,
      @NonNull TextView tvCustomerSaving, @NonNull TextView tvDetailsSubtitle,
      @NonNull TextView tvDetailsTitle, @NonNull TextView tvExclMembershipLabel,
      @NonNull TextView tvInclMembershipLabel, @NonNull TextView tvMembershipTitle,
      @NonNull TextView tvMoreInfo, @NonNull TextView tvPriceWithMembership,
      @NonNull TextView tvPriceWithoutMembership, @NonNull TextView tvSavingPercent,
      @NonNull TextView tvTotalPriceLabel, @NonNull TextView tvTotalPriceLabel2) {
    this.rootView = rootView;
    this.coveredDevices = coveredDevices;
    this.items = items;
    this.planDetails = planDetails;
    this.planDetailsCardView = planDetailsCardView;
    this.priceWithMembershipContainer = priceWithMembershipContainer;
    this.priceWithoutMembershipContainer = priceWithoutMembershipContainer;
    this.summaryContainer = summaryContainer;
    this.tvCustomerSavesLabel = tvCustomerSavesLabel;
    this.tvCustomerSaving = tvCustomerSaving;
    this.tvDetailsSubtitle = tvDetailsSubtitle;
    this.tvDetailsTitle = tvDetailsTitle;
    this.tvExclMembershipLabel = tvExclMembershipLabel;
    this.tvInclMembershipLabel = tvInclMembershipLabel;
    this.tvMembershipTitle = tvMembershipTitle;
    this.tvMoreInfo = tvMoreInfo;
    this.tvPriceWithMembership = tvPriceWithMembership;
    this.tvPriceWithoutMembership = tvPriceWithoutMembership;
    this.tvSavingPercent = tvSavingPercent;
    this.tvTotalPriceLabel = tvTotalPriceLabel;
    this.tvTotalPriceLabel2 = tvTotalPriceLabel2;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemMembershipPlanBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent: the root is inflated without layout params from a container and returned
    // unattached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemMembershipPlanBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Parent is given to the inflater only for layout params. Attaching is left to addView so it
    // happens once, and a true attachToParent with a null parent throws NullPointerException
    // there.
    View root = inflater.inflate(R.layout.item_membership_plan, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemMembershipPlanBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first missing child view.
    int id;
    // Worked example: if tvMoreInfo, the fifteenth lookup, returns null, the fourteen views before
    // it were found and are discarded. id then equals R.id.tvMoreInfo, the five lookups after it
    // never run, and the exception names tvMoreInfo.
    missingId: {
      id = R.id.coveredDevices;
      LinearLayout coveredDevices = ViewBindings.findChildViewById(rootView, id);
      if (coveredDevices == null) {
        break missingId;
      }

      id = R.id.items;
      LinearLayout items = ViewBindings.findChildViewById(rootView, id);
      if (items == null) {
        break missingId;
      }

      id = R.id.planDetails;
      LinearLayout planDetails = ViewBindings.findChildViewById(rootView, id);
      if (planDetails == null) {
        break missingId;
      }

      id = R.id.planDetailsCardView;
      // findChildViewById is generic, so a view with this id that is not a CardView makes this
      // assignment throw ClassCastException instead of breaking out.
      CardView planDetailsCardView = ViewBindings.findChildViewById(rootView, id);
      if (planDetailsCardView == null) {
        break missingId;
      }

      id = R.id.priceWithMembershipContainer;
      // Declared as ConstraintLayout, so the element with this id must be one, the same rule the
      // root cast applies to the top element.
      ConstraintLayout priceWithMembershipContainer = ViewBindings.findChildViewById(rootView, id);
      if (priceWithMembershipContainer == null) {
        break missingId;
      }

      id = R.id.priceWithoutMembershipContainer;
      ConstraintLayout priceWithoutMembershipContainer = ViewBindings.findChildViewById(rootView, id);
      if (priceWithoutMembershipContainer == null) {
        break missingId;
      }

      id = R.id.summaryContainer;
      CardView summaryContainer = ViewBindings.findChildViewById(rootView, id);
      if (summaryContainer == null) {
        break missingId;
      }

      id = R.id.tvCustomerSavesLabel;
      TextView tvCustomerSavesLabel = ViewBindings.findChildViewById(rootView, id);
      if (tvCustomerSavesLabel == null) {
        break missingId;
      }

      id = R.id.tvCustomerSaving;
      TextView tvCustomerSaving = ViewBindings.findChildViewById(rootView, id);
      if (tvCustomerSaving == null) {
        break missingId;
      }

      id = R.id.tvDetailsSubtitle;
      TextView tvDetailsSubtitle = ViewBindings.findChildViewById(rootView, id);
      if (tvDetailsSubtitle == null) {
        break missingId;
      }

      id = R.id.tvDetailsTitle;
      TextView tvDetailsTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvDetailsTitle == null) {
        break missingId;
      }

      id = R.id.tvExclMembershipLabel;
      TextView tvExclMembershipLabel = ViewBindings.findChildViewById(rootView, id);
      if (tvExclMembershipLabel == null) {
        break missingId;
      }

      id = R.id.tvInclMembershipLabel;
      TextView tvInclMembershipLabel = ViewBindings.findChildViewById(rootView, id);
      if (tvInclMembershipLabel == null) {
        break missingId;
      }

      id = R.id.tvMembershipTitle;
      TextView tvMembershipTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvMembershipTitle == null) {
        break missingId;
      }

      id = R.id.tvMoreInfo;
      TextView tvMoreInfo = ViewBindings.findChildViewById(rootView, id);
      if (tvMoreInfo == null) {
        break missingId;
      }

      id = R.id.tvPriceWithMembership;
      TextView tvPriceWithMembership = ViewBindings.findChildViewById(rootView, id);
      if (tvPriceWithMembership == null) {
        break missingId;
      }

      id = R.id.tvPriceWithoutMembership;
      TextView tvPriceWithoutMembership = ViewBindings.findChildViewById(rootView, id);
      if (tvPriceWithoutMembership == null) {
        break missingId;
      }

      id = R.id.tvSavingPercent;
      TextView tvSavingPercent = ViewBindings.findChildViewById(rootView, id);
      if (tvSavingPercent == null) {
        break missingId;
      }

      id = R.id.tvTotalPriceLabel;
      TextView tvTotalPriceLabel = ViewBindings.findChildViewById(rootView, id);
      if (tvTotalPriceLabel == null) {
        break missingId;
      }

      id = R.id.tvTotalPriceLabel2;
      // Last of the twenty checks; reaching the return below means every lookup returned non-null.
      TextView tvTotalPriceLabel2 = ViewBindings.findChildViewById(rootView, id);
      if (tvTotalPriceLabel2 == null) {
        break missingId;
      }

      // The root cast throws ClassCastException if the layout's top element is not a
      // ConstraintLayout, even after all twenty children were found.
      return new ItemMembershipPlanBinding((ConstraintLayout) rootView, coveredDevices, items,
          planDetails, planDetailsCardView, priceWithMembershipContainer,
          priceWithoutMembershipContainer, summaryContainer, tvCustomerSavesLabel, tvCustomerSaving,
          tvDetailsSubtitle, tvDetailsTitle, tvExclMembershipLabel, tvInclMembershipLabel,
          tvMembershipTitle, tvMoreInfo, tvPriceWithMembership, tvPriceWithoutMembership,
          tvSavingPercent, tvTotalPriceLabel, tvTotalPriceLabel2);
    }
    // Reached only through a break, so id always holds the child that was missing. getResourceName
    // converts it to its package:type/entry name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
