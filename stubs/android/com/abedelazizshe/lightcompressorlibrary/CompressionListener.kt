// Stand-in for the LightCompressor library, which no package registry here serves: the listener
// that VideoCompressor.start reports each video's progress and outcome to, on the main thread.
package com.abedelazizshe.lightcompressorlibrary

interface CompressionListener {
    fun onProgress(index: Int, percent: Float)

    fun onStart(index: Int)

    fun onSuccess(index: Int, size: Long, path: String?)

    fun onFailure(index: Int, failureMessage: String)

    fun onCancelled(index: Int)
}
