/*
 * Binds the fragment_checklist_open_issue_selection layout, whose root is a NestedScrollView
 * holding btnDone, a RecyclerView and two text views. The inflate overloads inflate the layout and
 * pass its root to bind. bind resolves the four children by ID and returns a binding only when all
 * of them exist, so the public fields are never null once an instance is returned.
 */
package com.wellevia.lightversion.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.wellevia.lightversion.R;
import com.wellevia.lightversion.base.BaseButton;

public final class FragmentChecklistOpenIssueSelectionBinding implements ViewBinding {
  /**
   * Kept private and returned by getRoot as a NestedScrollView, the same type the root is cast to
   * in bind.
   */
  @NonNull
  private final NestedScrollView rootView;

  @NonNull
  public final BaseButton btnDone;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final TextView tvSubtitle;

  @NonNull
  public final TextView tvTitle;

  private FragmentChecklistOpenIssueSelectionBinding(@NonNull NestedScrollView rootView,
      @NonNull BaseButton btnDone, @NonNull RecyclerView recyclerView, @NonNull TextView tvSubtitle,
      @NonNull TextView tvTitle) {
    this.rootView = rootView;
    this.btnDone = btnDone;
    this.recyclerView = recyclerView;
    this.tvSubtitle = tvSubtitle;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public NestedScrollView getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentChecklistOpenIssueSelectionBinding inflate(
      @NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentChecklistOpenIssueSelectionBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach is false even when attachToParent is true, so root is the layout root and not the
    // parent. If a parent is given, it only supplies layout parameters, and attachToParent true
    // requires a non-null parent.
    View root = inflater.inflate(R.layout.fragment_checklist_open_issue_selection, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentChecklistOpenIssueSelectionBinding bind(@NonNull View rootView) {
    // Stops at the first missing view; its ID is reported after the block.
    int id;
    missingId: {
      id = R.id.btnDone;
      BaseButton btnDone = ViewBindings.findChildViewById(rootView, id);
      if (btnDone == null) {
        break missingId;
      }

      id = R.id.recyclerView;
      RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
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

      // If the layout root is not a NestedScrollView, this cast throws ClassCastException even
      // though all four lookups succeeded.
      return new FragmentChecklistOpenIssueSelectionBinding((NestedScrollView) rootView, btnDone,
          recyclerView, tvSubtitle, tvTitle);
    }
    // id still holds the last ID assigned, which is the one whose lookup failed. For example, it
    // is R.id.recyclerView when btnDone was found but the list was not.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
