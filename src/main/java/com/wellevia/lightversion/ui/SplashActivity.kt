/*
 * Opens the app, decides where the user goes next, and acts as a splash screen while that happens.
 * It saves any push-notification extras for deep linking and sends logged-out users to the login
 * screen. For a logged-in launch at the task root, it shows the splash layout with the version and
 * an optional easter-egg animation. It then logs in again with the saved credentials and runs the
 * Router startup checks, which open either the main screen or the login screen. `binding` exists
 * only on the path that passes the task-root check, so `setupVersionView` must run after
 * inflation.
 */
package com.wellevia.lightversion.ui

import android.content.Intent
import android.content.pm.PackageManager
import android.graphics.Color
import android.os.Bundle
import com.wellevia.lightversion.Router
import com.wellevia.lightversion.databinding.ActivitySplashBinding
import com.wellevia.lightversion.managers.DeviceManager
import com.wellevia.lightversion.managers.deeplinking.DeeplinkingManager
import com.wellevia.lightversion.ui.extentions.show
import com.bridelor.technicians.data.model.entities.EasterEgg
import com.bridelor.technicians.domain.usecases.UserUseCase
import com.bridelor.technicians.domain.utils.DisposableManager
import com.bridelor.technicians.domain.utils.rx.applySchedulers
import dagger.hilt.android.AndroidEntryPoint
import java.lang.ref.WeakReference
import timber.log.Timber

@AndroidEntryPoint
class SplashActivity : Hilt_SplashActivity() {

    private lateinit var binding: ActivitySplashBinding

    /**
     * True only when the intent has the "is_after_push" extra set to true; the value is passed to
     * each login-screen redirect that follows the task-root check.
     */
    private val isAfterPush: Boolean
        get() {
            val intent = intent
            return intent != null && intent.hasExtra("is_after_push") && intent.getBooleanExtra(
                "is_after_push",
                true
            )
        }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The push bundle is stored before the login check, so it is kept even when the user is
        // sent to log in.
        if (intent.hasExtra("action")) {
            DeeplinkingManager.getInstance()
                .setPendingPushNotificationBundle(intent.extras)
        }

        showMinimizedAppointmentButton = false
        setStatusBarColor(Color.parseColor("#2463A5"))

        // This early return happens before inflation, so `binding` is never initialized on this
        // path.
        if (!userUseCase.isLoggedIn) {
            Router.goToLoginScreen(this, false)
            finish()
            return
        }

        val action = intent.action
        DeeplinkingManager.getInstance().processCustomSchemeUrl(intent)
        // Credentials may be injected through intent extras; only the username is logged
        if (intent.hasExtra("UN") && intent.hasExtra("PASS")) {
            Timber.d(
                "Injected Username: " + intent.getStringExtra("UN") + ", Password: <hidden>"
            )
        } else {
            Timber.d("No injected Username")
        }

        // Prevents re-opening the activity via applauncher
        if (!isTaskRoot) {

            // A non-root launch with a VIEW action still opens the main screen; any other action
            // simply closes the duplicate splash.
            if (action == Intent.ACTION_VIEW) {
                Router.startMainActivity(this)
            }
            finish()

            return
        }
        binding = ActivitySplashBinding.inflate(layoutInflater)
        setContentView(binding.root)

        val easterEgg = EasterEgg.CURRENT_EASTER_EGG
        if (easterEgg != null) {
            binding.easterEggAnimation.setAnimation(easterEgg.splashScreenAnimationFile)
            binding.easterEggAnimation.show()
        }

        // This call depends on the inflation just above, because it writes to `binding.tvVersion`.
        setupVersionView()

        val optLogin = userUseCase.savedPhoneNumber
        val optPassword = userUseCase.savedPassword
        val optAccessToken = userUseCase.accessToken

        // Re-login with the saved credentials, then run the startup checks before opening the main screen
        if (!optLogin.isNullOrEmpty() && !optPassword.isNullOrEmpty() && !optAccessToken.isNullOrEmpty()) {
            // All three saved values must be non-empty, so a missing access token alone leads to
            // login. `flatMap` runs only after a successful login. On failure, `doOnError` opens
            // login and the error still reaches the `subscribe` handler, which only logs it.
            userUseCase.login(optLogin, optPassword)
                .doOnError {
                    Router.goToLoginScreen(this@SplashActivity, isAfterPush)
                }
                .flatMap {
                    Router.applicationStartupChecks(
                        this@SplashActivity,
                        this.lifecycle,
                    )
                }
                .compose(applySchedulers(WeakReference<DisposableManager>(this)))
                .subscribe(
                    { canStart ->
                        if (canStart) {
                            Router.startMainActivity(this)
                        } else {
                            Router.goToLoginScreen(this, isAfterPush)
                        }
                    },
                    {
                        Timber.e(it)
                    }
                )
        } else {
            if (intent.hasExtra("UN") && intent.hasExtra("PASS")) {
            }

            Router.goToLoginScreen(this, isAfterPush)
        }

        // Both branches above reach this point, so device setup and the properties refresh run on
        // every logged-in launch at the task root.
        DeviceManager.init()

        // This uses a fresh `UserUseCase` rather than the injected one and forces a cache refresh.
        // The success value is ignored and only failures are logged.
        UserUseCase().getProperties(invalidateCach = true)
            .applySchedulers(this)
            .subscribe({
            }, {
                Timber.e(it)
            })
    }

    /**
     * Shows the app version name and code from package info
     */
    private fun setupVersionView() {
        try {
            // Builds text such as "2.3 (45)" from the version name and the version code.
            val versionName =
                packageManager.getPackageInfo(packageName, 0).versionName + " (" +
                    packageManager.getPackageInfo(packageName, 0).versionCode.toString() + ")"
            binding.tvVersion.text = versionName
        } catch (e: PackageManager.NameNotFoundException) {
            e.printStackTrace()
        }
    }
}
