/*
 * Holds typed references to the views of the payout_list_fragment layout, whose root is a
 * FrameLayout. Callers either inflate the layout through one of the two inflate overloads or pass
 * an already inflated tree to bind. Both routes end in bind, which finds each child by ID, throws
 * on the first one absent, and only then runs the private constructor. All fields are final, so
 * one instance points into the single view tree it was built from.
 */
package com.wellevia.lightversion.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.Group;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.wellevia.lightversion.R;
import com.wellevia.lightversion.utils.RecyclerViewEmptyObserver;

public final class PayoutListFragmentBinding implements ViewBinding {
  /**
   * Kept private and reached only through getRoot; its type is fixed by the cast in bind, so a
   * root of any other class fails there.
   */
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final RadioButton assignedFilter;

  @NonNull
  public final ImageView btnCancelSearch;

  @NonNull
  public final RadioButton doneFilter;

  @NonNull
  public final EditText etSearch;

  @NonNull
  public final LinearLayout filters;

  @NonNull
  public final ImageView ivMagnify;

  @NonNull
  public final SwipeRefreshLayout jobRefresh;

  /**
   * Declared with a project view class, so the layout must put that class (or a subclass) at this
   * ID or the assignment in bind throws ClassCastException.
   */
  @NonNull
  public final RecyclerViewEmptyObserver jobsList;

  @NonNull
  public final TextView noDataAvailable;

  @NonNull
  public final ImageView pendingBadge;

  @NonNull
  public final RadioButton pendingFilter;

  /**
   * A ConstraintLayout Group draws nothing itself; setting its visibility applies to the views the
   * layout lists in it.
   */
  @NonNull
  public final Group searchField;

  @NonNull
  public final TextView tvDisclaimer;

  @NonNull
  public final TextView tvMessage;

  /**
   * Private, so instances exist only after bind has found every view; the arguments are stored
   * without further checks.
   */
  private PayoutListFragmentBinding(@NonNull FrameLayout rootView,
      @NonNull RadioButton assignedFilter, @NonNull ImageView btnCancelSearch,
      @NonNull RadioButton doneFilter, @NonNull EditText etSearch, @NonNull LinearLayout filters,
      @NonNull ImageView ivMagnify, @NonNull SwipeRefreshLayout jobRefresh,
      @NonNull RecyclerViewEmptyObserver jobsList, @NonNull TextView noDataAvailable,
      @NonNull ImageView pendingBadge, @NonNull RadioButton pendingFilter,
      @NonNull Group searchField, @NonNull TextView tvDisclaimer, @NonNull TextView tvMessage) {
    this.rootView = rootView;
    this.assignedFilter = assignedFilter;
    this.btnCancelSearch = btnCancelSearch;
    this.doneFilter = doneFilter;
    this.etSearch = etSearch;
    this.filters = filters;
    this.ivMagnify = ivMagnify;
    this.jobRefresh = jobRefresh;
    this.jobsList = jobsList;
    this.noDataAvailable = noDataAvailable;
    this.pendingBadge = pendingBadge;
    this.pendingFilter = pendingFilter;
    this.searchField = searchField;
    this.tvDisclaimer = tvDisclaimer;
    this.tvMessage = tvMessage;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  /**
   * Same as inflate(inflater, null, false): with no parent, the root's layout_ attributes have no
   * container to resolve against, and the caller must attach the root itself.
   */
  @NonNull
  public static PayoutListFragmentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PayoutListFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attaching is always false here because inflate with attach true would return the parent
    // rather than the new root, and bind must receive the root. The parent is still passed so the
    // root gets matching layout parameters.
    View root = inflater.inflate(R.layout.payout_list_fragment, parent, false);
    if (attachToParent) {
      // Needs a non-null parent whenever attachToParent is true.
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Each lookup searches the subtree under rootView for its ID and yields null if none matches.
   * The order below decides which ID is named when several are absent: with both etSearch and
   * tvMessage missing, only etSearch is reported.
   */
  @NonNull
  public static PayoutListFragmentBinding bind(@NonNull View rootView) {
    // The first missing view breaks out so its resource name can be reported.
    int id;
    missingId: {
      id = R.id.assignedFilter;
      // The generic result is cast to the declared type at this assignment, so a view of another
      // class under this ID throws here instead of breaking out.
      RadioButton assignedFilter = ViewBindings.findChildViewById(rootView, id);
      if (assignedFilter == null) {
        break missingId;
      }

      id = R.id.btnCancelSearch;
      ImageView btnCancelSearch = ViewBindings.findChildViewById(rootView, id);
      if (btnCancelSearch == null) {
        break missingId;
      }

      id = R.id.doneFilter;
      RadioButton doneFilter = ViewBindings.findChildViewById(rootView, id);
      if (doneFilter == null) {
        break missingId;
      }

      id = R.id.etSearch;
      EditText etSearch = ViewBindings.findChildViewById(rootView, id);
      if (etSearch == null) {
        break missingId;
      }

      id = R.id.filters;
      LinearLayout filters = ViewBindings.findChildViewById(rootView, id);
      if (filters == null) {
        break missingId;
      }

      id = R.id.ivMagnify;
      ImageView ivMagnify = ViewBindings.findChildViewById(rootView, id);
      if (ivMagnify == null) {
        break missingId;
      }

      id = R.id.jobRefresh;
      SwipeRefreshLayout jobRefresh = ViewBindings.findChildViewById(rootView, id);
      if (jobRefresh == null) {
        break missingId;
      }

      id = R.id.jobsList;
      RecyclerViewEmptyObserver jobsList = ViewBindings.findChildViewById(rootView, id);
      if (jobsList == null) {
        break missingId;
      }

      id = R.id.noDataAvailable;
      TextView noDataAvailable = ViewBindings.findChildViewById(rootView, id);
      if (noDataAvailable == null) {
        break missingId;
      }

      id = R.id.pendingBadge;
      ImageView pendingBadge = ViewBindings.findChildViewById(rootView, id);
      if (pendingBadge == null) {
        break missingId;
      }

      id = R.id.pendingFilter;
      RadioButton pendingFilter = ViewBindings.findChildViewById(rootView, id);
      if (pendingFilter == null) {
        break missingId;
      }

      id = R.id.searchField;
      Group searchField = ViewBindings.findChildViewById(rootView, id);
      if (searchField == null) {
        break missingId;
      }

      id = R.id.tvDisclaimer;
      TextView tvDisclaimer = ViewBindings.findChildViewById(rootView, id);
      if (tvDisclaimer == null) {
        break missingId;
      }

      id = R.id.tvMessage;
      TextView tvMessage = ViewBindings.findChildViewById(rootView, id);
      if (tvMessage == null) {
        break missingId;
      }

      // Reached only when all fourteen lookups succeeded.
      return new PayoutListFragmentBinding((FrameLayout) rootView, assignedFilter, btnCancelSearch,
          doneFilter, etSearch, filters, ivMagnify, jobRefresh, jobsList, noDataAvailable,
          pendingBadge, pendingFilter, searchField, tvDisclaimer, tvMessage);
    }
    // Converts the numeric ID into its full package:type/entry name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
