/*
 * Keeps one lazily built Picasso whose downloads go through the PulsAPI HTTP client, and chooses
 * file or network loading from the path.
 */
package com.wellevia.lightversion.v2.extensions

import android.content.Context
import com.jakewharton.picasso.OkHttp3Downloader
import com.bridelor.technicians.data.networking.PulsAPI
import com.squareup.picasso.LruCache
import com.squareup.picasso.Picasso
import com.squareup.picasso.RequestCreator
import java.io.File

var authPicasso: Picasso? = null

fun PicassoWithAuth(ctx: Context): Picasso {
    // The application context lets the cached instance outlive any activity without holding on to
    // it.
    val appCtx = ctx.applicationContext
    if (authPicasso == null) {
        val client = PulsAPI().httpClientBuilder().build()
        authPicasso = Picasso.Builder(appCtx)
            .downloader(OkHttp3Downloader(client))
            .memoryCache(LruCache(appCtx)).build()
    }
    return authPicasso!!
}

fun Picasso.loadRemoteOrLocal(path: String?): RequestCreator {
    // A null path still yields a request, built on an empty file path.
    if (path == null) return load(File(""))
    // Anything starting with http, including https, loads from the network; every other string is
    // treated as a file path.
    if (path.startsWith("http")) return load(path)
    return load(File(path))
}
