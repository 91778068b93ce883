/*
 * Locates the working-areas layout's views by id and passes them to the abstract holder's
 * constructor. The public constructor maps the view tree once into an array, and the private one
 * casts each slot into place. A dirty-flag word tracks whether a rebind is pending. Since no
 * variables or observed fields are handled, executeBindings only clears that word.
 */
package com.wellevia.lightversion.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.wellevia.lightversion.R;

public class FragmentAvailabilityWorkingAreasBindingImpl extends FragmentAvailabilityWorkingAreasBinding {

  @Nullable
  private static final ViewDataBinding.IncludedLayouts sIncludes;
  @Nullable
  private static final SparseIntArray sViewsWithIds;
  static {
    sIncludes = null;
    // Each id maps to its slot in the bindings array. Slot 0 is kept for the root, which is why
    // nine slots are requested below.
    sViewsWithIds = new SparseIntArray();
    sViewsWithIds.put(R.id.bottomSheetHolder, 1);
    sViewsWithIds.put(R.id.map, 2);
    sViewsWithIds.put(R.id.btnBack, 3);
    sViewsWithIds.put(R.id.btnInfo, 4);
    sViewsWithIds.put(R.id.bottomSheetMainContent, 5);
    sViewsWithIds.put(R.id.tvHeader, 6);
    sViewsWithIds.put(R.id.btnZipCodes, 7);
    sViewsWithIds.put(R.id.rvAreas, 8);
  }
  // views
  @NonNull
  private final androidx.coordinatorlayout.widget.CoordinatorLayout mboundView0;

  public FragmentAvailabilityWorkingAreasBindingImpl(@NonNull DataBindingComponent bindingComponent,
      @NonNull View root) {
    // With no includes passed, the bottom sheet is found only as a plain view in slot 1 and is
    // wrapped afterwards.
    this(bindingComponent, root, mapBindings(bindingComponent, root, 9, sIncludes, sViewsWithIds));
  }
  private FragmentAvailabilityWorkingAreasBindingImpl(DataBindingComponent bindingComponent,
      View root, Object[] bindings) {
    // A local field count of 0 means the base class watches no observables. Slot 1 is wrapped with
    // BottomSheetAppointmentFlowBinding.bind when present and passed as null otherwise.
    super(bindingComponent, root, 0
      , bindings[1] != null ? BottomSheetAppointmentFlowBinding.bind((android.view.View) bindings[1]) : null
      , (androidx.constraintlayout.widget.ConstraintLayout) bindings[5]
      , (android.widget.ImageView) bindings[3]
      , (android.widget.ImageView) bindings[4]
      , (android.widget.ImageView) bindings[7]
      , (com.google.android.gms.maps.MapView) bindings[2]
      , (androidx.recyclerview.widget.RecyclerView) bindings[8]
      , (android.widget.TextView) bindings[6]
      );
    this.mboundView0 = (androidx.coordinatorlayout.widget.CoordinatorLayout) bindings[0];
    this.mboundView0.setTag(null);
    setRootTag(root);
    // The all-ones field initializer runs before this point, so invalidateAll's value of 1 is what
    // the constructor leaves behind.
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
        // Bit 0 marks the whole binding dirty; requestRebind then schedules executeBindings.
        mDirtyFlags = 0x1L;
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
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    return false;
  }

  @Override
  public boolean setVariable(int variableId, @Nullable Object variable)  {
    boolean variableSet = true;
      return variableSet;
  }

  @Override
  protected void executeBindings() {
    synchronized(this) {
      // There are no expressions to evaluate, so a rebind only clears the flags, and
      // hasPendingBindings reports false afterwards.
      mDirtyFlags = 0;
    }
  }
  // dirty flag
  private  long mDirtyFlags = 0xffffffffffffffffL;
}
