package com.bridelor.technicians.domain.usecases

import com.bridelor.technicians.data.model.entities.Image
import com.bridelor.technicians.data.room.AppDatabase

import io.reactivex.rxjava3.core.Observable

import javax.inject.Inject

class ImagesUseCase @Inject constructor(
    private val s3UseCase: S3UseCase,
    private val appointmentUseCase: AppointmentUseCase,
    private val database: AppDatabase
) {
    /**
     * The cache is cleared on every emission, and deleteImage emits even when S3 fails.
     */
    fun deleteImageAssignedToAppointment(appointmentId: Int?, image: Image): Observable<Boolean> =
        deleteImage(image).doOnNext { appointmentUseCase.clearAppointmentImagesCache(appointmentId) }

    /**
     * S3 errors are swallowed, and every emission becomes true.
     */
    fun deleteImage(image: Image): Observable<Boolean> = s3UseCase.deleteFileFromS3(image.url)
            .onErrorResumeNext { Observable.just(false) }
            .map { true }
}
