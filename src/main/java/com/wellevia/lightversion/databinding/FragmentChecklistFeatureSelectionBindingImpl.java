/*
 * Drives the counter views of the feature-selection screen from issuesCounter. Setting the value
 * stores it, sets a dirty bit and requests a rebind; executeBindings later copies and clears the
 * bits under the object lock and, if bit 0 or 1 was set, recomputes all outputs from the current
 * value. A count above zero enables btnDone, tvCounter shows the number, and tvCounterLabel shows
 * the matching plural label.
 */
package com.wellevia.lightversion.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.wellevia.lightversion.R;

public class FragmentChecklistFeatureSelectionBindingImpl extends FragmentChecklistFeatureSelectionBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Maps view IDs to slots 4 to 8 of the bindings array filled by mapBindings; the
        // constructor's casts read slots 0 to 3 as the root, btnDone, tvCounter and
        // tvCounterLabel.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.tvTitle, 4);
        sViewsWithIds.put(R.id.tvSubtitle, 5);
        sViewsWithIds.put(R.id.tvDescription, 6);
        sViewsWithIds.put(R.id.recyclerView, 7);
        sViewsWithIds.put(R.id.separator, 8);
    }
    // views
    @NonNull
    private final androidx.core.widget.NestedScrollView mboundView0;

    public FragmentChecklistFeatureSelectionBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // 9 is the size of the bindings array, one slot per view, indices 0 through 8.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 9, sIncludes, sViewsWithIds));
    }
    private FragmentChecklistFeatureSelectionBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (com.wellevia.lightversion.base.LoadingConstraintLayout) bindings[1]
            , (androidx.recyclerview.widget.RecyclerView) bindings[7]
            , (android.view.View) bindings[8]
            , (android.widget.TextView) bindings[2]
            , (android.widget.TextView) bindings[3]
            , (android.widget.TextView) bindings[6]
            , (android.widget.TextView) bindings[5]
            , (android.widget.TextView) bindings[4]
            );
        // Clears the tags on the views mapped into slots 0 to 3 once they have been resolved.
        this.btnDone.setTag(null);
        this.mboundView0 = (androidx.core.widget.NestedScrollView) bindings[0];
        this.mboundView0.setTag(null);
        this.tvCounter.setTag(null);
        this.tvCounterLabel.setTag(null);
        setRootTag(root);
        // Sets bit 1 so the first executeBindings fills the counter views even while issuesCounter
        // is still null.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // True while any bit remains, including the all-ones value the field starts with.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // 7 is the id of the issuesCounter variable
        if (7 == variableId) {
            setIssuesCounter((java.lang.Integer) variable);
        }
        else {
            // Any other variable ID is ignored and reported with false.
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setIssuesCounter(@Nullable java.lang.Integer IssuesCounter) {
        this.mIssuesCounter = IssuesCounter;
        synchronized(this) {
            // Bit 0 marks issuesCounter as changed; the lock pairs with the copy-and-clear in
            // executeBindings, so a change made during a pass stays set for the next one.
            mDirtyFlags |= 0x1L;
        }
        // Observers of the bindable property are told first, then a rebind is scheduled to refresh
        // the views.
        notifyPropertyChanged(7);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }
    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.Integer issuesCounter = mIssuesCounter;
        boolean btnDoneEnabled = false;
        java.lang.String tvCounterLabelAndroidPluralsGlobalLabelIssuesTvCounterLabelResourcesGetQuantityStringRGlobalLabelIssuesIssuesCounter0 = null;
        boolean issuesCounterNull = false;
        int UnboxissuesCounter = 0;
        java.lang.String issuesCounterToString = null;

        // Bit 0 (value set) and bit 1 (invalidateAll) both lead here; all three views are updated,
        // since every output depends only on issuesCounter.
        if ((dirtyFlags & 0x3L) != 0) {



                // read issuesCounter == null
                issuesCounterNull = (issuesCounter) == (null);
                // read Unbox(issuesCounter)
                UnboxissuesCounter = androidx.databinding.ViewDataBinding.safeUnbox(issuesCounter);
            // Bits 3 and 2 are set only in the local copy and record which null branch applies, as
            // in the flag mapping below.
            if((dirtyFlags & 0x3L) != 0) {
                if(issuesCounterNull) {
                        dirtyFlags |= 0x8L;
                }
                else {
                        dirtyFlags |= 0x4L;
                }
            }


                // read issuesCounter > 0
                btnDoneEnabled = (UnboxissuesCounter) > (0);
                // read issuesCounter.toString()
                issuesCounterToString = java.lang.Integer.toString(UnboxissuesCounter);
        }

        // With issuesCounter 3 the plural is looked up for quantity 3; null passes 0, matching
        // safeUnbox turning null into 0 above.
        if ((dirtyFlags & 0x3L) != 0) {

                // read issuesCounter == null ? 0 : issuesCounter
                tvCounterLabelAndroidPluralsGlobalLabelIssuesTvCounterLabelResourcesGetQuantityStringRGlobalLabelIssuesIssuesCounter0 = this.tvCounterLabel.getResources().getQuantityString(R.plurals.global_label_issues, ((issuesCounterNull) ? (0) : (issuesCounter.intValue())));
        }
        if ((dirtyFlags & 0x3L) != 0) {

            // With 3, btnDone is enabled and tvCounter reads "3"; null, 0 or a negative count
            // disables the button.
            this.btnDone.setEnabled(btnDoneEnabled);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.tvCounter, issuesCounterToString);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.tvCounterLabel, tvCounterLabelAndroidPluralsGlobalLabelIssuesTvCounterLabelResourcesGetQuantityStringRGlobalLabelIssuesIssuesCounter0);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): issuesCounter
        flag 1 (0x2L): null
        flag 2 (0x4L): issuesCounter == null ? 0 : issuesCounter, issuesCounter != null
        flag 3 (0x8L): issuesCounter == null ? 0 : issuesCounter, issuesCounter == null
    flag mapping end*/
}
