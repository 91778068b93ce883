/*
 * Binds the calendar_recycler_view_list layout, whose root RelativeLayout holds a RecyclerView of
 * events, to typed fields. Both inflate overloads create the view and pass it to bind. bind
 * resolves the single required child and throws a NullPointerException naming its id if it is
 * absent.
 */
package com.wellevia.lightversion.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.wellevia.lightversion.R;

public final class CalendarRecyclerViewListBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final RelativeLayout rlEventContainer;

  @NonNull
  public final RecyclerView rvEvents;

  private CalendarRecyclerViewListBinding(@NonNull RelativeLayout rootView,
      @NonNull RelativeLayout rlEventContainer, @NonNull RecyclerView rvEvents) {
    this.rootView = rootView;
    this.rlEventContainer = rlEventContainer;
    this.rvEvents = rvEvents;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CalendarRecyclerViewListBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CalendarRecyclerViewListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The view is inflated detached and added afterwards so parent can still supply layout params.
    // attachToParent true with a null parent fails in addView.
    View root = inflater.inflate(R.layout.calendar_recycler_view_list, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CalendarRecyclerViewListBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // The cast happens before any lookup, so a root of another type fails with
      // ClassCastException, not with the missing-id error.
      RelativeLayout rlEventContainer = (RelativeLayout) rootView;

      // rvEvents is the only required child. If it is missing, id still equals R.id.rvEvents when
      // the block is left, so the message names it.
      id = R.id.rvEvents;
      RecyclerView rvEvents = ViewBindings.findChildViewById(rootView, id);
      if (rvEvents == null) {
        break missingId;
      }

      return new CalendarRecyclerViewListBinding((RelativeLayout) rootView, rlEventContainer,
          rvEvents);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
