package com.wellevia.lightversion

import android.os.Looper
import com.google.firebase.provider.FirebaseInitProvider
import org.junit.Before
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf

/** A job test: the app as Robolectric hosts it, against the stand-in backend (see AppRunner). */
@RunWith(AppRunner::class)
abstract class AppTest {

    /** What the platform does before an app runs and Robolectric leaves out: the manifest's Firebase provider. */
    @Before
    fun installProviders() {
        Robolectric.setupContentProvider(FirebaseInitProvider::class.java, "com.wellevia.lightversion.firebaseinitprovider")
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
}
