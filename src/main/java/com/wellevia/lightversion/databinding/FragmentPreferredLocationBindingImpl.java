/*
 * Binds a PreferredLocationFragment.BindingObject to the preferred-location layout and drives two
 * views: the submit button's enabled state and the selected-address text. setData swaps in a new
 * object. The object's observable boolean and observable string are watched through local slots 0
 * and 1, so changes to those values also mark the binding dirty. Each source sets its own bit in
 * mDirtyFlags. executeBindings uses those bits to re-read and apply only the affected values, and
 * re-registers listeners on whichever observables the current object holds.
 */
package com.wellevia.lightversion.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.wellevia.lightversion.R;

public class FragmentPreferredLocationBindingImpl extends FragmentPreferredLocationBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Slots 3 to 22 are found by id. Slots 0 to 2 come from binding tags: the root, the
        // address text and the submit button.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.mapView, 3);
        sViewsWithIds.put(R.id.btnBack, 4);
        sViewsWithIds.put(R.id.bottomSheetHolder, 5);
        sViewsWithIds.put(R.id.dragIndicator, 6);
        sViewsWithIds.put(R.id.tvTitle, 7);
        sViewsWithIds.put(R.id.tvSubtitle, 8);
        sViewsWithIds.put(R.id.tvRangeTitle, 9);
        sViewsWithIds.put(R.id.tvRangeSubtitle, 10);
        sViewsWithIds.put(R.id.rangeSliderContainer, 11);
        sViewsWithIds.put(R.id.tvRange, 12);
        sViewsWithIds.put(R.id.rangeSlider, 13);
        sViewsWithIds.put(R.id.tvRangeStartLabel, 14);
        sViewsWithIds.put(R.id.tvRangeEndLabel, 15);
        sViewsWithIds.put(R.id.tvTipTitle, 16);
        sViewsWithIds.put(R.id.svTips, 17);
        sViewsWithIds.put(R.id.guidelineBullets, 18);
        sViewsWithIds.put(R.id.tvTip1, 19);
        sViewsWithIds.put(R.id.tvTip2, 20);
        sViewsWithIds.put(R.id.bullet1, 21);
        sViewsWithIds.put(R.id.bullet2, 22);
    }

    public FragmentPreferredLocationBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // 23 gives array indices 0 to 22.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 23, sIncludes, sViewsWithIds));
    }
    private FragmentPreferredLocationBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Two local observables: slot 0 for the submit flag and slot 1 for the address text,
        // matching the switch in onFieldChange.
        super(bindingComponent, root, 2
            , (android.widget.FrameLayout) bindings[5]
            , (android.widget.ImageView) bindings[4]
            , (com.wellevia.lightversion.base.BaseButton) bindings[2]
            , (android.widget.TextView) bindings[21]
            , (android.widget.TextView) bindings[22]
            , (android.widget.ImageView) bindings[6]
            , (androidx.constraintlayout.widget.Guideline) bindings[18]
            , (com.google.android.gms.maps.MapView) bindings[3]
            , (com.google.android.material.slider.Slider) bindings[13]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[11]
            , (androidx.coordinatorlayout.widget.CoordinatorLayout) bindings[0]
            , (androidx.core.widget.NestedScrollView) bindings[17]
            , (android.widget.TextView) bindings[12]
            , (android.widget.TextView) bindings[15]
            , (android.widget.TextView) bindings[14]
            , (android.widget.TextView) bindings[10]
            , (android.widget.TextView) bindings[9]
            , (android.widget.TextView) bindings[1]
            , (android.widget.TextView) bindings[8]
            , (android.widget.TextView) bindings[19]
            , (android.widget.TextView) bindings[20]
            , (android.widget.TextView) bindings[16]
            , (android.widget.TextView) bindings[7]
            );
        // Clears the binding tags on the three views that mapBindings located by tag; the
        // id-located views keep their tags.
        this.btnSubmit.setTag(null);
        this.rootLayout.setTag(null);
        this.tvSelectedAdress.setTag(null);
        setRootTag(root);
        // The first pass runs with 0x8, which is in both masks, so the button and the text are set
        // and both observables are registered.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x8L;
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
        if (4 == variableId) {
            setData((com.wellevia.lightversion.v2.ui.preferredlocation.PreferredLocationFragment.BindingObject) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setData(@Nullable com.wellevia.lightversion.v2.ui.preferredlocation.PreferredLocationFragment.BindingObject Data) {
        this.mData = Data;
        synchronized(this) {
            // Bit 0x4 is in both 0xd and 0xe, so a new data object re-reads and re-registers both
            // observables.
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(4);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Slot numbers match the first argument of the updateRegistration calls in
        // executeBindings.
        switch (localFieldId) {
            case 0 :
                return onChangeDataSubbmitEnabled((androidx.databinding.ObservableBoolean) object, fieldId);
            case 1 :
                return onChangeDataAddressText((androidx.databinding.ObservableField<java.lang.String>) object, fieldId);
        }
        return false;
    }
    private boolean onChangeDataSubbmitEnabled(androidx.databinding.ObservableBoolean DataSubbmitEnabled, int fieldId) {
        // fieldId 0 means the whole observable changed, which is what ObservableBoolean.set
        // reports. Returning true asks the base class for a rebind; other ids return false and ask
        // for none.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeDataAddressText(androidx.databinding.ObservableField<java.lang.String> DataAddressText, int fieldId) {
        // Same rule as for the submit flag, with bit 0x2 for the address text.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            // Snapshot and clear under the lock, so bits set by a listener during this pass cause
            // another pass.
            mDirtyFlags = 0;
        }
        androidx.databinding.ObservableBoolean dataSubbmitEnabled = null;
        com.wellevia.lightversion.v2.ui.preferredlocation.PreferredLocationFragment.BindingObject data = mData;
        androidx.databinding.ObservableField<java.lang.String> dataAddressText = null;
        boolean dataSubbmitEnabledGet = false;
        java.lang.String dataAddressTextGet = null;

        // 0xf covers every bit, so with no bit set nothing is read or applied.
        if ((dirtyFlags & 0xfL) != 0) {


            // 0xd is 0x1 | 0x4 | 0x8: the flag changed, the data object changed, or everything was
            // invalidated. Example: if only the address changed, the flags are 0x2, 0x2 & 0xd is
            // 0, and the button is skipped.
            if ((dirtyFlags & 0xdL) != 0) {

                    if (data != null) {
                        // read data.subbmitEnabled
                        dataSubbmitEnabled = data.getSubbmitEnabled();
                    }
                    // Moves slot 0's listener to the current observable. With null data or a null
                    // member the slot is cleared, and the button gets false.
                    updateRegistration(0, dataSubbmitEnabled);


                    if (dataSubbmitEnabled != null) {
                        // read data.subbmitEnabled.get()
                        dataSubbmitEnabledGet = dataSubbmitEnabled.get();
                    }
            }
            // 0xe is 0x2 | 0x4 | 0x8: the address changed, the data object changed, or everything
            // was invalidated.
            if ((dirtyFlags & 0xeL) != 0) {

                    if (data != null) {
                        // read data.addressText
                        dataAddressText = data.getAddressText();
                    }
                    // Same for slot 1. If there is nothing to read, the text view is set to null.
                    updateRegistration(1, dataAddressText);


                    if (dataAddressText != null) {
                        // read data.addressText.get()
                        dataAddressTextGet = dataAddressText.get();
                    }
            }
        }
        if ((dirtyFlags & 0xdL) != 0) {

            this.btnSubmit.setEnabled(dataSubbmitEnabledGet);
        }
        // Example: after the address field's set(), the flags are 0x2, and 0x2 & 0xe is nonzero,
        // so only the text view is updated.
        if ((dirtyFlags & 0xeL) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.tvSelectedAdress, dataAddressTextGet);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): data.subbmitEnabled
        flag 1 (0x2L): data.addressText
        flag 2 (0x4L): data
        flag 3 (0x8L): null
    flag mapping end*/
}
