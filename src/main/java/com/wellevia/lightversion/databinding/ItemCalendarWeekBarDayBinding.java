/*
 * Binds the item_calendar_week_bar_day layout, a ConstraintLayout with a circle background view
 * and two text views, to final typed fields. inflate produces the tree and passes its root to
 * bind. bind resolves circleBackground, tvDateNum and tvDay in that order and builds the binding
 * only if all three are found.
 */
package com.wellevia.lightversion.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.wellevia.lightversion.R;

public final class ItemCalendarWeekBarDayBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Plain View type, so bind does not require any particular widget class for this id.
   */
  @NonNull
  public final View circleBackground;

  @NonNull
  public final TextView tvDateNum;

  @NonNull
  public final TextView tvDay;

  private ItemCalendarWeekBarDayBinding(@NonNull ConstraintLayout rootView,
      @NonNull View circleBackground, @NonNull TextView tvDateNum, @NonNull TextView tvDay) {
    this.rootView = rootView;
    this.circleBackground = circleBackground;
    this.tvDateNum = tvDateNum;
    this.tvDay = tvDay;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemCalendarWeekBarDayBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemCalendarWeekBarDayBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attach false returns the layout root, with parent used only for layout params; the addView
    // below attaches it and needs parent to be non-null.
    View root = inflater.inflate(R.layout.item_calendar_week_bar_day, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemCalendarWeekBarDayBinding bind(@NonNull View rootView) {
    // Each required child is looked up in turn; the first missing one breaks out to the error below.
    int id;
    missingId: {
      id = R.id.circleBackground;
      View circleBackground = ViewBindings.findChildViewById(rootView, id);
      if (circleBackground == null) {
        break missingId;
      }

      id = R.id.tvDateNum;
      TextView tvDateNum = ViewBindings.findChildViewById(rootView, id);
      if (tvDateNum == null) {
        break missingId;
      }

      id = R.id.tvDay;
      TextView tvDay = ViewBindings.findChildViewById(rootView, id);
      if (tvDay == null) {
        break missingId;
      }

      return new ItemCalendarWeekBarDayBinding((ConstraintLayout) rootView, circleBackground,
          tvDateNum, tvDay);
    }
    // Reached only by break. For example, a missing tvDateNum stops the walk there, so tvDay is
    // not looked up and the message names tvDateNum.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
