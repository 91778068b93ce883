/*
 * Connects a schedule screen's views to two inputs: a LiveData of Calendar that drives the
 * calendar toolbar, and a boolean that enables or disables the next button. setDate,
 * setCanContinue and LiveData change callbacks set bits in mDirtyFlags under the object lock and
 * then ask for a rebind. executeBindings later takes and clears those bits and updates only the
 * views whose bits are set. The constructor maps the views out of the root first and then calls
 * invalidateAll, so the first pass updates every view.
 */
package com.wellevia.lightversion.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.wellevia.lightversion.R;

public class SelectTimeSlotsActivityBindingImpl extends SelectTimeSlotsActivityBinding  {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new android.util.SparseIntArray();
        // Each view id maps to its slot in the array that mapBindings fills. The constructor reads
        // slots 3 to 6 for these views and slots 0 to 2 for the others.
        sViewsWithIds.put(R.id.scheduleFragment, 3);
        sViewsWithIds.put(R.id.btnContainer, 4);
        sViewsWithIds.put(R.id.btnCancel, 5);
        sViewsWithIds.put(R.id.tvToast, 6);
    }
    // views
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout mboundView0;

    public SelectTimeSlotsActivityBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // 7 is the size of the bindings array, covering slots 0 to 6.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 7, sIncludes, sViewsWithIds));
    }
    private SelectTimeSlotsActivityBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // One observable slot, index 0, is reserved for the date LiveData. setDate registers it
        // there, and onFieldChange case 0 handles it.
        super(bindingComponent, root, 1
            , (android.widget.Button) bindings[5]
            , (android.view.View) bindings[4]
            , (com.wellevia.lightversion.base.BaseButton) bindings[2]
            , (com.wellevia.lightversion.v2.ui.addons.shared.CalendarToolbar) bindings[1]
            , (androidx.fragment.app.FragmentContainerView) bindings[3]
            , (android.widget.TextView) bindings[6]
            );
        // Tags on bound views are cleared once mapBindings has used them to locate the views.
        this.btnNext.setTag(null);
        this.calendarToolbar.setTag(null);
        this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.mboundView0.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x4 is the invalidate-all bit. Both masks in executeBindings (0x5 and 0x6)
                // contain it, so the toolbar and the button are both refreshed.
                mDirtyFlags = 0x4L;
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
        // Variable ids 5 and 1 match the ids passed to notifyPropertyChanged. Any other id leaves
        // state untouched and returns false.
        if (5 == variableId) {
            setDate((androidx.lifecycle.LiveData<java.util.Calendar>) variable);
        }
        else if (1 == variableId) {
            setCanContinue((boolean) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setDate(@Nullable androidx.lifecycle.LiveData<java.util.Calendar> Date) {
        // Registering in slot 0 makes later value changes arrive through onFieldChange. A new or
        // null LiveData replaces whatever was registered in that slot before.
        updateLiveDataRegistration(0, (androidx.lifecycle.LiveData<java.util.Calendar>) Date);
        this.mDate = Date;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(5);
        super.requestRebind();
    }
    public void setCanContinue(boolean canContinue) {
        this.mCanContinue = canContinue;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(1);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeDate((androidx.lifecycle.LiveData<java.util.Calendar>) object, fieldId);
        }
        return false;
    }
    private boolean onChangeDate(androidx.lifecycle.LiveData<java.util.Calendar> Date, int fieldId) {
        // Only field id 0 marks date dirty. Any other id returns false and reports no change.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // The flags are copied and reset in one locked step. A setter that runs during the pass
        // therefore leaves its bit set for the next pass instead of losing it.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        androidx.lifecycle.LiveData<java.util.Calendar> date = mDate;
        boolean canContinue = mCanContinue;
        java.util.Calendar dateGetValue = null;
        // 0x5 means the date bit or invalidate-all. With a null LiveData, or one holding no value,
        // dateGetValue stays null and null is what stateUpdate receives.
        if ((dirtyFlags & 0x5L) != 0) {
            if (date != null) {
                // read date.getValue()
                dateGetValue = date.getValue();
            }
        }
        // 0x6 means the canContinue bit or invalidate-all. For example, setCanContinue(true) sets
        // only 0x2, so the button is updated and the toolbar is left alone.
        if ((dirtyFlags & 0x6L) != 0) {
            // api target 1

            this.btnNext.setEnabled(canContinue);
        }
        if ((dirtyFlags & 0x5L) != 0) {
            // api target 1

            com.wellevia.lightversion.v2.ui.schedule.ScheduleViewModelKt.stateUpdate(this.calendarToolbar, dateGetValue, com.wellevia.lightversion.v2.ui.schedule.ScheduleState.WEEK);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): date
        flag 1 (0x2L): canContinue
        flag 2 (0x4L): invalidate all
    flag mapping end*/
}
