/*
 * Lets a technician type or scan the IMEI and serial number of the customer's device for the
 * selected checklist item, and shows only the fields whose attribute exists on that item. Both
 * edits and scan results go through validate(), which enables Next only when every shown field
 * passes its validator. Next first writes the text back into the shared attribute objects and then
 * moves to the customer signature step. The camera icons start a text scanner for a result, keyed
 * by request code, and the returned text is written into the matching field.
 */
package com.wellevia.lightversion.v2.ui.appointment.appointmentdetails.checklist.mdrdevicedetails

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.navigation.fragment.findNavController
import com.wellevia.lightversion.databinding.FragmentChecklistMdrDeviceDetailsBinding
import com.wellevia.lightversion.ui.extentions.hideKeyboard
import com.wellevia.lightversion.ui.extentions.showKeyboard
import com.wellevia.lightversion.v2.ui.appointment.appointmentdetails.checklist.BaseChecklistFragment
import com.wellevia.lightversion.v2.ui.shared.scantext.ScanTextActivity
import com.bridelor.technicians.data.model.entities.DeviceAttribute
import com.bridelor.technicians.domain.RequestCodes
import com.bridelor.technicians.domain.extensions.removeAllSpaces
import com.bridelor.technicians.domain.validators.IMEIValidator
import com.bridelor.technicians.domain.validators.SNValidator

class MDRDeviceDetailsFragment : BaseChecklistFragment() {
  lateinit var bindings: FragmentChecklistMdrDeviceDetailsBinding

  /**
   * Looked up once on first access and then kept, so a null found at that point stays null for the
   * life of this fragment. Null means the item has no IMEI attribute, so the field is hidden and
   * skipped in validation.
   */
  private val imeiAttribute: DeviceAttribute? by lazy {
    checklistActivity?.selectedChecklistItem?.customerDeviceAttributes?.firstOrNull {
      it.type == DeviceAttribute.Type.IMEI
    }
  }

  private val snAttribute: DeviceAttribute? by lazy {
    checklistActivity?.selectedChecklistItem?.customerDeviceAttributes?.firstOrNull {
      it.type == DeviceAttribute.Type.Serial
    }
  }

  private val imeiValidator = IMEIValidator()
  private val snValidator = SNValidator()

  override fun onCreateView(
    inflater: LayoutInflater,
    container: ViewGroup?,
    savedInstanceState: Bundle?
  ): View {
    bindings = FragmentChecklistMdrDeviceDetailsBinding.inflate(inflater, container, false)
    actionsDuringViewCreation(bindings.root)
    return bindings.root
  }

  override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
    super.onViewCreated(view, savedInstanceState)

    bindings.tvSubtitle.text = checklistItem?.customerDevice?.device?.title
    bindings.btnNext.setOnClickListener {
      // Saving has to come before navigating so the next step sees the entered values in the
      // attribute objects.
      saveAttributes()
      goToNextStep()
      baseActivity.hideKeyboard()
    }

    bindings.btnClose.setOnClickListener {
      activity?.onBackPressed()
    }

    // These fields are filled before the watchers are attached, so these calls do not trigger
    // validate(). The explicit call further down sets the initial button state.
    bindings.etImei.setText(imeiAttribute?.value)
    bindings.etSN.setText(snAttribute?.value)

    setFieldsVisibility()

    bindings.etImei.addTextChangedListener(object : TextWatcher {
      override fun afterTextChanged(s: Editable?) {}

      override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}

      override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
        validate()
      }
    })

    bindings.etSN.addTextChangedListener(object : TextWatcher {
      override fun afterTextChanged(s: Editable?) {}

      override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}

      override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
        validate()
      }
    })

    bindings.ivImeiCamera.setOnClickListener { startCameraScanner(RequestCodes.SCAN_IMEI) }
    bindings.ivSNCamera.setOnClickListener { startCameraScanner(RequestCodes.SCAN_SN) }

    validate()

    bindings.etImei.requestFocus()
    baseActivity.showKeyboard()
  }

  private fun validate() {
    val imei = bindings.etImei.text.toString()
    val sn = bindings.etSN.text.toString()

    // A missing attribute counts as valid. With only an IMEI attribute, the hidden serial field is
    // ignored and Next depends on the IMEI validator alone.
    val isImeiValid = if (imeiAttribute == null) true else imeiValidator.validate(imei)
    val isSnValid = if (snAttribute == null) true else snValidator.validate(sn)

    bindings.btnNext.isEnabled = isImeiValid && isSnValid
  }

  private fun setFieldsVisibility() {
    bindings.imeiGroup.visibility = if (imeiAttribute == null) View.GONE else View.VISIBLE
    bindings.snGroup.visibility = if (snAttribute == null) View.GONE else View.VISIBLE
  }

  private fun saveAttributes() {
    // Writes into the attribute objects held by the selected checklist item. A missing attribute
    // is left as it is.
    imeiAttribute?.value = bindings.etImei.text.toString()
    snAttribute?.value = bindings.etSN.text.toString()
  }

  override fun setPadding() {
    // No extra padding required
  }

  override fun goToNextStep() {
    val action = MDRDeviceDetailsFragmentDirections.navigateTocustomerSignature("Customer signature")
    findNavController().navigate(action)
  }

  private fun startCameraScanner(requestCode: RequestCodes) {
    // Only the IMEI and serial codes have a title; any other code leaves both the title and the
    // subtitle null.
    val scanTitle: String? = when (requestCode) {
      RequestCodes.SCAN_IMEI -> {
        "IMEI"
      }

      RequestCodes.SCAN_SN -> {
        "Serial Number (S/N)"
      }

      else -> null
    }

    val scanSubtitle: String? = when (requestCode) {
      RequestCodes.SCAN_IMEI -> {
        "Position the IMEI in this frame to scan it"
      }

      RequestCodes.SCAN_SN -> {
        "Position the S/N in this frame and tap \"Capture\""
      }

      else -> null
    }

    val title = checklistItem?.customerDevice?.device?.title

    val scanIntent = ScanTextActivity.startIntent(
      context,
      scanTitle,
      scanSubtitle,
      title
    )
    // The enum's numeric value is the request code that onActivityResult checks against.
    startActivityForResult(scanIntent, requestCode.value)
  }

  @Deprecated("Deprecated in Java")
  override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
    super.onActivityResult(requestCode, resultCode, data)

    // A cancelled or failed scan leaves both fields unchanged.
    if (resultCode == Activity.RESULT_OK) {
      val scannedText = data?.getStringExtra("SCANNED_TEXT")

      if (requestCode == RequestCodes.SCAN_SN.value) {
        // The serial number is used exactly as scanned, while the IMEI goes through
        // processScannedIMEI.
        bindings.etSN.setText(scannedText)
      }

      if (requestCode == RequestCodes.SCAN_IMEI.value) {
        processScannedIMEI(scannedText)
      }
    }
  }

  private fun processScannedIMEI(scannedText: String?) {
    scannedText?.let {
      // Spaces are removed, so a scan like "12 34 56" becomes "123456" before the validator sees
      // it. A null result changes nothing.
      bindings.etImei.setText(it.removeAllSpaces())
      validate()
    }
  }
}
