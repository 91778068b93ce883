/*
 * Minimizes the checklist of appointment 5005 and follows the one floating button,
 * BaseActivity.minimizedAppointmentView, onto a fresh home screen. It then checks that starting
 * another appointment asks for confirmation, and that recreating the screen drops that dialog.
 */
package com.wellevia.lightversion.v2.ui.util

import android.os.Looper
import android.os.SystemClock
import android.view.MotionEvent
import android.widget.TextView
import com.bridelor.technicians.data.model.entities.ChecklistType
import com.bridelor.technicians.domain.usecases.MinimizedAppointmentUseCase
import com.wellevia.lightversion.AppTest
import com.wellevia.lightversion.R
import com.wellevia.lightversion.base.BaseActivity
import com.wellevia.lightversion.v2.ui.appointment.appointmentdetails.AppointmentFlowActivity
import com.wellevia.lightversion.v2.ui.appointment.appointmentdetails.checklist.AppointmentChecklistActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf

/** Minimize an appointment and resume it from the floating button. */
class MinimizeAppointmentTest : AppTest() {

    @Test
    fun aMinimizedAppointmentShowsItsButtonOnOtherScreens() {
        val home = signIn()
        val checklist = Robolectric.buildActivity(AppointmentChecklistActivity::class.java,
            AppointmentChecklistActivity.startIntent(home, 5005, ChecklistType.PRE, funnelId = 1)).setup().get()
        // Minimizing records the appointment in MinimizedAppointmentUseCase and moves the task to
        // the back.
        checklist.findViewById<android.view.View>(R.id.actionBarBtnMinimize).performClick()
        waitFor { shadowOf(checklist).isTaskMovedToBack }
        assertEquals(5005, MinimizedAppointmentUseCase.appointment!!.id)
        val again = Robolectric.buildActivity(home.javaClass, home.intent).setup().get()
        val button = BaseActivity.minimizedAppointmentView
        // The button is a single shared view, so it must now be attached under the window of the
        // newest screen.
        assertTrue(button.parent != null && button.rootView == again.window.decorView.rootView)
        assertEquals("Washer", button.findViewById<TextView>(R.id.button).text.toString())
        // Opening another job asks first; made again, as when the phone turns, the screen drops the question it can no longer answer.
        val screen = Robolectric.buildActivity(home.javaClass, home.intent).setup()
        // Appointment 5001 differs from the minimized 5005, which is why a confirmation dialog is
        // expected.
        AppointmentFlowActivity.start(screen.get() as BaseActivity, 5001)
        // Running the main looper commits the pending dialog transaction, so findFragmentByTag can
        // see it.
        shadowOf(Looper.getMainLooper()).idle()
        assertNotNull((screen.get() as BaseActivity).supportFragmentManager.findFragmentByTag("confirm-reset-password-dialog"))
        // recreate destroys and rebuilds the activity the way a configuration change does.
        val turned = screen.recreate().get() as BaseActivity
        shadowOf(Looper.getMainLooper()).idle()
        assertNull(turned.supportFragmentManager.findFragmentByTag("confirm-reset-password-dialog"))
        val now = SystemClock.uptimeMillis()
        // A down and an up at (1, 1) with the same time make a tap on the floating button.
        button.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, 1f, 1f, 0))
        button.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_UP, 1f, 1f, 0))
    }
}
