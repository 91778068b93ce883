/*
 * Hosts the cross-sale navigation flow for one appointment: startIntent packs the appointment and
 * a warranty-override flag into the Intent, and onCreate picks the start screen of the nav graph.
 * A warranty appointment without the override first fetches a funnel URL and starts in the web
 * view with it. Every other case starts at the book-another-service screen with the appointment
 * id. Both fragments in this flow read appointment and ignoreWarranty back from this activity.
 */
package com.wellevia.lightversion.v2.ui.appointment.crosssale

import android.content.Context
import android.content.Intent
import android.os.Bundle
import androidx.navigation.findNavController
import com.wellevia.lightversion.R
import com.wellevia.lightversion.base.BaseActivity
import com.bridelor.technicians.data.model.entities.Appointment
import com.bridelor.technicians.domain.BundleKeys
import com.bridelor.technicians.domain.usecases.CrosssaleUseCase
import com.bridelor.technicians.domain.utils.rx.applySchedulers

class CrosssaleActivity : BaseActivity() {

    companion object {
        fun startIntent(from: Context, appointment: Appointment, ignoreWarranty: Boolean = false): Intent {
            return Intent(from, CrosssaleActivity::class.java).apply {
                putExtra(BundleKeys.APPOINTMENT.toString(), appointment)
                putExtra(BundleKeys.IGNORE_WARRANTY.toString(), ignoreWarranty)
            }
        }
    }

    /**
     * Read lazily from the Intent on first use, so a missing appointment extra makes the !! throw
     * at that moment rather than in onCreate.
     */
    val appointment by lazy { intent.getParcelableExtra<Appointment>("APPOINTMENT")!! }
    val ignoreWarranty by lazy { intent.getBooleanExtra("IGNORE_WARRANTY", false) }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_crosssale)

        val navController = findNavController(R.id.nav_host_fragment)
        val graph = navController.navInflater.inflate(R.navigation.appointment_crosssale_nav_graph)

        if (appointment.warrantyAppointment && !ignoreWarranty) {

            // The graph is not applied until the funnel URL arrives, so nothing is shown while it
            // loads; if the request fails, the screen closes with no result.
            graph.setStartDestination(R.id.funnelWebViewFragment)

            CrosssaleUseCase().getCrosssaleFunnelUrl(appointment.id)
                .applySchedulers(this).subscribe({ url ->
                    navController.setGraph(graph, FunnelWebViewFragmentArgs(url).toBundle())
                }, { finish() })

        } else {

            navController.setGraph(graph, BookAnotherServiceFragmentArgs(appointment.id).toBundle())
        }

    }
}
