/*
 * Exercises the offline request queue, the offline_network_requests table kept by
 * offlineDataManager. The first test answers a checklist item after the network callbacks report a
 * loss. It then reports the network back and waits for the answer to reach the backend and for the
 * table to empty. The other two tests insert NetworkRequestEntity rows directly and call
 * sendPendingNetworkRequests. Every DAO call runs on a single-thread executor, because by default
 * Room refuses database access on the main thread.
 */
package com.wellevia.lightversion.data

import android.Manifest
import android.net.ConnectivityManager
import androidx.room.InvalidationTracker
import com.bridelor.technicians.data.room.entities.NetworkRequestEntity
import com.bridelor.technicians.domain.usecases.UserUseCase
import com.wellevia.lightversion.R
import com.wellevia.lightversion.SaversApplication
import com.wellevia.lightversion.StandIn
import com.wellevia.lightversion.ui.SplashActivity
import com.wellevia.lightversion.v2.ui.appointment.AppointmentTest
import com.wellevia.lightversion.v2.ui.appointment.appointmentdetails.AppointmentFlowActivity
import com.wellevia.lightversion.v2.ui.appointment.appointmentdetails.WizzardButton
import com.wellevia.lightversion.v2.ui.appointment.appointmentdetails.WizzardFragment
import com.wellevia.lightversion.v2.ui.appointment.appointmentdetails.checklist.AppointmentChecklistActivity
import com.wellevia.lightversion.v2.ui.appointment.appointmentdetails.checklist.selectfeature.HomeCheckupChecklistFragment
import okhttp3.MediaType.Companion.toMediaType
import okhttp3.Request
import okhttp3.RequestBody.Companion.toRequestBody
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Test
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf
import standin.backend.Backend
import java.util.Date
import java.util.concurrent.Executors
import java.util.concurrent.atomic.AtomicBoolean

/** Offline request queue and its replay. */
class OfflineQueueTest : AppointmentTest() {

    @Test
    fun aChecklistAnswerGivenOfflineIsAnsweredLocallyQueuedAndReplayedWhenTheNetworkIsBack() {
        // Set before sign-in, so the configuration that the app saves at login has offline support
        // on.
        StandIn.put("config", "android_is_offline_supported", true)
        // An earlier session logs in, saves the configuration and is allowed its prompts; the app is started again from its launcher.
        shadowOf(SaversApplication.instance).grantPermissions(Manifest.permission.POST_NOTIFICATIONS, Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION)
        signIn()
        val home = follow(Robolectric.buildActivity(SplashActivity::class.java).setup().get())
        // 5014 is the appointment whose customer_devices are checked at the end.
        val flow = Robolectric.buildActivity(AppointmentFlowActivity::class.java, AppointmentFlowActivity.startIntent(home, 5014)).setup().get()
        val taskList = waitForSheet<WizzardFragment>(flow).requireView().findViewById<WizzardButton>(R.id.btnPreVisitChecklist)
        waitFor { taskList.isShown }
        taskList.performClick()
        val checklist = follow(flow) as AppointmentChecklistActivity
        val tasks = waitForStep<HomeCheckupChecklistFragment>(checklist)
        waitFor { tasks.bindings.recyclerView.childCount > 1 }
        val database = SaversApplication.instance.offlineDataManager.database
        // The app sends the queue at once, which here reaches the stand-in even "offline": the queue's table tells it was used.
        val queued = AtomicBoolean()
        // The observer may fire off the test thread, hence the AtomicBoolean.
        database.invalidationTracker.addObserver(object : InvalidationTracker.Observer("offline_network_requests") {
            override fun onInvalidated(tables: Set<String>) = queued.set(true)
        })
        val connectivity = SaversApplication.instance.getSystemService(ConnectivityManager::class.java)
        val network = connectivity.activeNetwork!!
        // Tells every registered callback that the network is gone, so the app behaves as offline
        // from here.
        shadowOf(connectivity).networkCallbacks.forEach { it.onLost(network) }
        rowShowing(tasks.bindings.recyclerView, "Device powers on").performClick()
        tasks.bindings.btnDone.performClick()
        returnResult(flow, checklist.intent, checklist)
        // Both must hold: the button shows the local answer and the queue table was written.
        waitFor { taskList.state == WizzardButton.State.CHECKED && queued.get() }
        shadowOf(connectivity).networkCallbacks.forEach { it.onAvailable(network) }
        // Waits for the stored appointment to hold the answer, then for the queue to drain.
        waitFor { stored(5014, "customer_devices").contains("\"check_value\":1") }
        val io = Executors.newSingleThreadExecutor()
        // Each read runs on io while waitFor keeps idling the main looper between tries.
        waitFor { io.submit<Boolean> { database.offlineNetworkRequests().getAll().isEmpty() }.get() }
    }

    @Test
    fun aFailedReplayWaitsForItsBackOff() {
        signIn()
        val manager = SaversApplication.instance.offlineDataManager
        // A queued request that has failed once, with lastRetry set minutesAgo minutes back; for
        // example, 4 puts it 240,000 ms before now.
        fun failedOnce(event: String, minutesAgo: Int) = NetworkRequestEntity.fromOkhttpRequest(
            Request.Builder().url(Backend.baseUrl() + "/api/mobile/appointments/send_data_event")
                .header("Authorization", "Bearer " + UserUseCase().accessToken)
                .post("""{"event_name":"$event","appointment_id":5001}""".toRequestBody("application/json".toMediaType())).build()
        ).apply { retryCount = 1; lastRetry = Date(System.currentTimeMillis() - minutesAgo * 60_000L) }
        val io = Executors.newSingleThreadExecutor()
        // Inserted on io and awaited with get, so both rows exist before the replay starts.
        io.submit { manager.database.offlineNetworkRequests().insertAll(failedOnce("retried_recently", 1), failedOnce("back_off_over", 4)) }.get()
        manager.sendPendingNetworkRequests()
        // Only the row last tried 4 minutes ago goes out, so after one failure the back-off lies
        // between 1 and 4 minutes.
        waitFor { StandIn.data().contains("back_off_over") }
        // Gives the held-back row time to arrive if it were sent, before its absence is asserted.
        Thread.sleep(1000)
        assertFalse(StandIn.data().contains("retried_recently"))
        // The held-back row is still queued.
        assertEquals(1, io.submit<Int> { manager.database.offlineNetworkRequests().getAll().size }.get())
    }

    @Test
    fun twoReplayPassesSendAStoredRequestOnce() {
        signIn()
        val manager = SaversApplication.instance.offlineDataManager
        val io = Executors.newSingleThreadExecutor()
        io.submit { manager.database.offlineNetworkRequests().insertAll(NetworkRequestEntity.fromOkhttpRequest(
            Request.Builder().url(Backend.baseUrl() + "/api/mobile/appointments/send_data_event")
                .header("Authorization", "Bearer " + UserUseCase().accessToken)
                .post("""{"event_name":"sent_once","appointment_id":5001}""".toRequestBody("application/json".toMediaType())).build()
        )) }.get()
        // Two passes back to back, the second possibly while the first is still sending; the row
        // must not go out twice.
        manager.sendPendingNetworkRequests()
        manager.sendPendingNetworkRequests()
        waitFor { io.submit<Boolean> { manager.database.offlineNetworkRequests().getAll().isEmpty() }.get() }
        Thread.sleep(1000)
        // Exactly one occurrence in the backend's data means a single delivery.
        assertEquals(1, Regex("\"sent_once\"").findAll(StandIn.data()).count())
    }
}
