package com.wellevia.lightversion.data

import com.bridelor.technicians.data.interceptors.OfflineNetworkInterceptor
import com.bridelor.technicians.data.model.requests.SaveCustomerDeviceChecklistRequest
import com.bridelor.technicians.data.networking.PulsAPI
import com.bridelor.technicians.data.room.entities.NetworkRequestEntity
import com.bridelor.technicians.data.services.ChecklistService
import com.bridelor.technicians.domain.usecases.UserUseCase
import com.wellevia.lightversion.AppTest
import com.wellevia.lightversion.SaversApplication
import com.wellevia.lightversion.StandIn
import okhttp3.MediaType.Companion.toMediaType
import okhttp3.Request
import okhttp3.RequestBody.Companion.toRequestBody
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import standin.backend.Backend
import java.util.Date
import java.util.concurrent.Executors

/** C15 offline request queue and its replay. */
class OfflineQueueTest : AppTest() {

    @Test
    fun anOfflineSupportedCallIsAnsweredLocallyQueuedAndReplayed() {
        StandIn.put("config", "android_is_offline_supported", true)
        signIn()
        val app = SaversApplication.instance
        val database = app.offlineDataManager.database
        // The client as the app's graph builds it once the saved configuration allows offline work.
        val api = PulsAPI(listOf(OfflineNetworkInterceptor(app.networkStateManager, database, app.offlineDataManager, UserUseCase().userConfigurations)))
        val response = api.createService(ChecklistService::class.java)
            .saveCustomerDeviceChecklist(7101, SaveCustomerDeviceChecklistRequest(2, 1, null, emptyList(), 5001)).blockingFirst()
        assertTrue(response.isOffline)
        waitFor { StandIn.data().contains("{\"customer_device_id\":7101,\"state\":2,\"checklist_id\":1,") }
        val io = Executors.newSingleThreadExecutor()
        waitFor { io.submit<Boolean> { database.offlineNetworkRequests().getAll().isEmpty() }.get() }
    }

    @Test
    fun aFailedReplayWaitsForItsBackOff() {
        signIn()
        val manager = SaversApplication.instance.offlineDataManager
        fun failedOnce(event: String, minutesAgo: Int) = NetworkRequestEntity.fromOkhttpRequest(
            Request.Builder().url(Backend.baseUrl() + "/api/mobile/appointments/send_data_event")
                .header("Authorization", "Bearer " + UserUseCase().accessToken)
                .post("""{"event_name":"$event","appointment_id":5001}""".toRequestBody("application/json".toMediaType())).build()
        ).apply { retryCount = 1; lastRetry = Date(System.currentTimeMillis() - minutesAgo * 60_000L) }
        val io = Executors.newSingleThreadExecutor()
        io.submit { manager.database.offlineNetworkRequests().insertAll(failedOnce("retried_recently", 1), failedOnce("back_off_over", 4)) }.get()
        manager.sendPendingNetworkRequests()
        waitFor { StandIn.data().contains("back_off_over") }
        Thread.sleep(1000)
        assertFalse(StandIn.data().contains("retried_recently"))
        assertEquals(1, io.submit<Int> { manager.database.offlineNetworkRequests().getAll().size }.get())
    }
}
