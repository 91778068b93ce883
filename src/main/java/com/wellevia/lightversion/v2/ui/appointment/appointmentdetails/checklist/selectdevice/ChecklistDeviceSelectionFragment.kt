/*
 * Shows the checklist's customer devices as a two-column grid, each marked when complete.
 * Subclasses decide what a tap does by implementing goToNextStep. Items come from
 * getChecklistItems, which reads the host activity's list by default and can be overridden.
 * onResume redraws every cell, so completion marks reflect changes made on later screens.
 */
package com.wellevia.lightversion.v2.ui.appointment.appointmentdetails.checklist.selectdevice

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.GridLayoutManager
import com.wellevia.lightversion.databinding.FragmentChecklistDeviceSelectionBinding
import com.wellevia.lightversion.ui.extentions.getPx
import com.wellevia.lightversion.v2.ui.appointment.appointmentdetails.checklist.BaseChecklistFragment
import com.wellevia.lightversion.v2.ui.util.GridLayoutItemSpacingDecorator
import com.bridelor.technicians.data.model.entities.CustomerDeviceChecklist
import com.bridelor.technicians.domain.usecases.ChecklistUseCase
import dagger.hilt.android.AndroidEntryPoint
import javax.inject.Inject

@AndroidEntryPoint
abstract class ChecklistDeviceSelectionFragment : BaseChecklistFragment() {
    @Inject lateinit var checklistUseCase: ChecklistUseCase
    /**
     * Assigned in onCreateView; reading it before then throws.
     */
    lateinit var bindings: FragmentChecklistDeviceSelectionBinding

    /**
     * Called with the tapped item through onChecklistItemSelected.
     */
    abstract fun goToNextStep(item: CustomerDeviceChecklist)

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        bindings = FragmentChecklistDeviceSelectionBinding.inflate(
            inflater,
            container,
            false)
        actionsDuringViewCreation(bindings.root)
        return bindings.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Display available devices
        displayDevices()
    }

    // After coming back to this fragment, mark updated items as completed.
    override fun onResume() {
        super.onResume()
        // The adapter is null when no item list was available, so nothing is redrawn then.
        bindings.recyclerView.adapter?.notifyDataSetChanged()
    }

    private fun displayDevices() {
        // A null list leaves the grid without an adapter, while an empty list gives an adapter
        // with zero cells.
        val checklistItems = getChecklistItems() ?: return
        bindings.recyclerView.layoutManager = GridLayoutManager(activity, 2)
        val spacingPx = 15.getPx()
        // The span count of 2 passed here must match the grid's two columns so spacing is split
        // correctly.
        val decorator =
            GridLayoutItemSpacingDecorator(
                spacingPx,
                2,
                true)
        bindings.recyclerView.addItemDecoration(decorator)

        val listener = object : DevicesRecyclerAdapter.Listener {
            override fun onItemSelected(item: CustomerDeviceChecklist) {
                onChecklistItemSelected(item)
            }
        }

        val devicesRecyclerAdapter =
            DevicesRecyclerAdapter(
                checklistItems = checklistItems,
                checklistType = getChecklistType()!!,
                checklistUseCase = checklistUseCase,
                listener = listener)

        bindings.recyclerView.adapter = devicesRecyclerAdapter
    }

    fun onChecklistItemSelected(item: CustomerDeviceChecklist) = goToNextStep(item)

    /**
     * Open so a subclass can show a different set of items than the activity's list.
     */
    open fun getChecklistItems(): List<CustomerDeviceChecklist>? {
        return checklistActivity?.checklistItems
    }
}
