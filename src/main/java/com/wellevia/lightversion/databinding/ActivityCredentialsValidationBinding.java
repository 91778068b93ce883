/*
 * Collects the views of the activity_credentials_validation layout: an action button of the app's
 * BaseButton type, a biometrics login button, a password field, a description text and an included
 * toolbar, all under a LinearLayout root. The inflate overloads load the layout and hand the root
 * to bind. bind checks the five children in a fixed order, wraps the toolbar in its own binding,
 * and passes everything to the private constructor. The first missing child aborts with a
 * NullPointerException naming its resource.
 */
package com.wellevia.lightversion.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.wellevia.lightversion.R;
import com.wellevia.lightversion.base.BaseButton;

/**
 * Binding for activity_credentials_validation.
 */
public final class ActivityCredentialsValidationBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * Declared as BaseButton, so the view found under R.id.btnAction is typed as that class. A
   * different widget type under that id would fail with ClassCastException at lookup.
   */
  @NonNull
  public final BaseButton btnAction;

  @NonNull
  public final Button btnBiometricsLogin;

  @NonNull
  public final EditText etPassword;

  @NonNull
  public final ToolbarBinding toolbar;

  @NonNull
  public final TextView tvPasswordDescription;

  private ActivityCredentialsValidationBinding(@NonNull LinearLayout rootView,
      @NonNull BaseButton btnAction, @NonNull Button btnBiometricsLogin,
      @NonNull EditText etPassword, @NonNull ToolbarBinding toolbar,
      @NonNull TextView tvPasswordDescription) {
    this.rootView = rootView;
    this.btnAction = btnAction;
    this.btnBiometricsLogin = btnBiometricsLogin;
    this.etPassword = etPassword;
    this.toolbar = toolbar;
    this.tvPasswordDescription = tvPasswordDescription;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityCredentialsValidationBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityCredentialsValidationBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The root is inflated detached and only added to parent when attachToParent is true, which
    // then requires parent to be non-null.
    View root = inflater.inflate(R.layout.activity_credentials_validation, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityCredentialsValidationBinding bind(@NonNull View rootView) {
    int id;
    // Lookups run in declaration order: btnAction, btnBiometricsLogin, etPassword, toolbar,
    // tvPasswordDescription. Only the first missing one is reported, so a layout lacking both
    // etPassword and the toolbar is reported as missing etPassword.
    missingId: {
      id = R.id.btnAction;
      BaseButton btnAction = ViewBindings.findChildViewById(rootView, id);
      if (btnAction == null) {
        break missingId;
      }

      id = R.id.btnBiometricsLogin;
      Button btnBiometricsLogin = ViewBindings.findChildViewById(rootView, id);
      if (btnBiometricsLogin == null) {
        break missingId;
      }

      id = R.id.etPassword;
      EditText etPassword = ViewBindings.findChildViewById(rootView, id);
      if (etPassword == null) {
        break missingId;
      }

      id = R.id.toolbar;
      View toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }
      // The nested toolbar binding is created before tvPasswordDescription is checked. If that
      // later lookup fails, this binding is discarded along with the rest.
      ToolbarBinding binding_toolbar = ToolbarBinding.bind(toolbar);

      id = R.id.tvPasswordDescription;
      TextView tvPasswordDescription = ViewBindings.findChildViewById(rootView, id);
      if (tvPasswordDescription == null) {
        break missingId;
      }

      // The constructor receives the nested ToolbarBinding, not the raw toolbar View, so callers
      // reach toolbar children through the toolbar field.
      return new ActivityCredentialsValidationBinding((LinearLayout) rootView, btnAction,
          btnBiometricsLogin, etPassword, binding_toolbar, tvPasswordDescription);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
