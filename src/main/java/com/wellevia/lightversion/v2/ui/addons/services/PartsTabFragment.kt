/*
 * Shows and edits the part services for one customer device of the appointment held by the hosting
 * AddonsAndServicesActivity, as one tab. On view creation it builds partsList from the
 * appointment's part services and renders one ItemPartBinding row per part into partsContainer. It
 * also loads parts links and the device model number through Rx use cases, and sets a Compose
 * banner. Row edits write straight into the Service objects in partsList; the calculate button
 * fetches a customer price and, when the part validates, saves locally and records the part in
 * history. onTabSelected recomputes and redraws, and onTabDeselected saves and then validates,
 * relying on partsContainer's children staying index-aligned with partsList.
 */
package com.wellevia.lightversion.v2.ui.addons.services

import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.os.Handler
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import android.widget.Toast

import androidx.core.os.bundleOf
import androidx.core.view.children
import androidx.core.view.get

import com.wellevia.lightversion.R
import com.wellevia.lightversion.databinding.FragmentPartsTabBinding
import com.wellevia.lightversion.databinding.ItemPartBinding
import com.wellevia.lightversion.databinding.ItemPartsLinkBinding
import com.wellevia.lightversion.ui.extentions.hideKeyboard
import com.wellevia.lightversion.ui.extentions.hide
import com.wellevia.lightversion.ui.extentions.show
import com.wellevia.lightversion.v2.extensions.copyToClipboard
import com.wellevia.lightversion.v2.extensions.afterTextChanged
import com.wellevia.lightversion.v2.extensions.withFont
import com.wellevia.lightversion.v2.extensions.showIf
import com.wellevia.lightversion.v2.ui.shared.dialogs.WebViewDialog
import com.bridelor.technicians.data.ServiceBaseType
import com.bridelor.technicians.data.model.entities.PartsLink
import com.bridelor.technicians.data.model.entities.Service
import com.bridelor.technicians.data.model.entities.DeviceAttribute
import com.bridelor.technicians.domain.BundleKeys
import com.bridelor.technicians.domain.analytics.AnalyticsEvent
import com.bridelor.technicians.domain.analytics.analyticsLogEvent
import com.bridelor.technicians.domain.extensions.formatPrice
import com.bridelor.technicians.domain.usecases.AddonsAndServicesUseCase
import com.bridelor.technicians.domain.usecases.AppointmentUseCase
import com.bridelor.technicians.domain.usecases.AttributesUseCase
import com.bridelor.technicians.domain.usecases.PartsUseCase
import com.bridelor.technicians.domain.usecases.UserUseCase
import com.bridelor.technicians.domain.utils.Events
import com.bridelor.technicians.domain.utils.rx.RxBus
import com.bridelor.technicians.domain.utils.rx.applySchedulers
import com.bridelor.technicians.domain.utils.rx.linkButton

import dagger.hilt.android.AndroidEntryPoint

import javax.inject.Inject

import timber.log.Timber
import androidx.compose.foundation.Image
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.aspectRatio
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.SpanStyle
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.buildAnnotatedString
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.withStyle
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.wellevia.lightversion.v2.ui.compose.PulsClickableText
import com.wellevia.lightversion.v2.ui.compose.PulsColors

@AndroidEntryPoint
class PartsTabFragment : Hilt_PartsTabFragment() {

    @Inject
    lateinit var attributesUseCase: AttributesUseCase

    /**
     * Null when the fragment is hosted by another activity; every appointment-dependent step
     * reaches the appointment through ?. on this, so those steps do nothing then.
     */
    private val addonsAactivity: AddonsAndServicesActivity? by lazy { (activity as? AddonsAndServicesActivity) }
    private val servicesUseCase: AddonsAndServicesUseCase = AddonsAndServicesUseCase(AppointmentUseCase())
    private val appointmentUseCase: AppointmentUseCase = AppointmentUseCase()

    /**
     * The exception is raised only when arguments itself is null; a Bundle that lacks the key
     * yields 0 from getInt instead.
     */
    private val appointmentId: Int by lazy {
        arguments?.getInt(BundleKeys.APPOINTMENT_ID.toString())
            ?: throw Exception("Fragment must have a appointmentId")
    }
    private val customerDeviceId: Int by lazy {
        arguments?.getInt(BundleKeys.CUSTOMER_DEVICE_ID.toString())
            ?: throw Exception("Fragment must have a customerDeviceId")
    }
    private val deviceId: Int by lazy {
        arguments?.getInt(BundleKeys.DEVICE_ID.toString())
            ?: throw Exception("Fragment must have a deviceId")
    }

    /**
     * Passed with deviceId to getPartsLinks to choose which links appear above the parts.
     */
    private val deviceFamilyCategory: Int by lazy {
        arguments?.getInt(BundleKeys.DEVICE_FAMILY_CATEGORY.toString())
            ?: throw Exception("Fragment must have a deviceFamilyCategory")
    }

    val partsUseCase = PartsUseCase()

    /**
     * Working copy of this device's part services; row listeners mutate these Service objects in
     * place, and saveServicesLocally writes them back into the appointment's cached services.
     */
    private var partsList : MutableList<Service> = mutableListOf()

    /**
     * Service id of the first part found by computePartsList; the price calculation and
     * addEmptyPart both use it and do nothing while it is null.
     */
    private var partServiceId: Int? = null

    /**
     * Read from the activity on every access, so it follows the activity's current value rather
     * than a cached one.
     */
    private val isFollowup: Boolean get() = (activity as? AddonsAndServicesActivity)?.isFollowup ?: false

    /**
     * When true, partValidationError is asked to require the SKU and each row's optional label is
     * hidden.
     */
    private val isSKUMandatory: Boolean get() = addonsAactivity?.appointment?.isAPR() == true

    /**
     * Set in onCreateView; onTabDeselected checks isInitialized so a tab callback that arrives
     * before the view exists returns early.
     */
    lateinit var bindings: FragmentPartsTabBinding

    companion object {
        /**
         * Packs the four ids under the BundleKeys names that the lazy properties above read back.
         */
        @JvmStatic
        fun newInstance(apptId: Int, customerDeviceId: Int, deviceId: Int, deviceFamilyCategory: Int) : PartsTabFragment {
            val bundle = Bundle().apply {
                putInt(BundleKeys.APPOINTMENT_ID.toString(), apptId)
                putInt(BundleKeys.CUSTOMER_DEVICE_ID.toString(), customerDeviceId)
                putInt(BundleKeys.DEVICE_ID.toString(), deviceId)
                putInt(BundleKeys.DEVICE_FAMILY_CATEGORY.toString(), deviceFamilyCategory)
            }

            val fragment = PartsTabFragment()
            fragment.arguments = bundle
            return fragment
        }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        bindings = FragmentPartsTabBinding.inflate(inflater, container, false)
        this.actionsDuringViewCreation(bindings.root)
        return bindings.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // Everything below runs only when the host activity has an appointment; otherwise the view
        // stays unpopulated.
        addonsAactivity?.appointment?.let { appointment ->

            // parts
            computePartsList()

            RxBus.behaviourSubject
                .applySchedulers(this)
                .skip(1) // Skip the first time for first load
                .subscribe({ event -> when(event) {
                    is Events.ServicesNeedsUpdate -> true
                    else -> false
                } }, { Timber.e(it) })

            // loadLinks and loadModelNumber fill their views when their requests complete, while
            // showParts draws the rows at once from the partsList computed above.
            loadLinks()
            showParts()
            bindings.tvDeviceName.text = addonsAactivity?.customerDevice?.device?.title
            bindings.btnAddPart.setOnClickListener {
                addEmptyPart()
            }

            loadModelNumber()

            // The banner id falls back to 0 without a current user; one callback opens a web
            // dialog in this fragment's child manager, the other starts an ACTION_VIEW intent.
            bindings.marconeComposeView.setContent {
                MarconeBannerView(
                    id = UserUseCase().currentUser?.id ?: 0,
                    showDiscountedParts = { WebViewDialog.show(childFragmentManager, "Discounted Parts Info", "https://vendor.example/lp/tech-app/discounted-parts", true) },
                    linkClicked = { startActivity(Intent(Intent.ACTION_VIEW, Uri.parse("https://beta.marcone.com"))) }
                )
            }

            // The banner is shown only for APR, HVAC or plumbing appointments, the same rule used
            // for the resources heading.
            bindings.marconeComposeView.showIf { shouldShowResources }
        }

    }

    private val shouldShowResources: Boolean
        get() {
            return addonsAactivity?.appointment?.let { it.isAPR() || it.isHVAC() || it.isPlumbing() } ?: false
        }

    /**
     * Keeps only this device's part services; for example, with parts for customer devices 7 and 9
     * and customerDeviceId 9, only device 9's parts remain. If none match, the first part whose
     * customerDeviceId is null or 0 is used as a copy(). If the list is still empty, partServiceId
     * keeps whatever value it had before.
     */
    private fun computePartsList() {

        addonsAactivity?.appointment?.let { appointment ->
            // Parts for this specific customer devices
            this.partsList = servicesUseCase.getPartsServicesList(appointment, isFollowup).filter { it.customerDeviceId == customerDeviceId }.toMutableList()

            // fallback to the first unassigned part
            if (this.partsList.isEmpty()) {
                // The appointment's part list is fetched again here for the fallback search.
                val fallbackPart = servicesUseCase.getPartsServicesList(appointment, isFollowup).firstOrNull { it.customerDeviceId == null || it.customerDeviceId == 0 }
                if (fallbackPart != null) {
                    this.partsList = mutableListOf(fallbackPart.copy())
                }
            }

            if (partsList.isNotEmpty()) {
                this.partServiceId = this.partsList.first().id
            }
        }
    }

    /**
     * Results arrive on the schedulers set by applySchedulers(this) and are drawn by showLinks.
     */
    private fun loadLinks() {
        PartsUseCase().getPartsLinks(deviceFamilyCategory, deviceId)
            .applySchedulers(this).subscribe { links ->
                showLinks(links)
            }
    }

    /**
     * Rebuilds linksContainer from scratch on every call. Each title is split on "-": the text
     * before the first dash is the title and the text after it, up to any second dash, is the
     * account number. For example "Shop-12345" gives "Shop" and "12345", and a title without a
     * dash leaves the account number null.
     */
    private fun showLinks(links: List<PartsLink>) {
    
        bindings.linksContainer?.removeAllViews()

        links.forEachIndexed { _, link ->
            val itemBindings = ItemPartsLinkBinding.inflate(LayoutInflater.from(requireContext()), bindings.linksContainer, false)
            val titles = link.title.split("-")
            itemBindings.tvTitle.text = titles[0]
            itemBindings.tvAccountNumber.text = titles.getOrNull(1)
            itemBindings.root.setOnClickListener {
                startActivity(Intent(Intent.ACTION_VIEW, Uri.parse(link.url)))
            }
            bindings.linksContainer?.addView(itemBindings.root)
            // Compared by equality, so only rows equal to the last link lose their separator.
            itemBindings.separator.showIf { links.last() != link }
        }

        bindings.tvResources.showIf { shouldShowResources }
    }

    /**
     * Discards and re-inflates every row from partsList, so the rows hold no state beyond the
     * Service objects. When autoCalculatePriceFor is given, that row's calculate button is clicked
     * once the row is added; this is how a part picked from history gets its price.
     */
    private fun showParts(autoCalculatePriceFor: Service? = null) {

        // History is read once per redraw and only decides whether each row's history button is
        // visible.
        val partsHistory = partsUseCase.getPartsHistory()

        bindings.partsContainer?.removeAllViews()

        partsList.forEach { part ->
            val partsBinding = ItemPartBinding.inflate(LayoutInflater.from(requireContext()), bindings.linksContainer, false)

            // Clips row content to the container's background outline.
            partsBinding.mainContainer.clipToOutline = true

            // set fields
            partsBinding.etPartDescription.setText(part.partTitle)
            partsBinding.etPartSku.setText(part.partSku)
            partsBinding.etPartPrice.setText(part.partTechPrice?.toString() ?: "")
            partsBinding.etCustomerPrice.setText(part.calculatedPartPrice?.formatPrice() ?: "")

            // set listeners
            partsBinding.btnCalculate.setOnClickListener {

                // Returns silently when the price text is not a float or there is no
                // partServiceId; "12.5" proceeds, "" or "abc" does nothing.
                val partPrice = partsBinding.etPartPrice.text.toString().toFloatOrNull() ?: return@setOnClickListener
                val partsServiceId = partServiceId ?: return@setOnClickListener

                baseActivity?.hideKeyboard()
                // The response's payment, which may be null, becomes the calculated price; only a
                // part that then passes validatePart is saved locally and added to history.
                partsUseCase.getPartCalculatedPrice(partsServiceId, customerDeviceId,partPrice)
                    .applySchedulers(this)
                    .linkButton(partsBinding.btnCalculate)
                    .subscribe { response ->
                        setCalculatedPartPrice(partsBinding, part, response.data?.payment)
                        if (validatePart(part, null)) {
                            saveServicesLocally()
                            partsUseCase.addPartToHistory(part)
                        }
                    }
            }
            // Removes the first part equal to this one and redraws all rows; partServiceId is left
            // unchanged.
            partsBinding.btnRemove.setOnClickListener {
                partsList.remove(part)
                showParts()
            }
            // Title edits are mirrored into both partTitle and title, with title falling back to
            // an empty string; revalidating refreshes the row's error message as the user types.
            partsBinding.etPartDescription.afterTextChanged {
                part.partTitle = it
                part.title = part.partTitle ?: ""
                validatePart(part, null)
            }
            partsBinding.etPartSku.afterTextChanged { part.partSku = it }
            // Any price edit clears the calculated price, which also sets service.price to 0f, so
            // the customer price must be recalculated; the calculate button is visible only while
            // the text parses as a float.
            partsBinding.etPartPrice.afterTextChanged {
                part.partTechPrice = it.toFloatOrNull()
                // reset; require refresh
                setCalculatedPartPrice(partsBinding, part, null)
                partsBinding.btnCalculate.showIf { part.partTechPrice != null }
            }
            partsBinding.btnCalculate.showIf { part.partTechPrice != null }
            partsBinding.tvOptional.showIf { isSKUMandatory == false }

            // history
            partsBinding.btnPartsHistory.showIf { partsHistory?.isNotEmpty() == true}
            // The dialog hands back the chosen history Service or null, and null leaves the list
            // untouched. A chosen item takes this row's customerDeviceId, replaces the row's part
            // at the same index, and the redraw auto-calculates its price.
            partsBinding.btnPartsHistory.setOnClickListener {
                showPartsHistory { itemHistory ->

                    if (itemHistory != null) {
                        // save customer device
                        itemHistory.customerDeviceId = part.customerDeviceId

                        // replace the current part with the selected one
                        val selfIndex = partsList.indexOf(part)
                        partsList[selfIndex] = itemHistory

                        // refresh view with full calculation.
                        showParts(itemHistory)
                    }
                }
            }

            // add it to the views
            bindings.partsContainer?.addView(partsBinding.root)

            // call calculatePrice button
            if (part == autoCalculatePriceFor) {
                // The row is already in partsContainer at this point, so validatePart in the
                // response can find it by index.
                partsBinding.btnCalculate.performClick()
            }
        }
    }

    /**
     * Keeps the price field, calculatedPartPrice and price in step; a null price empties the field
     * and sets price to 0f.
     */
    private fun setCalculatedPartPrice(binding: ItemPartBinding, service: Service, price: Float?) {
        binding.etCustomerPrice.setText(price?.formatPrice() ?: "")
        service.calculatedPartPrice = price
        service.price = service.calculatedPartPrice ?: 0f
    }

    /**
     * onOptionSelected is set before show so the dialog has the callback as soon as it appears.
     */
    private fun showPartsHistory(onPartSelected: (Service?) -> Unit) {
        val historyDialog = PartsHistoryDialogFragment()
        historyDialog.onOptionSelected = onPartSelected
        historyDialog.show(childFragmentManager, "parts-history-dialog")
    }

    /**
     * Requires partServiceId. Inserts a blank generic part at position 0 with amount 1, price 0f
     * and this device's ids, then redraws. The scroll to the top is posted so it runs after the
     * current message rather than in the middle of the redraw.
     */
    private fun addEmptyPart() {
        val serviceId = partServiceId ?: return
        partsList.add(0, Service(serviceId, amount = 1, price = 0f, addon = false, deviceId = deviceId, customerDeviceId = customerDeviceId, baseTypeId = ServiceBaseType.GENERIC_PART.code))
        showParts()
        Handler().post {
            bindings.scrollView.smoothScrollTo(0, 0)
        }
    }

    /**
     * Validates all the available parts and showing errors on screen if there are problems
     * @return true if all parts are valid or false otherwise
     */
    fun validateAllParts(): Boolean {

        // A list holding exactly one placeholder part (isEmptyPartService) is accepted without any
        // checks.
        if (partsListIsEmpty()) return true

        var isPartsSectionValid = true

        // Iterates the row views and reads partsList at the same index, relying on showParts
        // having built exactly one row per part, in order.
        bindings.partsContainer?.children?.forEachIndexed { index, _ ->
            val part = this.partsList[index]

            // Every part is checked without stopping early, so each invalid row gets its error
            // message shown.
            val hasError = !part.partValidationError(isSKUMandatory).isNullOrEmpty()
            validatePart(part, index)

            // Equivalent to an AND: the flag stays true only while every part checked so far has
            // no error.
            if (isPartsSectionValid && !hasError) isPartsSectionValid = true else isPartsSectionValid = false
        }

        return isPartsSectionValid
    }

    /**
     * Validates a single part and displays the error on screen if there is a problem
     * @return true if the part is valid or false otherwise
     */
    fun validatePart(part: Service, partIndex: Int?): Boolean {
        // Without partIndex, the row is found by the part's position in partsList; the result is
        // false when partsContainer is null.
        val validatePartIndex = partIndex ?: partsList.indexOf(part)
        bindings.partsContainer?.get(validatePartIndex)?.let { view ->

            val errorMessage = part.partValidationError(isSKUMandatory)
            val isValid = errorMessage.isNullOrEmpty()

            // Writes the message, shows it only for an invalid part, and marks mainContainer as
            // selected when the part is invalid.
            view.findViewById<TextView>(R.id.tvErrorMessage).text = errorMessage
            view.findViewById<View>(R.id.tvErrorMessage).showIf { !isValid }
            view.findViewById<View>(R.id.mainContainer).isSelected = !isValid

            return isValid
        }

        return false
    }

    fun onTabDeselected() {

        if (!this::bindings.isInitialized) return

        // Saving comes before validation, so parts with errors are still written to the cache.
        saveServicesLocally()

        validateAllParts()
    }

    /**
     * Rebuilds partsList from the appointment and redraws; any exception thrown while drawing is
     * turned into a short toast.
     */
    fun onTabSelected() {
        computePartsList()
        try {
            showParts()
        } catch (e: Exception) {
            Toast.makeText(requireContext(), "There was an error", Toast.LENGTH_SHORT).show()
        }
    }

    /**
     * Saves the parts
     */
    fun saveServicesLocally() {

        // Replaces this device's part services in the appointment's service list with partsList.
        // For example, [A part dev 9, B labor, C part dev 7] with customerDeviceId 9 becomes [B,
        // C] plus the current parts. A list holding only the placeholder leaves this device with
        // no parts.
        addonsAactivity?.appointment?.let { appointment ->
            val services: MutableList<Service> = servicesUseCase.getServicesList(appointment, isFollowup).toMutableList()

            services.removeAll { it.isPartService() && it.customerDeviceId == customerDeviceId }

            if (partsListIsEmpty().not()) {
                // Each saved part is forced to amount 1 and to this fragment's device and customer
                // device ids.
                partsList.forEach { part -> part.amount = 1; part.customerDeviceId = customerDeviceId; part.deviceId = deviceId }
                services.addAll(partsList)
            }

            servicesUseCase.saveCachedServicesForAppointment(appointmentId, services, isFollowup)
        }
    }

    /**
     * True only for exactly one part that isEmptyPartService; an empty list gives false.
     */
    private fun partsListIsEmpty(): Boolean {
        return partsList.size == 1 && partsList[0].isEmptyPartService()
    }

    /**
     * Attributes come keyed by customer device id, and the subscriber returns when this device has
     * none. A Model attribute with a value shows the number, with that value in bold, and a copy
     * button that logs an analytics event and copies it to the clipboard. A null value hides both
     * views, and a missing Model attribute leaves them unchanged.
     */
    private fun loadModelNumber() {

        attributesUseCase.getCustomerDevicesAttributes(appointmentId)
            .applySchedulers(this)
            .subscribe { attributes ->
                val deviceAttributes: List<DeviceAttribute> = attributes[this.customerDeviceId] ?: return@subscribe

                deviceAttributes.find { it.type == DeviceAttribute.Type.Model }?.let { attribute ->
                    if (attribute.value != null) {
                        bindings.tvModelNumber.text = "Model number: ${attribute.value}".withFont(requireContext(), attribute.value ?: "", R.font.circular_pro_bold)
                        bindings.ivCopy.setOnClickListener {
                            analyticsLogEvent(AnalyticsEvent.PART_NAME_COPIED, bundleOf("model-number" to attribute.value))
                            requireContext().copyToClipboard("model-number", attribute.value ?: "", "Model number copied to clipboard")
                        }
                        bindings.tvModelNumber.show()
                        bindings.ivCopy.show()
                    } else {
                        bindings.tvModelNumber.hide()
                        bindings.ivCopy.hide()
                    }
                }
            }
    }
}

/**
 * Draws a 53dp banner with a background image, logo and text whose click-here part calls
 * linkClicked, followed by a text row that calls showDiscountedParts when tapped anywhere.
 */
@Composable
fun MarconeBannerView(
    id: Int = 0,
    showDiscountedParts: () -> Unit,
    linkClicked: () -> Unit
) {
    Column() {
        // The whole box is clickable too, so taps outside the clickable text also call
        // linkClicked.
        Box(modifier = Modifier
            .height(53.dp)
            .clickable {
                linkClicked()
            }) {
            // FillBounds stretches the background to the box size without keeping its aspect
            // ratio.
            Image(
                painter = painterResource(id = R.drawable.marcone_banner_bg),
                contentDescription = "",
                modifier = Modifier.fillMaxSize(),
                contentScale = ContentScale.FillBounds
            )


            Row(
                modifier = Modifier
                    .fillMaxSize()
                    .padding(start = 20.dp, top = 5.dp, end = 16.dp, bottom = 10.dp),
                verticalAlignment = Alignment.CenterVertically
            ) {
                // aspectRatio(1f) makes the 35dp-wide logo square.
                Image(
                    painter = painterResource(id = R.drawable.marcone_logo),
                    contentDescription = "",
                    modifier = Modifier
                        .width(35.dp)
                        .aspectRatio(1f)
                )

                Spacer(modifier = Modifier.width(13.dp))

                // The entry in clickableParts is the same string as the end of text; tapping it
                // calls linkClicked.
                PulsClickableText(
                    text = "For discounted parts from Marcone, a trusted parts provider, please " + "click here",
                    modifier = Modifier.fillMaxWidth(),
                    style = TextStyle(
                        color = PulsColors.secondaryPulsBlue,
                        fontSize = 14.sp,
                        fontWeight = FontWeight.Medium,
                    ),
                    clickableParts = listOf("click here"),
                    onClick = {
                        linkClicked()
                    }
                )

            }
        }


        // The click handler is on the whole row, not only on the styled span.
        Row(
            modifier = Modifier
                .padding(horizontal = 10.dp)
                .clickable {
                    showDiscountedParts()
                }, verticalAlignment = Alignment.CenterVertically) {
            Text(
                text = buildAnnotatedString {
                    // Only the appended " Click here." span gets the blue medium style; the rest
                    // takes the gray700 color and bold weight passed to Text.
                    append("Don’t have a Marcone account?")
                    withStyle(
                        style = SpanStyle(
                            color = PulsColors.pulsBlue,
                            fontWeight = FontWeight.Medium
                        )
                    ) {
                        append(" Click here.")
                    }
                },
                color = PulsColors.gray700,
                fontSize = 14.sp,
                fontWeight = FontWeight.Bold,
            )
        }
    }
}
