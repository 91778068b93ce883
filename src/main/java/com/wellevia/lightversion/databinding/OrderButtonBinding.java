/*
 * Gives typed access to the eleven views of the order_button layout, which is attached directly to
 * a parent given by the caller instead of having a root of its own. inflate adds the layout's
 * content under that parent and then binds the parent itself, so getRoot returns the caller's
 * parent. bind searches the given view for each id in turn and throws a NullPointerException with
 * the resource name of the first one absent. The bound views include a ProgressBar, a
 * ConstraintLayout Group and a plain separator View alongside image and text views.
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
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.wellevia.lightversion.R;

public final class OrderButtonBinding implements ViewBinding {
  /**
   * Typed as a plain View rather than a layout class, because it is whatever view was passed to
   * bind; after inflate, that is the caller's parent.
   */
  @NonNull
  private final View rootView;

  @NonNull
  public final ConstraintLayout clOrderButtonMain;

  @NonNull
  public final TextView excludeTax;

  /**
   * Found by id like the other views; a Group is a ConstraintLayout helper that refers to other
   * views rather than drawing content of its own.
   */
  @NonNull
  public final Group groupDefaultViews;

  @NonNull
  public final ImageView ivImage;

  @NonNull
  public final ProgressBar loadingIndicator;

  @NonNull
  public final LinearLayout sumContainer;

  @NonNull
  public final TextView tvBadge;

  @NonNull
  public final TextView tvBtnTitle;

  @NonNull
  public final TextView tvCleanTitle;

  @NonNull
  public final TextView tvTotal;

  @NonNull
  public final View viSeparator;

  private OrderButtonBinding(@NonNull View rootView,
      @NonNull ConstraintLayout clOrderButtonMain, @NonNull TextView excludeTax,
      @NonNull Group groupDefaultViews, @NonNull ImageView ivImage,
      @NonNull ProgressBar loadingIndicator, @NonNull LinearLayout sumContainer,
      @NonNull TextView tvBadge, @NonNull TextView tvBtnTitle, @NonNull TextView tvCleanTitle,
      @NonNull TextView tvTotal, @NonNull View viSeparator) {
    this.rootView = rootView;
    this.clOrderButtonMain = clOrderButtonMain;
    this.excludeTax = excludeTax;
    this.groupDefaultViews = groupDefaultViews;
    this.ivImage = ivImage;
    this.loadingIndicator = loadingIndicator;
    this.sumContainer = sumContainer;
    this.tvBadge = tvBadge;
    this.tvBtnTitle = tvBtnTitle;
    this.tvCleanTitle = tvCleanTitle;
    this.tvTotal = tvTotal;
    this.viSeparator = viSeparator;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static OrderButtonBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    // parent is required because the layout is attached to it and it becomes the binding root, so
    // this check throws with the message "parent" before any inflation.
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    // The two-argument inflate attaches to parent. Its return value is ignored and parent is bound
    // instead, so ids are searched among all of parent's descendants, including any children it
    // already had.
    inflater.inflate(R.layout.order_button, parent);
    return bind(parent);
  }

  /**
   * Can also be called on a view that already contains this layout's content, which skips
   * inflation.
   */
  @NonNull
  public static OrderButtonBinding bind(@NonNull View rootView) {
    // On the first missing view, break out with its id for the error message.
    int id;
    // id is assigned before each lookup, so after a break it names the missing view.
    missingId: {
      id = R.id.clOrderButtonMain;
      ConstraintLayout clOrderButtonMain = ViewBindings.findChildViewById(rootView, id);
      if (clOrderButtonMain == null) {
        break missingId;
      }

      id = R.id.excludeTax;
      TextView excludeTax = ViewBindings.findChildViewById(rootView, id);
      if (excludeTax == null) {
        break missingId;
      }

      id = R.id.groupDefaultViews;
      Group groupDefaultViews = ViewBindings.findChildViewById(rootView, id);
      if (groupDefaultViews == null) {
        break missingId;
      }

      id = R.id.ivImage;
      ImageView ivImage = ViewBindings.findChildViewById(rootView, id);
      if (ivImage == null) {
        break missingId;
      }

      id = R.id.loadingIndicator;
      ProgressBar loadingIndicator = ViewBindings.findChildViewById(rootView, id);
      if (loadingIndicator == null) {
        break missingId;
      }

      id = R.id.sumContainer;
      LinearLayout sumContainer = ViewBindings.findChildViewById(rootView, id);
      if (sumContainer == null) {
        break missingId;
      }

      id = R.id.tvBadge;
      TextView tvBadge = ViewBindings.findChildViewById(rootView, id);
      if (tvBadge == null) {
        break missingId;
      }

      id = R.id.tvBtnTitle;
      TextView tvBtnTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvBtnTitle == null) {
        break missingId;
      }

      id = R.id.tvCleanTitle;
      TextView tvCleanTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvCleanTitle == null) {
        break missingId;
      }

      id = R.id.tvTotal;
      TextView tvTotal = ViewBindings.findChildViewById(rootView, id);
      if (tvTotal == null) {
        break missingId;
      }

      id = R.id.viSeparator;
      View viSeparator = ViewBindings.findChildViewById(rootView, id);
      if (viSeparator == null) {
        break missingId;
      }

      // No cast is needed because the root is kept as a plain View, so any view holding all eleven
      // ids can be bound.
      return new OrderButtonBinding(rootView, clOrderButtonMain, excludeTax, groupDefaultViews,
          ivImage, loadingIndicator, sumContainer, tvBadge, tvBtnTitle, tvCleanTitle, tvTotal,
          viSeparator);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
