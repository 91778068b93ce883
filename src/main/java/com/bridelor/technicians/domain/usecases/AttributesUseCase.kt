/*
 * Turns attribute data from AttributesRepository into a map from customer device id to
 * DeviceAttribute lists, merging in images kept in the local Room database, and sends edited
 * attributes back. Saving builds one request entry per attribute and, once the server replies,
 * invalidates the DEVICE_ATTRIBUTES cache so the next read can pick up the change.
 */
package com.bridelor.technicians.domain.usecases

import com.bridelor.technicians.data.model.entities.DeviceAttribute
import com.bridelor.technicians.data.model.entities.Image
import com.bridelor.technicians.data.model.requests.SaveCustomerDeviceAttributesRequest
import com.bridelor.technicians.data.repositories.AttributesRepository
import com.bridelor.technicians.data.repositories.CacheType
import com.bridelor.technicians.data.room.AppDatabase
import io.reactivex.rxjava3.core.Observable
import java.io.File
import javax.inject.Inject
import okhttp3.ResponseBody

class AttributesUseCase @Inject constructor(
    private val attributesRepository: AttributesRepository,
    private val database: AppDatabase

) {

    /**
     * If the response lists the same customer_device_id more than once, associate keeps only the
     * last attribute list for it.
     */
    fun getCustomerDevicesAttributes(
        appointmentId: Int,
        onlyCacheIfExists: Boolean = false
    ): Observable<Map<Int, List<DeviceAttribute>>> =
        attributesRepository.getCustomerDevicesAttributes(
            appointmentId, onlyCacheIfExists = onlyCacheIfExists
        ).map { response ->
            response.customer_device_attribute_mapping.associate { mapping ->
                mapping.customer_device_id to mapping.attributes.map { attribute ->
                    val type = DeviceAttribute.Type.withId(attribute.device_attribute_id)
                    // A mutable copy lets offline URLs be inserted; it is null when the response
                    // has no images.
                    val imageUrls = attribute.images?.toMutableList()
                    // Images stored offline for this device attribute are shown before the server ones
                    val offlineImages = database.offlineAppointmentImages()
                        .getByIdentifier("${(mapping.customer_device_id)}_${type.id}_${type.checklistType.name}")
                        .map { Image.from(it) }
                    // Offline images are merged only into a non-null server list, so with server
                    // [a, b] and offline [x] the result is [x, a, b], while a null server list
                    // stays null.
                    if (offlineImages.isNotEmpty() && imageUrls != null) {
                        imageUrls.addAll(0, offlineImages.map { it.url })
                    }
                    // A missing is_mandatory becomes false and missing options become an empty
                    // list.
                    DeviceAttribute(
                        attribute.device_attribute_id,
                        type,
                        attribute.device_attribute_title,
                        attribute.value,
                        imageUrls,
                        attribute.is_mandatory ?: false,
                        DeviceAttribute.FieldType.withId(attribute.type),
                        attribute.options ?: emptyList()
                    )
                }
            }
        }

    /**
     * A null value is sent as "", and each image URL is reduced to its file name, so "/dir/p1.jpg"
     * becomes "p1.jpg".
     */
    fun saveCustomerDeviceAttributes(
        customerDeviceId: Int,
        attributes: List<DeviceAttribute>
    ): Observable<ResponseBody> =
        attributesRepository.saveCustomerDeviceAttributes(customerDeviceId,
            attributes.map { attribute ->
                SaveCustomerDeviceAttributesRequest.Attribute(
                    attribute.id,
                    attribute.value ?: "",
                    attribute.imageUrls?.map { File(it).name } ?: emptyList()
                )
            }).doOnNext {
            // Runs once for each emitted response, so a failed save leaves the cache untouched.
            attributesRepository.invalidateCache(CacheType.DEVICE_ATTRIBUTES)
        }

}
