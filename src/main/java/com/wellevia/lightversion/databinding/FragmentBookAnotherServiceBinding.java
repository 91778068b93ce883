/*
 * Gives typed access to the views of the book-another-service layout: inflate builds the view
 * tree, and bind resolves each required child by id into a final field. bind checks the children
 * one after another and stops at the first absent one, throwing with that view's resource name. A
 * binding object therefore exists only when all eighteen children were found. getRoot hands back
 * the ConstraintLayout the layout was inflated as.
 */
package com.wellevia.lightversion.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.wellevia.lightversion.R;
import com.wellevia.lightversion.base.BaseButton;

public final class FragmentBookAnotherServiceBinding implements ViewBinding {
  /**
   * Root of the inflated layout, kept private and exposed only through getRoot.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final View blueHeaderBg;

  @NonNull
  public final ImageView btnClose;

  @NonNull
  public final BaseButton btnNo;

  @NonNull
  public final BaseButton btnYes;

  @NonNull
  public final CardView cardView;

  @NonNull
  public final ImageView checkmark1;

  @NonNull
  public final ImageView checkmark2;

  @NonNull
  public final ImageView checkmark3;

  @NonNull
  public final ImageView checkmark4;

  @NonNull
  public final TextView text10;

  @NonNull
  public final TextView text11;

  @NonNull
  public final TextView text4;

  @NonNull
  public final TextView text5;

  @NonNull
  public final TextView text6;

  @NonNull
  public final TextView text8;

  @NonNull
  public final TextView text9;

  @NonNull
  public final TextView tvTitle;

  @NonNull
  public final TextView tvWouldYouLike;

  /**
   * Private, so instances come only from bind after every argument was found non-null.
   */
  private FragmentBookAnotherServiceBinding(@NonNull ConstraintLayout rootView,
      @NonNull View blueHeaderBg, @NonNull ImageView btnClose, @NonNull BaseButton btnNo,
      @NonNull BaseButton btnYes, @NonNull CardView cardView, @NonNull ImageView checkmark1,
      @NonNull ImageView checkmark2, @NonNull ImageView checkmark3, @NonNull ImageView checkmark4,
      @NonNull TextView text10, @NonNull TextView text11, @NonNull TextView text4,
      @NonNull TextView text5, @NonNull TextView text6, @NonNull TextView text8,
      @NonNull TextView text9, @NonNull TextView tvTitle, @NonNull TextView tvWouldYouLike) {
    this.rootView = rootView;
    this.blueHeaderBg = blueHeaderBg;
    this.btnClose = btnClose;
    this.btnNo = btnNo;
    this.btnYes = btnYes;
    this.cardView = cardView;
    this.checkmark1 = checkmark1;
    this.checkmark2 = checkmark2;
    this.checkmark3 = checkmark3;
    this.checkmark4 = checkmark4;
    this.text10 = text10;
    this.text11 = text11;
    this.text4 = text4;
    this.text5 = text5;
    this.text6 = text6;
    this.text8 = text8;
    this.text9 = text9;
    this.tvTitle = tvTitle;
    this.tvWouldYouLike = tvWouldYouLike;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentBookAnotherServiceBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates detached, with no parent and no attachment.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentBookAnotherServiceBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attachToRoot false still lets parent supply layout params; the view is
    // attached separately below only when asked.
    View root = inflater.inflate(R.layout.fragment_book_another_service, parent, false);
    if (attachToParent) {
      // parent must be non-null when attachToParent is true, or this call throws.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentBookAnotherServiceBinding bind(@NonNull View rootView) {
    // id is set before each lookup, so when a lookup fails and breaks out, it still holds the id
    // of the missing view.
    int id;
    // Breaking out of this labeled block skips the return and falls through to the error path.
    missingId: {
      id = R.id.blueHeaderBg;
      View blueHeaderBg = ViewBindings.findChildViewById(rootView, id);
      if (blueHeaderBg == null) {
        break missingId;
      }

      id = R.id.btnClose;
      ImageView btnClose = ViewBindings.findChildViewById(rootView, id);
      if (btnClose == null) {
        break missingId;
      }

      id = R.id.btnNo;
      BaseButton btnNo = ViewBindings.findChildViewById(rootView, id);
      if (btnNo == null) {
        break missingId;
      }

      id = R.id.btnYes;
      BaseButton btnYes = ViewBindings.findChildViewById(rootView, id);
      if (btnYes == null) {
        break missingId;
      }

      id = R.id.cardView;
      CardView cardView = ViewBindings.findChildViewById(rootView, id);
      if (cardView == null) {
        break missingId;
      }

      id = R.id.checkmark1;
      ImageView checkmark1 = ViewBindings.findChildViewById(rootView, id);
      if (checkmark1 == null) {
        break missingId;
      }

      id = R.id.checkmark2;
      ImageView checkmark2 = ViewBindings.findChildViewById(rootView, id);
      if (checkmark2 == null) {
        break missingId;
      }

      id = R.id.checkmark3;
      ImageView checkmark3 = ViewBindings.findChildViewById(rootView, id);
      if (checkmark3 == null) {
        break missingId;
      }

      id = R.id.checkmark4;
      ImageView checkmark4 = ViewBindings.findChildViewById(rootView, id);
      if (checkmark4 == null) {
        break missingId;
      }

      id = R.id.text10;
      TextView text10 = ViewBindings.findChildViewById(rootView, id);
      if (text10 == null) {
        break missingId;
      }

      id = R.id.text11;
      TextView text11 = ViewBindings.findChildViewById(rootView, id);
      if (text11 == null) {
        break missingId;
      }

      id = R.id.text4;
      TextView text4 = ViewBindings.findChildViewById(rootView, id);
      if (text4 == null) {
        break missingId;
      }

      id = R.id.text5;
      TextView text5 = ViewBindings.findChildViewById(rootView, id);
      if (text5 == null) {
        break missingId;
      }

      id = R.id.text6;
      TextView text6 = ViewBindings.findChildViewById(rootView, id);
      if (text6 == null) {
        break missingId;
      }

      id = R.id.text8;
      TextView text8 = ViewBindings.findChildViewById(rootView, id);
      if (text8 == null) {
        break missingId;
      }

      id = R.id.text9;
      TextView text9 = ViewBindings.findChildViewById(rootView, id);
      if (text9 == null) {
        break missingId;
      }

      id = R.id.tvTitle;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      id = R.id.tvWouldYouLike;
      TextView tvWouldYouLike = ViewBindings.findChildViewById(rootView, id);
      if (tvWouldYouLike == null) {
        break missingId;
      }

      // The cast requires the layout's root to be a ConstraintLayout; any other root type throws
      // ClassCastException.
      return new FragmentBookAnotherServiceBinding((ConstraintLayout) rootView, blueHeaderBg,
          btnClose, btnNo, btnYes, cardView, checkmark1, checkmark2, checkmark3, checkmark4, text10,
          text11, text4, text5, text6, text8, text9, tvTitle, tvWouldYouLike);
    }
    // Reached only through a break: converts the numeric id to its resource name in
    // package:type/entry form, so the message names the view.
    String missingId = rootView.getResources().getResourceName(id);
    // Throwing here means no binding is ever returned with a missing view.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
