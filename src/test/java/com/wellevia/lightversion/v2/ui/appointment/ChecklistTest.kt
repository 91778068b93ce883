/*
 * Drives the appointment checklist screens through Robolectric. Each test opens an appointment's
 * flow and taps a wizard button, then follows the started AppointmentChecklistActivity and steps
 * through its fragments with waitForStep, giving input the way a technician would: scan results,
 * list picks, photos, typed text and touches on a signature pad. The checklist's result is then
 * handed back to the flow with returnResult. Each test checks that the wizard button reaches
 * CHECKED and what stored() holds under customer_devices. The private helpers draw a signature,
 * let queued image loads finish, and build any activity the checklist starts for a result.
 */
package com.wellevia.lightversion.v2.ui.appointment

import android.Manifest
import android.app.Activity
import android.app.Application
import android.content.Intent
import android.os.Looper
import android.view.View
import android.widget.EditText
import androidx.appcompat.app.AlertDialog
import androidx.test.core.app.ApplicationProvider
import com.wellevia.lightversion.R
import com.wellevia.lightversion.base.BaseButton
import com.wellevia.lightversion.v2.ui.appointment.appointmentdetails.WizzardButton
import com.wellevia.lightversion.v2.ui.appointment.appointmentdetails.WizzardFragment
import com.wellevia.lightversion.v2.ui.appointment.appointmentdetails.checklist.AppointmentChecklistActivity
import com.wellevia.lightversion.v2.ui.appointment.appointmentdetails.checklist.devicemodel.DeviceModelInputFragment
import com.wellevia.lightversion.v2.ui.appointment.appointmentdetails.checklist.mdrdevicedetails.MDRDeviceDetailsFragment
import com.wellevia.lightversion.v2.ui.appointment.appointmentdetails.checklist.selectfeature.HomeCheckupChecklistFragment
import com.wellevia.lightversion.v2.ui.appointment.appointmentdetails.checklist.selectfeature.RepairFeatureSelectionFragment
import com.wellevia.lightversion.v2.ui.appointment.appointmentdetails.checklist.signature.CustomerSignatureFragment
import com.wellevia.lightversion.v2.ui.shared.CustomInputField
import com.wellevia.lightversion.v2.ui.shared.scantext.ScanTextActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import java.time.Duration

/** Digital checklist: pre-visit (device details with text scan and sticker photo, issues with photos), home checkup task list, post-visit (open issues, IMEI, signature). */
class ChecklistTest : AppointmentTest() {

    @Test
    fun preVisitChecklistRecordsTheDevicesDetailsAndIssues() {
        val flow = open(5005)
        val wizard = waitForSheet<WizzardFragment>(flow)
        val preVisit = wizard.requireView().findViewById<WizzardButton>(R.id.btnPreVisitChecklist)
        // The button is clicked only once it is VISIBLE, so the click reaches a shown view.
        waitFor { preVisit.visibility == View.VISIBLE }
        preVisit.performClick()
        val checklist = follow(flow) as AppointmentChecklistActivity
        val details = waitForStep<DeviceModelInputFragment>(checklist)
        // Every child of the custom content root is cast to CustomInputField, so a child of any
        // other type fails the test here. The child order gives fields[0] as the field with the
        // camera icon and fields[1] as the one that opens the list dialog.
        val fields = (0 until details.customContentBindings!!.root.childCount).map { details.customContentBindings!!.root.getChildAt(it) as CustomInputField }
        val done = details.requireView().findViewById<View>(R.id.btnDone)
        fields[0].findViewById<View>(R.id.ivCamera).performClick()
        // The scan intent is captured once and used twice: to build ScanTextActivity, and again in
        // receiveResult so the checklist matches the answer to its own request.
        val scan = shadowOf(checklist).nextStartedActivityForResult.intent
        // A shot that gives no picture leaves the scan screen ready for another one.
        shadowOf(ApplicationProvider.getApplicationContext<Application>()).grantPermissions(Manifest.permission.CAMERA)
        val capture = Robolectric.buildActivity(ScanTextActivity::class.java, scan).setup().get().findViewById<BaseButton>(R.id.btnCapture)
        capture.performClick()
        capture.performClick()
        assertTrue(capture.isEnabled)
        // The scan screen's answer carries its text under the SCANNED_TEXT extra, and the
        // checklist copies that text into the first field.
        shadowOf(checklist).receiveResult(scan, Activity.RESULT_OK, Intent().putExtra("SCANNED_TEXT", "WM3900HWA"))
        assertEquals("WM3900HWA", fields[0].getText())
        fields[1].performClick()
        val brands = ShadowDialog.getLatestDialog() as AlertDialog
        // Position 2 with id 2 picks the third entry of the dialog's list.
        brands.listView.performItemClick(brands.listView, 2, 2)
        assertEquals("Whirlpool", fields[1].getText())
        // Both fields are filled, yet Done stays disabled until a photo is attached.
        assertFalse(done.isEnabled)
        addPhoto(checklist)
        waitForImages { done.isEnabled }
        done.performClick()

        val features = waitForStep<RepairFeatureSelectionFragment>(checklist)
        val grid = features.bindings.recyclerView
        waitFor { grid.childCount > 1 }
        assertFalse(features.bindings.btnDone.isEnabled)
        // Tapping this row starts an upload screen for a result, which followForResult builds.
        rowShowing(grid, "Device powers on").performClick()
        val (upload, request) = followForResult(checklist)
        addPhoto(upload)
        upload.findViewById<EditText>(R.id.etInput).setText("The drum does not turn when the washer is started")
        val uploadDone = upload.findViewById<View>(R.id.btnDone)
        waitForImages { uploadDone.isEnabled }
        uploadDone.performClick()
        // The upload screen's result goes back to the checklist under the request intent it was
        // started with; only then can the features step enable Done.
        returnResult(checklist, request, upload)
        waitFor { features.bindings.btnDone.isEnabled }
        features.bindings.btnDone.performClick()
        // The checklist's own start intent is used as the request, so the flow treats this as the
        // answer to the checklist it launched.
        returnResult(flow, checklist.intent, checklist)
        waitFor { preVisit.state == WizzardButton.State.CHECKED }
        val saved = stored(5005, "customer_devices")
        // The stored JSON is also the assertion message, so a failure prints what was saved. It
        // must hold the scanned model, the typed issue text and a check_value of 2.
        assertTrue(saved, saved.contains("WM3900HWA") && saved.contains("The drum does not turn") && saved.contains("\"check_value\":2"))
    }

    @Test
    fun homeCheckupTaskListRecordsTheTasksCheckedOff() {
        val flow = open(5014)
        val wizard = waitForSheet<WizzardFragment>(flow)
        val taskList = wizard.requireView().findViewById<WizzardButton>(R.id.btnPreVisitChecklist)
        waitFor { taskList.isShown }
        taskList.performClick()
        val checklist = follow(flow) as AppointmentChecklistActivity
        val tasks = waitForStep<HomeCheckupChecklistFragment>(checklist)
        val grid = tasks.bindings.recyclerView
        // The row is looked up again on every tap instead of being kept, because the grid can
        // rebind its child views after each click.
        val task = { waitFor { grid.childCount > 1 }; rowShowing(grid, "Device powers on") }
        assertFalse(tasks.bindings.btnDone.isEnabled)
        // The task toggles: the first tap enables Done, the second disables it again, and the
        // third leaves it checked before Done is pressed.
        task().performClick()
        assertTrue(tasks.bindings.btnDone.isEnabled)
        task().performClick()
        assertFalse(tasks.bindings.btnDone.isEnabled)
        task().performClick()
        tasks.bindings.btnDone.performClick()
        returnResult(flow, checklist.intent, checklist)
        waitFor { taskList.state == WizzardButton.State.CHECKED }
        val saved = stored(5014, "customer_devices")
        // One checked task saves a check_value of 1 along with the word Checked.
        assertTrue(saved, saved.contains("\"check_value\":1") && saved.contains("Checked"))
    }

    @Test
    fun postVisitChecklistClosesTheOpenIssueWithTheImeiAndTheCustomersSignature() {
        val flow = open(5013)
        val wizard = waitForSheet<WizzardFragment>(flow)
        val postVisit = wizard.requireView().findViewById<WizzardButton>(R.id.btnPostVisitChecklist)
        waitFor { postVisit.visibility == View.VISIBLE }
        postVisit.performClick()
        val checklist = follow(flow) as AppointmentChecklistActivity
        // The post-visit checklist first starts an upload screen for a result, and it must get a
        // photo before its Done is enabled.
        val (upload, request) = followForResult(checklist)
        addPhoto(upload)
        val fixed = upload.findViewById<View>(R.id.btnDone)
        waitForImages { fixed.isEnabled }
        fixed.performClick()
        returnResult(checklist, request, upload)

        val device = waitForStep<MDRDeviceDetailsFragment>(checklist)
        // An 11-digit value leaves Next disabled; the 15-digit value below enables it.
        device.bindings.etImei.setText("35693803564")
        assertFalse(device.bindings.btnNext.isEnabled)
        device.bindings.etImei.setText("356938035643809")
        device.bindings.btnNext.performClick()

        val signature = waitForStep<CustomerSignatureFragment>(checklist)
        val pad = signature.signatureBindings.signaturePad
        assertFalse(signature.signatureBindings.btnDone.isEnabled)
        sign(pad)
        // Once a stroke is drawn, the Done button is enabled and reads Submit.
        assertEquals("Submit", signature.signatureBindings.btnDone.text.toString())
        signature.signatureBindings.btnDone.performClick()
        returnResult(flow, checklist.intent, checklist)
        waitFor { postVisit.state == WizzardButton.State.CHECKED }
        val saved = stored(5013, "customer_devices")
        // The regex needs a signature_url that starts with http and contains checklist_signature,
        // appearing after the _checklist2 key.
        assertTrue(saved, saved.contains("356938035643809") && Regex("\"_checklist2\".*\"signature_url\":\"http[^\"]*checklist_signature").containsMatchIn(saved))
    }

    /**
     * Draws one stroke: a down at (10,10), ten moves each 20 right and 8 down, ending at (210,90),
     * then an up there. The clock value rises by one after each event so the event times keep
     * increasing. The main looper is idled afterwards so the pad handles any work the touches
     * posted.
     */
    private fun sign(pad: View) {
        var time = android.os.SystemClock.uptimeMillis()
        fun touch(action: Int, x: Float, y: Float) = pad.dispatchTouchEvent(android.view.MotionEvent.obtain(time, time++, action, x, y, 0))
        touch(android.view.MotionEvent.ACTION_DOWN, 10f, 10f)
        for (i in 1..10) touch(android.view.MotionEvent.ACTION_MOVE, 10f + i * 20, 10f + i * 8)
        touch(android.view.MotionEvent.ACTION_UP, 210f, 90f)
        shadowOf(Looper.getMainLooper()).idle()
    }

    /** Waits for [done] while the clock runs: Picasso hands loaded images to the screen in batches, 200 ms apart. */
    private fun waitForImages(done: () -> Boolean) = waitFor { shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(250)); done() }

    /** The activity that [from] started for a result, created from its intent, and that intent. */
    private fun followForResult(from: Activity): Pair<Activity, Intent> {
        // Waits until the activity has started another one for a result. It then loads that class
        // from the intent's component name, builds and sets up the activity, and returns it
        // together with the intent, which returnResult needs as the request. The cast is unchecked
        // because Class.forName yields a Class of unknown type.
        var started: org.robolectric.shadows.ShadowActivity.IntentForResult? = null
        waitFor { started = shadowOf(from).nextStartedActivityForResult; started != null }
        @Suppress("UNCHECKED_CAST")
        val type = Class.forName(started!!.intent.component!!.className) as Class<Activity>
        return Robolectric.buildActivity(type, started!!.intent).setup().get() to started!!.intent
    }
}
