/*
 * Shows a device's open repair features in a two-column grid and, for the feature the technician
 * taps, opens an upload screen for images and a note with startActivityForResult. The result is
 * written back onto that feature as a note, image URLs and a status, and then the grid is redrawn.
 * selectedFeature links each launch to its result and is cleared after every result. With exactly
 * one open issue, or a home health check device, the upload opens without a tap and the flow moves
 * on by itself. Leaving is blocked by a dialog while any open feature is still NOT_TESTED.
 */
package com.wellevia.lightversion.v2.ui.appointment.appointmentdetails.checklist.selectopenissue

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.os.Handler
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.navigation.fragment.findNavController
import androidx.recyclerview.widget.GridLayoutManager
import com.wellevia.lightversion.R
import com.wellevia.lightversion.databinding.FragmentChecklistOpenIssueSelectionBinding
import com.wellevia.lightversion.ui.extentions.getPx
import com.wellevia.lightversion.v2.ui.appointment.appointmentdetails.AppointmentFlowActivity
import com.wellevia.lightversion.v2.ui.appointment.appointmentdetails.checklist.BaseChecklistFragment
import com.wellevia.lightversion.v2.ui.appointment.appointmentdetails.upload.UploadActivity
import com.wellevia.lightversion.v2.ui.shared.dialogs.BottomSheetMessageDialog
import com.wellevia.lightversion.v2.ui.util.GridLayoutItemSpacingDecorator
import com.bridelor.technicians.data.model.constants.DeviceCategoryEnum
import com.bridelor.technicians.data.model.entities.DeviceRepairFeature
import com.bridelor.technicians.data.model.entities.DeviceRepairIssueStatus
import com.bridelor.technicians.data.model.entities.Image
import com.bridelor.technicians.domain.RequestCodes
import com.bridelor.technicians.domain.ResultCodes

class SelectOpenIssueFragment : BaseChecklistFragment() {

    /**
     * Copy of openFeatures() taken in onViewCreated; its size decides whether selection is
     * skipped, and its first entry is the one opened then.
     */
    private var openIssues: List<DeviceRepairFeature>? = null
    /**
     * Feature whose upload screen is open; onActivityResult writes into it, so a result that
     * arrives while it is null changes no feature.
     */
    private var selectedFeature: DeviceRepairFeature? = null
    lateinit var bindings: FragmentChecklistOpenIssueSelectionBinding

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): View? {
        bindings = FragmentChecklistOpenIssueSelectionBinding.inflate(inflater, container, false)
        actionsDuringViewCreation(bindings.root)
        return bindings.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        bindings.tvSubtitle.text = checklistActivity?.selectedChecklistItem?.customerDevice?.device?.title
        // Everything below runs only when openFeatures() is non-null; otherwise the grid stays
        // empty and Done gets no listener.
        checklistItem?.openFeatures()?.let {
            openIssues = it
            displayOpenIssues()
            bindings.btnDone.setOnClickListener { goToNextStep() }

            // For a home health check, the first virtual feature is opened at once instead of
            // waiting for a tap.
            if (checklistItem?.customerDevice?.device?.isHomeHealthCheck() == true) {
                checklistItem?.features?.find { feature -> feature.virtual }?.let {
                    onFeatureSelected(it)
                }
            }

            // With exactly one open issue there is nothing to choose, so that issue is opened
            // directly.
            if (shouldSkipIssueSelection()) {
                onFeatureSelected(openIssues!!.first())
            }
        }
    }

    private fun displayOpenIssues() {
        // Calls openFeatures() again rather than reusing openIssues, and is called only from
        // onViewCreated, so each new view gets one spacing decoration.
        checklistItem?.openFeatures()?.let { features ->
            bindings.recyclerView.layoutManager = GridLayoutManager(activity, 2)
            bindings.recyclerView.addItemDecoration(
                GridLayoutItemSpacingDecorator(
                    15.getPx(),
                    2,
                    true
                )
            )
            val adapter = OpenIssueRecyclerAdapter(features, object : OpenIssueRecyclerAdapter.Listener {
                override fun onItemSelected(item: DeviceRepairFeature) {
                    this@SelectOpenIssueFragment.onFeatureSelected(item)
                }
            })
            bindings.recyclerView.adapter = adapter
        }
    }

    private fun onFeatureSelected(repairFeature: DeviceRepairFeature) {
        // selectedFeature is set whenever a checklist type exists, but the upload opens only if a
        // checklist item is also selected.
        checklistActivity?.checklistType?.let { checklistType ->
            selectedFeature = repairFeature
            checklistActivity?.selectedChecklistItem?.let {
                // appointmentId falls back to 0, and the result comes back to onActivityResult
                // under TAKE_PICTURE.
                startActivityForResult(
                    UploadActivity.startRepairIssueImageIntent(
                        requireContext(),
                        checklistActivity?.appointmentId ?: 0,
                        it,
                        selectedFeature,
                        UploadActivity.ScreenType.CHECKLIST_OPEN_ISSUE,
                        checklistType
                    ), RequestCodes.TAKE_PICTURE.value
                )
            }
        }
    }

    @Deprecated("Deprecated in Java")
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)

        if (requestCode == RequestCodes.TAKE_PICTURE.value) {
            // Either value is null when data is null or the extra is missing, and then counts as
            // absent below.
            val imageUrl = data?.getParcelableArrayListExtra<Image>("IMAGE_URL")
            val note = data?.getStringExtra("NOTE")


            // Both OK and CHECKLIST_ITEM_INCOMPLETE count as a finished upload; any other code
            // leaves the feature untouched.
            if (resultCode == Activity.RESULT_OK
                || resultCode == ResultCodes.CHECKLIST_ITEM_INCOMPLETE.value
            ) {
                val isNotePresent = !note.isNullOrEmpty()
                val isImagePresent = !imageUrl.isNullOrEmpty()
                // With neither a note nor an image, the feature is reset and later marked
                // NOT_TESTED.
                val clearAll = !isNotePresent && !isImagePresent

                if (clearAll) {
                    selectedFeature?.clearNote()
                    selectedFeature?.clearImages()
                } else {
                    if (isNotePresent) {
                        selectedFeature?.addNote(note!!)
                    } else {
                        selectedFeature?.clearNote()
                    }

                    if (isImagePresent) {
                        selectedFeature?.addImages(imageUrl!!.map { it.url })
                    } else {
                        selectedFeature?.clearImages()
                    }
                }

                // Examples: OK with a note and no images gives FIXED with the images cleared;
                // INCOMPLETE with one image gives NOT_FIXED; either code with nothing gives
                // NOT_TESTED.
                val status = if (clearAll) {
                    DeviceRepairIssueStatus.NOT_TESTED
                } else if (resultCode == Activity.RESULT_OK) {
                    DeviceRepairIssueStatus.FIXED
                } else if (resultCode == ResultCodes.CHECKLIST_ITEM_INCOMPLETE.value) {
                    DeviceRepairIssueStatus.NOT_FIXED
                } else {
                    DeviceRepairIssueStatus.NA
                }
                selectedFeature?.status = status

                // A home health check advances at once, but goToNextStep still shows the warning
                // if any open feature is NOT_TESTED, for example after a cleared result.
                if (checklistItem?.customerDevice?.device?.isHomeHealthCheck() == true) {
                    goToNextStep()
                }

                // Issues has been corrected and since there is just one issue we can safely go to the next screen.
                Handler().post {
                    // Runs as a posted task after this result has been handled; performClick goes
                    // through goToNextStep, so the NOT_TESTED warning still applies.
                    if (shouldSkipIssueSelection()
                        && checklistItem?.customerDevice?.device?.isHomeHealthCheck() != true
                    ) {
                        bindings.btnDone.performClick()
                    }
                }
            } else {
                // With a single issue there is no list to go back to, so a cancelled upload leaves
                // this screen.
                if (shouldSkipIssueSelection()) activity?.onBackPressed()
            }

            // Runs for every TAKE_PICTURE result; the full refresh redraws each cell so the new
            // status shows.
            selectedFeature = null
            bindings.recyclerView.adapter?.notifyDataSetChanged()
        }
    }

    override fun goToNextStep() {
        // Stops here while the warning dialog is shown.
        if (showWarningDialogIfNeeded()) return

        // A home health check goes back to AppointmentFlowActivity with CLEAR_TOP and finishes
        // this activity.
        if (checklistItem?.customerDevice?.device?.isHomeHealthCheck() == true) {
            activity?.startActivity(
                AppointmentFlowActivity.startIntent(
                    requireContext(),
                    checklistActivity?.appointmentId ?: 0
                ).apply {
                    flags = Intent.FLAG_ACTIVITY_CLEAR_TOP
                })
            activity?.finish()
        } else {
            // The mobile category goes to MDR device details; every other category goes to the
            // customer signature screen with a fixed title.
            val navigateTo =
                if (checklistItem?.customerDevice?.device?.deviceCategoryId == DeviceCategoryEnum.MOBILE.id) {
                    SelectOpenIssueFragmentDirections.navigateToMDRDeviceDetails()
                } else {
                    SelectOpenIssueFragmentDirections.navigateToCustomerSignature("Customer signature")
                }
            findNavController().navigate(navigateTo)
        }
    }

    private fun showWarningDialogIfNeeded(): Boolean {
        // A null openFeatures() counts as no untested issue, so nothing blocks.
        val showError =
            checklistItem?.openFeatures()?.any { it.status == DeviceRepairIssueStatus.NOT_TESTED }
                ?: false
        if (showError) {
            val dialog = BottomSheetMessageDialog.newInstance(
                getString(R.string.please_complete_all_issues),
                "",
                arrayListOf("", "ok")
            )
            dialog.show(childFragmentManager, "message-dialog")
        }

        return showError
    }

    /**
     * A null openIssues yields false, so nothing is skipped.
     */
    private fun shouldSkipIssueSelection() = openIssues?.size == 1
}
