/*
 * Builds each appointment's device checklists from the server appointment, checklist and attribute
 * data, keeps them in shared preferences, and sends them back as save requests.
 * getChecklistForAppointment serves the stored copy when it is non-empty and no refresh is asked
 * for; otherwise it merges the three network streams, stores the result and returns it. The save,
 * status and signature methods below all work from that stored copy, so one of them only sees data
 * after something has saved it. Editing a checklist can wipe signatures: each cleared signature is
 * removed from the in-memory item at once, and its S3 file is deleted when the returned Observable
 * is subscribed.
 */
package com.bridelor.technicians.domain.usecases

import android.content.Context
import android.util.DisplayMetrics
import android.view.WindowManager
import com.bridelor.technicians.data.DataModule
import com.bridelor.technicians.data.model.constants.Funnel
import com.bridelor.technicians.data.model.entities.ChecklistType
import com.bridelor.technicians.data.model.entities.CustomerDeviceChecklist
import com.bridelor.technicians.data.model.entities.DeviceAttribute
import com.bridelor.technicians.data.model.entities.DeviceRepairFeature
import com.bridelor.technicians.data.model.entities.DeviceRepairIssueStatus
import com.bridelor.technicians.data.model.requests.SaveCustomerDeviceChecklistRequest
import com.bridelor.technicians.data.networking.PulsAPI
import com.bridelor.technicians.data.repositories.ChecklistRepository
import com.bridelor.technicians.data.repositories.S3Repository
import com.bridelor.technicians.data.repositories.SharedPrefsRepository
import com.bridelor.technicians.data.services.S3Service
import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers
import io.reactivex.rxjava3.core.Observable
import io.reactivex.rxjava3.functions.BiFunction
import io.reactivex.rxjava3.schedulers.Schedulers
import java.io.File
import javax.inject.Inject
import okhttp3.ResponseBody
import timber.log.Timber

class ChecklistUseCase @Inject constructor(private val attributesUseCase: AttributesUseCase,
											private val checklistRepository: ChecklistRepository) {

	/*
	 * Interactions with device checklists and attributes will be done using this class.
	 */

	fun getChecklistForAppointment(appointmentId: Int, invalidateCache: Boolean = false): Observable<List<CustomerDeviceChecklist>> {

        // The network Observables below are only subscribed when the stored copy is not used.
        val appointmentUseCase = AppointmentUseCase()
		val checklistObservable = checklistRepository.getChecklist(appointmentId, invalidateCache)
		val appointmentObservable = appointmentUseCase.getAppointment(appointmentId)
		val attributeObservable = attributesUseCase.getCustomerDevicesAttributes(appointmentId)

        // Display density decides which icon file variant is requested further down.
        val wm = DataModule.appContext.getSystemService(Context.WINDOW_SERVICE) as WindowManager
        val metrics = DisplayMetrics()
        wm.defaultDisplay.getMetrics(metrics)

		// A stored list that is empty, or a refresh request, falls through to the network path.
		return (getLocalChecklistForAppointment(appointmentId)?.let {
			if (!it.isEmpty()&& !invalidateCache) {
				return@let Observable.just(it)
			}
			null
		} ?: Observable.combineLatest(appointmentObservable, checklistObservable, attributeObservable)
			{appointment, checklistResponse, attributesResponse ->
					val checklist = appointment.customerDevices.map { CustomerDeviceChecklist(it) }

					// Server entries whose customer_device_id matches no device on the appointment
					// are dropped.
					checklistResponse.checklist.forEach { customerDeviceChecklist ->
						checklist.firstOrNull { it.customerDevice.customerDeviceId == customerDeviceChecklist.customer_device_id}
							?.let { deviceChecklist ->
								val type = ChecklistType.fromInt(customerDeviceChecklist.state)

								// The signature URL is filed under the type given by the entry's
								// state, so pre and post signatures of one device stay apart.
								customerDeviceChecklist.signature_url?.let { deviceChecklist.addSignatureScreenshootS3Url(type, it) }

								// Attributes and checklistId come from whichever entry for this
								// device is handled last; a device with no attributes gets an
								// empty list.
								deviceChecklist.customerDeviceAttributes = attributesResponse[deviceChecklist.customerDevice.customerDeviceId]?.toMutableList() ?: mutableListOf()
								deviceChecklist.checklistId = customerDeviceChecklist.checklist_id

								customerDeviceChecklist.checklist_details.forEach {it ->
									val icon = it.icon_url?.let { iconUrl ->
										val fileName = File(iconUrl).nameWithoutExtension
										val densityMultiplier = metrics.densityDpi

										// icon file suffix depends on the screen density
										iconUrl.replace(fileName, "$fileName${if (densityMultiplier in 320..479) "@2x" else if (densityMultiplier >= 480) "@3x" else ""}", false)

									}

									// Missing server fields fall back to empty text, false,
									// position 0 and an empty image list, and an unknown
									// check_value becomes NOT_TESTED.
									deviceChecklist.features.add(DeviceRepairFeature(it.checklist_item_id,
										type,
										it.title ?: "",
										icon?: "",
										it.is_waiver ?: false,
										it.is_virtual ?: false,
										it.position ?: 0,
										DeviceRepairIssueStatus.fromInt(it.check_value) ?: DeviceRepairIssueStatus.NOT_TESTED,
										it.note,
										it.images?.toMutableList() ?: mutableListOf()))
								}

								// Features are ordered by sortIndex, so items from several entries
								// end up in one ordered list.
								deviceChecklist.features.run {
									if (size > 1) {
										sortBy { it.sortIndex }
									}
								}
							}

					}

					// combineLatest emits again whenever any source emits, so the list may be
					// rebuilt and stored more than once.
					return@combineLatest checklist
			}
			.doOnNext { checklist -> saveLocalChecklistForAppointment(appointmentId, checklist) })
			.let { checklistObservable->
				AppointmentUseCase().getAppointment(appointmentId)
					.flatMap { appointment ->
						checklistObservable.map { checklist ->
							checklist.forEach { checklistItem ->
								checklistItem.customerDevice.apply {
									// A device missing from the fetched appointment gets a null
									// schema.
									setServicesSchema(appointment.customerDevices.firstOrNull { it.customerDeviceId == customerDeviceId }?.getServicesSchema()?.toList())
								}
							}
							return@map checklist
						}
					}
			}
	}

	/**
	 * Returns null when nothing is stored for the appointment.
	 */
	fun getLocalChecklistForAppointment(appointmentId: Int) : List<CustomerDeviceChecklist>? {
		return SharedPrefsRepository.getChecklistForAppointment(appointmentId)
	}

	fun saveLocalChecklistForAppointment(appointmentId: Int, items: List<CustomerDeviceChecklist>?) {
		SharedPrefsRepository.saveChecklistForAppointment(appointmentId, items)
	}

	fun clearLocalChecklistForAppointment(appointmentId: Int) {
		// Storing null removes the appointment's checklist, after which the status checks below
		// return false.
		SharedPrefsRepository.saveChecklistForAppointment(appointmentId, null)
	}

	fun saveChecklistForDevice(appointmentId: Int, customerDeviceChacklist: CustomerDeviceChecklist, type: ChecklistType): Observable<Boolean> {
		// Attributes and checklist items are sent in parallel on the IO scheduler; the result
		// emits true once both have emitted, and an error from either fails it.
		return Observable.zip(attributesUseCase.saveCustomerDeviceAttributes(customerDeviceChacklist.customerDevice.customerDeviceId, customerDeviceChacklist.customerDeviceAttributes).subscribeOn(Schedulers.io()), saveChecklistItem(appointmentId, customerDeviceChacklist, type).subscribeOn(Schedulers.io()), BiFunction { _, _ -> true })
	}

    /*
        save whole appointment checklist.
    */
	fun saveChecklistAppointment(appointmentId: Int, type: ChecklistType): Observable<Boolean> {
		// Only the stored copy is sent, so changes must be saved locally before this is called.
		val localChecklist = getLocalChecklistForAppointment(appointmentId)

		val attributesObservableList = mutableListOf<Observable<ResponseBody>>()

		localChecklist?.forEach { checklist ->
			attributesObservableList.add(attributesUseCase.saveCustomerDeviceAttributes(checklist.customerDevice.customerDeviceId, checklist.customerDeviceAttributes).subscribeOn(Schedulers.io()))
		}

		val checklistItemsObservableList = localChecklist?.map { checklist -> saveChecklistItem(appointmentId, checklist, type).subscribeOn(Schedulers.io()) }
				?: listOf()

		// With no stored checklist, both lists are empty and true is sent at once.
		if (checklistItemsObservableList.isEmpty()) {
			return Observable.just(true)
		}
		// Every zipped branch maps to true, so the result is true once all attribute and item
		// requests have emitted.
		return Observable.zip(attributesObservableList) { true }.zipWith(Observable.zip(checklistItemsObservableList) { true}, BiFunction { t1, t2 -> t1 && t2 })
	}

	private fun saveChecklistItem(appointmentId: Int, item: CustomerDeviceChecklist, type: ChecklistType): Observable<Boolean> {
		// The linked map keeps groups in the order their types first appear among the features.
		val details = linkedMapOf<ChecklistType, MutableList<SaveCustomerDeviceChecklistRequest.Details>>()

		item.getFeaturesWithType(type).forEach {
			val detailsArr = details.getOrPut(it.type) { mutableListOf() }
			// A missing note becomes an empty string and missing image names an empty list, so the
			// request never carries nulls for them.
			detailsArr.add(SaveCustomerDeviceChecklistRequest.Details(it.icon ?: "", it.sortIndex, it.waiver, it.status.id, it.id, it.title, it.getNote() ?: "",it.getImageFileNames() ?: listOf()))
		}

		val checklistRequests = mutableListOf<SaveCustomerDeviceChecklistRequest>()

		// create one request for each group
		for (key in details.keys) {
			// Each request carries the stored signature URL for its group's type, or an empty
			// string when none is stored.
			checklistRequests.add(SaveCustomerDeviceChecklistRequest(key.id, item.checklistId, item.signaturesScreenshootS3Url[key] ?: "", details[key], appointmentId))
		}

		// Emits true once every request has emitted, or at once when there are no requests. An
		// error from any request fails the whole result.
		if (checklistRequests.isEmpty()) {
			return Observable.just(true)
		}
		return Observable.zip(checklistRequests.map { checklistRepository.saveCustomerDeviceChecklist(item.customerDevice.customerDeviceId, it) }) { true }
	}

	fun resignChecklistIfNeeded(oldItems: List<CustomerDeviceChecklist>?, newItems: List<CustomerDeviceChecklist>?) {
		// Nothing happens when the lists are equal or there is no new list.
		if (newItems == oldItems || newItems == null) { return }

		newItems.forEach { newCustomerDeviceChecklist ->
			val oldCustomerDeviceChecklist = oldItems?.find { it.customerDevice.customerDeviceId == newCustomerDeviceChecklist.customerDevice.customerDeviceId}

			val clearAttributesObservables = mutableListOf<Observable<Boolean>>()

			newCustomerDeviceChecklist.customerDeviceAttributes.forEach {newAttribute ->
				val oldAttribute = oldCustomerDeviceChecklist?.customerDeviceAttributes?.find { it.title == newAttribute.title }

				// An attribute with no old counterpart by title also counts as changed.
				if (newAttribute != oldAttribute) {
					clearAttributesObservables += clearChecklistItemSignatures(newCustomerDeviceChecklist, newAttribute.type.checklistType)

					// A changed pre-repair value also invalidates the post-repair signature, since
					// that signature follows it.
					if (newAttribute.type.checklistType == ChecklistType.PRE) {
						clearAttributesObservables += clearChecklistItemSignatures(newCustomerDeviceChecklist, ChecklistType.POST)
					}
				}
			}

			newCustomerDeviceChecklist.features.forEach { newFeature ->
				val oldFeature = oldCustomerDeviceChecklist?.features?.find { it.id == newFeature.id && it.type == newFeature.type }

				// Features with no old counterpart do not clear signatures; only edited existing
				// features do.
				if (oldFeature != null && newFeature != oldFeature) {
					clearAttributesObservables += clearChecklistItemSignatures(newCustomerDeviceChecklist, newFeature.type)

					if (newFeature.type == ChecklistType.PRE) {
						clearAttributesObservables += clearChecklistItemSignatures(newCustomerDeviceChecklist, ChecklistType.POST)
					}
				}
			}

			// Each device's deletions run on their own and are not returned, so callers cannot
			// wait for them; errors are only logged.
			Observable.zip(clearAttributesObservables) {}
					.subscribeOn(Schedulers.io())
					.observeOn(AndroidSchedulers.mainThread())
					.subscribe({}, {
						Timber.e(it)
					})
		}
	}

	// empties all checklist signatures of particular type in the checklistForAppointment
	fun emptySignatureForChecklistType(appointmentId: Int, type: ChecklistType) : Observable<Boolean> {
		val checklist = getLocalChecklistForAppointment(appointmentId)

		// Each call removes the signature from the item at once; only the S3 deletes wait for
		// subscription.
		val clearOperations = checklist?.map { clearChecklistItemSignatures(it, type) }

		if (clearOperations != null && !clearOperations.isEmpty()) {
			// The stored list is rewritten only after every delete has emitted, with the type's
			// signature set to an empty string on each device.
			return Observable.zip(clearOperations) { true }.doOnNext {
				checklist?.forEach { it.addSignatureScreenshootS3Url(type, "") }
				saveLocalChecklistForAppointment(appointmentId, checklist)
			}
		}

		return Observable.just(true)
	}

	private fun clearChecklistItemSignatures(item: CustomerDeviceChecklist?, type: ChecklistType): Observable<Boolean> {
		if (item == null) {
			// A null item yields false, which emptySignatureForChecklistType passes through
			// without checking.
			return Observable.just(false)
		}

		val signatureToDelete = item.signaturesScreenshootS3Url[type]

		// Both the screenshot URL and the SVG for the type are dropped before any delete happens.
		item.signaturesScreenshootS3Url.remove(type)
		item.signatureSVG.remove(type)

		if (signatureToDelete != null) {
			// A new S3 service is built for every signature that has a stored URL.
			return S3UseCase(S3Repository(PulsAPI().createService(S3Service::class.java))).deleteFileFromS3(signatureToDelete)
		}

		return Observable.just(true)
	}

	fun isChecklistItemComplete(item: CustomerDeviceChecklist, type: ChecklistType): Boolean {
		// Post-repair checks of home health check devices count as complete with no signature.
		if (type == ChecklistType.POST && item.customerDevice.device?.isHomeHealthCheck() == true) {
			return true
		}
		// Any stored URL, even an empty one, counts as complete, unlike isChecklistItemSigned.
		return item.signaturesScreenshootS3Url[type] != null
	}

	fun isChecklistItemSigned(item: CustomerDeviceChecklist, type: ChecklistType): Boolean {
		// (pre or post) repair is completed and signed
		return !item.signaturesScreenshootS3Url[type].isNullOrEmpty()
	}

	private fun isChecklistComplete(items: List<CustomerDeviceChecklist>?, type: ChecklistType): Boolean {
		// An empty list counts as complete, because no item fails the check.
		return items != null && items.find { !isChecklistItemComplete(it, type) } == null
	}

	private fun isChecklistSigned(items: List<CustomerDeviceChecklist>?, type: ChecklistType): Boolean {
		return items != null && items.find { !isChecklistItemSigned(it, type) } == null
	}

	fun isChecklistComplete(appointmentId: Int, type: ChecklistType): Boolean {
		// With nothing stored, the checklist is never complete.
		return isChecklistComplete(getLocalChecklistForAppointment(appointmentId) ?: return false, type)
	}

	fun isChecklistSigned(appointmentId: Int, type: ChecklistType): Boolean {
		// (pre or post) repair is completed and signed
		return isChecklistSigned(getLocalChecklistForAppointment(appointmentId) ?: return false, type)
	}

	fun getItemsToDisplayOnSignatureScreen(checklistItem: CustomerDeviceChecklist?, type: ChecklistType?) : List<DeviceRepairFeature>? {
		return when (type) {
			// Pre-repair signing lists only NOT_FIXED pre items; post-repair signing lists post
			// items that are NOT_FIXED or FIXED; a null type returns null.
			ChecklistType.PRE -> checklistItem?.features?.filter { it.status == DeviceRepairIssueStatus.NOT_FIXED && it.type == ChecklistType.PRE}
			ChecklistType.POST -> checklistItem?.features?.filter { it.type == ChecklistType.POST && (it.status == DeviceRepairIssueStatus.NOT_FIXED || it.status == DeviceRepairIssueStatus.FIXED)}
			else -> null
		}
	}

	/**
	 * For each listed device, the post "other" feature is marked NOT_FIXED with the notes added,
	 * and the post signature is set to an empty string. Device ids with no checklist are skipped.
	 */
	fun fillChecklistForFollowup(appointmentId: Int, customerDeviceIds: List<Int>, notes: String) = getChecklistForAppointment(appointmentId)
			.map { checklist ->
				customerDeviceIds.forEach { customerDeviceId ->
					val deviceChecklist = checklist.firstOrNull { it.customerDevice.customerDeviceId == customerDeviceId }
					val otherFeature = deviceChecklist?.features?.firstOrNull { it.id == DeviceRepairFeature.OTHER_FEATURE_ID && it.type == ChecklistType.POST }

					otherFeature?.status = DeviceRepairIssueStatus.NOT_FIXED

					deviceChecklist?.addSignatureScreenshootS3Url(ChecklistType.POST, "")

					otherFeature?.addNote(notes)
				}

				// The whole list is stored again after each emission of
				// getChecklistForAppointment.
				saveLocalChecklistForAppointment(appointmentId, checklist)

				return@map true
			}

	fun containsNotFixedWaivers(checklistItem: CustomerDeviceChecklist?, checklistType: ChecklistType): Boolean {
		// Returns true from inside the loop on the first NOT_FIXED waiver of the given type;
		// otherwise the trailing && false makes the result false, also for a null item.
		return checklistItem?.features?.forEach {
			if (it.waiver && it.status == DeviceRepairIssueStatus.NOT_FIXED && it.type == checklistType) {
				return true
			}
		} != null && false
	}

	fun shouldShowProofOfPurchaseStep(funnelId: Int?, checklistItem: CustomerDeviceChecklist?) : Boolean {
		// True only for the funnel constant checked here and a device that has a proof-of-purchase
		// attribute.
		return funnelId != null &&
			funnelId == Funnel.SAMSUNG.code &&
				checklistItem?.customerDeviceAttributes?.any { it.type == DeviceAttribute.Type.PROOF_OF_PURCHASE } == true
	}

	fun getChecklistSelectedItemsHomeCheckuo(appointmentId: Int): List<String>? {
		// Returns null when nothing is stored; otherwise the titles of FIXED pre-repair features
		// of the first device only.
		val checklist = getLocalChecklistForAppointment(appointmentId) ?: return null

		return checklist.first().getFeaturesWithType(ChecklistType.PRE)?.filter { it.status == DeviceRepairIssueStatus.FIXED }?.map { it.title }
	}
}
