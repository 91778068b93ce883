/*
 * Wraps the activity_first_time layout, a LinearLayout root with one required button, btnLetsGo.
 * Both inflate methods create the tree and call bind. bind either returns the holder or throws a
 * NullPointerException naming the button's id when the button is absent.
 */
package com.wellevia.lightversion.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.wellevia.lightversion.R;

/**
 * Binding for activity_first_time.
 */
public final class ActivityFirstTimeBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final Button btnLetsGo;

  private ActivityFirstTimeBinding(@NonNull LinearLayout rootView, @NonNull Button btnLetsGo) {
    this.rootView = rootView;
    this.btnLetsGo = btnLetsGo;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityFirstTimeBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityFirstTimeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach is always false at this point, and the manual addView below runs only when
    // attachToParent is true with a non-null parent.
    View root = inflater.inflate(R.layout.activity_first_time, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityFirstTimeBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // With a single lookup, the only id that can reach the error path is R.id.btnLetsGo.
      id = R.id.btnLetsGo;
      Button btnLetsGo = ViewBindings.findChildViewById(rootView, id);
      if (btnLetsGo == null) {
        break missingId;
      }

      return new ActivityFirstTimeBinding((LinearLayout) rootView, btnLetsGo);
    }
    // getResourceName gives the id's resource name, so the message shows a name rather than a raw
    // number.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
