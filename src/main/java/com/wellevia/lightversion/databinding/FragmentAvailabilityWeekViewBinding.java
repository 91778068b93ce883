/*
 * Binds the fragment_availability_week_view layout, whose root is a ConstraintLayout, to typed
 * fields. The fields are the toolbar, the back and info images, the title text, two PulsCardView
 * containers, the DaysHeaderView, the rvDays RecyclerView, the swUnavailableAllWeek switch with
 * its text, and the save button. inflate creates the tree and passes it to bind, and bind can also
 * take a tree built elsewhere. bind finds the eleven children by ID in declaration order and
 * constructs the binding only if none is missing. Otherwise it throws with the first missing ID's
 * resource name.
 */
package com.wellevia.lightversion.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.Switch;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.wellevia.lightversion.R;
import com.wellevia.lightversion.base.BaseButton;
import com.wellevia.lightversion.v2.ui.shared.DaysHeaderView;
import com.wellevia.lightversion.v2.ui.shared.PulsCardView;

public final class FragmentAvailabilityWeekViewBinding implements ViewBinding {
  /**
   * Returned by getRoot as a ConstraintLayout, narrowing the View return type of ViewBinding.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView actionBarBackBtn;

  @NonNull
  public final PulsCardView bottomContainer;

  /**
   * An ImageView despite the btn prefix, so code using it gets only ImageView methods.
   */
  @NonNull
  public final ImageView btnInfo;

  @NonNull
  public final BaseButton btnSave;

  @NonNull
  public final DaysHeaderView daysHeaderView;

  @NonNull
  public final PulsCardView headerContainer;

  @NonNull
  public final RecyclerView rvDays;

  /**
   * The framework android.widget.Switch; the layout's view under this ID must be assignable to it.
   */
  @NonNull
  public final Switch swUnavailableAllWeek;

  /**
   * The androidx AppCompat Toolbar, not android.widget.Toolbar.
   */
  @NonNull
  public final Toolbar toolbar;

  @NonNull
  public final TextView tvActionbarTitle;

  @NonNull
  public final TextView tvUnavailableAllWeek;

  /**
   * Private; bind calls it with all eleven views once they are found.
   */
  private FragmentAvailabilityWeekViewBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView actionBarBackBtn, @NonNull PulsCardView bottomContainer,
      @NonNull ImageView btnInfo, @NonNull BaseButton btnSave,
      @NonNull DaysHeaderView daysHeaderView, @NonNull PulsCardView headerContainer,
      @NonNull RecyclerView rvDays, @NonNull Switch swUnavailableAllWeek,
      @NonNull Toolbar toolbar, @NonNull TextView tvActionbarTitle,
      @NonNull TextView tvUnavailableAllWeek) {
    this.rootView = rootView;
    this.actionBarBackBtn = actionBarBackBtn;
    this.bottomContainer = bottomContainer;
    this.btnInfo = btnInfo;
    this.btnSave = btnSave;
    this.daysHeaderView = daysHeaderView;
    this.headerContainer = headerContainer;
    this.rvDays = rvDays;
    this.swUnavailableAllWeek = swUnavailableAllWeek;
    this.toolbar = toolbar;
    this.tvActionbarTitle = tvActionbarTitle;
    this.tvUnavailableAllWeek = tvUnavailableAllWeek;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentAvailabilityWeekViewBinding inflate(@NonNull LayoutInflater inflater) {
    // Same as inflate with a null parent and attachToParent false.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentAvailabilityWeekViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Never attaches during inflation; when attachToParent is true the root is added below, so
    // parent must then be non-null.
    View root = inflater.inflate(R.layout.fragment_availability_week_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentAvailabilityWeekViewBinding bind(@NonNull View rootView) {
    // Leaves the block at the first missing view so its ID can be reported.
    int id;
    missingId: {
      // Checks follow field order, so with both actionBarBackBtn and toolbar absent the error
      // names actionBarBackBtn.
      id = R.id.actionBarBackBtn;
      ImageView actionBarBackBtn = ViewBindings.findChildViewById(rootView, id);
      if (actionBarBackBtn == null) {
        break missingId;
      }

      id = R.id.bottomContainer;
      PulsCardView bottomContainer = ViewBindings.findChildViewById(rootView, id);
      if (bottomContainer == null) {
        break missingId;
      }

      id = R.id.btnInfo;
      ImageView btnInfo = ViewBindings.findChildViewById(rootView, id);
      if (btnInfo == null) {
        break missingId;
      }

      id = R.id.btnSave;
      BaseButton btnSave = ViewBindings.findChildViewById(rootView, id);
      if (btnSave == null) {
        break missingId;
      }

      id = R.id.daysHeaderView;
      DaysHeaderView daysHeaderView = ViewBindings.findChildViewById(rootView, id);
      if (daysHeaderView == null) {
        break missingId;
      }

      id = R.id.headerContainer;
      PulsCardView headerContainer = ViewBindings.findChildViewById(rootView, id);
      if (headerContainer == null) {
        break missingId;
      }

      id = R.id.rvDays;
      RecyclerView rvDays = ViewBindings.findChildViewById(rootView, id);
      if (rvDays == null) {
        break missingId;
      }

      id = R.id.swUnavailableAllWeek;
      // A view with this ID that is not a Switch makes this assignment throw ClassCastException
      // before the null check is reached.
      Switch swUnavailableAllWeek = ViewBindings.findChildViewById(rootView, id);
      if (swUnavailableAllWeek == null) {
        break missingId;
      }

      id = R.id.toolbar;
      Toolbar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      id = R.id.tvActionbarTitle;
      TextView tvActionbarTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvActionbarTitle == null) {
        break missingId;
      }

      id = R.id.tvUnavailableAllWeek;
      TextView tvUnavailableAllWeek = ViewBindings.findChildViewById(rootView, id);
      if (tvUnavailableAllWeek == null) {
        break missingId;
      }

      // Reached only when all eleven lookups succeeded; a root other than ConstraintLayout fails
      // this cast.
      return new FragmentAvailabilityWeekViewBinding((ConstraintLayout) rootView, actionBarBackBtn,
          bottomContainer, btnInfo, btnSave, daysHeaderView, headerContainer, rvDays,
          swUnavailableAllWeek, toolbar, tvActionbarTitle, tvUnavailableAllWeek);
    }
    // id is the last ID assigned, which is the one whose lookup returned null.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
