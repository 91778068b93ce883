/*
 * Binds the fragment_submit_issues layout to typed fields. inflate builds the view tree from the
 * layout resource and passes its root to bind. bind looks up each required child by id and hands
 * all of them to the private constructor. A caller that already holds an inflated tree can call
 * bind directly. The resulting object only keeps references to the root and nine child views;
 * getRoot returns the ConstraintLayout a fragment would use as its content view.
 */
package com.wellevia.lightversion.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.wellevia.lightversion.R;
import com.wellevia.lightversion.base.BaseButton;

/**
 * Every field is final and set once in the constructor, so an instance stays tied to the one tree
 * it was bound to; inflating again needs a new instance.
 */
public final class FragmentSubmitIssuesBinding implements ViewBinding {
  /**
   * Private and exposed only through getRoot, whose return type narrows ViewBinding's View to
   * ConstraintLayout.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final BaseButton btnDone;

  @NonNull
  public final RecyclerView rvIssues;

  @NonNull
  public final View separator1;

  @NonNull
  public final ConstraintLayout signatureScreenshootContainer;

  @NonNull
  public final TextView tvDescription;

  @NonNull
  public final TextView tvIssuesTitle;

  @NonNull
  public final TextView tvSubtitle;

  @NonNull
  public final TextView tvTitle;

  @NonNull
  public final LinearLayout waiverLegend;

  /**
   * Private so instances come only from bind, which has already checked that every argument was
   * found.
   */
  private FragmentSubmitIssuesBinding(@NonNull ConstraintLayout rootView,
      @NonNull BaseButton btnDone, @NonNull RecyclerView rvIssues, @NonNull View separator1,
      @NonNull ConstraintLayout signatureScreenshootContainer, @NonNull TextView tvDescription,
      @NonNull TextView tvIssuesTitle, @NonNull TextView tvSubtitle, @NonNull TextView tvTitle,
      @NonNull LinearLayout waiverLegend) {
    this.rootView = rootView;
    this.btnDone = btnDone;
    this.rvIssues = rvIssues;
    this.separator1 = separator1;
    this.signatureScreenshootContainer = signatureScreenshootContainer;
    this.tvDescription = tvDescription;
    this.tvIssuesTitle = tvIssuesTitle;
    this.tvSubtitle = tvSubtitle;
    this.tvTitle = tvTitle;
    this.waiverLegend = waiverLegend;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentSubmitIssuesBinding inflate(@NonNull LayoutInflater inflater) {
    // A null parent with attachToParent false gives a detached tree, so the root's layout_
    // attributes get no parent to resolve against.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentSubmitIssuesBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The third argument is false so the inflater never attaches; attaching is done by hand below
    // so that bind always gets the layout's own root. parent is still passed so the root receives
    // layout params generated by it.
    View root = inflater.inflate(R.layout.fragment_submit_issues, parent, false);
    // attachToParent true requires a non-null parent, because addView is called on it directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentSubmitIssuesBinding bind(@NonNull View rootView) {
    // Each lookup breaks out with the id of the first missing view.
    int id;
    missingId: {
      id = R.id.btnDone;
      BaseButton btnDone = ViewBindings.findChildViewById(rootView, id);
      if (btnDone == null) {
        break missingId;
      }

      id = R.id.rvIssues;
      RecyclerView rvIssues = ViewBindings.findChildViewById(rootView, id);
      if (rvIssues == null) {
        break missingId;
      }

      id = R.id.separator1;
      View separator1 = ViewBindings.findChildViewById(rootView, id);
      if (separator1 == null) {
        break missingId;
      }

      id = R.id.signatureScreenshootContainer;
      ConstraintLayout signatureScreenshootContainer = ViewBindings.findChildViewById(rootView, id);
      if (signatureScreenshootContainer == null) {
        break missingId;
      }

      id = R.id.tvDescription;
      TextView tvDescription = ViewBindings.findChildViewById(rootView, id);
      if (tvDescription == null) {
        break missingId;
      }

      id = R.id.tvIssuesTitle;
      TextView tvIssuesTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvIssuesTitle == null) {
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

      id = R.id.waiverLegend;
      LinearLayout waiverLegend = ViewBindings.findChildViewById(rootView, id);
      if (waiverLegend == null) {
        break missingId;
      }

      // Reached only when all nine lookups found a view. The cast requires the root to be a
      // ConstraintLayout; any other root type throws ClassCastException here.
      return new FragmentSubmitIssuesBinding((ConstraintLayout) rootView, btnDone, rvIssues,
          separator1, signatureScreenshootContainer, tvDescription, tvIssuesTitle, tvSubtitle,
          tvTitle, waiverLegend);
    }
    // Runs only after a break, with id holding the first id not found. For example, if btnDone
    // exists but rvIssues does not, the message names rvIssues and the views after it are never
    // checked.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
