package com.wellevia.lightversion.ui.local_parts

import androidx.recyclerview.widget.RecyclerView
import android.view.View
import com.bridelor.technicians.domain.usecases.AppointmentUseCase
import com.wellevia.lightversion.AppTest
import com.wellevia.lightversion.R
import com.wellevia.lightversion.data.networking.ServiceGenerator
import com.wellevia.lightversion.data.networking.requestModels.localParts.AddLocalPartRequest
import com.wellevia.lightversion.data.networking.retrofit_services.LocalPartsService
import org.junit.Assert.assertTrue
import org.junit.Test
import org.robolectric.Robolectric

/** D13 local parts with receipts. */
class LocalPartsTest : AppTest() {
    @Test
    fun confirmingTheUsedPartsOpensTheReceiptUpload() {
        val home = signIn()
        assertTrue(ServiceGenerator.createService(LocalPartsService::class.java).addLocalPart(AddLocalPartRequest(5001, "WB-6204", 2, 4)).execute().isSuccessful)
        val appointment = AppointmentUseCase().getAppointment(5001).blockingFirst()
        val parts = Robolectric.buildActivity(LocalPartsActivity::class.java, LocalPartsActivity.startIntent(home, appointment, 4)).setup().get()
        // The part shows as a row of the list.
        waitFor { parts.findViewById<RecyclerView>(R.id.localPartsRecyclerView)?.childCount == 1 }
        val confirm = parts.findViewById<View>(R.id.btnLocalPartConfirm)
        assertTrue(confirm.isShown && confirm.height > 0)
        confirm.performClick()
        waitFor { parts.supportFragmentManager.findFragmentByTag("uploadLocalPartsFrag") != null }
        // Its receipt row takes a picture.
        val receipts = parts.findViewById<RecyclerView>(R.id.uploadLocalPartsRecyclerView)
        waitFor { receipts.childCount == 1 }
        receipts.getChildAt(0).findViewById<View>(R.id.localPartButton).performClick()
        waitFor { parts.supportFragmentManager.findFragmentByTag("ImageChooser") != null }
    }
}
