/*
 * Walkthrough step that asks for fine location permission and moves the walkthrough on once the
 * permission is held. The button calls requestPermission, which takes one of three paths. If the
 * permission is already granted, it advances at once. If the system says a rationale should be
 * shown, it opens this app's settings page instead of a prompt. Otherwise it launches the system
 * prompt, whose result handler logs the choice and advances only on grant. A denial leaves the
 * user on this step.
 */
package com.wellevia.lightversion.ui.walkthrough.steps

import android.Manifest
import android.content.Intent
import android.content.pm.PackageManager
import android.net.Uri
import android.os.Bundle
import android.provider.Settings
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.activity.result.contract.ActivityResultContracts
import androidx.core.content.ContextCompat
import androidx.core.os.bundleOf
import com.wellevia.lightversion.databinding.FragmentWalkthroughLocationBinding
import com.bridelor.technicians.domain.analytics.AnalyticsEvent
import com.bridelor.technicians.domain.analytics.analyticsLogEvent
import com.bridelor.technicians.domain.usecases.UserUseCase
import com.bridelor.technicians.domain.usecases.WalkthroughUseCase

class LocationStepFragment : BaseStepFragment() {
    lateinit var bindings : FragmentWalkthroughLocationBinding

    /**
     * Used only to read the current user's id for analytics; that id may be null.
     */
    val userUseCase = UserUseCase()

    // Requests the location permission and logs the user's choice.
    private val requestPermissionLauncher =
        registerForActivityResult(ActivityResultContracts.RequestPermission()) { isGranted ->
            if (isGranted) {
                analyticsLogEvent(
                    AnalyticsEvent.LOCATION_PERMISSIONS_SET,
                    bundleOf(
                        "technician_id" to userUseCase.currentUser?.id,
                        "permission_selected" to true
                    )
                )
                // Permission is granted, continue to the next step
                WalkthroughUseCase.goToNextStep()
            } else {
                // A denial is logged with permission_selected false and does not advance the
                // walkthrough.
                analyticsLogEvent(
                    AnalyticsEvent.LOCATION_PERMISSIONS_SET,
                    bundleOf(
                        "technician_id" to userUseCase.currentUser?.id,
                        "permission_selected" to false
                    )
                )
            }
        }

    private fun requestPermission() {
        // Request permissions
        when {
            ContextCompat.checkSelfPermission(
                requireContext(), Manifest.permission.ACCESS_FINE_LOCATION
            ) == PackageManager.PERMISSION_GRANTED -> {
                WalkthroughUseCase.goToNextStep()
            }

            // This is true after the user has declined once without choosing never to be asked
            // again. In that case the user is sent to settings rather than prompted again.
            shouldShowRequestPermissionRationale(Manifest.permission.ACCESS_FINE_LOCATION) -> {
                // Direct user to app settings
                val intent = Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS)
                val uri = Uri.fromParts("package", activity?.packageName, null)
                intent.data = uri
                // Nothing in this class checks again on return from settings; the next tap takes
                // the granted branch if the user granted access there.
                startActivity(intent)
            }

            else -> {
                requestPermissionLauncher.launch(Manifest.permission.ACCESS_FINE_LOCATION)
            }
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        bindings = FragmentWalkthroughLocationBinding.inflate(inflater, container, false)
        return bindings.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        bindings.btnAction.setOnClickListener { requestPermission() }
    }
}
