/*
 * Streams a file as an OkHttp request body and reports the fraction uploaded to a BehaviorSubject,
 * which replays the latest fraction to late subscribers.
 */
package com.bridelor.technicians.data.networking

import io.reactivex.rxjava3.subjects.BehaviorSubject
import java.io.File
import java.io.IOException
import okhttp3.MediaType
import okhttp3.RequestBody
import okio.Buffer
import okio.BufferedSink
import okio.source

class ProgressRequestBody(val file: File, private val contentType: MediaType?) : RequestBody() {
    /**
     * Chunk size in bytes for each read from the file.
     */
    private val packedSize: Long = 1024
    val progressObservable = BehaviorSubject.create<Float>()

    override fun contentType(): MediaType? {
        return contentType
    }

    override fun contentLength(): Long {
        return file.length()
    }

    // Copies the file in chunks and publishes the uploaded fraction after each chunk
    @Throws(IOException::class)
    override fun writeTo(sink: BufferedSink) {
        try {
            file.source().use { source ->

            val buffer = Buffer()
            var uploaded: Long = 0
            var read = source.read(buffer, packedSize)
            // An empty file returns -1 on the first read, so no progress is emitted.
            while (read != -1L) {
                sink.write(buffer, read)
                uploaded += read

                // For a 2048-byte file, the first chunk gives 1024 / 2048 = 0.5 and the second
                // gives 1.0.
                val progress = uploaded.toFloat() / file.length().toFloat()
                progressObservable.onNext(progress)
                read = source.read(buffer, packedSize)
            }
            }
        } catch (e: Exception) {
            e.printStackTrace()
            // Rethrown so that OkHttp fails the call; progressObservable gets no error event.
            throw e
        }
    }
}
