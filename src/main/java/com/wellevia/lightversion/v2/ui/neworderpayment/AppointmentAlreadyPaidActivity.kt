/*
 * Shows a confirmation screen after an appointment is paid: a checkmark, a heading, a payout
 * message and a Done button, built with Compose inside PulsTheme. Callers build the launching
 * Intent with startIntent, which puts the appointment into the extras. The screen reads an
 * appointment back lazily and uses it only to decide whether to show an extra note about estimate
 * review. Pressing Done hands RESULT_OK back to the launcher and closes the screen.
 */
package com.wellevia.lightversion.v2.ui.neworderpayment

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.os.Bundle
import androidx.activity.compose.setContent
import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.wellevia.lightversion.R
import com.wellevia.lightversion.base.BaseActivity
import com.wellevia.lightversion.v2.ui.compose.PulsColors
import com.wellevia.lightversion.v2.ui.compose.PulsMainButton
import com.wellevia.lightversion.v2.ui.compose.PulsText
import com.wellevia.lightversion.v2.ui.compose.PulsTheme
import com.bridelor.technicians.data.model.entities.Appointment
import com.bridelor.technicians.domain.BundleKeys

class AppointmentAlreadyPaidActivity: BaseActivity() {

    /**
     * Read lazily, on first access during composition, from the extras under the literal key
     * "APPOINTMENT". It is null when the Intent has no extras or no value under that key; the
     * screen still renders in that case, just without the estimate note.
     */
    private val appointment by lazy { intent.extras?.getParcelable("APPOINTMENT") as Appointment? }

    companion object {

        /**
         * Stores the appointment in the extras under BundleKeys.APPOINTMENT.toString(). The caller
         * still has to start the returned Intent.
         */
        fun startIntent(from: Context, appointment: Appointment): Intent {
            return Intent(from, AppointmentAlreadyPaidActivity::class.java).apply {
                putExtra(BundleKeys.APPOINTMENT.toString(), appointment)
            }
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContent {
            PulsTheme {
                View()
            }
        }
    }

    /**
     * Stacks the content from the top with 20dp padding on every side. Fixed-height spacers set
     * the gaps between the checkmark, the heading and the messages.
     */
    @Composable
    fun View() {
        Column(verticalArrangement = Arrangement.Top, horizontalAlignment = Alignment.CenterHorizontally, modifier = Modifier
            .padding(20.dp)
            .fillMaxSize()) {
            Spacer(modifier = Modifier.height(100.dp))
            Image(painter = painterResource(id = R.drawable.ic_checkmark), contentDescription = "")
            Spacer(modifier = Modifier.height(80.dp))
            Text("All Set!", color = PulsColors.smokingBlue, fontSize = 22.sp, fontWeight = FontWeight.Bold, textAlign = TextAlign.Center, modifier = Modifier.fillMaxWidth())
            Spacer(modifier = Modifier.height(30.dp))
            PulsText("This job is now closed & scheduled for payout", color = PulsColors.smokingBlue, fontSize = 18.sp, fontWeight = FontWeight.Medium, modifier = Modifier.fillMaxWidth(), textAlign = TextAlign.Center)
            // The safe calls make both checks false when appointment is null. The note therefore
            // appears only for a loaded appointment that is a property-manager job or for which
            // isSuperWarrantyAppointment() returns true.
            if (appointment?.isPropertyManager == true || appointment?.isSuperWarrantyAppointment() == true) {
                Spacer(modifier = Modifier.height(30.dp))
                PulsText("If an estimate was submitted, our team will follow up in the next few days once it's reviewed", color = PulsColors.smokingBlue, fontSize = 18.sp, fontWeight = FontWeight.Medium, modifier = Modifier.fillMaxWidth(), textAlign = TextAlign.Center)
            }
            // This weighted spacer takes up all the remaining height, which pins the Done button
            // to the bottom of the column.
            Spacer(modifier = Modifier.fillMaxHeight().weight(1f))
            PulsMainButton("Done", modifier = Modifier.fillMaxWidth()) {
               // The result is set before finish so that the launching screen receives RESULT_OK
               // when this screen closes.
               setResult(Activity.RESULT_OK)
                finish()
            }
        }
    }
}
