/*
 * Runs a capture-and-recognize screen: a camera preview takes a photo, the part matching the
 * on-screen scan area is cropped and passed to the Play Services text recognizer, and the
 * recognized text lands in an editable field. The content of that field is the single piece of
 * state that drives the screen: refreshScreenState reads it to choose between capture mode and
 * review mode, and to show a validation status. Control flows from the permission request, which
 * starts the preview, through the capture button and onPictureTaken, into extractText, and back to
 * refreshScreenState. The Done button hands the trimmed text back to the host activity as its
 * result.
 */
package com.wellevia.lightversion.v2.ui.shared.scantext

import android.Manifest
import android.app.Activity
import android.content.Intent
import android.content.pm.PackageManager
import android.graphics.Bitmap
import android.graphics.Rect
import android.os.Bundle
import android.util.SparseArray
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Toast
import androidx.core.content.ContextCompat
import com.wellevia.lightversion.R
import com.wellevia.lightversion.databinding.FragmentScanTextBinding
import com.wellevia.lightversion.ui.BaseFragment
import com.wellevia.lightversion.ui.extentions.hide
import com.wellevia.lightversion.ui.extentions.show
import com.google.android.cameraview.CameraView
import com.google.android.gms.vision.Frame
import com.google.android.gms.vision.text.Element
import com.google.android.gms.vision.text.Text
import com.google.android.gms.vision.text.TextBlock
import com.google.android.gms.vision.text.TextRecognizer
import com.bridelor.technicians.data.extensions.toFile
import com.bridelor.technicians.domain.BundleKeys
import com.bridelor.technicians.domain.extensions.crop
import com.bridelor.technicians.domain.extensions.rotateUsingExif
import com.bridelor.technicians.domain.extensions.toBitmap
import com.bridelor.technicians.domain.validators.InputType
import com.bridelor.technicians.domain.validators.Validator
import com.bridelor.technicians.domain.validators.getValidatorsForInputType
import com.tbruyelle.rxpermissions3.RxPermissions

class ScanTextFragment : BaseFragment() {

    companion object {
        /**
         * The bundle becomes the fragment arguments, from which the title, subtitle, description
         * and validation type are read lazily on first access.
         */
        fun newInstance(bundle: Bundle?): ScanTextFragment {
            val fragment = ScanTextFragment()
            fragment.arguments = bundle
            return fragment
        }
    }

    lateinit var bindings: FragmentScanTextBinding
    /**
     * The delegate is kept as its own field so that onDestroy can check isInitialized and release
     * a recognizer only if one was built. The lazy build also means context is read on first use
     * rather than at construction.
     */
    private val textRecognizerDelegate = lazy {
        TextRecognizer.Builder(context).build()
    }
    val textRecognizer by textRecognizerDelegate

    private val title by lazy {
        arguments?.getString(BundleKeys.TITLE.toString())
    }

    private val subtitle by lazy {
        arguments?.getString(BundleKeys.SUBTITLE.toString())
    }

    private val description by lazy {
        arguments?.getString(BundleKeys.DESCRIPTION.toString())
    }

    private val validationType by lazy {
        arguments?.getParcelable<InputType>(BundleKeys.VALIDATION_TYPE.toString())
    }
    /**
     * When this is null, the validation status view is never touched. The lowercased title is also
     * passed along to the validator lookup.
     */
    private val validators: List<Validator<String>>? by lazy {
        getValidatorsForInputType(validationType, title?.lowercase())
    }

    private val rxPermissions by lazy { RxPermissions(this) }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        bindings = FragmentScanTextBinding.inflate(inflater, container, false)
        actionsDuringViewCreation(bindings.root)

        return bindings.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // Set UI elements
        bindings.tvTitle.text = title
        bindings.tvSubtitle.text = subtitle
        bindings.tvDescription.text = description

        bindings.btnCapture.setOnClickListener {
            capturePicture()
        }

        bindings.btnRetake.setOnClickListener {
            // Clearing the field first makes refreshScreenState switch back to capture mode and
            // restart the preview.
            bindings.etScannedText.setText("")
            refreshScreenState()
        }
        bindings.btnDone.setOnClickListener {
            closeScreenWithReturnValue()
        }

        bindings.cameraPreview.addCallback(object : CameraView.Callback() {
            override fun onPictureTaken(cameraView: CameraView, bytesArray: ByteArray?) {
                // The preview stays stopped while the photo is processed. refreshScreenState
                // restarts it only if no text was found.
                bindings.cameraPreview.stop()
                // If the file or bitmap step yields null, the screen state is refreshed and no
                // text is set.
                bytesArray?.toFile(extension = "png")?.let { imageFile ->
                    imageFile.toBitmap()?.rotateUsingExif(imageFile)?.let { imageBitmap ->
                        var scannedText = extractText(imageBitmap)

                        // On an empty result the field stays empty, so the following refresh
                        // returns to capture mode with the preview running.
                        if (scannedText.isEmpty()) {
                            baseActivity.showErrorSnackBar("The information you are looking for could not be found")
                        } else {
                            bindings.etScannedText.setText(scannedText)
                        }
                        refreshScreenState()
                    }
                } ?: refreshScreenState()

                // This runs on every path through the callback, so the loading state set in
                // capturePicture is always cleared once a picture arrives.
                bindings.btnCapture.isLoading(false)
            }
        })


        // On first entry the preview is started only after the user grants camera access. A denial
        // closes the host activity instead.
        rxPermissions
            .request(Manifest.permission.CAMERA)
            .subscribe { granted ->
                if (granted) {
                    // Camera permission granted
                    refreshScreenState()
                } else {
                    activity?.finish()
                    // Camera permission denied
                }
            }

        bindings.btnBack.setOnClickListener {
            activity?.finish()
        }
    }

    override fun onResume() {
        super.onResume()
        // This pairs with the stop in onPause. It resumes the preview or review state only when
        // permission already exists, leaving first-time access to the request made in
        // onViewCreated.
        if (ContextCompat.checkSelfPermission(requireContext(), Manifest.permission.CAMERA)
            == PackageManager.PERMISSION_GRANTED
        ) {
            refreshScreenState()
        }
    }

    override fun onPause() {
        bindings.cameraPreview.stop()
        super.onPause()
    }

    override fun onDestroy() {
        // Reading textRecognizer when the delegate is uninitialized would build a recognizer just
        // to release it.
        if (textRecognizerDelegate.isInitialized()) textRecognizer.release()
        super.onDestroy()
    }

    private fun capturePicture() {
        try {
            // Loading is shown before the shot and cleared in onPictureTaken or on failure.
            bindings.btnCapture.isLoading(true)
            bindings.cameraPreview.takePicture()
        } catch (ex: Exception) {
            bindings.btnCapture.isLoading(false)
            Toast.makeText(
                requireContext(),
                "Error capturing picture",
                Toast.LENGTH_LONG
            ).show()
        }
    }

    private fun extractText(bitmap: Bitmap): String {
        // The ratio maps view pixels to photo pixels. For example, a 3000 px wide bitmap and a
        // 1000×400 scan area give a ratio of 3.0, so the crop is Rect(0, 0, 3000, 1200), anchored
        // at the bitmap's top-left corner.
        val bitmapToRectConversionRatio = bitmap.width / bindings.scanCropArea.width.toFloat()

        var extractedText = ""
        return getTextFromBitmap(
            bitmap.crop(
                Rect(
                    0,
                    0,
                    Math.round(bindings.scanCropArea.width * bitmapToRectConversionRatio),
                    Math.round(bindings.scanCropArea.height * bitmapToRectConversionRatio)
                )
            )
        ).let { scannedTextBlocks ->
            if (scannedTextBlocks.size() > 0) {
                // The block at the highest index of the SparseArray is chosen, then the value of
                // its last component. If components is null, the whole block's value is used
                // instead.
                extractedText =
                    scannedTextBlocks.valueAt(scannedTextBlocks.size() - 1)
                        .components?.last()
                        ?.value
                        ?: scannedTextBlocks.valueAt(scannedTextBlocks.size() - 1).value

            }
            extractedText
        }
    }

    /**
     * The loop returns on its first pass, so only the last item of the list is examined. If that
     * item is an Element it is returned; otherwise the search recurses into its components. An
     * empty list yields null.
     */
    private fun extractTextGetLastElement(list: List<Text>): Element? {
        for (item in list.reversed()) {
            return item as? Element ?: extractTextGetLastElement(item.components)
        }
        return null
    }

    private fun getTextFromBitmap(bitmap: Bitmap): SparseArray<TextBlock> {
        val frame = Frame.Builder()
            .setBitmap(bitmap)
            .build()
        // The result is a SparseArray of detected blocks, which may be empty when no text is
        // found.
        return textRecognizer.detect(frame)
    }

    private fun refreshScreenState() {
        // The trimmed text chooses the mode. Empty text means capture mode, with the preview
        // running. Any other text means review mode, with Retake and Done shown and the preview
        // stopped.
        val currentText = bindings.etScannedText.text.toString().trim()


        if (currentText.isEmpty()) {
            bindings.btnCapture.visibility = View.VISIBLE
            bindings.btnRetake.visibility = View.GONE
            bindings.btnDone.visibility = View.GONE
            bindings.cameraPreview.start()
        } else {
            bindings.btnCapture.visibility = View.GONE
            bindings.btnRetake.visibility = View.VISIBLE
            bindings.btnDone.visibility = View.VISIBLE
            bindings.cameraPreview.stop()
        }

        // When validators exist, a status line appears only for non-empty text. It reads valid or
        // invalid with the lowercased title and is colored green or red.
        if (validators != null) {
            if (currentText.isNotEmpty()) {
                bindings.tvValidationStatus.show()

                val invalidMessage = validate(currentText)
                bindings.tvValidationStatus.text =
                    if (invalidMessage == null) "Status: Valid ${title?.lowercase()}" else "Status Invalid ${title?.lowercase()}"

                bindings.tvValidationStatus.setTextColor(
                    ContextCompat.getColor(
                        requireContext(),
                        if (invalidMessage == null) R.color.success_green else R.color.error_red
                    )
                )
            } else {
                bindings.tvValidationStatus.hide()
            }
        }
    }

    /**
     * Validators run in list order and the first failure's errorMessage is returned. A result of
     * null, which includes the case of an empty or null list, counts as valid.
     */
    private fun validate(value: String): String? {
        validators?.forEach { validator ->
            if (!validator.validate(value)) {
                return validator.errorMessage
            }
        }
        return null
    }

    /**
     * The result is RESULT_OK with the trimmed text under "SCANNED_TEXT". The back button finishes
     * without setting any result.
     */
    private fun closeScreenWithReturnValue() {
        val currentText = bindings.etScannedText.text.toString().trim()

        val resultIntent = Intent()
        resultIntent.putExtra("SCANNED_TEXT", currentText)
        activity?.setResult(Activity.RESULT_OK, resultIntent)
        activity?.finish()
    }
}
