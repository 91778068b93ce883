/*
 * Binds the avatar dialog layout's name and certification labels, close area, circular avatar,
 * icon, progress bar and a plain view to typed fields. bind resolves seven children by id in a
 * fixed order and takes container from the root itself, so container and getRoot() return the same
 * LinearLayout. Any missing child stops the lookup and raises an exception naming that child. The
 * holder is built only when all of them are present.
 */
package com.wellevia.lightversion.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.wellevia.lightversion.R;

import de.hdodenhof.circleimageview.CircleImageView;

public final class FragmentAvatarDialogBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView avatarName;

  @NonNull
  public final TextView certifiedBtnText;

  /**
   * close is typed as RelativeLayout, so the view found under that id must be that class or a
   * subclass for the assignment in bind to succeed.
   */
  @NonNull
  public final RelativeLayout close;

  @NonNull
  public final LinearLayout container;

  @NonNull
  public final CircleImageView ivAvatar;

  @NonNull
  public final ImageView ivIcon;

  @NonNull
  public final ProgressBar progressBar;

  /**
   * Typed as a plain View, so any widget with this id satisfies the lookup.
   */
  @NonNull
  public final View view;

  private FragmentAvatarDialogBinding(@NonNull LinearLayout rootView,
      @NonNull TextView avatarName, @NonNull TextView certifiedBtnText,
      @NonNull RelativeLayout close, @NonNull LinearLayout container,
      @NonNull CircleImageView ivAvatar, @NonNull ImageView ivIcon,
      @NonNull ProgressBar progressBar, @NonNull View view) {
    this.rootView = rootView;
    this.avatarName = avatarName;
    this.certifiedBtnText = certifiedBtnText;
    this.close = close;
    this.container = container;
    this.ivAvatar = ivAvatar;
    this.ivIcon = ivIcon;
    this.progressBar = progressBar;
    this.view = view;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentAvatarDialogBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentAvatarDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated detached and attached by hand below, so bind always receives the dialog's root
    // LinearLayout.
    View root = inflater.inflate(R.layout.fragment_avatar_dialog, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentAvatarDialogBinding bind(@NonNull View rootView) {
    // id holds the first required view that is missing when the block is left early.
    int id;
    missingId: {
      // Lookups run in the same order as the fields, so the earliest missing view in that order is
      // the one reported.
      id = R.id.avatar_name;
      TextView avatarName = ViewBindings.findChildViewById(rootView, id);
      if (avatarName == null) {
        break missingId;
      }

      id = R.id.certified_btn_text;
      TextView certifiedBtnText = ViewBindings.findChildViewById(rootView, id);
      if (certifiedBtnText == null) {
        break missingId;
      }

      id = R.id.close;
      RelativeLayout close = ViewBindings.findChildViewById(rootView, id);
      if (close == null) {
        break missingId;
      }

      // container needs no lookup or null check: it is the root cast to LinearLayout, the same
      // object getRoot returns.
      LinearLayout container = (LinearLayout) rootView;

      id = R.id.ivAvatar;
      CircleImageView ivAvatar = ViewBindings.findChildViewById(rootView, id);
      if (ivAvatar == null) {
        break missingId;
      }

      id = R.id.ivIcon;
      ImageView ivIcon = ViewBindings.findChildViewById(rootView, id);
      if (ivIcon == null) {
        break missingId;
      }

      id = R.id.progressBar;
      ProgressBar progressBar = ViewBindings.findChildViewById(rootView, id);
      if (progressBar == null) {
        break missingId;
      }

      id = R.id.view;
      View view = ViewBindings.findChildViewById(rootView, id);
      if (view == null) {
        break missingId;
      }

      // Reached only when all seven lookups found a view; the root is cast again for the rootView
      // field.
      return new FragmentAvatarDialogBinding((LinearLayout) rootView, avatarName, certifiedBtnText,
          close, container, ivAvatar, ivIcon, progressBar, view);
    }
    // For example, if ivIcon is absent, id still holds R.id.ivIcon, so the message ends with that
    // resource's full name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
