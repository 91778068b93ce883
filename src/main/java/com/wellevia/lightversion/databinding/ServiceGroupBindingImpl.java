/*
 * Keeps a service group's collapse arrow, collapse button and content views in step with a
 * controller that exposes two ObservableBooleans, isCollapsed and isAlwaysOpen. setData and the
 * observable callbacks set bits in mDirtyFlags. executeBindings reads both booleans, derives the
 * arrow rotation and the gone flags, and applies them with setRotation and setSetGone.
 * isAlwaysOpen is registered in two observable slots: slot 2 feeds the collapse button and slot 0
 * feeds the content. isCollapsed sits in slot 1. Bits from 0x20 up are set only on
 * executeBindings' local copy, to record which branch each conditional took.
 */
package com.wellevia.lightversion.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.wellevia.lightversion.R;

public class ServiceGroupBindingImpl extends ServiceGroupBinding  {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new android.util.SparseIntArray();
        // These ids fill slots 8 to 14. The constructor also reads slots 0 to 7 for the tagged
        // views.
        sViewsWithIds.put(R.id.tv_device_title, 8);
        sViewsWithIds.put(R.id.tv_group_title, 9);
        sViewsWithIds.put(R.id.title_click_zone, 10);
        sViewsWithIds.put(R.id.ll_subtotals_container, 11);
        sViewsWithIds.put(R.id.tvGroupDescription, 12);
        sViewsWithIds.put(R.id.subtotals_separator, 13);
        sViewsWithIds.put(R.id.descriptionGroup, 14);
    }
    // views
    @NonNull
    private final android.widget.LinearLayout mboundView0;

    public ServiceGroupBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // 15 is the array size, covering slots 0 to 14.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 15, sIncludes, sViewsWithIds));
    }
    private ServiceGroupBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Three observable slots: 0 and 2 for isAlwaysOpen, 1 for isCollapsed.
        super(bindingComponent, root, 3
            , (android.widget.ImageView) bindings[1]
            , (androidx.constraintlayout.widget.Group) bindings[14]
            , (android.widget.LinearLayout) bindings[4]
            , (android.widget.LinearLayout) bindings[11]
            , (android.view.View) bindings[13]
            , (android.view.View) bindings[3]
            , (android.widget.FrameLayout) bindings[10]
            , (android.view.View) bindings[5]
            , (android.widget.TextView) bindings[2]
            , (android.widget.TextView) bindings[8]
            , (android.widget.TextView) bindings[12]
            , (android.widget.TextView) bindings[9]
            , (android.widget.TextView) bindings[6]
            , (android.widget.TextView) bindings[7]
            );
        this.btnCollapse.setTag(null);
        this.llItemContainer.setTag(null);
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.titleBorder.setTag(null);
        this.totalBorder.setTag(null);
        this.tvCollapsedTotal.setTag(null);
        this.tvTotal.setTag(null);
        this.tvTotalAmount.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x10 is part of every input mask (0x1f, 0x1b, 0x1a, 0x1c), so invalidating
                // refreshes the rotation and every gone flag.
                mDirtyFlags = 0x10L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Only variable id 4 is accepted; any other id returns false.
        if (4 == variableId) {
            setData((com.bridelor.technicians.data.model.entities.SimulatePriceViewModel.Group.BinderController) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setData(@Nullable com.bridelor.technicians.data.model.entities.SimulatePriceViewModel.Group.BinderController Data) {
        this.mData = Data;
        synchronized(this) {
            // 0x8 lies in masks 0x1b, 0x1a and 0x1c. A new controller therefore re-reads both
            // observables and re-registers them in their slots.
            mDirtyFlags |= 0x8L;
        }
        notifyPropertyChanged(4);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Slots 0 and 2 watch the same isAlwaysOpen property but mark different bits, 0x1 and 0x4,
        // so each change reaches only the views that depend on that slot.
        switch (localFieldId) {
            case 0 :
                return onChangeDataIsAlwaysOpen((androidx.databinding.ObservableBoolean) object, fieldId);
            case 1 :
                return onChangeDataIsCollapsed((androidx.databinding.ObservableBoolean) object, fieldId);
            case 2 :
                return onChangeDataIsAlwaysOpen1((androidx.databinding.ObservableBoolean) object, fieldId);
        }
        return false;
    }
    private boolean onChangeDataIsAlwaysOpen(androidx.databinding.ObservableBoolean DataIsAlwaysOpen, int fieldId) {
        // ObservableBoolean.set reports its change with field id 0. Any other id returns false.
        if (fieldId == 0) {
            synchronized(this) {
                    // 0x1 is inside 0x1b but not 0x1a or 0x1c. A slot-0 change recomputes the
                    // content flags only, leaving the rotation and the collapse button untouched.
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeDataIsCollapsed(androidx.databinding.ObservableBoolean DataIsCollapsed, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    // 0x2 is inside 0x1b and 0x1a, so a collapse toggle updates both the content
                    // flags and the arrow rotation.
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeDataIsAlwaysOpen1(androidx.databinding.ObservableBoolean DataIsAlwaysOpen, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    // 0x4 is inside 0x1c only, so this change re-evaluates just the collapse
                    // button.
                    mDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // The flags are swapped out under the lock; bits set by callbacks during this pass survive
        // for the next one.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        com.bridelor.technicians.data.model.entities.SimulatePriceViewModel.Group.BinderController data = mData;
        androidx.databinding.ObservableBoolean dataIsAlwaysOpen = null;
        boolean collapsed = false;
        boolean expanded = false;
        int collapseRotation = 0;
        boolean collapseButtonGone = false;
        boolean alwaysOpen = false;
        boolean notAlwaysOpen = false;
        boolean contentGone = false;
        boolean collapsedTotalGone = false;

        // 0x1f covers all five input bits: both isAlwaysOpen slots, isCollapsed, data and
        // invalidate-all.
        if ((dirtyFlags & 0x1fL) != 0) {


            // updateRegistration moves slot 1's listener to the current controller's isCollapsed.
            // When data or that field is null, collapsed stays false, which the code treats as
            // expanded.
            if ((dirtyFlags & 0x1bL) != 0) {
                    androidx.databinding.ObservableBoolean dataIsCollapsed = null;
                    if (data != null) {
                        // read data.isCollapsed
                        dataIsCollapsed = data.isCollapsed();
                    }
                    updateRegistration(1, dataIsCollapsed);


                    if (dataIsCollapsed != null) {
                        // read data.isCollapsed.get()
                        collapsed = dataIsCollapsed.get();
                    }
                // Branch bits are recorded only on the local copy. 0x100 (collapsed) later makes
                // the 0x120 test read isAlwaysOpen for the content flags.
                if((dirtyFlags & 0x1bL) != 0) {
                    if(collapsed) {
                            dirtyFlags |= 0x100L;
                    }
                    else {
                            dirtyFlags |= 0x80L;
                    }
                }
                if((dirtyFlags & 0x1aL) != 0) {
                    if(collapsed) {
                            dirtyFlags |= 0x400L;
                    }
                    else {
                            dirtyFlags |= 0x200L;
                    }
                }
                if((dirtyFlags & 0x1aL) != 0) {
                    // the arrow is turned while the group is open
                    collapseRotation = (collapsed) ? (0) : (180);
                }

                    // read data.isCollapsed.get() ? false : true
                    expanded = (collapsed) ? false : true;
                // When collapsed, 0x20 is set as well, so the 0x120 test passes. When expanded,
                // neither 0x20 nor 0x100 is set and isAlwaysOpen is not read, because the expanded
                // case ignores it.
                if((dirtyFlags & 0x1bL) != 0) {
                    if(expanded) {
                            dirtyFlags |= 0x40L;
                    }
                    else {
                            dirtyFlags |= 0x20L;
                    }
                }
            }
            // The isAlwaysOpen value from slot 2 becomes collapseButtonGone directly. If data is
            // null it stays false.
            if ((dirtyFlags & 0x1cL) != 0) {
                    androidx.databinding.ObservableBoolean dataIsAlwaysOpen1 = null;
                    if (data != null) {
                        // read data.isAlwaysOpen
                        dataIsAlwaysOpen1 = data.isAlwaysOpen();
                    }
                    updateRegistration(2, dataIsAlwaysOpen1);


                    if (dataIsAlwaysOpen1 != null) {
                        // read data.isAlwaysOpen.get()
                        collapseButtonGone = dataIsAlwaysOpen1.get();
                    }
            }
        }
        // Runs only when the group is collapsed. It refreshes slot 0's registration and reads
        // alwaysOpen, which decides whether the collapsed group still shows its content.
        if ((dirtyFlags & 0x120L) != 0) {

                if (data != null) {
                    // read data.isAlwaysOpen
                    dataIsAlwaysOpen = data.isAlwaysOpen();
                }
                updateRegistration(0, dataIsAlwaysOpen);


                if (dataIsAlwaysOpen != null) {
                    // read data.isAlwaysOpen.get()
                    alwaysOpen = dataIsAlwaysOpen.get();
                }
            // notAlwaysOpen is only computed on the collapsed path. In every other case it keeps
            // its false default.
            if((dirtyFlags & 0x100L) != 0) {
                // read data.isAlwaysOpen.get() ? false : true
                notAlwaysOpen = (alwaysOpen) ? false : true;
            }
        }
        // Worked cases: expanded gives collapsedTotalGone=true and contentGone=false. Collapsed
        // and not always open gives false and true. Collapsed and always open gives true and
        // false. In each case the two flags are opposite.
        if ((dirtyFlags & 0x1bL) != 0) {
                // read data.isCollapsed.get() ? false : true ? true : data.isAlwaysOpen.get()
                collapsedTotalGone = (expanded) ? (true) : (alwaysOpen);
                // read data.isCollapsed.get() ? data.isAlwaysOpen.get() ? false : true : false
                contentGone = (collapsed) ? (notAlwaysOpen) : (false);
        }
        // batch finished
        if ((dirtyFlags & 0x1aL) != 0) {
            // api target 11

            if (getBuildSdkInt() >= 11) { this.btnCollapse.setRotation(collapseRotation);
            }
        }
        // 0x1c covers slot 2, data and invalidate-all. Only the collapse button depends on it.
        if ((dirtyFlags & 0x1cL) != 0) {
            // api target 1

            com.wellevia.lightversion.utils.GenericBindingAdaptersKt.setSetGone(this.btnCollapse, collapseButtonGone);
        }
        // The five content views all receive the same contentGone. tvCollapsedTotal receives the
        // opposite value from the 506 trace, so the collapsed total and the full totals never get
        // the same flag.
        if ((dirtyFlags & 0x1bL) != 0) {
            // api target 1

            com.wellevia.lightversion.utils.GenericBindingAdaptersKt.setSetGone(this.llItemContainer, contentGone);
            com.wellevia.lightversion.utils.GenericBindingAdaptersKt.setSetGone(this.titleBorder, contentGone);
            com.wellevia.lightversion.utils.GenericBindingAdaptersKt.setSetGone(this.totalBorder, contentGone);
            com.wellevia.lightversion.utils.GenericBindingAdaptersKt.setSetGone(this.tvCollapsedTotal, collapsedTotalGone);
            com.wellevia.lightversion.utils.GenericBindingAdaptersKt.setSetGone(this.tvTotal, contentGone);
            com.wellevia.lightversion.utils.GenericBindingAdaptersKt.setSetGone(this.tvTotalAmount, contentGone);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): data.isAlwaysOpen
        flag 1 (0x2L): data.isCollapsed
        flag 2 (0x4L): data.isAlwaysOpen
        flag 3 (0x8L): data
        flag 4 (0x10L): invalidate all
        flag 5 (0x20L): data.isCollapsed.get() is true (collapsed total branch)
        flag 6 (0x40L): data.isCollapsed.get() is false (collapsed total branch)
        flag 7 (0x80L): data.isCollapsed.get() is false (content branch)
        flag 8 (0x100L): data.isCollapsed.get() is true (content branch)
        flag 9 (0x200L): data.isCollapsed.get() is false (rotation branch)
        flag 10 (0x400L): data.isCollapsed.get() is true (rotation branch)
    flag mapping end*/
}
