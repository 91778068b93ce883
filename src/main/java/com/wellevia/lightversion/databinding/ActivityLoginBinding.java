/*
 * Gives typed access to the views of the activity_login layout under a LinearLayout root: phone
 * and password fields, the container around the password field, a show-password image, a login
 * BaseButton, a biometrics button, two text views used as actions, and an error text. The inflate
 * overloads create the tree and call bind. bind resolves all nine children in alphabetical order
 * of their ids and hands them to the private constructor. If any child is missing, bind reports
 * only the first absent one through a NullPointerException.
 */
package com.wellevia.lightversion.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.wellevia.lightversion.R;
import com.wellevia.lightversion.base.BaseButton;

/**
 * Binding for activity_login.
 */
public final class ActivityLoginBinding implements ViewBinding {
  /**
   * Root of the inflated layout, returned by getRoot. The children below all sit somewhere inside
   * it.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final Button btnBiometricsLogin;

  @NonNull
  public final BaseButton btnLogin;

  @NonNull
  public final ImageView btnViewPassword;

  @NonNull
  public final EditText etPassword;

  @NonNull
  public final LinearLayout etPasswordContainer;

  @NonNull
  public final EditText etPhoneNumber;

  @NonNull
  public final TextView joinUsButton;

  @NonNull
  public final TextView sendMeMyPassword;

  @NonNull
  public final TextView tvLoginError;

  /**
   * The constructor is reachable only from bind, so every field holds a view that bind has already
   * looked up and found to be non-null.
   */
  private ActivityLoginBinding(@NonNull LinearLayout rootView, @NonNull Button btnBiometricsLogin,
      @NonNull BaseButton btnLogin, @NonNull ImageView btnViewPassword,
      @NonNull EditText etPassword, @NonNull LinearLayout etPasswordContainer,
      @NonNull EditText etPhoneNumber, @NonNull TextView joinUsButton,
      @NonNull TextView sendMeMyPassword, @NonNull TextView tvLoginError) {
    this.rootView = rootView;
    this.btnBiometricsLogin = btnBiometricsLogin;
    this.btnLogin = btnLogin;
    this.btnViewPassword = btnViewPassword;
    this.etPassword = etPassword;
    this.etPasswordContainer = etPasswordContainer;
    this.etPhoneNumber = etPhoneNumber;
    this.joinUsButton = joinUsButton;
    this.sendMeMyPassword = sendMeMyPassword;
    this.tvLoginError = tvLoginError;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityLoginBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityLoginBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The layout is inflated without attaching, so the returned root is the layout's own
    // LinearLayout. It is attached to parent only when attachToParent is true.
    View root = inflater.inflate(R.layout.activity_login, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityLoginBinding bind(@NonNull View rootView) {
    int id;
    // The nine lookups share one error exit. id is overwritten before each lookup, so after a
    // break it names the view just tried. For example, a layout missing only tvLoginError passes
    // eight checks and reports R.id.tvLoginError.
    missingId: {
      id = R.id.btnBiometricsLogin;
      Button btnBiometricsLogin = ViewBindings.findChildViewById(rootView, id);
      if (btnBiometricsLogin == null) {
        break missingId;
      }

      id = R.id.btnLogin;
      BaseButton btnLogin = ViewBindings.findChildViewById(rootView, id);
      if (btnLogin == null) {
        break missingId;
      }

      id = R.id.btnViewPassword;
      ImageView btnViewPassword = ViewBindings.findChildViewById(rootView, id);
      if (btnViewPassword == null) {
        break missingId;
      }

      id = R.id.etPassword;
      EditText etPassword = ViewBindings.findChildViewById(rootView, id);
      if (etPassword == null) {
        break missingId;
      }

      id = R.id.etPasswordContainer;
      LinearLayout etPasswordContainer = ViewBindings.findChildViewById(rootView, id);
      if (etPasswordContainer == null) {
        break missingId;
      }

      id = R.id.etPhoneNumber;
      EditText etPhoneNumber = ViewBindings.findChildViewById(rootView, id);
      if (etPhoneNumber == null) {
        break missingId;
      }

      id = R.id.joinUsButton;
      TextView joinUsButton = ViewBindings.findChildViewById(rootView, id);
      if (joinUsButton == null) {
        break missingId;
      }

      id = R.id.sendMeMyPassword;
      TextView sendMeMyPassword = ViewBindings.findChildViewById(rootView, id);
      if (sendMeMyPassword == null) {
        break missingId;
      }

      id = R.id.tvLoginError;
      TextView tvLoginError = ViewBindings.findChildViewById(rootView, id);
      if (tvLoginError == null) {
        break missingId;
      }

      // Argument order must match the constructor's parameter order. Several parameters share the
      // types EditText and TextView, so a swap would still compile and bind the wrong view.
      return new ActivityLoginBinding((LinearLayout) rootView, btnBiometricsLogin, btnLogin,
          btnViewPassword, etPassword, etPasswordContainer, etPhoneNumber, joinUsButton,
          sendMeMyPassword, tvLoginError);
    }
    // Reached only through a break; the id is turned into its resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
