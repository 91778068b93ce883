/*
 * Binds the profile_badge_item layout, whose ConstraintLayout root holds nine required children
 * found by ID, among them a CircleImageView, an ImageView, two ProgressBars and three TextViews.
 * Callers inflate through either overload or bind an existing tree. bind resolves the children in
 * declaration order and throws with the first missing ID. On success it returns a binding whose
 * container field is the root itself rather than a child.
 */
package com.wellevia.lightversion.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.wellevia.lightversion.R;

import de.hdodenhof.circleimageview.CircleImageView;

public final class ProfileBadgeItemBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * A class from the circleimageview library; the layout must declare it at this ID or the
   * assignment in bind throws ClassCastException.
   */
  @NonNull
  public final CircleImageView avatar;

  @NonNull
  public final ImageView badge;

  /**
   * Not a child: bind sets it to the root, so it is the same object getRoot returns.
   */
  @NonNull
  public final ConstraintLayout container;

  /**
   * Looked up under the resource name dummy_view_click and typed as plain View, so any view class
   * there passes.
   */
  @NonNull
  public final View dummyViewClick;

  @NonNull
  public final LinearLayout linearLayout2;

  @NonNull
  public final TextView name;

  @NonNull
  public final ProgressBar progressBar;

  @NonNull
  public final TextView rank;

  /**
   * A second ProgressBar, separate from progressBar; both must exist for bind to succeed.
   */
  @NonNull
  public final ProgressBar rankProgress;

  @NonNull
  public final TextView showBadge;

  private ProfileBadgeItemBinding(@NonNull ConstraintLayout rootView,
      @NonNull CircleImageView avatar, @NonNull ImageView badge,
      @NonNull ConstraintLayout container, @NonNull View dummyViewClick,
      @NonNull LinearLayout linearLayout2, @NonNull TextView name, @NonNull ProgressBar progressBar,
      @NonNull TextView rank, @NonNull ProgressBar rankProgress, @NonNull TextView showBadge) {
    this.rootView = rootView;
    this.avatar = avatar;
    this.badge = badge;
    this.container = container;
    this.dummyViewClick = dummyViewClick;
    this.linearLayout2 = linearLayout2;
    this.name = name;
    this.progressBar = progressBar;
    this.rank = rank;
    this.rankProgress = rankProgress;
    this.showBadge = showBadge;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ProfileBadgeItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ProfileBadgeItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.profile_badge_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ProfileBadgeItemBinding bind(@NonNull View rootView) {
    // The first missing view breaks out so its resource name can be reported.
    int id;
    missingId: {
      id = R.id.avatar;
      CircleImageView avatar = ViewBindings.findChildViewById(rootView, id);
      if (avatar == null) {
        break missingId;
      }

      id = R.id.badge;
      ImageView badge = ViewBindings.findChildViewById(rootView, id);
      if (badge == null) {
        break missingId;
      }

      // No lookup and no update of id here, because the root itself serves as container. If the
      // root is not a ConstraintLayout, this cast throws after avatar and badge were already found
      // and before the remaining lookups run.
      ConstraintLayout container = (ConstraintLayout) rootView;

      // Resource names here use underscores (dummy_view_click, show_badge) while the fields use
      // camel case.
      id = R.id.dummy_view_click;
      View dummyViewClick = ViewBindings.findChildViewById(rootView, id);
      if (dummyViewClick == null) {
        break missingId;
      }

      id = R.id.linearLayout2;
      LinearLayout linearLayout2 = ViewBindings.findChildViewById(rootView, id);
      if (linearLayout2 == null) {
        break missingId;
      }

      id = R.id.name;
      TextView name = ViewBindings.findChildViewById(rootView, id);
      if (name == null) {
        break missingId;
      }

      id = R.id.progressBar;
      ProgressBar progressBar = ViewBindings.findChildViewById(rootView, id);
      if (progressBar == null) {
        break missingId;
      }

      id = R.id.rank;
      TextView rank = ViewBindings.findChildViewById(rootView, id);
      if (rank == null) {
        break missingId;
      }

      id = R.id.rankProgress;
      ProgressBar rankProgress = ViewBindings.findChildViewById(rootView, id);
      if (rankProgress == null) {
        break missingId;
      }

      id = R.id.show_badge;
      TextView showBadge = ViewBindings.findChildViewById(rootView, id);
      if (showBadge == null) {
        break missingId;
      }

      // rootView is passed twice, as the private root and as container, so getRoot() and container
      // refer to one view.
      return new ProfileBadgeItemBinding((ConstraintLayout) rootView, avatar, badge, container,
          dummyViewClick, linearLayout2, name, progressBar, rank, rankProgress, showBadge);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
