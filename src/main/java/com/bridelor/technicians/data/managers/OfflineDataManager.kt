/*
 * Replays HTTP requests that were stored in the database while the device was offline. A pass runs
 * when the event bus reports the network is available, or when sendPendingNetworkRequests is
 * called. Each stored request is deleted once it has too many retries, skipped while its linear
 * backoff window is open, skipped if another pass is already sending it, and otherwise sent
 * asynchronously through OkHttp. A 200 response deletes the row and any offline image record named
 * by the URL's last path segment; any other outcome increments the retry data and writes the row
 * back. A concurrent set of in-flight ids is shared across passes, and an id is released only
 * after its database write finishes.
 */
package com.bridelor.technicians.data.managers

import android.net.Uri
import com.bridelor.technicians.data.eventbus.EventBus
import com.bridelor.technicians.data.eventbus.events.Event
import com.bridelor.technicians.data.room.AppDatabase
import com.bridelor.technicians.data.room.entities.NetworkRequestEntity
import com.bridelor.technicians.data.util.log
import java.io.IOException
import java.util.Date
import java.util.concurrent.ConcurrentHashMap
import javax.inject.Inject
import javax.inject.Singleton
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import okhttp3.Call
import okhttp3.Callback
import okhttp3.OkHttpClient
import okhttp3.Response
import timber.log.Timber

/**
 * Subscribes to the event bus at construction, so any network-available event after creation
 * triggers a resend pass; a request still being sent by an earlier pass is skipped.
 */
@Singleton
class OfflineDataManager @Inject constructor(
    internal val database: AppDatabase,
    private val eventBus: EventBus,
    private val dispatcher: CoroutineDispatcher = Dispatchers.IO
) {

    /**
     * A request is deleted only when retryCount is above this, so on a pass where it has reached 9
     * or more.
     */
    private val maxRetryCount = 8

    /**
     * Ids claimed by a sending pass; a concurrent set because OkHttp callback threads and
     * coroutines on the dispatcher both change it.
     */
    private val inFlightIds: MutableSet<Int> = ConcurrentHashMap.newKeySet()

    /**
     * Three minutes in milliseconds, the unit of the linear backoff; the wait needed before the
     * next attempt is this times retryCount.
     */
    private val backoffStepMills = 3 * 60 * 1000

    /**
     * Created lazily on first use, which is the subscribe call made from init.
     */
    internal val coroutineScope: CoroutineScope by lazy {
        CoroutineScope(dispatcher)
    }

    init {
        listenForEvents()
    }

    private fun listenForEvents() {
        eventBus.subscribe(coroutineScope) {
            when (it) {
                is Event.NetworkStateChanged -> if (it.networkAvailable) {
                    sendPendingNetworkRequests()
                }
            }
        }
    }

    fun sendPendingNetworkRequests() {
        coroutineScope.launch {
            val requests = database.offlineNetworkRequests().getAll()
            Timber.tag("OFFLINE_SUPPORT").d("Sending pending requests. Found %d requests", requests.size)
            requests.forEach { sendPendingNetworkRequest(it) }
        }
    }

    private fun sendPendingNetworkRequest(entity: NetworkRequestEntity) {
        val currentTimeMills: Long = Date().time
        // A request with no lastRetry gets 0 here, so the interval is the full epoch time and the
        // backoff check below always passes.
        val lastRetryMills: Long = entity.lastRetry?.time ?: 0
        val lastRetryIntervalMills: Long = currentTimeMills - lastRetryMills
        if (entity.retryCount > maxRetryCount) {
            Timber.tag("OFFLINE_SUPPORT").d("Request reached maximum number of retries. Deleting it.")
            coroutineScope.launch { database.offlineNetworkRequests().delete(entity) }
        } else if (lastRetryIntervalMills <= backoffStepMills * entity.retryCount) {
            Timber.tag("OFFLINE_SUPPORT").d("Request was retried recently. Skipping it. Waiting for the next backoff interval.")
        } else if (!inFlightIds.add(entity.id)) {
            Timber.tag("OFFLINE_SUPPORT").d("Request is already being sent. Skipping it.")
        } else coroutineScope.launch {
            // When no OkHttp request can be built, the id is released with its retry data
            // unchanged, so a later pass tries again.
            entity.toOkHttp3Request()?.let { request ->
                Timber.tag("OFFLINE_SUPPORT").d("Sending cached request to the server.")
                OkHttpClient().newCall(request).enqueue(object : Callback {
                    override fun onFailure(call: Call, e: IOException) {
                        Timber.tag("OFFLINE_SUPPORT").e(e, "Cached request send failed.")
                        scheduleRequestForRetry(entity)
                    }

                    override fun onResponse(call: Call, response: Response) {
                        // Only exactly 200 counts as success; every other status, including other
                        // 2xx codes, goes through the retry path.
                        if (response.code != 200) {
                            Timber.tag("OFFLINE_SUPPORT").e("Cached request error.")
                            Timber.tag("OFFLINE_SUPPORT").d("Response:\nURL: %s\nCode: %d\nBody: %s", request.url.toString(), response.code, response.body?.string())
                            request.log("For request:")
                            scheduleRequestForRetry(entity)
                        } else {
                            Timber.tag("OFFLINE_SUPPORT").d("Cached request success.")
                            Timber.tag("OFFLINE_SUPPORT").d("Response:\nURL: %s\nCode: %d\nBody: %s", request.url.toString(), response.code, response.body?.string())
                            request.log("For request:")
                            coroutineScope.launch {
                                // The last path segment of the request URL is used as the filename
                                // of the offline image record to remove.
                                entity.absoluteUrl?.let {
                                    Uri.parse(it)?.lastPathSegment?.let { filename ->
                                        database.offlineAppointmentImages().deleteByFilename(filename)
                                    }
                                }
                                database.offlineNetworkRequests().delete(entity)
                                // Released only after the row is deleted, so a pass that reads the
                                // table in the meantime still finds the id claimed.
                                inFlightIds.remove(entity.id)
                            }
                        }
                    }
                })
            } ?: inFlightIds.remove(entity.id)
        }
    }

    /**
     * Records a failed attempt by incrementing retryCount and stamping lastRetry now. It then
     * writes the entity back through insertAll before releasing the id, so later passes use the
     * new backoff values.
     */
    internal fun scheduleRequestForRetry(entity: NetworkRequestEntity) {
        Timber.tag("OFFLINE_SUPPORT").e("Marking request for retry.")
        entity.retryCount++
        entity.lastRetry = Date()
        coroutineScope.launch {
            database.offlineNetworkRequests().insertAll(entity)
            inFlightIds.remove(entity.id)
        }
    }
}
