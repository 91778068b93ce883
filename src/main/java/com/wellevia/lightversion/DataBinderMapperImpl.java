/*
 * Resolves data-binding objects for this module's layouts: getDataBinder turns an Android layout
 * resource id into a small local number through INTERNAL_LAYOUT_ID_LOOKUP, checks the root view's
 * tag, and constructs the matching binding class. getLayoutId goes the other way, from a tag
 * string to a layout resource id, and convertBrIdToString names binding variable ids; both read
 * tables held in nested classes that are built on first use. Unknown ids or tags yield null or 0
 * rather than an error, while a known layout whose view tag is missing or different throws.
 * collectDependencies supplies three further mappers from other modules.
 */
package com.wellevia.lightversion;

import android.util.SparseArray;
import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBinderMapper;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.wellevia.lightversion.databinding.FragmentAvailabilityWorkingAreasBindingImpl;
import com.wellevia.lightversion.databinding.FragmentBillingInfoBindingImpl;
import com.wellevia.lightversion.databinding.FragmentChecklistFeatureSelectionBindingImpl;
import com.wellevia.lightversion.databinding.FragmentChecklistHomeCheckupBindingImpl;
import com.wellevia.lightversion.databinding.FragmentPersonalInfoBindingImpl;
import com.wellevia.lightversion.databinding.FragmentPreferredLocationBindingImpl;
import com.wellevia.lightversion.databinding.FragmentProfileBindingImpl;
import com.wellevia.lightversion.databinding.FragmentScheduleBindingImpl;
import com.wellevia.lightversion.databinding.FragmentSchedulePagerBindingImpl;
import com.wellevia.lightversion.databinding.FragmentScheduleWeekGridNewBindingImpl;
import com.wellevia.lightversion.databinding.FragmentSearchBindingImpl;
import com.wellevia.lightversion.databinding.FragmentSkillsBindingImpl;
import com.wellevia.lightversion.databinding.MoreFragementABindingImpl;
import com.wellevia.lightversion.databinding.PaymentExecutionFragBindingImpl;
import com.wellevia.lightversion.databinding.SelectFollowupDateActivityBindingImpl;
import com.wellevia.lightversion.databinding.SelectTimeSlotsActivityBindingImpl;
import com.wellevia.lightversion.databinding.ServiceGroupBindingImpl;
import com.wellevia.lightversion.databinding.SuggestNewTimeActivityBindingImpl;
import com.wellevia.lightversion.databinding.TitleViewHolderBindingImpl;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * Extends the androidx DataBinderMapper and holds no instance state, so every method reads only
 * the static tables below and any number of instances behave alike.
 */
public class DataBinderMapperImpl extends DataBinderMapper {
  /**
   * Local ids run from 1 to 19, one per layout; they start at 1 because SparseIntArray.get returns
   * 0 for a missing key, so 0 must stay free to mean "not one of these layouts".
   */
  private static final int LAYOUT_FRAGMENTAVAILABILITYWORKINGAREAS = 1;

  private static final int LAYOUT_FRAGMENTBILLINGINFO = 2;

  private static final int LAYOUT_FRAGMENTCHECKLISTFEATURESELECTION = 3;

  private static final int LAYOUT_FRAGMENTCHECKLISTHOMECHECKUP = 4;

  private static final int LAYOUT_FRAGMENTPERSONALINFO = 5;

  private static final int LAYOUT_FRAGMENTPREFERREDLOCATION = 6;

  private static final int LAYOUT_FRAGMENTPROFILE = 7;

  private static final int LAYOUT_FRAGMENTSCHEDULE = 8;

  private static final int LAYOUT_FRAGMENTSCHEDULEPAGER = 9;

  private static final int LAYOUT_FRAGMENTSCHEDULEWEEKGRIDNEW = 10;

  private static final int LAYOUT_FRAGMENTSEARCH = 11;

  private static final int LAYOUT_FRAGMENTSKILLS = 12;

  private static final int LAYOUT_MOREFRAGEMENTA = 13;

  private static final int LAYOUT_PAYMENTEXECUTIONFRAG = 14;

  private static final int LAYOUT_SELECTFOLLOWUPDATEACTIVITY = 15;

  private static final int LAYOUT_SELECTTIMESLOTSACTIVITY = 16;

  private static final int LAYOUT_SERVICEGROUP = 17;

  private static final int LAYOUT_SUGGESTNEWTIMEACTIVITY = 18;

  private static final int LAYOUT_TITLEVIEWHOLDER = 19;

  /**
   * Maps R.layout resource ids to the local ids above; the initial capacity of 19 equals the
   * number of entries put in the static block, so filling it needs no growth.
   */
  private static final SparseIntArray INTERNAL_LAYOUT_ID_LOOKUP = new SparseIntArray(19);

  static {
    // Each row pairs one layout with its local id; a layout added here also needs a case in
    // getDataBinder and a tag row in InnerLayoutIdLookup, otherwise getDataBinder returns null for
    // it or getLayoutId returns 0.
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_availability_working_areas, LAYOUT_FRAGMENTAVAILABILITYWORKINGAREAS);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_billing_info, LAYOUT_FRAGMENTBILLINGINFO);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_checklist_feature_selection, LAYOUT_FRAGMENTCHECKLISTFEATURESELECTION);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_checklist_home_checkup, LAYOUT_FRAGMENTCHECKLISTHOMECHECKUP);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_personal_info, LAYOUT_FRAGMENTPERSONALINFO);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_preferred_location, LAYOUT_FRAGMENTPREFERREDLOCATION);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_profile, LAYOUT_FRAGMENTPROFILE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_schedule, LAYOUT_FRAGMENTSCHEDULE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_schedule_pager, LAYOUT_FRAGMENTSCHEDULEPAGER);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_schedule_week_grid_new, LAYOUT_FRAGMENTSCHEDULEWEEKGRIDNEW);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_search, LAYOUT_FRAGMENTSEARCH);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_skills, LAYOUT_FRAGMENTSKILLS);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.more_fragement_a, LAYOUT_MOREFRAGEMENTA);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.payment_execution_frag, LAYOUT_PAYMENTEXECUTIONFRAG);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.select_followup_date_activity, LAYOUT_SELECTFOLLOWUPDATEACTIVITY);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.select_time_slots_activity, LAYOUT_SELECTTIMESLOTSACTIVITY);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.service_group, LAYOUT_SERVICEGROUP);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.suggest_new_time_activity, LAYOUT_SUGGESTNEWTIMEACTIVITY);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.title_view_holder, LAYOUT_TITLEVIEWHOLDER);
  }

  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View view, int layoutId) {
    // Example: R.layout.fragment_profile yields 7, while any layout id not put in the static block
    // yields 0, which skips straight to the final return null.
    int localizedLayoutId = INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId);
    if(localizedLayoutId > 0) {
      // Only known layouts demand a tag; a tag that is not a String never equals the expected
      // string, so it reaches the IllegalArgumentException of its case.
      final Object tag = view.getTag();
      if(tag == null) {
        // A missing tag raises a plain RuntimeException, unlike the IllegalArgumentException used
        // below for a tag that is present but different.
        throw new RuntimeException("view must have a tag");
      }
      // Each case accepts exactly one tag string, "layout/<layout name>_0", and builds the binding
      // from the given component and view; any other tag throws IllegalArgumentException naming
      // the layout and the tag received.
      switch(localizedLayoutId) {
        case  LAYOUT_FRAGMENTAVAILABILITYWORKINGAREAS: {
          if ("layout/fragment_availability_working_areas_0".equals(tag)) {
            return new FragmentAvailabilityWorkingAreasBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_availability_working_areas is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTBILLINGINFO: {
          if ("layout/fragment_billing_info_0".equals(tag)) {
            return new FragmentBillingInfoBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_billing_info is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTCHECKLISTFEATURESELECTION: {
          if ("layout/fragment_checklist_feature_selection_0".equals(tag)) {
            return new FragmentChecklistFeatureSelectionBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_checklist_feature_selection is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTCHECKLISTHOMECHECKUP: {
          if ("layout/fragment_checklist_home_checkup_0".equals(tag)) {
            return new FragmentChecklistHomeCheckupBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_checklist_home_checkup is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTPERSONALINFO: {
          if ("layout/fragment_personal_info_0".equals(tag)) {
            return new FragmentPersonalInfoBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_personal_info is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTPREFERREDLOCATION: {
          if ("layout/fragment_preferred_location_0".equals(tag)) {
            return new FragmentPreferredLocationBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_preferred_location is invalid. Received: " + tag);
        }
        // Worked case: layoutId R.layout.fragment_profile maps to 7, so a view tagged
        // "layout/fragment_profile_0" gets a FragmentProfileBindingImpl, while a tag such as
        // "layout/fragment_search_0" throws here even though it names another known layout.
        case  LAYOUT_FRAGMENTPROFILE: {
          if ("layout/fragment_profile_0".equals(tag)) {
            return new FragmentProfileBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_profile is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTSCHEDULE: {
          if ("layout/fragment_schedule_0".equals(tag)) {
            return new FragmentScheduleBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_schedule is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTSCHEDULEPAGER: {
          if ("layout/fragment_schedule_pager_0".equals(tag)) {
            return new FragmentSchedulePagerBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_schedule_pager is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTSCHEDULEWEEKGRIDNEW: {
          if ("layout/fragment_schedule_week_grid_new_0".equals(tag)) {
            return new FragmentScheduleWeekGridNewBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_schedule_week_grid_new is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTSEARCH: {
          if ("layout/fragment_search_0".equals(tag)) {
            return new FragmentSearchBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_search is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTSKILLS: {
          if ("layout/fragment_skills_0".equals(tag)) {
            return new FragmentSkillsBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_skills is invalid. Received: " + tag);
        }
        case  LAYOUT_MOREFRAGEMENTA: {
          if ("layout/more_fragement_a_0".equals(tag)) {
            return new MoreFragementABindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for more_fragement_a is invalid. Received: " + tag);
        }
        case  LAYOUT_PAYMENTEXECUTIONFRAG: {
          if ("layout/payment_execution_frag_0".equals(tag)) {
            return new PaymentExecutionFragBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for payment_execution_frag is invalid. Received: " + tag);
        }
        case  LAYOUT_SELECTFOLLOWUPDATEACTIVITY: {
          if ("layout/select_followup_date_activity_0".equals(tag)) {
            return new SelectFollowupDateActivityBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for select_followup_date_activity is invalid. Received: " + tag);
        }
        case  LAYOUT_SELECTTIMESLOTSACTIVITY: {
          if ("layout/select_time_slots_activity_0".equals(tag)) {
            return new SelectTimeSlotsActivityBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for select_time_slots_activity is invalid. Received: " + tag);
        }
        case  LAYOUT_SERVICEGROUP: {
          if ("layout/service_group_0".equals(tag)) {
            return new ServiceGroupBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for service_group is invalid. Received: " + tag);
        }
        case  LAYOUT_SUGGESTNEWTIMEACTIVITY: {
          if ("layout/suggest_new_time_activity_0".equals(tag)) {
            return new SuggestNewTimeActivityBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for suggest_new_time_activity is invalid. Received: " + tag);
        }
        case  LAYOUT_TITLEVIEWHOLDER: {
          if ("layout/title_view_holder_0".equals(tag)) {
            return new TitleViewHolderBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for title_view_holder is invalid. Received: " + tag);
        }
      }
    }
    // Reached only when the layout id is not in INTERNAL_LAYOUT_ID_LOOKUP, because every local id
    // from 1 to 19 has a case that either returns or throws.
    return null;
  }

  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View[] views, int layoutId) {
    // A null or empty array returns null before any lookup, so views[0] below always exists.
    if(views == null || views.length == 0) {
      return null;
    }
    int localizedLayoutId = INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId);
    if(localizedLayoutId > 0) {
      // Only the first view's tag is checked, and for a known layout an untagged first view
      // throws.
      final Object tag = views[0].getTag();
      if(tag == null) {
        throw new RuntimeException("view must have a tag");
      }
      // No case labels are listed, so a known layout with a tagged first view falls through to
      // null, the same result as an unknown layout.
      switch(localizedLayoutId) {
      }
    }
    return null;
  }

  @Override
  public int getLayoutId(String tag) {
    // Null and unknown tags both give 0. Example: "layout/fragment_search_0" gives
    // R.layout.fragment_search, but "layout/fragment_search_1" is not stored and gives 0.
    if (tag == null) {
      return 0;
    }
    Integer tmpVal = InnerLayoutIdLookup.sKeys.get(tag);
    // Unboxing a null Integer would throw NullPointerException, so a miss is turned into 0 first.
    return tmpVal == null ? 0 : tmpVal;
  }

  @Override
  public String convertBrIdToString(int localId) {
    // SparseArray.get returns null for an id with no entry, so ids outside 0 to 13 give null, and
    // id 0 gives "_all".
    String tmpVal = InnerBrLookup.sKeys.get(localId);
    return tmpVal;
  }

  @Override
  public List<DataBinderMapper> collectDependencies() {
    // Capacity 3 matches the three mappers added; each call builds a new list holding new mapper
    // instances.
    ArrayList<DataBinderMapper> result = new ArrayList<DataBinderMapper>(3);
    result.add(new androidx.databinding.library.baseAdapters.DataBinderMapperImpl());
    result.add(new com.github.gcacace.signaturepad.DataBinderMapperImpl());
    result.add(new com.bridelor.technicians.data.DataBinderMapperImpl());
    return result;
  }

  /**
   * Kept in a nested class so sKeys is built only when convertBrIdToString first reads it, per
   * Java class initialisation; the ids 0 to 13 are dense, and the capacity of 14 holds them all.
   */
  private static class InnerBrLookup {
    static final SparseArray<String> sKeys = new SparseArray<String>(14);

    static {
      // Id 0 maps to "_all", and the other thirteen names follow in ascending id order, one name
      // per id.
      sKeys.put(0, "_all");
      sKeys.put(1, "canContinue");
      sKeys.put(2, "columnCount");
      sKeys.put(3, "controller");
      sKeys.put(4, "data");
      sKeys.put(5, "date");
      sKeys.put(6, "emptyStateDrawable");
      sKeys.put(7, "issuesCounter");
      sKeys.put(8, "showEmptyState");
      sKeys.put(9, "showEmptyStateMessage");
      sKeys.put(10, "state");
      sKeys.put(11, "sumbitEnabled");
      sKeys.put(12, "user");
      sKeys.put(13, "viewModel");
    }
  }

  /**
   * Built on the first getLayoutId call with a non-null tag; a HashMap with initial capacity 19
   * rounds up to 32 buckets with a resize threshold of 24, so the 19 entries fit without
   * rehashing.
   */
  private static class InnerLayoutIdLookup {
    static final HashMap<String, Integer> sKeys = new HashMap<String, Integer>(19);

    static {
      // Keys are the same tag strings the switch in getDataBinder compares against, and the values
      // are the R.layout ids that INTERNAL_LAYOUT_ID_LOOKUP maps, so a tag resolved here leads
      // back to the matching local id.
      sKeys.put("layout/fragment_availability_working_areas_0", R.layout.fragment_availability_working_areas);
      sKeys.put("layout/fragment_billing_info_0", R.layout.fragment_billing_info);
      sKeys.put("layout/fragment_checklist_feature_selection_0", R.layout.fragment_checklist_feature_selection);
      sKeys.put("layout/fragment_checklist_home_checkup_0", R.layout.fragment_checklist_home_checkup);
      sKeys.put("layout/fragment_personal_info_0", R.layout.fragment_personal_info);
      sKeys.put("layout/fragment_preferred_location_0", R.layout.fragment_preferred_location);
      sKeys.put("layout/fragment_profile_0", R.layout.fragment_profile);
      sKeys.put("layout/fragment_schedule_0", R.layout.fragment_schedule);
      sKeys.put("layout/fragment_schedule_pager_0", R.layout.fragment_schedule_pager);
      sKeys.put("layout/fragment_schedule_week_grid_new_0", R.layout.fragment_schedule_week_grid_new);
      sKeys.put("layout/fragment_search_0", R.layout.fragment_search);
      sKeys.put("layout/fragment_skills_0", R.layout.fragment_skills);
      sKeys.put("layout/more_fragement_a_0", R.layout.more_fragement_a);
      sKeys.put("layout/payment_execution_frag_0", R.layout.payment_execution_frag);
      sKeys.put("layout/select_followup_date_activity_0", R.layout.select_followup_date_activity);
      sKeys.put("layout/select_time_slots_activity_0", R.layout.select_time_slots_activity);
      sKeys.put("layout/service_group_0", R.layout.service_group);
      sKeys.put("layout/suggest_new_time_activity_0", R.layout.suggest_new_time_activity);
      sKeys.put("layout/title_view_holder_0", R.layout.title_view_holder);
    }
  }
}
