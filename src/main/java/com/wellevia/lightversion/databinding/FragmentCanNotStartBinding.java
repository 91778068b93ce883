/*
 * Exposes the views of the can-not-start layout, a confirm button, a RecyclerView and a title, as
 * final fields over a RelativeLayout root. bind resolves the three children in order and builds
 * the object only if each one is present; otherwise it throws, naming the first missing id.
 */
package com.wellevia.lightversion.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.wellevia.lightversion.R;
import com.wellevia.lightversion.base.BaseButton;

public final class FragmentCanNotStartBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final BaseButton btnConfirmCanNotStart;

  @NonNull
  public final RecyclerView canNotStartRecyclerView;

  @NonNull
  public final TextView canNotStartTitle;

  private FragmentCanNotStartBinding(@NonNull RelativeLayout rootView,
      @NonNull BaseButton btnConfirmCanNotStart, @NonNull RecyclerView canNotStartRecyclerView,
      @NonNull TextView canNotStartTitle) {
    this.rootView = rootView;
    this.btnConfirmCanNotStart = btnConfirmCanNotStart;
    this.canNotStartRecyclerView = canNotStartRecyclerView;
    this.canNotStartTitle = canNotStartTitle;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentCanNotStartBinding inflate(@NonNull LayoutInflater inflater) {
    // Convenience form with no parent and no attachment.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentCanNotStartBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent is used here for layout params only; attachment happens next when attachToParent is
    // true, so parent must then be non-null.
    View root = inflater.inflate(R.layout.fragment_can_not_start, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentCanNotStartBinding bind(@NonNull View rootView) {
    int id;
    // A failed lookup breaks out of this block with id still set to that view, skipping the
    // return.
    missingId: {
      id = R.id.btnConfirmCanNotStart;
      BaseButton btnConfirmCanNotStart = ViewBindings.findChildViewById(rootView, id);
      if (btnConfirmCanNotStart == null) {
        break missingId;
      }

      id = R.id.canNotStartRecyclerView;
      RecyclerView canNotStartRecyclerView = ViewBindings.findChildViewById(rootView, id);
      if (canNotStartRecyclerView == null) {
        break missingId;
      }

      id = R.id.canNotStartTitle;
      TextView canNotStartTitle = ViewBindings.findChildViewById(rootView, id);
      if (canNotStartTitle == null) {
        break missingId;
      }

      // The cast fails with ClassCastException if the layout's root is not a RelativeLayout.
      return new FragmentCanNotStartBinding((RelativeLayout) rootView, btnConfirmCanNotStart,
          canNotStartRecyclerView, canNotStartTitle);
    }
    // getResourceName yields the readable name used in the exception text.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
