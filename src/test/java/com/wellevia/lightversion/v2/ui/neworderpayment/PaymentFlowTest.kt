package com.wellevia.lightversion.v2.ui.neworderpayment

import android.app.Activity
import android.view.View
import android.widget.Button
import android.widget.EditText
import androidx.navigation.fragment.NavHostFragment
import com.bridelor.technicians.domain.usecases.AppointmentUseCase
import com.wellevia.lightversion.AppTest
import com.wellevia.lightversion.R
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config

/** D11 collect payment through the backend's payment link, D12 appointment already paid. */
@Config(qualifiers = "w411dp-h891dp")
class PaymentFlowTest : AppTest() {
    @Test
    fun proceedingToPaymentSendsThePaymentLink() {
        val home = signIn()
        val payment = Robolectric.buildActivity(PaymentContainerActivity::class.java, PaymentContainerActivity.startIntent(home, 5002)).setup().get()
        val host = payment.supportFragmentManager.findFragmentById(R.id.navHostFrag) as NavHostFragment
        waitFor { payment.findViewById<View>(R.id.orderBtn)?.isEnabled == true }
        payment.findViewById<View>(R.id.orderBtn).performClick()
        waitFor { host.navController.currentDestination?.id == R.id.appoinmentPaymentFrag && payment.findViewById<View>(R.id.btnSendSms) != null }
        payment.findViewById<EditText>(R.id.etPhoneNumber).setText("5550142002")
        val send = payment.findViewById<Button>(R.id.btnSendSms)
        send.performClick()
        waitFor { send.text.toString() == "Resend" }
    }

    @Test
    fun alreadyPaidScreenReturnsOkOnDone() {
        val home = signIn()
        val appointment = AppointmentUseCase().getAppointment(5004).blockingFirst()
        val paid = Robolectric.buildActivity(AppointmentAlreadyPaidActivity::class.java, AppointmentAlreadyPaidActivity.startIntent(home, appointment)).setup().get()
        clickText(paid.window.decorView, "Done")
        assertEquals(Activity.RESULT_OK, shadowOf(paid).resultCode)
        assertTrue(paid.isFinishing)
    }
}
