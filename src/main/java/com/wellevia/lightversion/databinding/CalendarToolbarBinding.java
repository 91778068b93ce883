/*
 * Binds the calendar_toolbar layout, which is inflated straight into a container the caller
 * supplies rather than as a standalone view. inflate adds the layout's views to parent and then
 * binds parent itself, so getRoot returns that container and every field is a descendant of it.
 * bind resolves thirteen required children in a fixed order, among them a CalendarView from the
 * calendarview library and a CalendarWeekBarLayout. It stops with a NullPointerException at the
 * first one that is missing.
 */
package com.wellevia.lightversion.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.wellevia.lightversion.R;
import com.wellevia.lightversion.v2.ui.calendarwidgets.CalendarWeekBarLayout;
import com.kizitonwose.calendarview.CalendarView;

public final class CalendarToolbarBinding implements ViewBinding {
  @NonNull
  private final View rootView;

  @NonNull
  public final TextView btnNow;

  @NonNull
  public final ImageView btnSearch;

  @NonNull
  public final TextView btnShowMap;

  @NonNull
  public final CalendarView calendarView;

  @NonNull
  public final TextView collapsedSelectedMonthTitle;

  @NonNull
  public final LinearLayout collapsedViewTitle;

  @NonNull
  public final ImageView dragIndicator;

  @NonNull
  public final FrameLayout mapFragmentContainer;

  @NonNull
  public final ImageView secondActionBtn;

  @NonNull
  public final ImageView toolbarBackBtn;

  @NonNull
  public final TextView tvToolbarTitle;

  @NonNull
  public final ImageView viewToggle;

  @NonNull
  public final CalendarWeekBarLayout weekBar;

  private CalendarToolbarBinding(@NonNull View rootView, @NonNull TextView btnNow,
      @NonNull ImageView btnSearch, @NonNull TextView btnShowMap, @NonNull CalendarView calendarView,
      @NonNull TextView collapsedSelectedMonthTitle, @NonNull LinearLayout collapsedViewTitle,
      @NonNull ImageView dragIndicator, @NonNull FrameLayout mapFragmentContainer,
      @NonNull ImageView secondActionBtn, @NonNull ImageView toolbarBackBtn,
      @NonNull TextView tvToolbarTitle, @NonNull ImageView viewToggle,
      @NonNull CalendarWeekBarLayout weekBar) {
    this.rootView = rootView;
    this.btnNow = btnNow;
    this.btnSearch = btnSearch;
    this.btnShowMap = btnShowMap;
    this.calendarView = calendarView;
    this.collapsedSelectedMonthTitle = collapsedSelectedMonthTitle;
    this.collapsedViewTitle = collapsedViewTitle;
    this.dragIndicator = dragIndicator;
    this.mapFragmentContainer = mapFragmentContainer;
    this.secondActionBtn = secondActionBtn;
    this.toolbarBackBtn = toolbarBackBtn;
    this.tvToolbarTitle = tvToolbarTitle;
    this.viewToggle = viewToggle;
    this.weekBar = weekBar;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static CalendarToolbarBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    // @NonNull is not enforced at run time, so a null parent is rejected here with a named
    // exception before any inflation happens.
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    // The two-argument inflate attaches the inflated views to parent, so no detached root is left
    // to bind.
    inflater.inflate(R.layout.calendar_toolbar, parent);
    // The container itself is bound. The lookups therefore start from parent and see everything
    // already inside it, not only the views just inflated.
    return bind(parent);
  }

  @NonNull
  public static CalendarToolbarBinding bind(@NonNull View rootView) {
    // id tracks the lookup in progress, so the exception after the block names the view that was
    // not found.
    int id;
    missingId: {
      id = R.id.btnNow;
      // findChildViewById is generic, and each assignment inserts a cast. A view of the wrong type
      // under an id fails with ClassCastException, not with the missing-id message.
      TextView btnNow = ViewBindings.findChildViewById(rootView, id);
      if (btnNow == null) {
        break missingId;
      }

      id = R.id.btnSearch;
      ImageView btnSearch = ViewBindings.findChildViewById(rootView, id);
      if (btnSearch == null) {
        break missingId;
      }

      id = R.id.btnShowMap;
      TextView btnShowMap = ViewBindings.findChildViewById(rootView, id);
      if (btnShowMap == null) {
        break missingId;
      }

      id = R.id.calendarView;
      CalendarView calendarView = ViewBindings.findChildViewById(rootView, id);
      if (calendarView == null) {
        break missingId;
      }

      id = R.id.collapsedSelectedMonthTitle;
      TextView collapsedSelectedMonthTitle = ViewBindings.findChildViewById(rootView, id);
      if (collapsedSelectedMonthTitle == null) {
        break missingId;
      }

      id = R.id.collapsedViewTitle;
      LinearLayout collapsedViewTitle = ViewBindings.findChildViewById(rootView, id);
      if (collapsedViewTitle == null) {
        break missingId;
      }

      id = R.id.dragIndicator;
      ImageView dragIndicator = ViewBindings.findChildViewById(rootView, id);
      if (dragIndicator == null) {
        break missingId;
      }

      id = R.id.mapFragmentContainer;
      FrameLayout mapFragmentContainer = ViewBindings.findChildViewById(rootView, id);
      if (mapFragmentContainer == null) {
        break missingId;
      }

      id = R.id.secondActionBtn;
      ImageView secondActionBtn = ViewBindings.findChildViewById(rootView, id);
      if (secondActionBtn == null) {
        break missingId;
      }

      id = R.id.toolbarBackBtn;
      ImageView toolbarBackBtn = ViewBindings.findChildViewById(rootView, id);
      if (toolbarBackBtn == null) {
        break missingId;
      }

      id = R.id.tvToolbarTitle;
      TextView tvToolbarTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvToolbarTitle == null) {
        break missingId;
      }

      id = R.id.viewToggle;
      ImageView viewToggle = ViewBindings.findChildViewById(rootView, id);
      if (viewToggle == null) {
        break missingId;
      }

      id = R.id.weekBar;
      // This is the last lookup. Reaching the constructor below means all thirteen views were
      // found.
      CalendarWeekBarLayout weekBar = ViewBindings.findChildViewById(rootView, id);
      if (weekBar == null) {
        break missingId;
      }

      return new CalendarToolbarBinding(rootView, btnNow, btnSearch, btnShowMap, calendarView,
          collapsedSelectedMonthTitle, collapsedViewTitle, dragIndicator, mapFragmentContainer,
          secondActionBtn, toolbarBackBtn, tvToolbarTitle, viewToggle, weekBar);
    }
    // For example, if btnNow exists but btnSearch does not, id is R.id.btnSearch here. Later views
    // are never checked, so only the first gap in the order is reported.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
