/*
 * Abstract binding for the service_group layout. It holds final references to fourteen views plus
 * the bindable controller mData, and offers static inflate and bind factories. The factories pass
 * the layout id to ViewDataBinding.inflateInternal or bind and cast the result to this type.
 * Subclasses supply setData and fill every view field once, through the constructor.
 */
package com.wellevia.lightversion.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

public abstract class ServiceGroupBinding extends ViewDataBinding {
    @NonNull
    public final android.widget.ImageView btnCollapse;
    @NonNull
    public final androidx.constraintlayout.widget.Group descriptionGroup;
    @NonNull
    public final android.widget.LinearLayout llItemContainer;
    @NonNull
    public final android.widget.LinearLayout llSubtotalsContainer;
    @NonNull
    public final android.view.View subtotalsSeparator;
    @NonNull
    public final android.view.View titleBorder;
    @NonNull
    public final android.widget.FrameLayout titleClickZone;
    @NonNull
    public final android.view.View totalBorder;
    @NonNull
    public final android.widget.TextView tvCollapsedTotal;
    @NonNull
    public final android.widget.TextView tvDeviceTitle;
    @NonNull
    public final android.widget.TextView tvGroupDescription;
    @NonNull
    public final android.widget.TextView tvGroupTitle;
    @NonNull
    public final android.widget.TextView tvTotal;
    @NonNull
    public final android.widget.TextView tvTotalAmount;
    /**
     * Written only by subclass setData, read back by getData. It may be null, in which case a
     * subclass must treat the controller's observables as absent.
     */
    @Bindable
    protected com.bridelor.technicians.data.model.entities.SimulatePriceViewModel.Group.BinderController mData;

    /**
     * _localFieldCount is the number of observable slots the subclass registers listeners in.
     * ServiceGroupBindingImpl passes 3.
     */
    protected ServiceGroupBinding(Object _bindingComponent, View _root, int _localFieldCount
        , android.widget.ImageView btnCollapse
        , androidx.constraintlayout.widget.Group descriptionGroup
        , android.widget.LinearLayout llItemContainer
        , android.widget.LinearLayout llSubtotalsContainer
        , android.view.View subtotalsSeparator
        , android.view.View titleBorder
        , android.widget.FrameLayout titleClickZone
        , android.view.View totalBorder
        , android.widget.TextView tvCollapsedTotal
        , android.widget.TextView tvDeviceTitle
        , android.widget.TextView tvGroupDescription
        , android.widget.TextView tvGroupTitle
        , android.widget.TextView tvTotal
        , android.widget.TextView tvTotalAmount
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.btnCollapse = btnCollapse;
        this.descriptionGroup = descriptionGroup;
        this.llItemContainer = llItemContainer;
        this.llSubtotalsContainer = llSubtotalsContainer;
        this.subtotalsSeparator = subtotalsSeparator;
        this.titleBorder = titleBorder;
        this.titleClickZone = titleClickZone;
        this.totalBorder = totalBorder;
        this.tvCollapsedTotal = tvCollapsedTotal;
        this.tvDeviceTitle = tvDeviceTitle;
        this.tvGroupDescription = tvGroupDescription;
        this.tvGroupTitle = tvGroupTitle;
        this.tvTotal = tvTotal;
        this.tvTotalAmount = tvTotalAmount;
    }

    /**
     * Implementations store the controller and schedule a rebind, so the views change after the
     * next binding pass rather than during this call.
     */
    public abstract void setData(@Nullable com.bridelor.technicians.data.model.entities.SimulatePriceViewModel.Group.BinderController Data);

    @Nullable
    public com.bridelor.technicians.data.model.entities.SimulatePriceViewModel.Group.BinderController getData() {
        return mData;
    }

    /**
     * Uses the default binding component. The result is attached to root only when attachToRoot is
     * true.
     */
    @NonNull
    public static ServiceGroupBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    /**
     * Variant taking an explicit component. The cast requires the layout to produce a
     * ServiceGroupBinding.
     */
    @NonNull
    @Deprecated
    public static ServiceGroupBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        return (ServiceGroupBinding)ViewDataBinding.inflateInternal(inflater, com.wellevia.lightversion.R.layout.service_group, root, attachToRoot, component);
    }

    @NonNull
    public static ServiceGroupBinding inflate(@NonNull LayoutInflater inflater) {
        // Inflates without a parent and without attaching.
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    @Deprecated
    public static ServiceGroupBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
        // With a null parent, the layout's root view gets no layout params from a parent. The
        // caller sets them when adding the view.
        return (ServiceGroupBinding)ViewDataBinding.inflateInternal(inflater, com.wellevia.lightversion.R.layout.service_group, null, false, component);
    }

    /**
     * For a view already inflated from service_group; the default component is used.
     */
    public static ServiceGroupBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    @Deprecated
    public static ServiceGroupBinding bind(@NonNull View view, @Nullable Object component) {
        // The layout id lets the library build the binding that belongs to this view hierarchy.
        return (ServiceGroupBinding)bind(component, view, com.wellevia.lightversion.R.layout.service_group);
    }
}
