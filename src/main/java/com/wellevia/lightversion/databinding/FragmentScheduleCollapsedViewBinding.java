/*
 * Gives typed access to the four required children of the fragment_schedule_collapsed_view layout,
 * whose root is a FrameLayout. Both inflate paths end in bind, which looks up the children in
 * declaration order. If one is missing, bind throws a NullPointerException naming the first
 * missing id. Otherwise it keeps the found views in final fields for the binding's lifetime.
 */
package com.wellevia.lightversion.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.wellevia.lightversion.R;

/**
 * Binding for fragment_schedule_collapsed_view.
 */
public final class FragmentScheduleCollapsedViewBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final TextView emptyFilteredView;

  @NonNull
  public final TextView emptyScheduleView;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final SwipeRefreshLayout swipeRefresh;

  private FragmentScheduleCollapsedViewBinding(@NonNull FrameLayout rootView,
      @NonNull TextView emptyFilteredView, @NonNull TextView emptyScheduleView,
      @NonNull RecyclerView recyclerView, @NonNull SwipeRefreshLayout swipeRefresh) {
    this.rootView = rootView;
    this.emptyFilteredView = emptyFilteredView;
    this.emptyScheduleView = emptyScheduleView;
    this.recyclerView = recyclerView;
    this.swipeRefresh = swipeRefresh;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentScheduleCollapsedViewBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent is given, so the root is neither attached nor given layout params from a parent.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentScheduleCollapsedViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Always inflated unattached so the root passed to bind is the layout's own FrameLayout.
    // Attaching, when asked for, happens next and needs a non-null parent.
    View root = inflater.inflate(R.layout.fragment_schedule_collapsed_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentScheduleCollapsedViewBinding bind(@NonNull View rootView) {
    int id;
    // Each failed lookup breaks out here with id left at the missing view's id, which the message
    // below reports.
    missingId: {
      id = R.id.emptyFilteredView;
      TextView emptyFilteredView = ViewBindings.findChildViewById(rootView, id);
      if (emptyFilteredView == null) {
        break missingId;
      }

      id = R.id.emptyScheduleView;
      TextView emptyScheduleView = ViewBindings.findChildViewById(rootView, id);
      if (emptyScheduleView == null) {
        break missingId;
      }

      id = R.id.recyclerView;
      RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      id = R.id.swipeRefresh;
      SwipeRefreshLayout swipeRefresh = ViewBindings.findChildViewById(rootView, id);
      if (swipeRefresh == null) {
        break missingId;
      }

      // The root cast assumes the layout's top element is a FrameLayout.
      return new FragmentScheduleCollapsedViewBinding((FrameLayout) rootView, emptyFilteredView,
          emptyScheduleView, recyclerView, swipeRefresh);
    }
    // getResourceName gives the package-qualified name, for example one ending in id/recyclerView
    // when the list is absent.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
