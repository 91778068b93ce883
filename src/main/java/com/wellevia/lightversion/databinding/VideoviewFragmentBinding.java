/*
 * Gives typed access to the back icon, title text and exomedia VideoView of the videoview_fragment
 * layout. inflate builds the tree and bind resolves the three children by id. bind returns a
 * binding only when every one is found and otherwise throws with the name of the first missing id.
 */
package com.wellevia.lightversion.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.wellevia.lightversion.R;
import com.devbrackets.android.exomedia.ui.widget.VideoView;

/**
 * Binding for videoview_fragment.
 */
public final class VideoviewFragmentBinding implements ViewBinding {
  /**
   * Root returned by getRoot; bind casts whatever root it receives to LinearLayout.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView ivBtnBack;

  @NonNull
  public final TextView tvTitle;

  /**
   * The lookup is generic, so if the view with this id is not this exomedia VideoView, bind fails
   * with ClassCastException rather than with the missing-view exception.
   */
  @NonNull
  public final VideoView videoView;

  private VideoviewFragmentBinding(@NonNull LinearLayout rootView, @NonNull ImageView ivBtnBack,
      @NonNull TextView tvTitle, @NonNull VideoView videoView) {
    this.rootView = rootView;
    this.ivBtnBack = ivBtnBack;
    this.tvTitle = tvTitle;
    this.videoView = videoView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static VideoviewFragmentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static VideoviewFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The root gets layout params for parent without being attached. addView does the attach when
    // asked, and then parent must not be null.
    View root = inflater.inflate(R.layout.videoview_fragment, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static VideoviewFragmentBinding bind(@NonNull View rootView) {
    int id;
    // id records the lookup in progress, so a tree without ivBtnBack throws naming ivBtnBack
    // before tvTitle or videoView are searched.
    missingId: {
      id = R.id.ivBtnBack;
      ImageView ivBtnBack = ViewBindings.findChildViewById(rootView, id);
      if (ivBtnBack == null) {
        break missingId;
      }

      id = R.id.tvTitle;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      id = R.id.videoView;
      VideoView videoView = ViewBindings.findChildViewById(rootView, id);
      if (videoView == null) {
        break missingId;
      }

      return new VideoviewFragmentBinding((LinearLayout) rootView, ivBtnBack, tvTitle, videoView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
