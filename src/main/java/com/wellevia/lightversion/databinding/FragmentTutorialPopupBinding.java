/*
 * Binds the fragment_tutorial_popup layout to typed fields. Unlike the other bindings shown, its
 * root is a FrameLayout. inflate builds the tree and passes its root to bind. bind resolves two
 * ConstraintLayouts, four TextViews and a TransparentAreaView by id, then constructs the instance.
 * If any of the seven is absent, it throws with the first missing id instead of returning a
 * partial binding.
 */
package com.wellevia.lightversion.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.wellevia.lightversion.R;
import com.wellevia.lightversion.ui.walkthrough.TransparentAreaView;

/**
 * getRoot is typed to FrameLayout here, so callers get FrameLayout methods without a cast.
 */
public final class FragmentTutorialPopupBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final ConstraintLayout bubble;

  @NonNull
  public final TextView bubbleButton;

  @NonNull
  public final TextView bubbleButton2;

  @NonNull
  public final TextView bubbleText;

  @NonNull
  public final TextView bubbleText2;

  /**
   * Stored as its custom type so callers can use TransparentAreaView's own methods directly.
   */
  @NonNull
  public final TransparentAreaView cutoutView;

  @NonNull
  public final ConstraintLayout noArrowBubbule;

  /**
   * Private; bind supplies all arguments only after each lookup returned a view.
   */
  private FragmentTutorialPopupBinding(@NonNull FrameLayout rootView,
      @NonNull ConstraintLayout bubble, @NonNull TextView bubbleButton,
      @NonNull TextView bubbleButton2, @NonNull TextView bubbleText, @NonNull TextView bubbleText2,
      @NonNull TransparentAreaView cutoutView, @NonNull ConstraintLayout noArrowBubbule) {
    this.rootView = rootView;
    this.bubble = bubble;
    this.bubbleButton = bubbleButton;
    this.bubbleButton2 = bubbleButton2;
    this.bubbleText = bubbleText;
    this.bubbleText2 = bubbleText2;
    this.cutoutView = cutoutView;
    this.noArrowBubbule = noArrowBubbule;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentTutorialPopupBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes a null parent and false, so the tree is returned detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentTutorialPopupBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater does not attach, so root is the FrameLayout itself rather than the parent;
    // attaching is done below when asked for.
    View root = inflater.inflate(R.layout.fragment_tutorial_popup, parent, false);
    // Requires a non-null parent when true, because addView is called on it without a check.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentTutorialPopupBinding bind(@NonNull View rootView) {
    // Each lookup breaks out with the id of the first missing view.
    int id;
    missingId: {
      // The lookup order fixes which id the error names when several views are missing.
      id = R.id.bubble;
      ConstraintLayout bubble = ViewBindings.findChildViewById(rootView, id);
      if (bubble == null) {
        break missingId;
      }

      id = R.id.bubbleButton;
      TextView bubbleButton = ViewBindings.findChildViewById(rootView, id);
      if (bubbleButton == null) {
        break missingId;
      }

      id = R.id.bubbleButton2;
      TextView bubbleButton2 = ViewBindings.findChildViewById(rootView, id);
      if (bubbleButton2 == null) {
        break missingId;
      }

      id = R.id.bubbleText;
      TextView bubbleText = ViewBindings.findChildViewById(rootView, id);
      if (bubbleText == null) {
        break missingId;
      }

      id = R.id.bubbleText2;
      TextView bubbleText2 = ViewBindings.findChildViewById(rootView, id);
      if (bubbleText2 == null) {
        break missingId;
      }

      id = R.id.cutoutView;
      TransparentAreaView cutoutView = ViewBindings.findChildViewById(rootView, id);
      if (cutoutView == null) {
        break missingId;
      }

      id = R.id.noArrowBubbule;
      ConstraintLayout noArrowBubbule = ViewBindings.findChildViewById(rootView, id);
      if (noArrowBubbule == null) {
        break missingId;
      }

      // The root must be a FrameLayout; any other root type throws ClassCastException at this
      // cast.
      return new FragmentTutorialPopupBinding((FrameLayout) rootView, bubble, bubbleButton,
          bubbleButton2, bubbleText, bubbleText2, cutoutView, noArrowBubbule);
    }
    // id holds the last id assigned before the break, which is the first view not found.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
