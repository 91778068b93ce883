// Stand-in for the LightCompressor library, which no package registry here serves. With no codec
// library it does not re-encode: each video is copied as it is into the storage that the
// configuration names, on a background thread, and its progress and outcome go to the listener.
package com.abedelazizshe.lightcompressorlibrary

import android.content.Context
import android.net.Uri
import android.os.Handler
import android.os.Looper
import com.abedelazizshe.lightcompressorlibrary.config.AppSpecificStorageConfiguration
import com.abedelazizshe.lightcompressorlibrary.config.Configuration

object VideoCompressor {

    fun start(
        context: Context,
        uris: List<Uri>,
        storageConfiguration: AppSpecificStorageConfiguration,
        configureWith: Configuration,
        listener: CompressionListener
    ) {
        val appContext = context.applicationContext
        val main = Handler(Looper.getMainLooper())
        Thread {
            uris.forEachIndexed { index, uri ->
                main.post { listener.onStart(index) }
                try {
                    val name = configureWith.videoNames.getOrNull(index) ?: "video-$index"
                    val output = storageConfiguration.createFile(appContext, "$name.mp4")
                    // The length, where the provider tells it, turns the bytes copied into percents.
                    val total = runCatching {
                        appContext.contentResolver.openAssetFileDescriptor(uri, "r")?.use { it.length }
                    }.getOrNull() ?: -1L
                    val input = appContext.contentResolver.openInputStream(uri)
                        ?: throw java.io.IOException("Cannot read $uri")
                    input.use { source ->
                        output.outputStream().use { target ->
                            val buffer = ByteArray(64 * 1024)
                            var copied = 0L
                            var reported = -1
                            while (true) {
                                val read = source.read(buffer)
                                if (read < 0) break
                                target.write(buffer, 0, read)
                                copied += read
                                val percent = if (total > 0) (copied * 100 / total).toInt() else -1
                                if (percent > reported) {
                                    reported = percent
                                    main.post { listener.onProgress(index, percent.toFloat()) }
                                }
                            }
                        }
                    }
                    main.post { listener.onSuccess(index, output.length(), output.absolutePath) }
                } catch (e: Exception) {
                    main.post { listener.onFailure(index, e.message ?: e.toString()) }
                }
            }
        }.start()
    }
}
