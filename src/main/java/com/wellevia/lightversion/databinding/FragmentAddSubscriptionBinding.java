/*
 * Holds typed references to the views of the fragment_add_subscription layout, whose root is a
 * ConstraintLayout. Both inflate overloads end in bind, and callers with an already inflated root
 * can call bind directly. bind looks up twenty child IDs in a fixed order and builds an instance
 * only when all of them are found, so every public field of an existing instance is non-null. The
 * fields are final and set once by the private constructor, so an instance stays tied to the view
 * tree it was bound from.
 */
package com.wellevia.lightversion.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.SwitchCompat;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.wellevia.lightversion.R;
import com.wellevia.lightversion.base.BaseButton;

import ru.tinkoff.scrollingpagerindicator.ScrollingPagerIndicator;

public final class FragmentAddSubscriptionBinding implements ViewBinding {
  /**
   * The layout root, handed out through getRoot; it is the same View that was passed to bind, cast
   * to ConstraintLayout.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView btnBack;

  @NonNull
  public final BaseButton btnContinue;

  @NonNull
  public final BaseButton btnNo;

  @NonNull
  public final BaseButton btnRemove;

  @NonNull
  public final BaseButton btnSendSMS;

  @NonNull
  public final ImageView btnSupport;

  @NonNull
  public final BaseButton btnYes;

  /**
   * Declared as TextView, so this field exposes only TextView methods whatever the concrete widget
   * class in the layout is.
   */
  @NonNull
  public final TextView etPhoneNumber;

  @NonNull
  public final RelativeLayout loadingView;

  @NonNull
  public final ImageView logo;

  @NonNull
  public final ScrollingPagerIndicator pageIndicator;

  @NonNull
  public final RecyclerView rvMembershipPlans;

  @NonNull
  public final ScrollView scrollView;

  /**
   * A ConstraintLayout Group is a helper that refers to other views by ID, so changes such as
   * visibility set on it apply to those referenced views.
   */
  @NonNull
  public final Group sendSMSGroup;

  @NonNull
  public final TextView sendSmsLabel;

  @NonNull
  public final SwitchCompat swYearlySwitch;

  @NonNull
  public final TextView tvMonthly;

  @NonNull
  public final TextView tvSubtitle;

  @NonNull
  public final TextView tvTitle;

  @NonNull
  public final TextView tvYearly;

  /**
   * Private, so bind is the only way to create an instance; bind passes its found views in this
   * parameter order, so a new view needs a field, a parameter here and a lookup in bind.
   */
  private FragmentAddSubscriptionBinding(@NonNull ConstraintLayout rootView, @NonNull ImageView btnBack,
      @NonNull BaseButton btnContinue, @NonNull BaseButton btnNo, @NonNull BaseButton btnRemove,
      @NonNull BaseButton btnSendSMS, @NonNull ImageView btnSupport, @NonNull BaseButton btnYes,
      @NonNull TextView etPhoneNumber, @NonNull RelativeLayout loadingView, @NonNull ImageView logo,
      @NonNull ScrollingPagerIndicator pageIndicator, @NonNull RecyclerView rvMembershipPlans,
      @NonNull ScrollView scrollView, @NonNull Group sendSMSGroup, @NonNull TextView sendSmsLabel,
      @NonNull SwitchCompat swYearlySwitch, @NonNull TextView tvMonthly, @NonNull TextView tvSubtitle,
      @NonNull TextView tvTitle, @NonNull TextView tvYearly) {
    this.rootView = rootView;
    this.btnBack = btnBack;
    this.btnContinue = btnContinue;
    this.btnNo = btnNo;
    this.btnRemove = btnRemove;
    this.btnSendSMS = btnSendSMS;
    this.btnSupport = btnSupport;
    this.btnYes = btnYes;
    this.etPhoneNumber = etPhoneNumber;
    this.loadingView = loadingView;
    this.logo = logo;
    this.pageIndicator = pageIndicator;
    this.rvMembershipPlans = rvMembershipPlans;
    this.scrollView = scrollView;
    this.sendSMSGroup = sendSMSGroup;
    this.sendSmsLabel = sendSmsLabel;
    this.swYearlySwitch = swYearlySwitch;
    this.tvMonthly = tvMonthly;
    this.tvSubtitle = tvSubtitle;
    this.tvTitle = tvTitle;
    this.tvYearly = tvYearly;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * No parent is given, so the root's XML layout parameters get no parent to resolve against;
   * whoever adds the root to a container later supplies them.
   */
  @NonNull
  public static FragmentAddSubscriptionBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * The layout is inflated with attachToRoot false even when attaching, so parent only shapes the
   * root's LayoutParams and addView does the attaching; parent must be non-null whenever
   * attachToParent is true.
   */
  @NonNull
  public static FragmentAddSubscriptionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.fragment_add_subscription, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Example: if btnBack exists but btnContinue does not, id still holds R.id.btnContinue at the
   * break, the other eighteen lookups are skipped, and the message names btnContinue; if btnNo and
   * tvYearly were both missing, only btnNo would be reported.
   */
  @NonNull
  public static FragmentAddSubscriptionBinding bind(@NonNull View rootView) {
    // Looks up each required child view in turn; the first missing one breaks out and is reported.
    int id;
    // break missingId jumps past the return to the error lines below and leaves id at the value
    // that failed.
    missingId: {
      id = R.id.btnBack;
      // The generic result of findChildViewById is cast to the declared type at this assignment,
      // so a view with this ID but another class throws ClassCastException instead of taking the
      // missing-view path.
      ImageView btnBack = ViewBindings.findChildViewById(rootView, id);
      if (btnBack == null) {
        break missingId;
      }

      id = R.id.btnContinue;
      BaseButton btnContinue = ViewBindings.findChildViewById(rootView, id);
      if (btnContinue == null) {
        break missingId;
      }

      id = R.id.btnNo;
      BaseButton btnNo = ViewBindings.findChildViewById(rootView, id);
      if (btnNo == null) {
        break missingId;
      }

      id = R.id.btnRemove;
      BaseButton btnRemove = ViewBindings.findChildViewById(rootView, id);
      if (btnRemove == null) {
        break missingId;
      }

      id = R.id.btnSendSMS;
      BaseButton btnSendSMS = ViewBindings.findChildViewById(rootView, id);
      if (btnSendSMS == null) {
        break missingId;
      }

      id = R.id.btnSupport;
      ImageView btnSupport = ViewBindings.findChildViewById(rootView, id);
      if (btnSupport == null) {
        break missingId;
      }

      id = R.id.btnYes;
      BaseButton btnYes = ViewBindings.findChildViewById(rootView, id);
      if (btnYes == null) {
        break missingId;
      }

      id = R.id.etPhoneNumber;
      TextView etPhoneNumber = ViewBindings.findChildViewById(rootView, id);
      if (etPhoneNumber == null) {
        break missingId;
      }

      id = R.id.loadingView;
      RelativeLayout loadingView = ViewBindings.findChildViewById(rootView, id);
      if (loadingView == null) {
        break missingId;
      }

      id = R.id.logo;
      ImageView logo = ViewBindings.findChildViewById(rootView, id);
      if (logo == null) {
        break missingId;
      }

      id = R.id.pageIndicator;
      ScrollingPagerIndicator pageIndicator = ViewBindings.findChildViewById(rootView, id);
      if (pageIndicator == null) {
        break missingId;
      }

      id = R.id.rvMembershipPlans;
      RecyclerView rvMembershipPlans = ViewBindings.findChildViewById(rootView, id);
      if (rvMembershipPlans == null) {
        break missingId;
      }

      id = R.id.scrollView;
      ScrollView scrollView = ViewBindings.findChildViewById(rootView, id);
      if (scrollView == null) {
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

      id = R.id.swYearlySwitch;
      SwitchCompat swYearlySwitch = ViewBindings.findChildViewById(rootView, id);
      if (swYearlySwitch == null) {
        break missingId;
      }

      id = R.id.tvMonthly;
      TextView tvMonthly = ViewBindings.findChildViewById(rootView, id);
      if (tvMonthly == null) {
        break missingId;
      }

      id = R.id.tvSubtitle;
      TextView tvSubtitle = ViewBindings.findChildViewById(rootView, id);
      if (tvSubtitle == null) {
        break missingId;
      }

      id = R.id.tvTitle;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      id = R.id.tvYearly;
      TextView tvYearly = ViewBindings.findChildViewById(rootView, id);
      if (tvYearly == null) {
        break missingId;
      }

      // This cast throws ClassCastException if the root passed to bind is not a ConstraintLayout,
      // even after all twenty lookups have succeeded.
      return new FragmentAddSubscriptionBinding((ConstraintLayout) rootView, btnBack, btnContinue,
          btnNo, btnRemove, btnSendSMS, btnSupport, btnYes, etPhoneNumber, loadingView, logo,
          pageIndicator, rvMembershipPlans, scrollView, sendSMSGroup, sendSmsLabel, swYearlySwitch,
          tvMonthly, tvSubtitle, tvTitle, tvYearly);
    }
    // getResourceName turns the int ID into a readable package:type/entry name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    // Nothing in this class catches this exception, so it propagates out of bind and out of both
    // inflate overloads.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
