/*
 * Uploads a file as a multipart form part and reports its progress, and also deletes or downloads
 * stored files by URL or path. The upload merges two sources into one BehaviorSubject. The first
 * is the percentage events from ProgressRequestBody while bytes are written, and the second is a
 * single completed item carrying the server's response. Disposing the returned observable disposes
 * both underlying subscriptions.
 */
package com.bridelor.technicians.data.repositories

import com.bridelor.technicians.data.model.responses.UploadS3FileResponse
import com.bridelor.technicians.data.networking.ProgressRequestBody
import com.bridelor.technicians.data.networking.ProgressResponse
import com.bridelor.technicians.data.services.S3Service
import io.reactivex.rxjava3.core.Observable
import io.reactivex.rxjava3.schedulers.Schedulers
import io.reactivex.rxjava3.subjects.BehaviorSubject
import okhttp3.MediaType.Companion.toMediaTypeOrNull
import okhttp3.MultipartBody
import okhttp3.ResponseBody
import java.io.File

class S3Repository constructor(private val s3Service: S3Service) {

    fun uploadFileToS3(
        type: String,
        file: File,
        uniqueIdentifier: String,
        originalFileName: String?
    ): Observable<ProgressResponse<UploadS3FileResponse>> {
        val body = ProgressRequestBody(file, "multipart/form-data".toMediaTypeOrNull())

        // The form field is named "file". The caller's original name is used as the filename when
        // given, and otherwise the local file's name is used.
        val part = MultipartBody.Part.createFormData(
            "file",
            originalFileName ?: file.name,
            body
        )

        val progressResponseSubject = BehaviorSubject.create<ProgressResponse<UploadS3FileResponse>>()

        // The request is subscribed here on the io scheduler, so the upload starts when this
        // method is called rather than when the result is subscribed. The BehaviorSubject replays
        // only the latest item to a subscriber who arrives later.
        val requestDisposable = s3Service.uploadFileV2(
            type = type,
            uniquePrefix = uniqueIdentifier,
            file = part
        )
            .subscribeOn(Schedulers.io())
            .subscribe({ response ->
                progressResponseSubject.onNext(
                    ProgressResponse(
                        progress = 100f,
                        completed = true,
                        result = response
                    )
                )
                // The final item always has progress 100, completed true and the response as result.
                // Completing the subject afterwards ends the stream.
                progressResponseSubject.onComplete()
            }, {
                // A failed request ends the subject with the error, and no completed item is
                // emitted.
                progressResponseSubject.onError(it)
            })


        // Intermediate items carry the body's upload percentage with completed false and a null result.
        val progressDisposable = body.progressObservable.subscribe({ percentage ->
            progressResponseSubject.onNext(
                ProgressResponse(
                    progress = percentage,
                    completed = false,
                    result = null
                )
            )
        }, {
            progressResponseSubject.onError(it)
        })

        // Combine progress onto observable
        return progressResponseSubject.doOnDispose {
            requestDisposable.dispose()
            progressDisposable.dispose()
        }
    }

    fun deleteFileFromS3(fileUrl: String): Observable<ResponseBody> {
        return s3Service.deleteFile(fileUrl)
    }

    fun downloadFileFromS3(path: String): Observable<ResponseBody> {
        return s3Service.downloadFile(path)
    }
}
