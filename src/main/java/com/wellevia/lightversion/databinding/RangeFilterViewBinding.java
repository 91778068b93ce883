/*
 * Binds the range filter layout's views (a clear button, start and end text fields with their
 * labels, and a title) to typed fields. Inflating and binding follow one path, with inflate always
 * ending in bind. bind looks up all six children before it constructs the object, so a binding
 * exists only when the whole layout is present.
 */
package com.wellevia.lightversion.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.wellevia.lightversion.R;

public final class RangeFilterViewBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView btnClear;

  @NonNull
  public final EditText etRangeEnd;

  @NonNull
  public final EditText etRangeStart;

  @NonNull
  public final TextView tvRangeEndTitle;

  @NonNull
  public final TextView tvRangeStartTitle;

  @NonNull
  public final TextView tvTitle;

  private RangeFilterViewBinding(@NonNull ConstraintLayout rootView, @NonNull TextView btnClear,
      @NonNull EditText etRangeEnd, @NonNull EditText etRangeStart,
      @NonNull TextView tvRangeEndTitle, @NonNull TextView tvRangeStartTitle,
      @NonNull TextView tvTitle) {
    this.rootView = rootView;
    this.btnClear = btnClear;
    this.etRangeEnd = etRangeEnd;
    this.etRangeStart = etRangeStart;
    this.tvRangeEndTitle = tvRangeEndTitle;
    this.tvRangeStartTitle = tvRangeStartTitle;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static RangeFilterViewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static RangeFilterViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attachToRoot false keeps the returned view as the layout root, which bind
    // then casts to ConstraintLayout. Attaching is done by hand afterwards.
    View root = inflater.inflate(R.layout.range_filter_view, parent, false);
    // Passing true with a null parent fails at addView with a NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static RangeFilterViewBinding bind(@NonNull View rootView) {
    int id;
    // The lookups run in a fixed order: btnClear, etRangeEnd, etRangeStart, tvRangeEndTitle,
    // tvRangeStartTitle, tvTitle. If both etRangeEnd and tvTitle are missing, the break happens at
    // etRangeEnd, so only that name appears in the exception.
    missingId: {
      id = R.id.btnClear;
      TextView btnClear = ViewBindings.findChildViewById(rootView, id);
      if (btnClear == null) {
        break missingId;
      }

      id = R.id.etRangeEnd;
      EditText etRangeEnd = ViewBindings.findChildViewById(rootView, id);
      if (etRangeEnd == null) {
        break missingId;
      }

      id = R.id.etRangeStart;
      EditText etRangeStart = ViewBindings.findChildViewById(rootView, id);
      if (etRangeStart == null) {
        break missingId;
      }

      id = R.id.tvRangeEndTitle;
      TextView tvRangeEndTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvRangeEndTitle == null) {
        break missingId;
      }

      id = R.id.tvRangeStartTitle;
      TextView tvRangeStartTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvRangeStartTitle == null) {
        break missingId;
      }

      id = R.id.tvTitle;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      return new RangeFilterViewBinding((ConstraintLayout) rootView, btnClear, etRangeEnd,
          etRangeStart, tvRangeEndTitle, tvRangeStartTitle, tvTitle);
    }
    // The numeric id is turned back into its resource name so the message shows a readable
    // identifier rather than an integer.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
