/*
 * Wraps the fragment_conversations layout in a typed holder whose root is a SwipeRefreshLayout,
 * with nine views found by id plus swipeRefresh. Both inflate overloads inflate the layout and
 * pass its root to bind. bind checks the children in a fixed order and throws on the first missing
 * id. swipeRefresh is never looked up; it is the root cast to its own type, so it and getRoot
 * return the same object.
 */
package com.wellevia.lightversion.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.wellevia.lightversion.R;

public final class FragmentConversationsBinding implements ViewBinding {
  /**
   * This shares its object with swipeRefresh; the two fields name one view.
   */
  @NonNull
  private final SwipeRefreshLayout rootView;

  @NonNull
  public final ImageView arrow;

  @NonNull
  public final ImageView btnSupport;

  @NonNull
  public final LinearLayout generalChatContainer;

  /**
   * This is a nested ConstraintLayout found by id, which is separate from the SwipeRefreshLayout
   * root.
   */
  @NonNull
  public final ConstraintLayout header;

  @NonNull
  public final ImageView ivGeneralChatIcon;

  @NonNull
  public final RecyclerView recyclerView;

  /**
   * This is not a separate child: bind assigns it the root itself, so a lookup can never fail for
   * it.
   */
  @NonNull
  public final SwipeRefreshLayout swipeRefresh;

  @NonNull
  public final TextView tvDate;

  @NonNull
  public final TextView tvTitle;

  @NonNull
  public final TextView tvUnreadBadge;

  private FragmentConversationsBinding(@NonNull SwipeRefreshLayout rootView,
      @NonNull ImageView arrow, @NonNull ImageView btnSupport,
      @NonNull LinearLayout generalChatContainer, @NonNull ConstraintLayout header,
      @NonNull ImageView ivGeneralChatIcon, @NonNull RecyclerView recyclerView,
      @NonNull SwipeRefreshLayout swipeRefresh, @NonNull TextView tvDate, @NonNull TextView tvTitle,
      @NonNull TextView tvUnreadBadge) {
    this.rootView = rootView;
    this.arrow = arrow;
    this.btnSupport = btnSupport;
    this.generalChatContainer = generalChatContainer;
    this.header = header;
    this.ivGeneralChatIcon = ivGeneralChatIcon;
    this.recyclerView = recyclerView;
    this.swipeRefresh = swipeRefresh;
    this.tvDate = tvDate;
    this.tvTitle = tvTitle;
    this.tvUnreadBadge = tvUnreadBadge;
  }

  @Override
  @NonNull
  public SwipeRefreshLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentConversationsBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with no parent and no attaching, so the caller is responsible for placing
    // getRoot() in a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentConversationsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is given to the inflater only to shape layout params, and attaching happens below
    // through addView. A true attachToParent therefore requires a non-null parent.
    View root = inflater.inflate(R.layout.fragment_conversations, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentConversationsBinding bind(@NonNull View rootView) {
    // On the first missing view, break out with its id so the error can name it.
    int id;
    missingId: {
      // id holds the current lookup's id, so a break leaves it pointing at the view that was
      // missing.
      id = R.id.arrow;
      ImageView arrow = ViewBindings.findChildViewById(rootView, id);
      if (arrow == null) {
        break missingId;
      }

      id = R.id.btnSupport;
      ImageView btnSupport = ViewBindings.findChildViewById(rootView, id);
      if (btnSupport == null) {
        break missingId;
      }

      id = R.id.generalChatContainer;
      LinearLayout generalChatContainer = ViewBindings.findChildViewById(rootView, id);
      if (generalChatContainer == null) {
        break missingId;
      }

      id = R.id.header;
      ConstraintLayout header = ViewBindings.findChildViewById(rootView, id);
      if (header == null) {
        break missingId;
      }

      id = R.id.ivGeneralChatIcon;
      ImageView ivGeneralChatIcon = ViewBindings.findChildViewById(rootView, id);
      if (ivGeneralChatIcon == null) {
        break missingId;
      }

      id = R.id.recyclerView;
      RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      // The root is cast rather than searched for, because the child lookups search below the
      // root, and this view is the root. The cast throws ClassCastException if the layout's root
      // is not a SwipeRefreshLayout.
      SwipeRefreshLayout swipeRefresh = (SwipeRefreshLayout) rootView;

      // id still holds R.id.recyclerView at this point, which is fine because the cast above
      // cannot break out. The next assignment moves id on before tvDate is looked up.
      id = R.id.tvDate;
      TextView tvDate = ViewBindings.findChildViewById(rootView, id);
      if (tvDate == null) {
        break missingId;
      }

      id = R.id.tvTitle;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      id = R.id.tvUnreadBadge;
      TextView tvUnreadBadge = ViewBindings.findChildViewById(rootView, id);
      if (tvUnreadBadge == null) {
        break missingId;
      }

      // rootView and swipeRefresh are passed as the same object, once as the root and once as the
      // swipeRefresh field.
      return new FragmentConversationsBinding((SwipeRefreshLayout) rootView, arrow, btnSupport,
          generalChatContainer, header, ivGeneralChatIcon, recyclerView, swipeRefresh, tvDate,
          tvTitle, tvUnreadBadge);
    }
    // getResourceName maps the failed id to its package:type/entry name, so the exception text
    // identifies the view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
