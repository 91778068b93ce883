/*
 * Maps the response from saving a signature to 100, meaning the upload is complete.
 */
package com.bridelor.technicians.domain.usecases

import io.reactivex.rxjava3.functions.Function

import okhttp3.ResponseBody

object SignatureUploadProgress : Function<ResponseBody, Float> {
    override fun apply(it: ResponseBody) = 100f
}
