/*
 * Lets a technician mark which repair features of the selected checklist item need repair, by
 * launching a capture screen for images and a note for the picked feature and writing the result
 * back onto it. featuresList is loaded from the host activity during view creation, and the grid
 * adapter reports taps to onFeatureSelected. That method keeps selectedFeature until
 * onActivityResult uses it and then clears it. When there is exactly one feature, no grid is
 * built, capture starts at once, and a successful capture presses Done by itself. Done is enabled
 * only while some feature of the current checklist type is NOT_FIXED.
 */
package com.wellevia.lightversion.v2.ui.appointment.appointmentdetails.checklist.selectfeature

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.navigation.NavDirections
import androidx.navigation.fragment.findNavController
import androidx.recyclerview.widget.GridLayoutManager
import com.wellevia.lightversion.databinding.FragmentChecklistFeatureSelectionBinding
import com.wellevia.lightversion.ui.extentions.getPx
import com.wellevia.lightversion.v2.extensions.showIf
import com.wellevia.lightversion.v2.ui.appointment.appointmentdetails.checklist.BaseChecklistFragment
import com.wellevia.lightversion.v2.ui.appointment.appointmentdetails.upload.UploadActivity
import com.wellevia.lightversion.v2.ui.util.GridLayoutItemSpacingDecorator
import com.bridelor.technicians.data.model.entities.ChecklistType
import com.bridelor.technicians.data.model.entities.DeviceRepairFeature
import com.bridelor.technicians.data.model.entities.DeviceRepairIssueStatus
import com.bridelor.technicians.data.model.entities.Image
import com.bridelor.technicians.domain.RequestCodes

class RepairFeatureSelectionFragment : BaseChecklistFragment() {

    lateinit var bindings: FragmentChecklistFeatureSelectionBinding
    private var featuresList: List<DeviceRepairFeature>? = null
    private var selectedFeature: DeviceRepairFeature? = null
    var secondTitle: String = ""

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        bindings = FragmentChecklistFeatureSelectionBinding.inflate(inflater, container, false)
        actionsDuringViewCreation(bindings.root)
        // This must be set here, before onViewCreated, because setupTitles and displayFeatures
        // read it; getChecklistType()!! throws when the type is null.
        featuresList =
            checklistActivity?.selectedChecklistItem?.getFeaturesWithType(getChecklistType()!!)
        // With a single feature, capture is launched during view creation, with no tap from the
        // user.
        if (shouldSkipIssueSelection()) {
            onFeatureSelected(featuresList!!.first())
        }
        return bindings.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        bindings.tvSubtitle.text = checklistActivity?.selectedChecklistItem?.customerDevice?.device?.title
        if (bindings.tvSubtitle.text.isNullOrEmpty()) bindings.tvSubtitle.visibility = View.GONE
        bindings.btnDone.setOnClickListener {
            getChecklistType()?.let { checklistItem?.addSignatureScreenshootS3Url(it, "") }
            saveChecklistToServer()
        }
        setupTitles()
        displayFeatures()
        validate()
    }

    private fun setupTitles() {
        // When any feature carries a waiver, the header becomes "Select all that apply" and the
        // repair question moves into secondTitle. secondTitle is passed to the adapter, so
        // setupTitles must run before displayFeatures.
        val hasWaivers = featuresList?.any { it.waiver } == true
        val firstTitle = when {
            hasWaivers -> {
                secondTitle = "What needs to be repaired?"
                "Select all that apply"
            }
            else -> {
                secondTitle = ""
                "What needs to be repaired?"
            }
        }
        val firstSubtitle = when {
            hasWaivers -> "Please advise that selecting the following will void the customer guarantee"
            else -> ""
        }

        bindings.tvTitle.text = firstTitle
        bindings.tvDescription.text = firstSubtitle
        bindings.tvDescription.showIf { firstSubtitle.isNotBlank() }
    }

    private fun displayFeatures() {
        val features = featuresList ?: return
        // In the single-feature case the recycler never gets an adapter, so the later
        // notifyDataSetChanged through adapter?. does nothing.
        if (shouldSkipIssueSelection()) return

        val layoutManager = GridLayoutManager(activity, 2)
        bindings.recyclerView.layoutManager = layoutManager
        bindings.recyclerView.addItemDecoration(
            GridLayoutItemSpacingDecorator(
                space = 15.getPx(),
                spanCount = 2
            )
        )
        val adapter = RepairFeaturesRecyclerAdapter(
            repairFeatures = features,
            title = secondTitle,
            listener = object : RepairFeaturesRecyclerAdapter.Listener {
                override fun onItemSelected(item: DeviceRepairFeature) {
                    this@RepairFeatureSelectionFragment.onFeatureSelected(item)
                }
            }
        )
        adapter.setLayoutManager(layoutManager)
        bindings.recyclerView.adapter = adapter
        refreshIssuesCounter()
    }

    private fun onFeatureSelected(repairFeature: DeviceRepairFeature){
        // Returns without launching anything if the activity or its checklist type is missing.
        // Note that this reads checklistActivity.checklistType rather than getChecklistType().
        val checklistType = checklistActivity?.checklistType ?: return
        this.selectedFeature = repairFeature
        val selectedChecklistItem = checklistActivity?.selectedChecklistItem ?: return

        // The result comes back to onActivityResult under the TAKE_PICTURE request code.
        // appointmentId falls back to 0 when the activity is gone.
        startActivityForResult(
            UploadActivity.startRepairIssueImageIntent(
                from = requireContext(),
                appointmentId = checklistActivity?.appointmentId ?: 0,
                checklistItem = selectedChecklistItem,
                feature = selectedFeature,
                screenType = UploadActivity.ScreenType.CHECKLIST_REPAIR_IMAGE,
                checklistType = checklistType
            ),
            RequestCodes.TAKE_PICTURE.value
        )
    }

    private fun validate() {
        // This reads checklistItem.features filtered by the current type, not featuresList. Done
        // stays disabled until at least one of those features is NOT_FIXED.
        val pass = checklistItem
            ?.features
            ?.any { it.type == getChecklistType() && it.status == DeviceRepairIssueStatus.NOT_FIXED } == true
        bindings.btnDone.isEnabled = pass
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        if (requestCode == RequestCodes.TAKE_PICTURE.value) {
            val urls = data?.getParcelableArrayListExtra<Image>("IMAGE_URL")
            val notes = data?.getStringExtra("NOTE")

            if (resultCode == Activity.RESULT_OK) {
                // This is the POST-type entry with the same id as the picked feature. Both
                // branches below set it back to NOT_TESTED.
                val includedInChecklist = checklistItem
                    ?.features
                    ?.firstOrNull { it.id == selectedFeature?.id && it.type == ChecklistType.POST }

                // Nothing captured: reset the selected feature
                if (notes.isNullOrEmpty() && urls.isNullOrEmpty()) {
                    selectedFeature?.status = DeviceRepairIssueStatus.NOT_TESTED
                    includedInChecklist?.status = DeviceRepairIssueStatus.NOT_TESTED
                    selectedFeature?.let { it.clearImages(); it.clearNote() }
                } else {
                    // The note and the images are each replaced or cleared on their own. For
                    // example, a note with no images keeps the note, clears the images and marks
                    // the feature NOT_FIXED, which raises the issues counter.
                    if (!notes.isNullOrEmpty()) selectedFeature?.addNote(notes) else selectedFeature?.clearNote()
                    if (!urls.isNullOrEmpty()) selectedFeature?.addImages(imgUrls = urls.map { it.url }) else selectedFeature?.clearImages()
                    selectedFeature?.status = DeviceRepairIssueStatus.NOT_FIXED
                    includedInChecklist?.status = DeviceRepairIssueStatus.NOT_TESTED
                }

                // In the single-feature flow, success submits through Done and cancel leaves the
                // screen, because there is no grid to return to.
                if (shouldSkipIssueSelection()) bindings.btnDone.performClick()
            } else if (shouldSkipIssueSelection()) activity?.onBackPressed()

            // The selection is cleared after every TAKE_PICTURE result, whether it succeeded or
            // was cancelled.
            selectedFeature = null
            bindings.recyclerView.adapter?.notifyDataSetChanged()
            refreshIssuesCounter()
        }
        // Runs for any request code, so Done is re-checked after every result.
        validate()
    }

    override fun goToNextStep() {
        // An item counts as incomplete only when isChecklistItemComplete returns false. A null
        // item list gives false, so the activity finishes with success.
        val hasIncompleteItems = checklistActivity?.checklistItems
            ?.any { checklistActivity?.checklistUseCase?.isChecklistItemComplete(it, getChecklistType()!!) == false } == true

        val destination = nextStepDirection()

        if (!hasIncompleteItems) {
            checklistActivity?.finishWithSuccess()
        } else if (destination != null) {
            findNavController().navigate(destination)
        }
    }

    /**
     * Only PRE and POST have a next screen. Any other type returns null, and goToNextStep then
     * does nothing while items are still incomplete.
     */
    fun nextStepDirection(): NavDirections? = when (getChecklistType()) {
        ChecklistType.PRE -> RepairFeatureSelectionFragmentDirections.repairFeatureNavigateToPreDeviceSelection()
        ChecklistType.POST -> RepairFeatureSelectionFragmentDirections.repairFeatureNavigateToPostDeviceSelection()
        else -> null
    }

    private fun refreshIssuesCounter() {
        // This counts featuresList entries marked NOT_FIXED and feeds the number to the layout
        // binding. An absent list shows 0.
        val issues = featuresList?.filter { it.status == DeviceRepairIssueStatus.NOT_FIXED }?.size ?: 0
        bindings.issuesCounter = issues
    }

    /**
     * True only for exactly one feature; a null or empty list counts as 0 and is not skipped.
     */
    private fun shouldSkipIssueSelection() = (featuresList?.size ?: 0) == 1
}
