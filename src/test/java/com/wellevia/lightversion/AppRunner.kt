package com.wellevia.lightversion

import org.junit.runners.model.FrameworkMethod
import org.robolectric.RobolectricTestRunner
import org.robolectric.internal.bytecode.InstrumentationConfiguration
import standin.backend.Backend

/**
 * Runs a test the way Robolectric hosts the app: the real SaversApplication from the manifest, pointed by the hosts
 * setting at the stand-in backend, which runs once per JVM outside the sandbox so that tests and the app share it.
 */
class AppRunner(testClass: Class<*>) : RobolectricTestRunner(testClass) {
    init {
        startBackend()
    }

    override fun createClassLoaderConfig(method: FrameworkMethod): InstrumentationConfiguration =
        InstrumentationConfiguration.Builder(super.createClassLoaderConfig(method)).doNotAcquirePackage("standin.").build()

    companion object {
        @JvmStatic
        fun startBackend() {
            if (System.getProperty("backend.url") != null) return
            Backend.start(0)
            System.setProperty("backend.url", Backend.baseUrl())
            System.setProperty("backend.hub", Backend.hubUrl())
        }
    }
}
