/*
 * Binds the fragment_share_quote layout, whose root is a CoordinatorLayout, by finding eight child
 * views by id and keeping them in final fields. inflate builds the tree, optionally adds it to a
 * parent, and passes the root to bind. bind checks the ids in declaration order and throws a
 * NullPointerException naming the first one it cannot find.
 */
package com.wellevia.lightversion.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.wellevia.lightversion.R;
import com.wellevia.lightversion.base.BaseButton;

public final class FragmentShareQuoteBinding implements ViewBinding {
  @NonNull
  private final CoordinatorLayout rootView;

  @NonNull
  public final TextView btnAddEmail;

  @NonNull
  public final TextView btnAddPhone;

  @NonNull
  public final TextView btnClose;

  @NonNull
  public final BaseButton btnSend;

  @NonNull
  public final LinearLayout emailContainer;

  @NonNull
  public final LinearLayout phonesContainer;

  @NonNull
  public final TextView tvSubtitle;

  @NonNull
  public final TextView tvTitle;

  private FragmentShareQuoteBinding(@NonNull CoordinatorLayout rootView,
      @NonNull TextView btnAddEmail, @NonNull TextView btnAddPhone, @NonNull TextView btnClose,
      @NonNull BaseButton btnSend, @NonNull LinearLayout emailContainer,
      @NonNull LinearLayout phonesContainer, @NonNull TextView tvSubtitle,
      @NonNull TextView tvTitle) {
    this.rootView = rootView;
    this.btnAddEmail = btnAddEmail;
    this.btnAddPhone = btnAddPhone;
    this.btnClose = btnClose;
    this.btnSend = btnSend;
    this.emailContainer = emailContainer;
    this.phonesContainer = phonesContainer;
    this.tvSubtitle = tvSubtitle;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public CoordinatorLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentShareQuoteBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentShareQuoteBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is used only for layout parameters here; the returned root is added by hand below
    // when attachToParent is true, which needs a non-null parent.
    View root = inflater.inflate(R.layout.fragment_share_quote, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentShareQuoteBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first view that is missing.
    int id;
    // id is set before each lookup, so on a break it names the first absent view in this order.
    missingId: {
      id = R.id.btnAddEmail;
      TextView btnAddEmail = ViewBindings.findChildViewById(rootView, id);
      if (btnAddEmail == null) {
        break missingId;
      }

      id = R.id.btnAddPhone;
      TextView btnAddPhone = ViewBindings.findChildViewById(rootView, id);
      if (btnAddPhone == null) {
        break missingId;
      }

      id = R.id.btnClose;
      TextView btnClose = ViewBindings.findChildViewById(rootView, id);
      if (btnClose == null) {
        break missingId;
      }

      id = R.id.btnSend;
      // The lookup result is typed as BaseButton, so a view with this id of another class fails
      // with ClassCastException here.
      BaseButton btnSend = ViewBindings.findChildViewById(rootView, id);
      if (btnSend == null) {
        break missingId;
      }

      id = R.id.emailContainer;
      LinearLayout emailContainer = ViewBindings.findChildViewById(rootView, id);
      if (emailContainer == null) {
        break missingId;
      }

      id = R.id.phonesContainer;
      LinearLayout phonesContainer = ViewBindings.findChildViewById(rootView, id);
      if (phonesContainer == null) {
        break missingId;
      }

      id = R.id.tvSubtitle;
      TextView tvSubtitle = ViewBindings.findChildViewById(rootView, id);
      if (tvSubtitle == null) {
        break missingId;
      }

      id = R.id.tvTitle;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      // The root is cast to CoordinatorLayout; a root of another type throws ClassCastException
      // instead of building the binding.
      return new FragmentShareQuoteBinding((CoordinatorLayout) rootView, btnAddEmail, btnAddPhone,
          btnClose, btnSend, emailContainer, phonesContainer, tvSubtitle, tvTitle);
    }
    // Looks up the resource name of the id left by the break to build the error message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
