package com.wellevia.lightversion

import org.junit.runners.model.FrameworkMethod
import org.robolectric.RobolectricTestRunner
import org.robolectric.internal.bytecode.InstrumentationConfiguration
import org.robolectric.internal.bytecode.Sandbox
import standin.backend.Backend
import java.lang.reflect.Method

/**
 * Runs a test the way Robolectric hosts the app: the real SaversApplication from the manifest, pointed by the hosts
 * setting at the stand-in backend, which runs outside the sandbox so that tests and the app share it. Each test gets
 * the backend fresh from its seed, started before the app is created.
 */
class AppRunner(testClass: Class<*>) : RobolectricTestRunner(testClass) {

    /** The app keeps its session in objects, as one process does: each test gets its own class loader, a new process. */
    override fun createClassLoaderConfig(method: FrameworkMethod): InstrumentationConfiguration =
        InstrumentationConfiguration.Builder(super.createClassLoaderConfig(method)).doNotAcquirePackage("standin.")
            .doNotAcquireClass("${method.declaringClass.name}#${method.name}").build()

    override fun beforeTest(sandbox: Sandbox, method: FrameworkMethod, bootstrappedMethod: Method) {
        startBackend()
        super.beforeTest(sandbox, method, bootstrappedMethod)
    }

    companion object {
        @JvmStatic
        fun startBackend() {
            Backend.stop()
            Backend.start(0)
            System.setProperty("backend.url", Backend.baseUrl())
            System.setProperty("backend.hub", Backend.hubUrl())
        }
    }
}
