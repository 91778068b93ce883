/*
 * Implements the follow-up date screen binding, turning changes in the date LiveData into a
 * refresh of the calendar toolbar. setDate and changes in the observed LiveData set bit 0x1 in
 * mDirtyFlags, and invalidateAll sets bit 0x4. Each then requests a rebind. executeBindings takes
 * and clears the flags under the object lock, and when either bit is set, it passes the current
 * Calendar value to stateUpdate for the toolbar in WEEK mode. The canContinue value is only
 * stored, because no view expression reads it.
 */
package com.wellevia.lightversion.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.wellevia.lightversion.R;

public class SelectFollowupDateActivityBindingImpl extends SelectFollowupDateActivityBinding {

    /**
     * No included layouts exist in this screen, so the include table passed to mapBindings is
     * null.
     */
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Maps view ids to slots in the bindings array: tvToast goes to slot 2 and
        // weekViewFragment to slot 3. The root at slot 0 and the toolbar at slot 1 are not listed
        // here and are matched through their view tags instead.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.tvToast, 2);
        sViewsWithIds.put(R.id.weekViewFragment, 3);
    }
    // views
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout mboundView0;

    public SelectFollowupDateActivityBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings fills a four-slot array, one slot per view the superclass and this class
        // keep.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
    }
    private SelectFollowupDateActivityBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 1 is the local field count, matching the single observed field, the date LiveData in
        // slot 0.
        super(bindingComponent, root, 1
            , (com.wellevia.lightversion.v2.ui.addons.shared.CalendarToolbar) bindings[1]
            , (android.widget.TextView) bindings[2]
            , (androidx.fragment.app.FragmentContainerView) bindings[3]
            );
        this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        // Clearing the tags after mapping removes the markers used to find these views, so they
        // hold no stale tag.
        this.mboundView0.setTag(null);
        this.toolbar.setTag(null);
        setRootTag(root);
        // Sets the initial dirty state so the first executeBindings pushes the current date, even
        // null, into the toolbar.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Assigning rather than OR-ing replaces whatever was pending with the full-refresh
                // bit. In executeBindings, the 0x5 mask includes bit 0x4, so this bit alone
                // triggers the toolbar update.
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

    @Override
    public void setDate(@Nullable androidx.lifecycle.LiveData<java.util.Calendar> Date) {
        // Registering in slot 0 moves observation to the new LiveData, so later value changes
        // arrive through onFieldChange with localFieldId 0.
        updateLiveDataRegistration(0, (androidx.lifecycle.LiveData<?>) Date);
        this.mDate = Date;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        // Id 5 is the same id that setVariable routes to setDate, so property listeners hear about
        // the new LiveData.
        notifyPropertyChanged(5);
        super.requestRebind();
    }
    @Override
    public void setCanContinue(boolean CanContinue) {
        // Only the field is updated here. No dirty bit is set and no rebind is requested, since
        // executeBindings reads nothing from this value.
        this.mCanContinue = CanContinue;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Slot 0 is the only observed field, so every other slot reports no change.
        switch (localFieldId) {
            case 0 :
                return onChangeDate((androidx.lifecycle.LiveData<java.util.Calendar>) object, fieldId);
        }
        return false;
    }
    private boolean onChangeDate(androidx.lifecycle.LiveData<java.util.Calendar> Date, int fieldId) {
        // Only field id 0 marks the date dirty, and returning true lets the superclass schedule a
        // rebind. Any other id returns false and leaves the flags unchanged.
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

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Reading and zeroing the flags together under the lock means a change that arrives during
        // the update sets fresh bits and causes another pass instead of being lost.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // The field is copied once so both steps below work on the same LiveData reference.
        androidx.lifecycle.LiveData<java.util.Calendar> date = mDate;
        java.util.Calendar dateValue = null;

        // The mask 0x5 combines the setDate or change bit 0x1 with the invalidateAll bit 0x4. For
        // example, flags of 0x4 give 0x4 & 0x5 = 0x4, which is nonzero, so the date is read.
        if ((dirtyFlags & 0x5L) != 0) {



                    // read date.getValue()
                    dateValue = ((date) != null) ? date.getValue() : null;
        }

        if ((dirtyFlags & 0x5L) != 0) {

            // The toolbar is refreshed only when one of the masked bits was set. A null LiveData
            // or an unset value reaches stateUpdate as a null Calendar.
            com.wellevia.lightversion.v2.ui.schedule.ScheduleViewModelKt.stateUpdate(this.toolbar, dateValue, com.wellevia.lightversion.v2.ui.schedule.ScheduleState.WEEK);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
