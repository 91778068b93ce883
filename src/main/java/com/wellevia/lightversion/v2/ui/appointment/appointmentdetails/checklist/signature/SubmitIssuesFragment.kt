/*
 * Shows the issues recorded for the selected checklist item on a signature screen and chooses
 * where to go afterwards. onCreateView inflates the binding and hands its root to the base class.
 * onViewCreated fills the subtitle, wires the done button, sets the list title and legend, and
 * delays filling the list until the RecyclerView has a width. The list, title visibility and
 * legend all come from the activity's checklist use case for this item and checklist type.
 * goToNextStep finishes the activity once every checklist item is complete, otherwise it navigates
 * by nextStepDirection, which subclasses may override.
 */
package com.wellevia.lightversion.v2.ui.appointment.appointmentdetails.checklist.signature

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.navigation.NavDirections
import androidx.navigation.fragment.findNavController
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.wellevia.lightversion.R
import com.wellevia.lightversion.databinding.FragmentSubmitIssuesBinding
import com.bridelor.technicians.data.model.entities.ChecklistType
import com.bridelor.technicians.data.model.entities.DeviceRepairFeature

import dagger.hilt.android.AndroidEntryPoint

import java.text.SimpleDateFormat
import java.util.Date

@AndroidEntryPoint
open class SubmitIssuesFragment : BaseSignatureFragment() {

    /**
     * Holds the binding from the latest onCreateView.
     */
    var bindings: FragmentSubmitIssuesBinding? = null

    /**
     * Looked up in the current view on each access, so a view made again after going back is the one used.
     */
    val rvIssues get() = view?.findViewById<RecyclerView>(R.id.rvIssues)
    val tvIssuesTitle get() = view?.findViewById<TextView>(R.id.tvIssuesTitle)


    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): View {
        bindings = FragmentSubmitIssuesBinding.inflate(inflater, container, false)
        actionsDuringViewCreation(bindings!!.root)
        return bindings!!.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // If any link in this chain is null, the template below prints the word null before the
        // separator.
        val deviceName = checklistActivity?.selectedChecklistItem?.customerDevice?.device?.title
        // MMMM gives the full month name in the device's default locale.
        val issuesDate = SimpleDateFormat("MMMM dd, yyyy").format(Date())
        view.findViewById<TextView>(R.id.tvSubtitle)?.text = "$deviceName | $issuesDate"
        view.findViewById<View>(R.id.btnDone)?.setOnClickListener {
            // When the checklist type is null, no URL is recorded, but the save still runs.
            getChecklistType()?.let { checklistItem?.addSignatureScreenshootS3Url(it, "") }
            saveChecklistToServer()
        }
        view.findViewById<RecyclerView>(R.id.rvIssues)?.addOnLayoutChangeListener(object : View.OnLayoutChangeListener {
            override fun onLayoutChange(
                v: View,
                left: Int, top: Int, right: Int, bottom: Int,
                oldLeft: Int, oldTop: Int, oldRight: Int, oldBottom: Int
            ) {
                val listWidth = rvIssues?.width ?: 0
                if (listWidth > 0) {
                    // The RecyclerView has been laid out with a non-zero width
                    // Submit/run data loading.
                    this@SubmitIssuesFragment.view?.post {
                        // Posting lets the current layout pass finish before the adapter is set.
                        displayIssues()
                    }
                    //Now we can stop listening for changes
                    rvIssues?.removeOnLayoutChangeListener(this)
                }
            }
        })
        tvIssuesTitle?.text = getIssuesDescriptionTitle()
        // Hidden when there is nothing to list or when an override returns a null or empty title.
        tvIssuesTitle?.visibility =
            if (getIssuesToList().isNullOrEmpty() || tvIssuesTitle?.text.isNullOrEmpty())
                View.GONE else View.VISIBLE

        showLegendIfNeeded()
    }

    protected fun displayIssues() {
        // A null list leaves the RecyclerView without an adapter, while an empty list still gets
        // one.
        getIssuesToList()?.let { list ->
            rvIssues?.layoutManager = LinearLayoutManager(activity, LinearLayoutManager.VERTICAL, false)
            val issuesRecyclerAdapter = IssuesRecyclerAdapter(list)
            rvIssues?.adapter = issuesRecyclerAdapter
        }

    }

    override fun goToNextStep() {
        // A null result from isChecklistItemComplete counts as complete. With items [complete,
        // incomplete], any gives true. A null item list gives null, which is treated as all done.
        // The !! throws if the type is null and at least one item is checked.
        val hasNotDone = checklistActivity?.checklistItems?.any { item ->
            !(checklistActivity?.checklistUseCase?.isChecklistItemComplete(item, getChecklistType()!!)?: true)
        }
        val nextStepDirection = nextStepDirection()
        if (hasNotDone!= true) {
            checklistActivity?.finishWithSuccess()
        } else {
            // For a type other than PRE or POST the direction is null, so the screen stays put.
            nextStepDirection?.let { findNavController().navigate(it) }
        }

    }

    open fun nextStepDirection(): NavDirections? = when (getChecklistType()) {
        ChecklistType.PRE -> SubmitIssuesFragmentDirections.submitIssuesNavigateToPreDeviceSelection()
        ChecklistType.POST -> SubmitIssuesFragmentDirections.submitIssuesNavigateToPostDeviceSelection()
        else -> null
    }

    private fun getIssuesToList(): List<DeviceRepairFeature>? {
        return checklistActivity?.checklistUseCase?.getItemsToDisplayOnSignatureScreen(checklistItem, getChecklistType())
    }

    private fun showLegendIfNeeded() {
        val legendView = view?.findViewById<View>(R.id.waiverLegend)
        // The legend can only show on PRE checklists.
        if (getChecklistType() != ChecklistType.PRE) {
            legendView?.visibility = View.GONE
            return
        }
        val isWaiverExist = checklistActivity?.checklistUseCase?.containsNotFixedWaivers(checklistItem, getChecklistType()!!)
        // A null answer from the use case hides the legend like false does.
        if (isWaiverExist == true) {
            legendView?.visibility = View.VISIBLE
        } else {
            legendView?.visibility = View.GONE
        }
    }

    /**
     * Subclasses override this to change the title. Returning null or empty hides it.
     */
    open fun getIssuesDescriptionTitle(): String? = "Issues found"
}
