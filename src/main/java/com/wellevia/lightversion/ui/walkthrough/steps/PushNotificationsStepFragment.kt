/*
 * Shows the walkthrough step that asks for notification permission and moves the walkthrough on
 * once the permission is held. The button calls requestPermission, which takes one of three paths.
 * If the permission is already granted, it advances. If the rationale flag is set, it opens the
 * app's system settings page. Otherwise it launches the system dialog, whose callback logs
 * analytics, fetches the push token and advances. A denial in the callback does nothing, so the
 * user stays on this step and can press the button again.
 */
package com.wellevia.lightversion.ui.walkthrough.steps

import android.Manifest.permission.POST_NOTIFICATIONS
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
import com.wellevia.lightversion.SaversApplication
import com.wellevia.lightversion.databinding.FragmentWalkthroughPushNotificationsBinding
import com.bridelor.technicians.domain.analytics.AnalyticsEvent
import com.bridelor.technicians.domain.analytics.analyticsLogEvent
import com.bridelor.technicians.domain.usecases.UserUseCase
import com.bridelor.technicians.domain.usecases.WalkthroughUseCase

class PushNotificationsStepFragment: BaseStepFragment() {
    lateinit var bindings: FragmentWalkthroughPushNotificationsBinding

    private val userUseCase = UserUseCase()

    /**
     * Registered as a property initializer because registerForActivityResult must be called before
     * the fragment is created; calling it later from the click handler would throw.
     */
    private val requestPermissionLauncher = registerForActivityResult(ActivityResultContracts.RequestPermission()) { isGranted ->
        if (isGranted) {
            analyticsLogEvent(
                AnalyticsEvent.PUSH_PERMISSIONS_SET,
                bundleOf("technician_id" to userUseCase.currentUser?.id)
            )
            // Asks for the push token right after the grant and before leaving the step.
            SaversApplication.instance.getPushNotificationToken()
            WalkthroughUseCase.goToNextStep()
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        bindings = FragmentWalkthroughPushNotificationsBinding.inflate(inflater, container, false)
        return bindings.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        bindings.btnAction.setOnClickListener {
            requestPermission()
        }
    }

    private fun requestPermission() {
        // If the permission is already held, no dialog is shown and the step simply advances.
        if (ContextCompat.checkSelfPermission(
                requireContext(), POST_NOTIFICATIONS
            ) == PackageManager.PERMISSION_GRANTED) {
            WalkthroughUseCase.goToNextStep()

        } else if (shouldShowRequestPermissionRationale(POST_NOTIFICATIONS)) {
            // This path is taken after an earlier denial; the user is sent to the app details
            // screen instead of being asked again. Nothing in this class advances the walkthrough
            // on return, so the button must be pressed again, which then takes the granted branch.
            val settingsIntent = Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS).apply {
                data = Uri.fromParts("package", activity?.packageName, null)
            }
            startActivity(settingsIntent)
        } else {
            // The result arrives asynchronously in the launcher callback above, not here.
            requestPermissionLauncher.launch(POST_NOTIFICATIONS)
        }
    }
}
