/*
 * Collects photos and a written description for one repair issue on an appointment checklist. It
 * starts from images and a note passed in its arguments rather than from the server. Once the view
 * exists it loads the appointment, then sets the field's validation, its label and the subtitle
 * from the appointment's category and the checklist type. Each image upload, image removal or text
 * edit recomputes the screen state, and refreshScreenState enables the done and secondary buttons
 * only in the VALID state. Finishing returns the images and note in a result intent, while delete
 * removes every image and finishes with no data.
 */
package com.wellevia.lightversion.v2.ui.appointment.appointmentdetails.checklist.imageupload

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.text.Html
import android.view.LayoutInflater
import android.view.View
import androidx.core.view.isVisible
import com.wellevia.lightversion.databinding.ChecklistIssueDescriptionInputBinding
import com.wellevia.lightversion.ui.extentions.show
import com.wellevia.lightversion.v2.extensions.showIf
import com.wellevia.lightversion.v2.ui.appointment.appointmentdetails.upload.BaseImageUploadFragment.ScreenState
import com.wellevia.lightversion.v2.ui.appointment.appointmentdetails.upload.multipleimages.MultipleImagesUploadFragment2
import com.wellevia.lightversion.v2.ui.shared.CustomInputField
import com.wellevia.lightversion.v2.ui.shared.dialogs.BottomSheetMessageDialog
import com.bridelor.technicians.data.model.entities.Appointment
import com.bridelor.technicians.data.model.entities.ChecklistType
import com.bridelor.technicians.data.model.entities.Image
import com.bridelor.technicians.domain.ResultCodes
import com.bridelor.technicians.domain.utils.rx.applySchedulers
import com.bridelor.technicians.domain.utils.rx.handleError
import com.bridelor.technicians.domain.utils.rx.linkButton
import com.bridelor.technicians.domain.validators.MandatoryDetailsTextValidator
import io.reactivex.rxjava3.core.Observable
import java.io.File
import timber.log.Timber

open class UploadRepairIssueFragment : MultipleImagesUploadFragment2() {
    /**
     * Read lazily from the "IMAGE" argument; null when there are no arguments or no such key, in
     * which case loadExistingImages starts from an empty list.
     */
    private val existingImages: ArrayList<Image>? by lazy { arguments?.getParcelableArrayList("IMAGE") }
    private val existingNote: String? by lazy { arguments?.getString("NOTE") }
    val checklistType: ChecklistType? by lazy { arguments?.getSerializable("CHECKLIST_TYPE") as? ChecklistType }
    /**
     * Stays null until loadAppointment succeeds; while null, determineScreenState keeps DEFAULT
     * and addValidators and setScreenSubtitle do nothing.
     */
    private var task: Appointment? = null
    lateinit var inputBindings: ChecklistIssueDescriptionInputBinding

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        bindings?.btnAction?.show()
        bindings?.btnAction?.text = "Delete"
        bindings?.btnAction?.setOnClickListener { onDeleteButtonTapped() }
        // The description field is inflated into the base layout's placeholder; inputBindings is
        // lateinit, so any method that touches it must run after this line.
        inputBindings = ChecklistIssueDescriptionInputBinding.inflate(LayoutInflater.from(context), bindings.customContentPlaceholder)

        // A missing note prefills the field with an empty string.
        inputBindings.etIssueDescription.setText(existingNote ?: "")
        inputBindings.etIssueDescription.clearFocus()
        // Every edit re-evaluates the screen state, so the buttons follow the field's validity as
        // the user types.
        inputBindings.etIssueDescription.listener = object :
            CustomInputField.Listener {
            override fun onValueChanged(newValue: String) {
                determineScreenState()
            }
        }
        bindings?.btnSecondary?.setOnClickListener { onSecondaryButtonTapped() }
        // Runs last because its success callback uses inputBindings, which must already be
        // inflated.
        loadAppointment()
    }
    
    private fun getPREIssueDescriptionText(): String {
        return if (task?.isSmartHome() == true) {
            "Briefly describe what device is being installed and where."
        } else {
            "Please describe the issue in detail and what needs to be done to resolve it."
        }
    }

    private fun getPostIssueDescriptionText(): String {
        return if (task?.isSmartHome() == true) {
            "Please describe the work that was done and any issues during installation."
        } else {
            "Please describe how you either resolved or did not resolve the issue*"
        }
    }

    /**
     * With no appointmentId nothing loads and the screen stays DEFAULT. On success, validators are
     * installed before determineScreenState so isValid checks the new rules; a load error is only
     * logged.
     */
    private fun loadAppointment() {
        appointmentId?.let {
            appointmentUseCase
                    .getAppointment(it)
                    .applySchedulers(this)
                    .handleError(this, "There was an error. Please try again")
            .subscribe({ task ->
                this@UploadRepairIssueFragment.task = task
                addValidators()
                determineScreenState()
                setScreenSubtitle()
            }, {
                Timber.e(it)
            })
        }
    }

    /**
     * Resets mandatory, placeholder and the validator list on every call, so running it again does
     * not stack validators.
     */
    private fun addValidators() {
        val task = task ?: return
        val validators = ArrayList<MandatoryDetailsTextValidator>()
        inputBindings.etIssueDescription.liveValidation = true
        inputBindings.etIssueDescription.mandatory = false
        inputBindings.etIssueDescription.placeholder = ""
        // Only appointments that are not mobile, home checkup or TV get a mandatory field with a
        // MandatoryDetailsTextValidator built with 30; the others get an empty validator list.
        if (!task.isMobile() && !task.isHomeCheckup() && !task.isTVAppointment()) {
            inputBindings.etIssueDescription.mandatory = true
            validators.add(MandatoryDetailsTextValidator(30))
        }
        inputBindings.etIssueDescription.validators = validators
    }

    private fun setScreenSubtitle() {
        task?.let {
            // POST cases are checked first: TV, then smart home, then any other POST. Everything
            // else, including a null checklist type, falls through to the category texts. For
            // example, a PRE plumbing appointment is not HVAC or APR and gets the plumbing text.
            val htmlSubTitle: String = if (it.isTVAppointment() && this.checklistType === ChecklistType.POST) {
                "<b>Please upload a photo of the TV turned on, after mounting</b><br/>" +
                        "If there is new damage, make sure to upload separate detail photos of that." +
                        " If cords were concealed,"
            } else if (it.isSmartHome() && this.checklistType === ChecklistType.POST) {
                "<b>Please upload a picture of the installed device and the surrounding area</b><br/>" +
                "If there’s any damage or other noteworthy information, please upload detailed pictures."
            } else if (this.checklistType === ChecklistType.POST) {
                "<b>Please upload a picture that shows the finished repair*</b><br/>" +
                "(Example: If a break in the line was repaired, upload a picture showing the repaired line)"
            } else if (!it.isHVAC() && !it.isAPR()) {
                if (it.isPlumbing()) {
                    "Please upload a picture of the issue and the area where the work is being completed." +
                    " If there is pre-existing damage, make sure to upload detailed pictures of that, too."
                } else if (it.isTVAppointment()) {
                    "Upload a photo of the TV turned on, prior to mounting." +
                    " If there is pre-existing damage, make sure to upload separate detail photos of that"
                } else if (it.isSmartHome()) {
                    "Please upload a picture of the area where the device and area where the device is being installed," +
                    " prior to installation."
                } else {
                    "Please upload a picture of the issue and the area where the work is being completed." +
                            " If there is pre-existing damage, make sure to upload detailed pictures of that too."
                }
            } else {
                "<b>Please upload a picture that shows the issue.</b> (Example: If it’s a refrigerant leak, upload a picture showing dye leaking out of the refrigerant line)"
            }
            // Parsed as HTML with flag 0, so the bold and line-break tags render; the subtitle is
            // hidden if the result is empty.
            bindings?.tvSubtitle?.let {tv ->
                tv.text = Html.fromHtml(htmlSubTitle, 0)
                tv.isVisible = !tv.text.isNullOrEmpty()
            }
        }
    }

    /**
     * invalidateCache is ignored; images come only from the arguments and are copied into a new
     * mutable list.
     */
    override fun loadExistingImages(invalidateCache: Boolean) {
        super.images = existingImages?.toMutableList() ?: ArrayList()
    }

    /**
     * No server assignment happens here; the images leave this screen only through the result
     * intent.
     */
    override fun assignImagesToAppointment(): Observable<Boolean> {
        return Observable.just(true)
    }

    override fun onImageUploadComplete(originalFile: File, url: String) {
        // New images get id 0 and the uploaded URL; the list view is refreshed before the state is
        // recomputed.
        this.images?.add(Image(0, url))
        onImagesChanged()
        determineScreenState()
    }

    override fun onImageRemoved(image: Image) {
        super.onImageRemoved(image)
        determineScreenState()
    }

    /**
     * The incoming data and code are discarded and replaced by getResultIntent and RESULT_OK.
     */
    override fun onFlowFinishedWithSuccess(data: Intent?, resultCode: Int) {
        super.onFlowFinishedWithSuccess(getResultIntent(), Activity.RESULT_OK)
    }

    private fun onDeleteButtonTapped() {
        // One removal Observable is built per image and zipped, so the flow finishes only after
        // every removal has emitted. With no images, a single true keeps zip emitting. An error in
        // any removal is only logged, and the flow does not finish.
        val handler = {
            // Remove all uploaded images at once, then finish the flow
            val removals = if (!images.isNullOrEmpty()) {
                images?.map { image ->
                    removeImage(image)
                }
            } else {
                listOf(Observable.just(true))
            }
            Observable.zip(removals ?: emptyList()) { true }
                .applySchedulers(this)
                .linkButton(bindings?.btnDone)
                .subscribe({
                    images?.clear()
                    // Calls the base method directly, skipping this class's override, so null data
                    // is passed on instead of the result intent.
                    super.onFlowFinishedWithSuccess(null, Activity.RESULT_OK)
                }, Timber::e)
        }

        // Without a fragment manager the tap does nothing, even when there is nothing to confirm.
        val fm = fragmentManager ?: return
        val text = inputBindings.etIssueDescription?.getText()
        // Nothing entered means nothing to lose, so deletion runs without asking.
        if (text.isNullOrBlank() && images.isNullOrEmpty()) {
            handler.invoke()
            return
        }
        BottomSheetMessageDialog.newInstance(
            title = "Attention",
            message = "Are you sure you want to delete all the issue details?",
            buttons = arrayListOf("No", "Yes"),
            object : BottomSheetMessageDialog.DialogListener {
                override fun onButtonClicked(index: Int) {
                    when (index) {
                        // Index 1 is "Yes"; tapping "No" (index 0) closes without deleting.
                        1 -> {
                            handler.invoke()
                        }
                    }
                }
            }
        ).show(fm, "confirm-delete-dialog")
    }

    private fun onIncompleteButtonTapped() {
        // Same payload as a normal finish, but with the incomplete result code.
        super.onFlowFinishedWithSuccess(getResultIntent(), ResultCodes.CHECKLIST_ITEM_INCOMPLETE.value)
    }

    private fun getResultIntent(): Intent? {
        val intent = Intent()
        val text = inputBindings.etIssueDescription?.getText()
        // Null only when the text is empty and there are no images. Whitespace-only text is not
        // empty, so "  " with no images still returns an intent with an empty list. Note that
        // "IMAGE_URL" carries Image objects, not plain URLs.
        if (text.isNullOrEmpty() && images.isNullOrEmpty())
            return null
        intent.putParcelableArrayListExtra("IMAGE_URL", ArrayList(images ?: emptyList<Image>()))
        intent.putExtra("NOTE", text)
        return intent
    }

    /**
     * VALID needs both a valid description and at least one image. For example, two photos with an
     * invalid description stay DEFAULT.
     */
    protected fun determineScreenState() {
        val task = this.task ?: run {
            super.screenState = ScreenState.DEFAULT
            return
        }
        val isDescriptionValid = inputBindings.etIssueDescription.isValid()
        val hasImages = !images.isNullOrEmpty()
        val valid = isDescriptionValid && hasImages
        // The description field is hidden for TV appointments.
        inputBindings.etIssueDescription.showIf { !task.isTVAppointment() }

        if (valid)
            super.screenState = ScreenState.VALID
        else
            super.screenState = ScreenState.DEFAULT

        // Update labels depending on the checklist type
        inputBindings.etIssueDescription.label =
            when (checklistType) {
                ChecklistType.PRE -> getPREIssueDescriptionText()
                ChecklistType.POST -> getPostIssueDescriptionText()
                else -> ""
            }
    }

    /**
     * Both buttons share one rule: enabled only in VALID, disabled otherwise.
     */
    override fun refreshScreenState() {
        super.refreshScreenState()
        val screenState = super.screenState
        if (screenState == ScreenState.VALID) {
            bindings?.btnDone?.setEnabled(true)
            bindings?.btnSecondary?.setEnabled(true)
        } else {
            bindings?.btnDone?.setEnabled(false)
            bindings?.btnSecondary?.setEnabled(false)
        }
    }

    override fun onDoneButtonTapped() {
        // Runs validation again on tap; if it fails the user stays on the screen.
        if (inputBindings.etIssueDescription.validate()) {
            super.onDoneButtonTapped()
        }
    }

    private fun onSecondaryButtonTapped() {
        // The secondary button reports the item as incomplete, but only after the description
        // passes validation.
        if (inputBindings.etIssueDescription.validate()) {
            onIncompleteButtonTapped()
        }
    }

    companion object {
        @JvmStatic
        fun newInstance(bundle: Bundle?) = UploadRepairIssueFragment().apply {
            this.arguments = bundle
        }
    }
}
