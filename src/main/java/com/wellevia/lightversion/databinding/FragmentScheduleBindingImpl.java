/*
 * Keeps the schedule toolbar in step with two LiveData values. setDate and setState record the new
 * LiveData, register it in observed slot 0 or 1, mark a dirty bit and request a rebind. Later
 * value changes arrive through onFieldChange and mark the same bits. executeBindings takes and
 * clears the dirty flags under the lock, reads both current values and passes them together to
 * stateUpdate. The constructor resets the flags to the all-variables bit, so the first pass always
 * runs.
 */
package com.wellevia.lightversion.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.wellevia.lightversion.R;

/**
 * Hands date.value and state.value to the toolbar through ScheduleViewModelKt.stateUpdate. Dirty
 * bits: 0x1 the date, 0x2 the state, 0x4 everything.
 */
public class FragmentScheduleBindingImpl extends FragmentScheduleBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        // Slot 0 is the root and slot 1 the toolbar, found by its binding tag.
        sIncludes = null;
        // Only navHost is found by its id; mapBindings puts it in slot 2 of the bindings array.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.navHost, 2);
    }
    // views
    @NonNull
    private final android.widget.LinearLayout mboundView0;

    public FragmentScheduleBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // 3 is the size of the bindings array: root, toolbar and navHost.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
    }
    private FragmentScheduleBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // 2 observed fields: the date LiveData is field 0 and the state LiveData field 1.
        super(bindingComponent, root, 2
            , (android.widget.FrameLayout) bindings[2]
            , (com.wellevia.lightversion.v2.ui.addons.shared.CalendarToolbar) bindings[1]
            );
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        // Clears the tags that mapBindings used to locate these views; setRootTag then marks the
        // root with this binding.
        this.mboundView0.setTag(null);
        this.toolbar.setTag(null);
        setRootTag(root);
        // Schedules a first pass so the toolbar is updated even before any variable is set. In
        // that case stateUpdate receives null for both values.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Assigns rather than ORs. The single bit 0x4 is enough for the 0x7 mask in
                // executeBindings to pass.
                mDirtyFlags = 0x4L;
        }
        // Schedules a later binding pass rather than binding now.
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
        // Returns false for any id other than the two, which tells the caller the variable does
        // not belong to this layout.
        boolean variableSet = true;
        // 5 is the date and 10 the state.
        if (5 == variableId) {
            setDate((androidx.lifecycle.LiveData<java.util.Calendar>) variable);
        }
        else if (10 == variableId) {
            setState((androidx.lifecycle.LiveData<com.wellevia.lightversion.v2.ui.schedule.ScheduleState>) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setDate(@Nullable androidx.lifecycle.LiveData<java.util.Calendar> Date) {
        // Moves observation from any earlier LiveData to this one in slot 0; null stops observing.
        updateLiveDataRegistration(0, (androidx.lifecycle.LiveData<?>) Date);
        this.mDate = Date;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        // Notifies listeners on this binding that property 5 changed, the same id setVariable uses
        // for the date.
        notifyPropertyChanged(5);
        super.requestRebind();
    }
    @Override
    public void setState(@Nullable androidx.lifecycle.LiveData<com.wellevia.lightversion.v2.ui.schedule.ScheduleState> State) {
        // Same steps as setDate, with slot 1, bit 0x2 and property 10.
        updateLiveDataRegistration(1, (androidx.lifecycle.LiveData<?>) State);
        this.mState = State;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(10);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // localFieldId is the slot given to updateLiveDataRegistration; any other slot is ignored.
        switch (localFieldId) {
            case 0 :
                return onChangeDate((androidx.lifecycle.LiveData<java.util.Calendar>) object, fieldId);
            case 1 :
                return onChangeState((androidx.lifecycle.LiveData<com.wellevia.lightversion.v2.ui.schedule.ScheduleState>) object, fieldId);
        }
        return false;
    }
    private boolean onChangeDate(androidx.lifecycle.LiveData<java.util.Calendar> Date, int fieldId) {
        // Field id 0 is the LiveData value itself, the only case that marks the date dirty.
        // Returning true asks the library to rebind.
        switch (fieldId) {
            case 0: {
                synchronized(this) {
                        mDirtyFlags |= 0x1L;
                }
                return true;
            }
        }
        return false;
    }
    private boolean onChangeState(androidx.lifecycle.LiveData<com.wellevia.lightversion.v2.ui.schedule.ScheduleState> State, int fieldId) {
        switch (fieldId) {
            case 0: {
                synchronized(this) {
                        mDirtyFlags |= 0x2L;
                }
                return true;
            }
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Copying and clearing under the lock means a change arriving during this pass sets
            // fresh bits for the next pass instead of being lost.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // Reads the current LiveData references once, so the whole pass works from the same pair.
        androidx.lifecycle.LiveData<java.util.Calendar> date = mDate;
        androidx.lifecycle.LiveData<com.wellevia.lightversion.v2.ui.schedule.ScheduleState> state = mState;
        java.util.Calendar dateValue = null;
        com.wellevia.lightversion.v2.ui.schedule.ScheduleState stateValue = null;

        // The toolbar adapter takes both values, so a change of either rereads both.
        if ((dirtyFlags & 0x7L) != 0) {



                    // read date.getValue()
                    dateValue = ((date) != null) ? date.getValue() : null;
                    // read state.getValue()
                    stateValue = ((state) != null) ? state.getValue() : null;

            // Example: after only the state changes, dirtyFlags is 0x2 and passes the mask, and
            // stateUpdate still gets the current date alongside the new state. A null LiveData or
            // an unset value reaches it as null.
            com.wellevia.lightversion.v2.ui.schedule.ScheduleViewModelKt.stateUpdate(this.toolbar, dateValue, stateValue);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
