/*
 * Binds the activity_payout layout, whose root is a FrameLayout rather than the LinearLayout used
 * by the other layouts here. It holds back and search images, two radio-button tabs inside a
 * RadioGroup, a ViewPager, and a FrameLayout search container. The inflate overloads load the
 * layout and pass the root to bind. bind finds the seven children in order and either returns the
 * holder or throws, naming the first id that is missing.
 */
package com.wellevia.lightversion.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RadioButton;
import android.widget.RadioGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import androidx.viewpager.widget.ViewPager;

import com.wellevia.lightversion.R;

/**
 * Binding for activity_payout.
 */
public final class ActivityPayoutBinding implements ViewBinding {
  /**
   * Typed as FrameLayout, so getRoot returns a FrameLayout and bind casts the root to that type.
   */
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final ImageView btnBack;

  @NonNull
  public final ImageView btnSearch;

  @NonNull
  public final RadioButton historyTab;

  @NonNull
  public final RadioButton myEarningsTab;

  @NonNull
  public final ViewPager pager;

  @NonNull
  public final FrameLayout searchContainer;

  @NonNull
  public final RadioGroup tabs;

  private ActivityPayoutBinding(@NonNull FrameLayout rootView, @NonNull ImageView btnBack,
      @NonNull ImageView btnSearch, @NonNull RadioButton historyTab,
      @NonNull RadioButton myEarningsTab, @NonNull ViewPager pager,
      @NonNull FrameLayout searchContainer, @NonNull RadioGroup tabs) {
    this.rootView = rootView;
    this.btnBack = btnBack;
    this.btnSearch = btnSearch;
    this.historyTab = historyTab;
    this.myEarningsTab = myEarningsTab;
    this.pager = pager;
    this.searchContainer = searchContainer;
    this.tabs = tabs;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityPayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityPayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated detached so bind always receives this layout's root. addView then attaches it when
    // requested, which requires a non-null parent.
    View root = inflater.inflate(R.layout.activity_payout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityPayoutBinding bind(@NonNull View rootView) {
    int id;
    // Order of checks: btnBack, btnSearch, historyTab, myEarningsTab, pager, searchContainer,
    // tabs. The tabs group is checked last, so a layout missing both historyTab and tabs is
    // reported as missing historyTab.
    missingId: {
      id = R.id.btnBack;
      ImageView btnBack = ViewBindings.findChildViewById(rootView, id);
      if (btnBack == null) {
        break missingId;
      }

      id = R.id.btnSearch;
      ImageView btnSearch = ViewBindings.findChildViewById(rootView, id);
      if (btnSearch == null) {
        break missingId;
      }

      id = R.id.historyTab;
      RadioButton historyTab = ViewBindings.findChildViewById(rootView, id);
      if (historyTab == null) {
        break missingId;
      }

      id = R.id.myEarningsTab;
      RadioButton myEarningsTab = ViewBindings.findChildViewById(rootView, id);
      if (myEarningsTab == null) {
        break missingId;
      }

      id = R.id.pager;
      ViewPager pager = ViewBindings.findChildViewById(rootView, id);
      if (pager == null) {
        break missingId;
      }

      id = R.id.searchContainer;
      FrameLayout searchContainer = ViewBindings.findChildViewById(rootView, id);
      if (searchContainer == null) {
        break missingId;
      }

      id = R.id.tabs;
      RadioGroup tabs = ViewBindings.findChildViewById(rootView, id);
      if (tabs == null) {
        break missingId;
      }

      // The FrameLayout cast throws ClassCastException if the layout root is of another type, for
      // example a LinearLayout.
      return new ActivityPayoutBinding((FrameLayout) rootView, btnBack, btnSearch, historyTab,
          myEarningsTab, pager, searchContainer, tabs);
    }
    // Every path into this line is a break with id set, so the reported name is always that of the
    // view whose lookup returned null.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
