/*
 * Gives typed, non-null access to the six views of the fragment_customer_chat layout, from the
 * back button and toolbar to the web view. The inflate overloads build the view tree and pass its
 * root to bind. bind resolves every child by id and constructs the binding only when all are
 * present, otherwise it throws. Callers therefore never see a partially filled binding.
 */
package com.wellevia.lightversion.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.wellevia.lightversion.R;

public final class FragmentCustomerChatBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView btnBack;

  @NonNull
  public final Group loader;

  @NonNull
  public final View loaderBackground;

  @NonNull
  public final ProgressBar spinner;

  @NonNull
  public final LinearLayout toolbar;

  @NonNull
  public final WebView webview;

  private FragmentCustomerChatBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView btnBack, @NonNull Group loader, @NonNull View loaderBackground,
      @NonNull ProgressBar spinner, @NonNull LinearLayout toolbar, @NonNull WebView webview) {
    this.rootView = rootView;
    this.btnBack = btnBack;
    this.loader = loader;
    this.loaderBackground = loaderBackground;
    this.spinner = spinner;
    this.toolbar = toolbar;
    this.webview = webview;
  }

  /**
   * Hands back the root passed to bind, typed as ConstraintLayout.
   */
  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentCustomerChatBinding inflate(@NonNull LayoutInflater inflater) {
    // A null parent gives the root no container layout params and attaches it nowhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentCustomerChatBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater gets the parent only to derive layout params and never attaches the root
    // itself. The explicit addView below does that, and it needs a non-null parent when
    // attachToParent is true.
    View root = inflater.inflate(R.layout.fragment_customer_chat, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentCustomerChatBinding bind(@NonNull View rootView) {
    // The first view that is not found breaks out so its id can be reported.
    int id;
    missingId: {
      id = R.id.btnBack;
      ImageView btnBack = ViewBindings.findChildViewById(rootView, id);
      if (btnBack == null) {
        break missingId;
      }

      // The Group is looked up by id exactly like an ordinary view, so it must exist in the layout
      // too.
      id = R.id.loader;
      Group loader = ViewBindings.findChildViewById(rootView, id);
      if (loader == null) {
        break missingId;
      }

      id = R.id.loaderBackground;
      View loaderBackground = ViewBindings.findChildViewById(rootView, id);
      if (loaderBackground == null) {
        break missingId;
      }

      id = R.id.spinner;
      ProgressBar spinner = ViewBindings.findChildViewById(rootView, id);
      if (spinner == null) {
        break missingId;
      }

      id = R.id.toolbar;
      LinearLayout toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      id = R.id.webview;
      WebView webview = ViewBindings.findChildViewById(rootView, id);
      if (webview == null) {
        break missingId;
      }

      // The cast to ConstraintLayout runs only after every child is found and requires that root
      // type.
      return new FragmentCustomerChatBinding((ConstraintLayout) rootView, btnBack, loader,
          loaderBackground, spinner, toolbar, webview);
    }
    // Example: if no child exists at all, the first break fires at btnBack, so only btnBack's
    // resource name appears in the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
