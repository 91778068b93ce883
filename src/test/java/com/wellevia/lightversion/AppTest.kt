package com.wellevia.lightversion

import android.app.Activity
import android.app.Application
import android.content.Intent
import android.net.ConnectivityManager
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import androidx.compose.ui.platform.ViewRootForTest
import androidx.compose.ui.semantics.SemanticsActions
import androidx.compose.ui.semantics.SemanticsNode
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.semantics.getAllSemanticsNodes
import androidx.compose.ui.semantics.getOrNull
import androidx.test.core.app.ApplicationProvider
import com.google.firebase.provider.FirebaseInitProvider
import com.wellevia.lightversion.databinding.ActivityLoginBinding
import com.wellevia.lightversion.ui.login.LoginActivity
import com.wellevia.lightversion.v2.services.LocationService
import org.junit.Before
import org.junit.rules.ExternalResource
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ActivityController
import standin.backend.Backend

/** A job test: the app as Robolectric hosts it, against the stand-in backend (see AppRunner). */
@RunWith(AppRunner::class)
abstract class AppTest {

    /**
     * What the platform does and Robolectric leaves out: it installs the manifest's Firebase provider before the app
     * runs, creates the location service that the screens bind to, handing them its binder, and reports the connected
     * network to the app's network request.
     */
    @Before
    fun installProviders() {
        Robolectric.setupContentProvider(FirebaseInitProvider::class.java, "com.wellevia.lightversion.firebaseinitprovider")
        val app = ApplicationProvider.getApplicationContext<Application>()
        val location = Intent(app, LocationService::class.java)
        val service = Robolectric.buildService(LocationService::class.java, location).create().get()
        shadowOf(app).setComponentNameAndServiceForBindService(location.component, service.onBind(location))
        val connectivity = app.getSystemService(ConnectivityManager::class.java)
        shadowOf(connectivity).networkCallbacks.forEach { it.onAvailable(connectivity.activeNetwork!!) }
    }

    /** Runs the main looper until [done] holds, while the app's calls to the backend run on their own threads. */
    protected fun waitFor(seconds: Int = 20, done: () -> Boolean) {
        val end = System.currentTimeMillis() + seconds * 1000L
        while (System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle()
            if (done()) return
            Thread.sleep(20)
        }
        throw AssertionError("not done within $seconds s")
    }

    /** Opens the login screen and logs in as the seed technician with [password]. */
    protected fun login(password: String): LoginActivity {
        val login = Robolectric.buildActivity(LoginActivity::class.java).setup().get()
        val binding = ActivityLoginBinding.bind((login.findViewById<View>(android.R.id.content) as ViewGroup).getChildAt(0))
        binding.etPhoneNumber.setText("5550100123")
        binding.etPassword.setText(password)
        binding.btnLogin.performClick()
        return login
    }

    /** Logs in as a technician who has confirmed the terms and seen the walkthrough; returns the screen it reaches. */
    protected fun signIn(): Activity {
        Backend.technician("terms_and_conditions_confirmed", true)
        Backend.technician("is_walkthrough_done", true)
        return follow(login("repair123"))
    }

    /** Waits for [from] to start an activity and creates that activity with its intent, as the system would. */
    protected fun follow(from: Activity, seconds: Int = 20): Activity = followController(from, seconds).get()

    /** As [follow], keeping the activity's controller, so that a test can make the screen again. */
    protected fun followController(from: Activity, seconds: Int = 20): ActivityController<Activity> {
        var intent: Intent? = null
        waitFor(seconds) { intent = shadowOf(from).nextStartedActivity; intent != null }
        @Suppress("UNCHECKED_CAST")
        val type = Class.forName(intent!!.component!!.className) as Class<Activity>
        return Robolectric.buildActivity(type, intent).setup()
    }

    /** The Compose nodes under [root] (an activity's or a dialog's decor view), merged as a reader sees them. */
    protected fun composeNodes(root: View): List<SemanticsNode> = when (root) {
        is ViewRootForTest -> root.semanticsOwner.getAllSemanticsNodes(mergingEnabled = true)
        is ViewGroup -> (0 until root.childCount).flatMap { composeNodes(root.getChildAt(it)) }
        else -> emptyList()
    }

    protected fun texts(node: SemanticsNode): List<String> =
        node.config.getOrNull(SemanticsProperties.Text).orEmpty().map { it.text } +
            listOfNotNull(node.config.getOrNull(SemanticsProperties.EditableText)?.text)

    /** Clicks the Compose node under [root] that shows [text]. */
    protected fun clickText(root: View, text: String) {
        val node = composeNodes(root).first { n -> texts(n).any { it == text } && n.config.getOrNull(SemanticsActions.OnClick) != null }
        node.config[SemanticsActions.OnClick].action!!.invoke()
        shadowOf(Looper.getMainLooper()).idle()
    }
}

/** As on a device, Retrofit hands call results to the main thread: it looks for Dalvik to do so. A test class's @ClassRule. */
class DalvikVm : ExternalResource() {
    private val vmName = System.getProperty("java.vm.name")

    override fun before() { System.setProperty("java.vm.name", "Dalvik") }

    override fun after() { System.setProperty("java.vm.name", vmName) }
}
