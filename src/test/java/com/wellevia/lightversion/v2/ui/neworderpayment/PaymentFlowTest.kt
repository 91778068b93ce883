/*
 * Tests collecting payment by building PaymentContainerActivity, or
 * AppointmentAlreadyPaidActivity, with Robolectric for an appointment id after sign-in. The
 * summary's order button leads either to the payment-link screen or, through charge, to the
 * automatic charge of a card on file. Results are checked on screen and in the JSON from
 * StandIn.data(), whose appointments carry payment_status and uuid and whose outbox lists sent
 * messages. The Config qualifiers set a 411dp by 891dp screen.
 */
package com.wellevia.lightversion.v2.ui.neworderpayment

import android.app.Activity
import android.view.View
import android.widget.Button
import android.widget.EditText
import android.widget.TextView
import androidx.navigation.fragment.NavHostFragment
import com.bridelor.technicians.domain.usecases.AppointmentUseCase
import com.wellevia.lightversion.AppTest
import com.wellevia.lightversion.R
import com.wellevia.lightversion.StandIn
import org.json.JSONObject
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import standin.backend.Backend
import java.net.HttpURLConnection
import java.net.URL

/** Collect payment: the payment link, the automatic charge of the card on file and waiting for payment; appointment already paid. */
@Config(qualifiers = "w411dp-h891dp")
class PaymentFlowTest : AppTest() {
    /**
     * The order button is enabled only once the summary is ready. The nav host must then reach
     * appoinmentPaymentFrag and have btnSendSms in the layout before the phone field is filled. A
     * sent link turns the button's label to Resend.
     */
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

    /**
     * The appointment is loaded through AppointmentUseCase with blockingFirst before the intent is
     * built, because startIntent takes the appointment itself rather than its id.
     */
    @Test
    fun alreadyPaidScreenReturnsOkOnDone() {
        val home = signIn()
        val appointment = AppointmentUseCase().getAppointment(5004).blockingFirst()
        val paid = Robolectric.buildActivity(AppointmentAlreadyPaidActivity::class.java, AppointmentAlreadyPaidActivity.startIntent(home, appointment)).setup().get()
        clickText(paid.window.decorView, "Done")
        assertEquals(Activity.RESULT_OK, shadowOf(paid).resultCode)
        assertTrue(paid.isFinishing)
    }

    /** Proceeds from the summary of [id] (a card authorized on file) to the automatic charge and charges the summary's total. */
    private fun charge(id: Int): Activity {
        val home = signIn()
        val payment = Robolectric.buildActivity(PaymentContainerActivity::class.java, PaymentContainerActivity.startIntent(home, id)).setup().get()
        val order = payment.findViewById<View>(R.id.orderBtn)
        waitFor { order.isEnabled }
        // The button title is built from the summary's tvTotal text, so the charge button must
        // show the same total. For example, a total shown as $53.00 gives "Charge $53.00 now".
        val title = "Charge ${order.findViewById<TextView>(R.id.tvTotal).text} now"
        order.performClick()
        waitFor { shows(payment, title) }
        clickText(payment.window.decorView, title)
        return payment
    }

    /**
     * Returns false rather than failing, so it can serve as a waitFor condition.
     */
    private fun shows(activity: Activity, text: String) = composeNodes(activity.window.decorView).any { texts(it).contains(text) }

    /**
     * Reads StandIn.data() again on each call, so status changes made during the test are seen.
     * first throws if no appointment has that id.
     */
    private fun appointment(id: Int): JSONObject {
        val all = JSONObject(StandIn.data()).getJSONArray("appointments")
        return (0 until all.length()).map { all.getJSONObject(it) }.first { it.getInt("id") == id }
    }

    /**
     * Counts the outbox messages to one recipient whose text starts with "Pay here". Callers
     * compare counts from before and after an action, so messages sent earlier don't matter.
     */
    private fun linksSentTo(recipient: String) = JSONObject(StandIn.data()).getJSONArray("outbox").let { box ->
        (0 until box.length()).count { box.getJSONObject(it).getString("to") == recipient && box.getJSONObject(it).getString("text").startsWith("Pay here") }
    }

    @Test
    fun authorizedCardIsChargedAndDoneClosesThePayment() {
        val payment = charge(5011)
        waitFor { shows(payment, "Payment successful") }
        assertEquals("paid", appointment(5011).getString("payment_status"))
        clickText(payment.window.decorView, "Done")
        assertEquals(Activity.RESULT_OK, shadowOf(payment).resultCode)
        assertTrue(payment.isFinishing)
    }

    /**
     * Answering No after the decline leads to resending the link. One press of Send payment link
     * must add exactly one message to the appointment's phone and one to its email.
     */
    @Test
    fun declinedCardShowsTheReasonAndTheLinkCanBeResent() {
        val payment = charge(5012)
        waitFor { shows(payment, "Card declined") }
        clickText(payment.window.decorView, "No")
        waitFor { shows(payment, "Resend payment link") }
        val sent = linksSentTo("5550142012") to linksSentTo("leo.grant@example.com")
        clickText(payment.window.decorView, "Send payment link")
        waitFor { linksSentTo("5550142012") == sent.first + 1 && linksSentTo("leo.grant@example.com") == sent.second + 1 }
    }

    /**
     * Answering Yes instead waits for payment. A POST to /payments with the appointment's uuid as
     * guid marks it paid, and the waiting screen turns to Payment successful with no tap in the
     * app.
     */
    @Test
    fun waitingForPaymentEndsWhenTheCustomerPaysThroughTheLink() {
        val payment = charge(5012)
        waitFor { shows(payment, "Card declined") }
        clickText(payment.window.decorView, "Yes")
        waitFor { shows(payment, "Waiting for payment") }
        val pay = URL(Backend.baseUrl() + "/payments?guid=" + appointment(5012).getString("uuid")).openConnection() as HttpURLConnection
        pay.requestMethod = "POST"
        assertEquals(200, pay.responseCode)
        waitFor { shows(payment, "Payment successful") }
        assertEquals("paid", appointment(5012).getString("payment_status"))
    }
}
