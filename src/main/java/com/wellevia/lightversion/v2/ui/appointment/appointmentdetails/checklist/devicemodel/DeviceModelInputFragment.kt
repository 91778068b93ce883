/*
 * Collects device details for the checklist item selected in the hosting
 * AppointmentChecklistActivity, on top of the image-upload screen it inherits. onViewCreated fills
 * the base layout's placeholder, then layoutAttributes builds one CustomInputField per attribute.
 * Edits, picker choices and camera scans are written straight into those attribute objects. After
 * each change, determineScreenState and refreshScreenState re-check the inputs. The Done button is
 * enabled only when every field is valid and an image is selected, and the image is not needed for
 * smart-home devices. When the base flow finishes, the attributes are saved through
 * AttributesUseCase and the screen navigates to repair feature selection.
 */
package com.wellevia.lightversion.v2.ui.appointment.appointmentdetails.checklist.devicemodel

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.LinearLayout
import androidx.navigation.fragment.findNavController
import com.wellevia.lightversion.databinding.FragmentChecklistDeviceModelInputBinding
import com.wellevia.lightversion.ui.extentions.enabledIf
import com.wellevia.lightversion.ui.extentions.hide
import com.wellevia.lightversion.ui.extentions.show
import com.wellevia.lightversion.ui.extentions.showPicker
import com.wellevia.lightversion.v2.ui.appointment.appointmentdetails.checklist.AppointmentChecklistActivity
import com.wellevia.lightversion.v2.ui.appointment.appointmentdetails.upload.BaseImageUploadFragment
import com.wellevia.lightversion.v2.ui.shared.CustomInputField
import com.wellevia.lightversion.v2.ui.shared.scantext.ScanTextActivity
import com.google.firebase.crashlytics.FirebaseCrashlytics
import com.bridelor.technicians.data.S3BucketType
import com.bridelor.technicians.data.model.entities.DeviceAttribute
import com.bridelor.technicians.data.model.entities.Image
import com.bridelor.technicians.domain.RequestCodes
import com.bridelor.technicians.domain.usecases.AttributesUseCase
import com.bridelor.technicians.domain.utils.rx.applySchedulers
import com.bridelor.technicians.domain.utils.rx.linkButton
import com.bridelor.technicians.domain.validators.DeviceModelNumberValidator
import com.bridelor.technicians.domain.validators.InputType
import com.bridelor.technicians.domain.validators.getValidatorsForInputType
import dagger.hilt.android.AndroidEntryPoint
import io.reactivex.rxjava3.core.Observable
import timber.log.Timber
import javax.inject.Inject

@AndroidEntryPoint
class DeviceModelInputFragment : Hilt_DeviceModelInputFragment() {

    override val canDelete = true

    /**
     * Bucket type read by the base upload flow for images chosen on this screen.
     */
    override val s3Bucket: S3BucketType = S3BucketType.CUSTOMER_DEVICE_ATTRIBUTE_IMAGE

    /**
     * Set in onViewCreated. Its root holds one field per attribute, added in attribute order, so a
     * child's index matches the attribute's index in customerDeviceAttributes.
     */
    var customContentBindings: FragmentChecklistDeviceModelInputBinding? = null

    private val inputValidator = DeviceModelNumberValidator()

    /**
     * Kept in step with the views in the root. Both screen-state checks read validity from this
     * list, so it is cleared whenever the views are rebuilt.
     */
    private val inputFields: MutableList<CustomInputField> = mutableListOf()

    @Inject
    lateinit var attributesUseCase: AttributesUseCase

    /**
     * Null when the fragment has no arguments bundle, so fromBundle only runs when one exists and
     * the title falls back to its default.
     */
    val args: DeviceModelInputFragmentArgs? by lazy {
        arguments?.let {
            DeviceModelInputFragmentArgs.fromBundle(requireArguments())
        }
    }

    /**
     * Null under any other host activity. Every derived value below is then null, and no attribute
     * fields are built.
     */
    private val checklistActivity: AppointmentChecklistActivity?
        get() = activity as? AppointmentChecklistActivity

    private val selectedChecklistItem
        get() = checklistActivity?.selectedChecklistItem

    /**
     * The first Model attribute. The selected image's URL is stored on it, and model scans write
     * into it.
     */
    private val modelAttribute: DeviceAttribute?
        get() = selectedChecklistItem?.customerDeviceAttributes
            ?.firstOrNull { it.type == DeviceAttribute.Type.Model }

    /**
     * The target of serial scans. It is also the fallback source of an existing image in
     * loadExistingImages.
     */
    private val serialNumberAttribute: DeviceAttribute?
        get() = selectedChecklistItem?.customerDeviceAttributes
            ?.firstOrNull { it.type == DeviceAttribute.Type.Serial }

    /**
     * Rebuilt on every read from the selected device. A device whose kind is unknown gets only the
     * generic prompt, and appliances get the sticker line added.
     */
    private val descriptionText: String
        get() = buildString {
            val device = selectedChecklistItem?.customerDevice?.device
            if (device?.isTVDevice() == true) {
                // TV devices get their own description
                append("Upload a clear photo of the area where the TV is being installed.")
                append("\nIf there is pre-existing damage to the wall, make sure to upload separate detail photos of that.")
            } else {
                append("Please confirm or input the required details below")
                if (device?.isAppliance() == true) {
                    append("\n\nUpload a photo of the model/serial number sticker*")
                }
            }
        }

    /**
     * True only for smart-home devices. It hides the image views and removes the image requirement
     * in isImageValid and onFlowFinishedWithSuccess.
     */
    private val shouldHideUploadImage
        get() = checklistActivity?.selectedChecklistItem?.customerDevice?.device?.isSmartHome() == true

    /**
     * Reports nothing to the base class to upload. The image URL is instead written onto the model
     * attribute in onFlowFinishedWithSuccess.
     */
    override fun isThereAnythingToUpload(): Boolean = false

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // attachToRoot is true, so the custom content goes directly into the base layout's
        // placeholder.
        customContentBindings = FragmentChecklistDeviceModelInputBinding.inflate(
            layoutInflater,
            bindings.customContentPlaceholder,
            true
        )
        // Uses the toolbar's current height, which falls back to 0 when the toolbar is not
        // available.
        setPadding()
        bindings.tvTitle.text = args?.title ?: "Device Details:"
        bindings.tvSubtitle.text = checklistActivity?.selectedChecklistItem?.customerDevice?.device?.title.toString()
        bindings.btnBack.visibility = View.GONE
        bindings.tvSubtitle.visibility = View.VISIBLE
        bindings.tvDescription.text = descriptionText
        bindings.tvDescription.show()
        if (shouldHideUploadImage) {
            bindings.imageView.hide()
            bindings.ivCameraIcon.hide()
        }
        // The fields must exist before the state is computed. With no attributes, all() on the
        // empty list counts as valid.
        layoutAttributes()
        determineScreenState()
    }

    private fun layoutAttributes() {
        // Clearing the views and the list together keeps child indexes aligned with attributes if
        // the layout is rebuilt.
        customContentBindings?.root?.removeAllViews()
        inputFields.clear()
        selectedChecklistItem?.customerDeviceAttributes?.forEach { attribute ->
            val field = CustomInputField(requireContext())
            field.layoutParams = LinearLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT
            )
            field.label = attribute.title
            field.mandatory = attribute.mandatory
            field.setText(attribute.value ?: "")
            field.multiline = false
            field.showCameraIcon = false
            field.showCopyButton = false

            // Only free-text fields get validators and a listener. Model maps to MODEL_NUMBER and
            // Serial to SERIAL_NUMBER, while any other type passes null along with its title.
            if (attribute.fieldType == DeviceAttribute.FieldType.FREE_TEXT) {
                val type = when (attribute.type) {
                    DeviceAttribute.Type.Model -> InputType.MODEL_NUMBER
                    DeviceAttribute.Type.Serial -> InputType.SERIAL_NUMBER
                    else -> null
                }
                field.validators = getValidatorsForInputType(
                    type,
                    label = attribute.title
                )
                field.liveValidation = true
                field.showCameraIcon = listOf(
                    DeviceAttribute.Type.Model,
                    DeviceAttribute.Type.Serial,
                ).contains(attribute.type)

                field.showCopyButton = listOf(
                    DeviceAttribute.Type.Model,
                    DeviceAttribute.Type.Serial,
                ).contains(attribute.type)

                val listener: CustomInputField.Listener = object : CustomInputField.Listener {
                    // The value is stored on the attribute before the state is recomputed, and
                    // screenState is updated before refreshScreenState reads the fields.
                    override fun onValueChanged(newValue: String) {
                        field.validate()
                        attribute.value = newValue
                        determineScreenState()
                        refreshScreenState()
                    }

                    override fun onScanButtonTapped() {
                        // Only Model and Serial attributes get a request code. For any other type,
                        // a scan tap does nothing.
                        val requestCode = when (attribute.type) {
                            DeviceAttribute.Type.Model -> RequestCodes.SCAN_MODEL_NUMBER
                            DeviceAttribute.Type.Serial -> RequestCodes.SCAN_SN
                            else -> null
                        }
                        requestCode?.let { startCameraScanner(it, type) }
                    }
                }
                field.listener = listener
            }

            // Single-select and multiple-select fields share the same picker, and the chosen item
            // replaces the value. With no options, the field gets no click handler.
            if (attribute.fieldType == DeviceAttribute.FieldType.SINGLE_SELECT || attribute.fieldType == DeviceAttribute.FieldType.MULTIPLE_SELECT) {
                if (attribute.options.isNotEmpty()) {
                    field.isClickable = true
                    field.setOnClickListener {
                        showPicker(
                            context = requireContext(),
                            items = attribute.options,
                            labels = attribute.options.toTypedArray()
                        ) {
                            field.setText(it)
                            attribute.value = it
                            field.validate()
                            determineScreenState()
                            refreshScreenState()
                        }
                    }
                }
            }
            // Called after every property is set, so that setup sees the final configuration.
            field.setup()
            customContentBindings?.root?.addView(field)
            inputFields.add(field)
        }
    }

    private fun goToNextScreen() {
        val action = DeviceModelInputFragmentDirections.navigateToRepairFeatureSelection()
        findNavController().navigate(action)
    }

    /**
     * Emits true at once, so there is no separate image-assignment step.
     */
    override fun assignImagesToAppointment(): Observable<Boolean> {
        return Observable.just(true)
    }

    override fun onFlowFinishedWithSuccess(data: Intent?, resultCode: Int) {
        // When the image is required but none is selected, this returns before saving or
        // navigating. If there is no model attribute, the URL is not stored.
        if (!shouldHideUploadImage) {
            val selectedImage = selectedImage ?: return
            modelAttribute?.imageUrls = listOf(selectedImage.url)
        }
        // Saves the whole attribute list, which already holds the edits because the listeners
        // change the attributes in place. On failure the error is recorded and logged, and the
        // user stays on this screen.
        selectedChecklistItem?.let { item ->
            attributesUseCase.saveCustomerDeviceAttributes(
                customerDeviceId = item.customerDevice.customerDeviceId,
                attributes = item.customerDeviceAttributes
            )
                .applySchedulers(this)
                .linkButton(bindings.btnDone)
                .subscribe(
                    {
                        goToNextScreen()
                    },
                    { error ->
                        FirebaseCrashlytics.getInstance().recordException(error)
                        Timber.e(error)
                    }
                )
        }
    }

    private fun setPadding() {
        val appbarHeight = checklistActivity?.binding?.toolbar?.height ?: 0
        // Moves the fragment's view down by the toolbar height so its content starts below the app
        // bar.
        val layoutParams = view?.layoutParams as FrameLayout.LayoutParams
        layoutParams.setMargins(0, appbarHeight, 0, 0)
        view?.layoutParams = layoutParams
    }

    override fun loadExistingImages(invalidateCache: Boolean) {
        // Uses the model attribute's first URL, or else the serial attribute's. If neither has
        // one, images is left as it is.
        val image = modelAttribute?.imageUrls?.firstOrNull()
            ?: serialNumberAttribute?.imageUrls?.firstOrNull()
        if (image != null) {
            // Wraps the stored URL as the single existing image, with an id of 0.
            images = mutableListOf(Image(0, image))
            determineScreenState()
        }
    }

    /**
     * Depending on the selected image and the validity of all attribute inputs,
     * determine the screen state
     */
    private fun determineScreenState() {
            // Example: two valid fields on an appliance with no image give DEFAULT, and selecting
            // an image then gives VALID.
            if (inputFields.all { it.isValid() }) {
                if (isImageValid()) {
                    screenState = BaseImageUploadFragment.ScreenState.VALID
                } else {
                    screenState = BaseImageUploadFragment.ScreenState.DEFAULT
                }
            } else {
                screenState = BaseImageUploadFragment.ScreenState.DEFAULT
            }
    }

    override fun refreshScreenState() {
        super.refreshScreenState()
        // Uses the same condition that gives VALID in determineScreenState.
        bindings.btnDone.enabledIf(
            inputFields.all { it.isValid() } && isImageValid()
        )
    }

    private fun startCameraScanner(requestCode: RequestCodes, type: InputType?) {
        // Only the two scan codes get texts. These are the only codes that onScanButtonTapped
        // passes in.
        val headerText = when (requestCode) {
            RequestCodes.SCAN_MODEL_NUMBER -> "Model number"
            RequestCodes.SCAN_SN -> "Serial Number (S/N)"
            else -> null
        }
        val instructionsText =
            when (requestCode) {
                RequestCodes.SCAN_MODEL_NUMBER -> "Position the Model number in this frame to scan it"
                RequestCodes.SCAN_SN -> "Position the S/N in this frame and tap \"Capture\""
                else -> null
            }
        // The request code's value comes back in onActivityResult and decides which attribute
        // receives the scanned text.
        startActivityForResult(
            ScanTextActivity.startIntent(
                context,
                headerText,
                instructionsText,
                selectedChecklistItem?.customerDevice?.device?.title,
                type
            ),
            requestCode.value
        )
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        if (resultCode == Activity.RESULT_OK && data != null) {
            data.getStringExtra("SCANNED_TEXT")?.let {
                // Maps the request code back to the attribute that was scanned. An unrecognised
                // code gives null, and nothing is written.
                val attribute = if (requestCode == RequestCodes.SCAN_SN.value) {
                    serialNumberAttribute
                } else if (requestCode == RequestCodes.SCAN_MODEL_NUMBER.value) {
                    modelAttribute
                } else null
                attribute?.value = it
                // The attribute's field shows the scanned text too, which validates it and
                // refreshes the Done button.
                val index = selectedChecklistItem?.customerDeviceAttributes?.indexOf(attribute) ?: -1
                (customContentBindings?.root?.getChildAt(index) as? CustomInputField)?.setText(it)
            }
        }
    }

    /**
     * For a smart-home device this returns true whether or not an image is selected.
     */
    private fun isImageValid() = if (!shouldHideUploadImage) selectedImage != null else true
}
