/*
 * Wraps the calendar_recycler_view_empty_item layout, a RelativeLayout with no bound child views,
 * so the binding exposes only its root. inflate builds the layout and passes its root to bind,
 * which checks it for null and casts it.
 */
package com.wellevia.lightversion.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.wellevia.lightversion.R;

@SuppressWarnings("unused")
public final class CalendarRecyclerViewEmptyItemBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  private CalendarRecyclerViewEmptyItemBinding(@NonNull RelativeLayout rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CalendarRecyclerViewEmptyItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CalendarRecyclerViewEmptyItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated detached so the layout root itself is returned and bound; attaching to parent
    // happens only on request.
    View root = inflater.inflate(R.layout.calendar_recycler_view_empty_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CalendarRecyclerViewEmptyItemBinding bind(@NonNull View rootView) {
    // There are no child IDs to look up, so the only check is that a root was given; null ends in
    // a NullPointerException naming rootView.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // The root must be a RelativeLayout; any other type throws ClassCastException here.
    return new CalendarRecyclerViewEmptyItemBinding((RelativeLayout) rootView);
  }
}
