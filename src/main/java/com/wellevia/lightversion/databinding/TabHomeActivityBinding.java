/*
 * Binds the tab_home_activity layout. inflate creates the tree detached and attaches it afterwards
 * if asked. bind resolves three required children in a fixed order: the bottom navigation bar, a
 * card and its Lottie animation view. The first child that cannot be found ends the lookup and is
 * reported by resource name in a NullPointerException, so the children after it are never
 * searched.
 */
package com.wellevia.lightversion.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.airbnb.lottie.LottieAnimationView;
import com.wellevia.lightversion.R;
import com.google.android.material.bottomnavigation.BottomNavigationView;

public final class TabHomeActivityBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final BottomNavigationView bnvTabContainer;

  @NonNull
  public final CardView easterEgg;

  @NonNull
  public final LottieAnimationView easterEggAnimation;

  private TabHomeActivityBinding(@NonNull ConstraintLayout rootView,
      @NonNull BottomNavigationView bnvTabContainer, @NonNull CardView easterEgg,
      @NonNull LottieAnimationView easterEggAnimation) {
    this.rootView = rootView;
    this.bnvTabContainer = bnvTabContainer;
    this.easterEgg = easterEgg;
    this.easterEggAnimation = easterEggAnimation;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static TabHomeActivityBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static TabHomeActivityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with false lets parent supply layout params without attaching. The addView
    // below does the attach and needs a non-null parent.
    View root = inflater.inflate(R.layout.tab_home_activity, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static TabHomeActivityBinding bind(@NonNull View rootView) {
    int id;
    // id is set before each lookup, so after a break it still names the missing view. For example,
    // a layout without easterEgg fails with that name even though bnvTabContainer was found.
    missingId: {
      id = R.id.bnvTabContainer;
      BottomNavigationView bnvTabContainer = ViewBindings.findChildViewById(rootView, id);
      if (bnvTabContainer == null) {
        break missingId;
      }

      id = R.id.easterEgg;
      CardView easterEgg = ViewBindings.findChildViewById(rootView, id);
      if (easterEgg == null) {
        break missingId;
      }

      id = R.id.easterEggAnimation;
      LottieAnimationView easterEggAnimation = ViewBindings.findChildViewById(rootView, id);
      if (easterEggAnimation == null) {
        break missingId;
      }

      // The root is cast to ConstraintLayout, the type getRoot returns.
      return new TabHomeActivityBinding((ConstraintLayout) rootView, bnvTabContainer, easterEgg,
          easterEggAnimation);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
