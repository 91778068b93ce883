/*
 * Holds typed references to the views of the available_jobs_frag layout so callers reach them
 * without repeated lookups. Both inflate overloads build the view tree from that layout and hand
 * its root to bind. bind looks up each of the sixteen child views by ID, stops at the first one
 * that is absent and otherwise passes them all to the private constructor. Every reference is
 * final and set once, so a binding always describes the one tree it was built from, and getRoot
 * returns that tree's top ConstraintLayout.
 */
package com.wellevia.lightversion.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.compose.ui.platform.ComposeView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.wellevia.lightversion.R;
import com.wellevia.lightversion.v2.ui.util.PulsAppBar;

/**
 * Suppresses unused warnings, since a caller may read only some of the public view fields.
 */
@SuppressWarnings("unused")
public final class AvailableJobsFragBinding implements ViewBinding {
  /**
   * Top of the inflated tree, kept private and exposed through getRoot so the ViewBinding contract
   * returns it with its concrete ConstraintLayout type.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ComposeView alertView;

  @NonNull
  public final PulsAppBar appBar;

  @NonNull
  public final ImageView btnListView;

  @NonNull
  public final ImageView btnMapView;

  @NonNull
  public final ComposeView emptyView;

  @NonNull
  public final ComposeView filtersView;

  @NonNull
  public final FrameLayout fragmentContainer;

  @NonNull
  public final ImageView imageView4;

  @NonNull
  public final FrameLayout mapFragmentContainer;

  /**
   * A ConstraintLayout Group: changing its visibility applies to every view it references in the
   * layout, so one call shows or hides that whole set together.
   */
  @NonNull
  public final Group noJobsGroup;

  @NonNull
  public final ProgressBar pbLoader;

  @NonNull
  public final RecyclerView rvAvailableJobs;

  @NonNull
  public final SwipeRefreshLayout swipeLayout;

  @NonNull
  public final TextView tvReasonsList;

  @NonNull
  public final TextView tvSubTitle;

  @NonNull
  public final TextView tvTitle;

  /**
   * Private so that instances come only from bind, which has already checked that every argument
   * was found in the tree.
   */
  private AvailableJobsFragBinding(@NonNull ConstraintLayout rootView,
      @NonNull ComposeView alertView, @NonNull PulsAppBar appBar, @NonNull ImageView btnListView,
      @NonNull ImageView btnMapView, @NonNull ComposeView emptyView,
      @NonNull ComposeView filtersView, @NonNull FrameLayout fragmentContainer,
      @NonNull ImageView imageView4, @NonNull FrameLayout mapFragmentContainer,
      @NonNull Group noJobsGroup, @NonNull ProgressBar pbLoader,
      @NonNull RecyclerView rvAvailableJobs, @NonNull SwipeRefreshLayout swipeLayout,
      @NonNull TextView tvReasonsList, @NonNull TextView tvSubTitle, @NonNull TextView tvTitle) {
    this.rootView = rootView;
    this.alertView = alertView;
    this.appBar = appBar;
    this.btnListView = btnListView;
    this.btnMapView = btnMapView;
    this.emptyView = emptyView;
    this.filtersView = filtersView;
    this.fragmentContainer = fragmentContainer;
    this.imageView4 = imageView4;
    this.mapFragmentContainer = mapFragmentContainer;
    this.noJobsGroup = noJobsGroup;
    this.pbLoader = pbLoader;
    this.rvAvailableJobs = rvAvailableJobs;
    this.swipeLayout = swipeLayout;
    this.tvReasonsList = tvReasonsList;
    this.tvSubTitle = tvSubTitle;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Passes no parent, so the root gets no layout params from a container and stays detached; the
   * caller has to add it to a view hierarchy itself.
   */
  @NonNull
  public static AvailableJobsFragBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AvailableJobsFragBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so the call returns the layout's own root instead of parent, while
    // parent is still used to build matching layout params; the view is then attached by hand, so
    // bind always receives the layout root.
    View root = inflater.inflate(R.layout.available_jobs_frag, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Accepts a tree that was inflated elsewhere, and requires its root to be a ConstraintLayout;
   * any other root type makes the cast at the return throw ClassCastException.
   */
  @NonNull
  public static AvailableJobsFragBinding bind(@NonNull View rootView) {
    // Breaks out with the ID of the first missing required view.
    int id;
    missingId: {
      // Each lookup searches the descendants of rootView, and the checks run in this fixed order,
      // so if alertView and tvTitle were both absent the error would name alertView.
      id = R.id.alertView;
      ComposeView alertView = ViewBindings.findChildViewById(rootView, id);
      if (alertView == null) {
        break missingId;
      }

      id = R.id.appBar;
      PulsAppBar appBar = ViewBindings.findChildViewById(rootView, id);
      if (appBar == null) {
        break missingId;
      }

      id = R.id.btnListView;
      ImageView btnListView = ViewBindings.findChildViewById(rootView, id);
      if (btnListView == null) {
        break missingId;
      }

      id = R.id.btnMapView;
      ImageView btnMapView = ViewBindings.findChildViewById(rootView, id);
      if (btnMapView == null) {
        break missingId;
      }

      id = R.id.emptyView;
      ComposeView emptyView = ViewBindings.findChildViewById(rootView, id);
      if (emptyView == null) {
        break missingId;
      }

      id = R.id.filtersView;
      ComposeView filtersView = ViewBindings.findChildViewById(rootView, id);
      if (filtersView == null) {
        break missingId;
      }

      id = R.id.fragmentContainer;
      FrameLayout fragmentContainer = ViewBindings.findChildViewById(rootView, id);
      if (fragmentContainer == null) {
        break missingId;
      }

      id = R.id.imageView4;
      ImageView imageView4 = ViewBindings.findChildViewById(rootView, id);
      if (imageView4 == null) {
        break missingId;
      }

      id = R.id.mapFragmentContainer;
      FrameLayout mapFragmentContainer = ViewBindings.findChildViewById(rootView, id);
      if (mapFragmentContainer == null) {
        break missingId;
      }

      id = R.id.noJobsGroup;
      Group noJobsGroup = ViewBindings.findChildViewById(rootView, id);
      if (noJobsGroup == null) {
        break missingId;
      }

      id = R.id.pbLoader;
      ProgressBar pbLoader = ViewBindings.findChildViewById(rootView, id);
      if (pbLoader == null) {
        break missingId;
      }

      id = R.id.rvAvailableJobs;
      RecyclerView rvAvailableJobs = ViewBindings.findChildViewById(rootView, id);
      if (rvAvailableJobs == null) {
        break missingId;
      }

      id = R.id.swipeLayout;
      SwipeRefreshLayout swipeLayout = ViewBindings.findChildViewById(rootView, id);
      if (swipeLayout == null) {
        break missingId;
      }

      id = R.id.tvReasonsList;
      TextView tvReasonsList = ViewBindings.findChildViewById(rootView, id);
      if (tvReasonsList == null) {
        break missingId;
      }

      id = R.id.tvSubTitle;
      TextView tvSubTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvSubTitle == null) {
        break missingId;
      }

      id = R.id.tvTitle;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      // Reached only when all sixteen lookups succeeded, so no field of the new binding is null.
      return new AvailableJobsFragBinding((ConstraintLayout) rootView, alertView, appBar,
          btnListView, btnMapView, emptyView, filtersView, fragmentContainer, imageView4,
          mapFragmentContainer, noJobsGroup, pbLoader, rvAvailableJobs, swipeLayout, tvReasonsList,
          tvSubTitle, tvTitle);
    }
    // Turns the numeric ID left in id by the failing check into its resource name, such as
    // com.wellevia.lightversion:id/pbLoader, so the message tells which view the layout lacks.
    String missingId = rootView.getResources().getResourceName(id);
    // A missing view ends binding with an exception; no partial binding is ever returned.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
