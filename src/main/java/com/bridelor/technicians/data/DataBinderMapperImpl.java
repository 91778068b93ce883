/*
 * Converts this module's binding ids back to property names and reports the base adapters' mapper
 * as a dependency, while inflating no bindings. convertBrIdToString reads a static table that is
 * filled the first time InnerBrLookup is touched. collectDependencies hands the caller one more
 * mapper to merge alongside this one.
 */
package com.bridelor.technicians.data;

import android.util.SparseArray;
import android.view.View;

import androidx.databinding.DataBinderMapper;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import java.util.ArrayList;
import java.util.List;

/**
 * The data module's mapper. The module has no data-binding layouts, so it binds no view and knows
 * no tag; it only names the ids of its BR.
 */
public class DataBinderMapperImpl extends DataBinderMapper {
  /**
   * A null result means this mapper has no binding for the view, whatever the layout id.
   */
  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View view, int layoutId) {
    return null;
  }

  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View[] views, int layoutId) {
    return null;
  }

  /**
   * 0 stands for no layout matching the tag.
   */
  @Override
  public int getLayoutId(String tag) {
    return 0;
  }

  @Override
  public String convertBrIdToString(int localId) {
    // An id that is not in the table gives null, because SparseArray.get returns null for an
    // absent key.
    return InnerBrLookup.sKeys.get(localId);
  }

  @Override
  public List<DataBinderMapper> collectDependencies() {
    // Capacity 1 matches the single mapper added next.
    ArrayList<DataBinderMapper> result = new ArrayList<DataBinderMapper>(1);
    // A new instance is created on every call.
    result.add(new androidx.databinding.library.baseAdapters.DataBinderMapperImpl());
    return result;
  }

  private static class InnerBrLookup {
    /**
     * Capacity 14 equals the number of entries put in the static block below.
     */
    static final SparseArray<String> sKeys = new SparseArray<String>(14);

    static {
      // Keys are the ids and values their names spelled as the constants are; a repeated id would
      // overwrite the earlier name.
      sKeys.put(BR._all, "_all");
      sKeys.put(BR.canContinue, "canContinue");
      sKeys.put(BR.columnCount, "columnCount");
      sKeys.put(BR.controller, "controller");
      sKeys.put(BR.data, "data");
      sKeys.put(BR.date, "date");
      sKeys.put(BR.emptyStateDrawable, "emptyStateDrawable");
      sKeys.put(BR.issuesCounter, "issuesCounter");
      sKeys.put(BR.showEmptyState, "showEmptyState");
      sKeys.put(BR.showEmptyStateMessage, "showEmptyStateMessage");
      sKeys.put(BR.state, "state");
      sKeys.put(BR.sumbitEnabled, "sumbitEnabled");
      sKeys.put(BR.user, "user");
      sKeys.put(BR.viewModel, "viewModel");
    }
  }
}
