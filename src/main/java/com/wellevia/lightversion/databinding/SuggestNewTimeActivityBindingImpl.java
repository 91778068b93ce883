/*
 * Tracks which inputs changed in a bit mask and applies only the affected updates on the next
 * rebind. setDate observes the LiveData as local field 0, so its value changes set the date bit
 * again. setCanContinue sets its own bit, and invalidateAll sets the bit that refreshes
 * everything. executeBindings clears the mask under the lock, enables btnNext from the flag, and
 * passes the date's current value to the calendar toolbar in WEEK mode.
 */
package com.wellevia.lightversion.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LiveData;

import com.wellevia.lightversion.R;

public class SuggestNewTimeActivityBindingImpl extends SuggestNewTimeActivityBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new android.util.SparseIntArray();
        // Views listed here are found by resource ID and put at fixed slots 3 to 6 of the binding
        // array, where the constructor's casts read them.
        sViewsWithIds.put(R.id.scheduleFragment, 3);
        sViewsWithIds.put(R.id.btnContainer, 4);
        sViewsWithIds.put(R.id.btnCancel, 5);
        sViewsWithIds.put(R.id.tvToast, 6);
    }
    // views
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout mboundView0;

    public SuggestNewTimeActivityBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // 7 is the array size: slot 0 is the root, slot 1 the toolbar, slot 2 the next button, and
        // slots 3 to 6 the views above.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 7, sIncludes, sViewsWithIds));
    }
    private SuggestNewTimeActivityBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 1 reserves one observed field, which the date LiveData uses at index 0.
        super(bindingComponent, root, 1
            , (android.widget.Button) bindings[5]
            , (android.view.View) bindings[4]
            , (com.wellevia.lightversion.base.BaseButton) bindings[2]
            , (com.wellevia.lightversion.v2.ui.addons.shared.CalendarToolbar) bindings[1]
            , (androidx.fragment.app.FragmentContainerView) bindings[3]
            , (android.widget.TextView) bindings[6]
            );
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
                // Flag 0x4 on its own refreshes everything, because both masks in executeBindings
                // (0x5 and 0x6) include it.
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
        // IDs 5 and 1 are the same ones the setters pass to notifyPropertyChanged; any other ID
        // returns false and changes nothing.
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
        // Registers the new LiveData at local field 0, replacing any earlier registration at that
        // index, before the field is updated.
        updateLiveDataRegistration(0, (LiveData<?>) Date);
        this.mDate = Date;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(5);
        super.requestRebind();
    }
    public void setCanContinue(boolean CanContinue) {
        this.mCanContinue = CanContinue;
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
        // Only fieldId 0 sets the date bit again and returns true, which tells the caller that a
        // rebind is needed.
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
        // The mask is copied and cleared under the lock the setters use, so a change that arrives
        // during this pass sets a bit that remains for the next pass.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        androidx.lifecycle.LiveData<java.util.Calendar> date = mDate;
        java.util.Calendar dateGetValue = null;
        boolean canContinue = mCanContinue;

        // After invalidateAll the mask is 0x4, and both 0x4&0x5 and 0x4&0x6 are nonzero, so both
        // views update; after only setCanContinue the mask is 0x2, so only the button changes.
        if ((dirtyFlags & 0x5L) != 0) {



                if (date != null) {
                    // read date.getValue()
                    dateGetValue = date.getValue();
                }
        }
        if ((dirtyFlags & 0x6L) != 0) {

            this.btnNext.setEnabled(canContinue);
        }
        if ((dirtyFlags & 0x5L) != 0) {

            com.wellevia.lightversion.v2.ui.schedule.ScheduleViewModelKt.stateUpdate(this.calendarToolbar, dateGetValue, com.wellevia.lightversion.v2.ui.schedule.ScheduleState.WEEK);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): date
        flag 1 (0x2L): canContinue
        flag 2 (0x4L): null
    flag mapping end*/
}
