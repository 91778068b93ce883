package com.wellevia.lightversion.ui.local_parts

import android.Manifest
import android.app.Activity
import android.app.Application
import android.content.Intent
import android.graphics.Bitmap
import android.net.Uri
import androidx.recyclerview.widget.RecyclerView
import android.view.View
import androidx.test.core.app.ApplicationProvider
import com.wellevia.lightversion.DalvikVm
import com.wellevia.lightversion.R
import com.wellevia.lightversion.data.networking.ServiceGenerator
import com.wellevia.lightversion.data.networking.requestModels.localParts.AddLocalPartRequest
import com.wellevia.lightversion.data.networking.retrofit_services.LocalPartsService
import com.wellevia.lightversion.v2.ui.appointment.AppointmentTest
import com.wellevia.lightversion.v2.ui.neworderpayment.PaymentContainerActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.ClassRule
import org.junit.Test
import org.robolectric.Shadows.shadowOf
import java.io.File

/** Local parts with receipts. */
class LocalPartsTest : AppointmentTest() {

    companion object {
        @JvmField
        @ClassRule
        val dalvik = DalvikVm()
    }

    @Test
    fun theUsedPartsGetTheirReceiptsFromTheGalleryAndTheLastReceipt() {
        val flow = open(5001)
        val service = ServiceGenerator.createService(LocalPartsService::class.java)
        for (sku in listOf("WB-6204", "IP13-SCR-BLK")) assertTrue(service.addLocalPart(AddLocalPartRequest(5001, sku, 2, 4)).execute().isSuccessful)
        // The job is started, and the wizard's Scan parts step opens the parts it used.
        val scan = startJob(flow).requireView().findViewById<View>(R.id.btnScanParts)
        waitFor { scan.visibility == View.VISIBLE }
        scan.performClick()
        val screen = followController(flow)
        var parts = screen.get() as LocalPartsActivity
        waitFor { parts.findViewById<RecyclerView>(R.id.localPartsRecyclerView)?.childCount == 2 }
        val confirm = parts.findViewById<View>(R.id.btnLocalPartConfirm)
        assertTrue(confirm.isShown && confirm.height > 0)
        confirm.performClick()
        // Each part's receipt row opens the chooser: the first takes a picture from the gallery, the second the last receipt.
        waitFor { parts.supportFragmentManager.findFragmentByTag("uploadLocalPartsFrag")?.view != null }
        var receipts = parts.findViewById<RecyclerView>(R.id.uploadLocalPartsRecyclerView)
        waitFor { receipts.childCount == 2 }
        shadowOf(ApplicationProvider.getApplicationContext<Application>()).grantPermissions(
            Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.CAMERA)
        // A chooser left open while the screen is made again closes itself; the row then opens a working one.
        openChooser(parts, receipts, 0)
        parts = screen.recreate().get() as LocalPartsActivity
        waitFor { parts.findViewById<RecyclerView>(R.id.uploadLocalPartsRecyclerView)?.childCount == 2 }
        receipts = parts.findViewById(R.id.uploadLocalPartsRecyclerView)
        assertNull(parts.supportFragmentManager.findFragmentByTag("ImageChooser"))
        chooseReceipt(parts, receipts, 0, R.id.btnOpenGallery)
        val picker = shadowOf(parts).nextStartedActivityForResult.intent
        assertEquals(Intent.ACTION_PICK, picker.action)
        // The screen is made again while the gallery is open, as when the phone turns: it keeps its parts and the part chosen.
        parts = screen.recreate().get() as LocalPartsActivity
        waitFor { parts.findViewById<RecyclerView>(R.id.uploadLocalPartsRecyclerView)?.childCount == 2 }
        receipts = parts.findViewById(R.id.uploadLocalPartsRecyclerView)
        val image = File(parts.cacheDir, "receipt.png")
        image.outputStream().use { Bitmap.createBitmap(600, 800, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, it) }
        shadowOf(parts).receiveResult(picker, Activity.RESULT_OK, Intent().setData(Uri.fromFile(image)))
        waitFor(40) { stored(5001, "_parts").contains("image_url") }
        chooseReceipt(parts, receipts, 1, R.id.btnUseLastReceipt)
        waitFor { Regex("\"image_url\":\"[^\"]+\\.jpg\"").findAll(stored(5001, "_parts")).count() == 2 }
        parts.findViewById<View>(R.id.btnLocalPartUploadDone).performClick()
        assertEquals(PaymentContainerActivity::class.java.name, shadowOf(parts).nextStartedActivity.component!!.className)
        // The parts list, read back, holds both receipts.
        val stored = service.getLocalParts("5001").execute().body()!!.parts
        assertEquals(2, stored.size)
        assertTrue(stored.toString(), stored.all { it.url.endsWith(".jpg") })
    }

    /** Taps the receipt button of row [row] and waits for the chooser it opens. */
    private fun openChooser(parts: LocalPartsActivity, receipts: RecyclerView, row: Int): ImageChooserBottomSheetFragment {
        waitFor { receipts.getChildAt(row).findViewById<View>(R.id.localPartButton).isEnabled }
        receipts.getChildAt(row).findViewById<View>(R.id.localPartButton).performClick()
        var chooser: ImageChooserBottomSheetFragment? = null
        waitFor { chooser = parts.supportFragmentManager.findFragmentByTag("ImageChooser") as? ImageChooserBottomSheetFragment; chooser?.dialog?.isShowing == true }
        return chooser!!
    }

    /** Taps the receipt button of row [row] and then [button] of the chooser it opens. */
    private fun chooseReceipt(parts: LocalPartsActivity, receipts: RecyclerView, row: Int, button: Int) {
        val choice = openChooser(parts, receipts, row).dialog!!.findViewById<View>(button)!!
        assertTrue(choice.isShown)
        choice.performClick()
    }
}
