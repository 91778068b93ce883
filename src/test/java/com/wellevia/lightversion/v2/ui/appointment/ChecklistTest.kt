package com.wellevia.lightversion.v2.ui.appointment

import android.view.View
import android.widget.EditText
import androidx.appcompat.app.AlertDialog
import androidx.navigation.fragment.NavHostFragment
import com.wellevia.lightversion.R
import com.wellevia.lightversion.v2.ui.appointment.appointmentdetails.WizzardFragment
import com.wellevia.lightversion.v2.ui.appointment.appointmentdetails.checklist.AppointmentChecklistActivity
import com.wellevia.lightversion.v2.ui.appointment.appointmentdetails.checklist.devicemodel.DeviceModelInputFragment
import com.wellevia.lightversion.v2.ui.shared.CustomInputField
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.robolectric.shadows.ShadowDialog

/** A10 digital pre-visit checklist from the wizard: the washer's details step and its rules. */
class ChecklistTest : AppointmentTest() {

    @Test
    fun preVisitChecklistAsksForTheDevicesDetailsAndStickerPhoto() {
        val flow = open(5005)
        val wizard = waitForSheet<WizzardFragment>(flow)
        val preVisit = wizard.requireView().findViewById<View>(R.id.btnPreVisitChecklist)
        waitFor { preVisit.visibility == View.VISIBLE }
        preVisit.performClick()
        val checklist = follow(flow) as AppointmentChecklistActivity
        val details = waitForStep<DeviceModelInputFragment>(checklist)
        val fields = (0 until details.customContentBindings!!.root.childCount).map { details.customContentBindings!!.root.getChildAt(it) as CustomInputField }
        val done = details.requireView().findViewById<View>(R.id.btnDone)
        fields[0].findViewById<EditText>(R.id.etInput).setText("WM3900HWA")
        fields[1].performClick()
        val brands = ShadowDialog.getLatestDialog() as AlertDialog
        brands.listView.performItemClick(brands.listView, 2, 2)
        assertEquals("Whirlpool", fields[1].getText())
        assertTrue(fields[0].isValid() && fields[1].isValid())
        // The sticker photo is still missing.
        assertFalse(done.isEnabled)
    }

    private inline fun <reified F> waitForStep(checklist: AppointmentChecklistActivity): F {
        val host = { (checklist.supportFragmentManager.findFragmentById(R.id.navHostFragment) as NavHostFragment).childFragmentManager.primaryNavigationFragment }
        waitFor { host() is F }
        return host() as F
    }
}
