package com.wellevia.lightversion

import java.net.URI

/**
 * The setting behind every host the app calls. Each call site passes its own URL, which stays the default; a run or a
 * test on this machine points them all at the stand-in backend (stubs/backend) with the system properties
 * `backend.url` (its REST origin, e.g. http://127.0.0.1:8080) and `backend.hub` (its socket.io origin), keeping each
 * URL's path.
 */
object Hosts {
    @JvmStatic
    fun api(url: String): String = onOrigin(url, System.getProperty("backend.url"))

    @JvmStatic
    fun hub(url: String): String = onOrigin(url, System.getProperty("backend.hub"))

    private fun onOrigin(url: String, origin: String?): String {
        if (origin.isNullOrBlank()) return url
        val path = URI(url).rawPath.orEmpty()
        return origin.trimEnd('/') + path
    }
}
