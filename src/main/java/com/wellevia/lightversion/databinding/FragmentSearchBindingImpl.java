/*
 * Binds the search screen's layout to a SearchViewModel and keeps the search box text two-way
 * bound to the view model's searchQuery field. Changes arrive by three routes that each set a bit
 * in mDirtyFlags and ask for a rebind: invalidateAll sets 0x4, setViewModel or a view model notice
 * sets 0x2, and a searchQuery notice sets 0x1. executeBindings takes and clears those bits under
 * the lock, re-registers the observer on the current searchQuery field and pushes its value into
 * etSearch. User typing flows back through etSearchandroidTextAttrChanged, which writes into
 * searchQuery and so starts another pass with the same text.
 */
package com.wellevia.lightversion.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.InverseBindingListener;
import androidx.databinding.ViewDataBinding;

import com.wellevia.lightversion.R;

public class FragmentSearchBindingImpl extends FragmentSearchBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds = new android.util.SparseIntArray();

    static {
        // Slots in the bindings array for views found by id; slot 0 (root) and slot 1 (etSearch)
        // are not listed here, and mapBindings is sized to 6 to cover slots 0 through 5.
        sViewsWithIds.put(R.id.tvSectionTwoMainTitle, 2);
        sViewsWithIds.put(R.id.btnCancel, 3);
        sViewsWithIds.put(R.id.rvSearchResults, 4);
        sViewsWithIds.put(R.id.emptyView, 5);
    }
    // views
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout mboundView0;

    public FragmentSearchBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds));
    }

    private FragmentSearchBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 2 is the number of observable slots: slot 0 watches viewModel.searchQuery and slot 1
        // watches the view model itself, matching the cases in onFieldChange.
        super(bindingComponent, root, 2
                , (android.widget.ImageView) bindings[3]
                , (android.widget.LinearLayout) bindings[5]
                , (android.widget.EditText) bindings[1]
                , (androidx.recyclerview.widget.RecyclerView) bindings[4]
                , (android.widget.TextView) bindings[2]
        );
        // Clears the tag the layout used to mark this view for mapBindings, now that the view is
        // held in a field.
        this.etSearch.setTag(null);
        this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.mboundView0.setTag(null);
        setRootTag(root);
        // Forces a first full pass so the text and the text watcher are set up even before a view
        // model is given.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // 0x4 is the only bit that makes executeBindings install the text watcher, so each
            // full invalidation re-installs it.
            mDirtyFlags = 0x4L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        boolean variableSet = true;
        // 13 is the id of the viewModel variable
        if (13 == variableId) {
            setViewModel((com.wellevia.lightversion.v2.ui.addons.services.SearchViewModel) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    public void setViewModel(@Nullable com.wellevia.lightversion.v2.ui.addons.services.SearchViewModel ViewModel) {
        // Registers the new view model in slot 1 and drops the observer on any previous one, so
        // later notices from it reach onChangeViewModel.
        updateRegistration(1, ViewModel);
        this.mViewModel = ViewModel;
        synchronized (this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(13);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // localFieldId is the slot used in updateRegistration; any other slot is not watched and
        // is reported as no change.
        switch (localFieldId) {
            case 0:
                return onChangeViewModelSearchQuery((androidx.databinding.ObservableField<java.lang.String>) object, fieldId);
            case 1:
                return onChangeViewModel((com.wellevia.lightversion.v2.ui.addons.services.SearchViewModel) object, fieldId);
        }
        return false;
    }

    private boolean onChangeViewModelSearchQuery(androidx.databinding.ObservableField<java.lang.String> ViewModelSearchQuery, int fieldId) {
        // Field id 0 is the notice for the whole object; other property ids return false and cause
        // no rebind.
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }

    private boolean onChangeViewModel(com.wellevia.lightversion.v2.ui.addons.services.SearchViewModel ViewModel, int fieldId) {
        // Same rule as for searchQuery, but marks bit 0x2 so the field is read again from the view
        // model, picking up a replaced searchQuery object.
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        // Copying and zeroing the flags under the lock means a change that lands while this pass
        // runs sets its bit again and triggers another pass instead of being lost.
        long dirtyFlags = 0;
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.String ViewModelSearchQueryGet = null;
        androidx.databinding.ObservableField<java.lang.String> ViewModelSearchQuery = null;
        com.wellevia.lightversion.v2.ui.addons.services.SearchViewModel ViewModel = mViewModel;

        // 0x7 tests all three bits, so a query change, a view model change or a full invalidation
        // each re-read the text.
        if ((dirtyFlags & 0x7L) != 0) {

            if (ViewModel != null) {
                // read viewModel.searchQuery
                ViewModelSearchQuery = ViewModel.getSearchQuery();
            }
            // Called even when the field is null so the observer on a previous searchQuery is
            // released when the view model is cleared or swapped.
            updateRegistration(0, ViewModelSearchQuery);

            if (ViewModelSearchQuery != null) {
                // read viewModel.searchQuery.get()
                ViewModelSearchQueryGet = ViewModelSearchQuery.get();
            }
        }
        if ((dirtyFlags & 0x7L) != 0) {
            // A null view model or field gives null text here, which clears the box.
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.etSearch, ViewModelSearchQueryGet);
        }
        if ((dirtyFlags & 0x4L) != 0) {
            // With the before and on-change callbacks null, only the after-change listener is
            // wired, and it feeds user edits back to the view model.
            androidx.databinding.adapters.TextViewBindingAdapter.setTextWatcher(this.etSearch, null, null, null, etSearchandroidTextAttrChanged);
        }
    }
    // dirty flag
    private long mDirtyFlags = 0xffffffffffffffffL;
    /**
     * Inverse binding: copies the box's current text into viewModel.searchQuery. With no view
     * model or no searchQuery field the edit is dropped, and the set call raises the field's
     * notice, which marks 0x1 and rebinds the same text into the box.
     */
    private InverseBindingListener etSearchandroidTextAttrChanged = new InverseBindingListener() {
        @Override
        public void onChange() {
            // Inverse of viewModel.searchQuery.get()
            //         is viewModel.searchQuery.set((java.lang.String) callbackArg_0)
            java.lang.String callbackArg_0 = androidx.databinding.adapters.TextViewBindingAdapter.getTextString(etSearch);
            // localize variables for thread safety
            // viewModel != null
            boolean viewModelJavaLangObjectNull = false;
            // viewModel.searchQuery
            androidx.databinding.ObservableField<java.lang.String> ViewModelSearchQuery = null;
            // viewModel
            com.wellevia.lightversion.v2.ui.addons.services.SearchViewModel ViewModel = mViewModel;
            // viewModel.searchQuery.set((java.lang.String) callbackArg_0)
            boolean ViewModelSearchQueryJavaLangObjectNull_1 = false;

            viewModelJavaLangObjectNull = (ViewModel) != (null);
            if (viewModelJavaLangObjectNull) {

                ViewModelSearchQuery = ViewModel.getSearchQuery();

                ViewModelSearchQueryJavaLangObjectNull_1 = (ViewModelSearchQuery) != (null);
                if (ViewModelSearchQueryJavaLangObjectNull_1) {

                    ViewModelSearchQuery.set(((java.lang.String) (callbackArg_0)));
                }
            }
        }
    };
}
