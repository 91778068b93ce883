/*
 * Shows a two-column grid of repair features for the current checklist type, where each tap
 * toggles a feature between fixed and not applicable. The features come from the host activity's
 * selected checklist item. The Done button is enabled once at least one feature of that type is
 * fixed, and pressing it saves the checklist. When the next step is requested, the whole flow ends
 * if no checklist item is incomplete; otherwise it returns to the pre-repair or post-repair device
 * selection screen.
 */
package com.wellevia.lightversion.v2.ui.appointment.appointmentdetails.checklist.selectfeature

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.navigation.NavDirections
import androidx.navigation.fragment.findNavController
import androidx.recyclerview.widget.GridLayoutManager

import com.wellevia.lightversion.databinding.FragmentChecklistHomeCheckupBinding
import com.wellevia.lightversion.ui.extentions.getPx
import com.wellevia.lightversion.v2.ui.appointment.appointmentdetails.checklist.BaseChecklistFragment
import com.wellevia.lightversion.v2.ui.neworderpayment.AppointmentSummaryFragment
import com.wellevia.lightversion.v2.ui.util.GridLayoutItemSpacingDecorator
import com.bridelor.technicians.data.model.entities.ChecklistType
import com.bridelor.technicians.data.model.entities.DeviceRepairFeature
import com.bridelor.technicians.data.model.entities.DeviceRepairIssueStatus

class HomeCheckupChecklistFragment : BaseChecklistFragment() {

    /**
     * Assigned in onCreateView, so reading it any earlier throws
     * UninitializedPropertyAccessException.
     */
    lateinit var bindings: FragmentChecklistHomeCheckupBinding
    private var featuresList: List<DeviceRepairFeature>? = null
    private var selectedFeature: DeviceRepairFeature? = null

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        bindings = FragmentChecklistHomeCheckupBinding.inflate(inflater, container, false)
        actionsDuringViewCreation(bindings.root)
        return bindings.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        bindings.btnDone.setOnClickListener {
            getChecklistType()?.let {
                checklistItem?.addSignatureScreenshootS3Url(it, "")
            }
            saveChecklistToServer()
        }

        // getChecklistType() must be non-null here because it is forced with !!. A missing
        // selected item leaves the list null and the grid empty.
        featuresList =
            checklistActivity?.selectedChecklistItem?.getFeaturesWithType(getChecklistType()!!)
        displayFeatures()
        validate()
    }

    private fun displayFeatures() {
        // Without features no adapter is set, so the grid stays empty.
        val features = featuresList ?: return

        val manager = GridLayoutManager(activity, 2)

        bindings.recyclerView.layoutManager = manager
        bindings.recyclerView.addItemDecoration(
            GridLayoutItemSpacingDecorator(
                15.getPx(),
                2, true
            )
        )
        val adapter =
            RepairFeaturesRecyclerAdapter(features, "", object : RepairFeaturesRecyclerAdapter.Listener {
                override fun onItemSelected(item: DeviceRepairFeature) {
                    onFeatureSelected(item)
                }
            })

        adapter.setLayoutManager(manager)
        bindings.recyclerView.adapter = adapter
        refreshIssuesCounter()
    }

    /**
     * Any status other than FIXED becomes FIXED, and FIXED becomes NA, so two taps on a NOT_FIXED
     * feature end at NA. A "Checked" note is added on every tap.
     */
    private fun onFeatureSelected(repairFeature: DeviceRepairFeature?) {
        if (checklistActivity != null && checklistActivity?.checklistType != null) {
            selectedFeature = repairFeature

            selectedFeature?.status =
                if (selectedFeature?.status == DeviceRepairIssueStatus.FIXED) {
                    DeviceRepairIssueStatus.NA
                } else {
                    DeviceRepairIssueStatus.FIXED
                }
            selectedFeature?.addNote("Checked")
            bindings.recyclerView.adapter?.notifyDataSetChanged()
            validate()
        }
    }

    private fun validate() {
        // Reads the checklist item's own features rather than featuresList, so only features whose
        // type equals the current checklist type are counted.
        bindings.btnDone.isEnabled =
            checklistItem?.features?.any { it.type == getChecklistType() && it.status == DeviceRepairIssueStatus.FIXED } == true
    }

    override fun goToNextStep() {
        val hasIncompleteItems =
            checklistActivity?.checklistItems?.any { item ->
                checklistActivity?.checklistUseCase?.isChecklistItemComplete(
                    item,
                    getChecklistType()!!
                ) == false
            }
        val navDirection = nextStepDirection()
        // A null result, caused by a missing activity or item list, counts as nothing incomplete
        // and also finishes the flow.
        if (hasIncompleteItems != true) {
            // Finish flow
            checklistActivity?.finishWithSuccess()
        } else if (navDirection != null) {
            findNavController().navigate(navDirection)
        }
    }

    fun nextStepDirection(): NavDirections? {
        return when (getChecklistType()) {
            ChecklistType.PRE -> RepairFeatureSelectionFragmentDirections.repairFeatureNavigateToPreDeviceSelection()
            ChecklistType.POST -> RepairFeatureSelectionFragmentDirections.repairFeatureNavigateToPostDeviceSelection()
            else -> null
        }
    }

    private fun refreshIssuesCounter() {
        // Counts NOT_FIXED features, or 0 when there is no list. It runs only when the grid is
        // built, not after each toggle.
        bindings.issuesCounter =
            featuresList?.filter { it.status == DeviceRepairIssueStatus.NOT_FIXED }?.size ?: 0
    }
}
