/*
 * Wraps the funnel layout, whose ConstraintLayout root must hold a WebView with id funnelWebview.
 * inflate builds the tree and optionally adds it to a parent, and bind checks for that one view
 * before returning it with the root.
 */
package com.wellevia.lightversion.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.wellevia.lightversion.R;

public final class FragmentFunnelWebviewBinding implements ViewBinding {
    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final WebView funnelWebview;

    private FragmentFunnelWebviewBinding(@NonNull ConstraintLayout rootView, @NonNull WebView funnelWebview) {
        this.rootView = rootView;
        this.funnelWebview = funnelWebview;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static FragmentFunnelWebviewBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static FragmentFunnelWebviewBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // false makes inflate return this layout's root instead of the parent. addView attaches it
        // afterwards and throws NullPointerException if attachToParent is true with a null parent.
        View root = inflater.inflate(R.layout.fragment_funnel_webview, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static FragmentFunnelWebviewBinding bind(@NonNull View rootView) {
        // With only one required view, no labeled block is needed: the lookup either yields the
        // WebView or throws at once with its resource name.
        int id = R.id.funnelWebview;
        WebView funnelWebview = ViewBindings.findChildViewById(rootView, id);
        if (funnelWebview == null) {
            String missingId = rootView.getResources().getResourceName(id);
            throw new NullPointerException("Missing required view with ID: ".concat(missingId));
        } else {
            return new FragmentFunnelWebviewBinding((ConstraintLayout) rootView, funnelWebview);
        }
    }
}
