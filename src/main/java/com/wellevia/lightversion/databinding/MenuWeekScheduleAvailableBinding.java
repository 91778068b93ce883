/*
 * Gives typed access to the menu_week_schedule_available layout: its single required entry, the
 * TextView with id offline, plus its LinearLayout root. The two inflate methods create the layout
 * and route the root through bind. bind also serves views inflated elsewhere, and fails with a
 * NullPointerException naming the id when offline is absent.
 */
package com.wellevia.lightversion.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.wellevia.lightversion.R;

public final class MenuWeekScheduleAvailableBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView offline;

  private MenuWeekScheduleAvailableBinding(@NonNull LinearLayout rootView,
      @NonNull TextView offline) {
    this.rootView = rootView;
    this.offline = offline;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static MenuWeekScheduleAvailableBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static MenuWeekScheduleAvailableBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false so bind receives the menu's root rather than parent; attaching,
    // when asked for, happens in the next step and needs parent to be non-null.
    View root = inflater.inflate(R.layout.menu_week_schedule_available, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MenuWeekScheduleAvailableBinding bind(@NonNull View rootView) {
    // Any missing child breaks out with its id, which is reported in the exception below.
    int id;
    missingId: {
      id = R.id.offline;
      TextView offline = ViewBindings.findChildViewById(rootView, id);
      if (offline == null) {
        break missingId;
      }

      // A root of any type other than LinearLayout fails this cast.
      return new MenuWeekScheduleAvailableBinding((LinearLayout) rootView, offline);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
