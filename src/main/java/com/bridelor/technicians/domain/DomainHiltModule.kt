/*
 * Tells Hilt how to build the domain use cases, in the singleton component, from repositories, the
 * Room database and each other. None of these methods is scoped, so every injection builds a new
 * use case. The use cases also depend on one another: S3UseCase feeds AppointmentUseCase, which
 * feeds ImagesUseCase and AddonsAndServicesUseCase, and AttributesUseCase feeds ChecklistUseCase.
 * Hilt works out that order from the parameter types, so no call order is needed here.
 */
package com.bridelor.technicians.domain

import com.bridelor.technicians.data.repositories.AnalyticsRepository
import com.bridelor.technicians.data.repositories.AppointmentRepository
import com.bridelor.technicians.data.repositories.AttributesRepository
import com.bridelor.technicians.data.repositories.ChecklistRepository
import com.bridelor.technicians.data.repositories.CreateQuoteRepository
import com.bridelor.technicians.data.repositories.S3Repository
import com.bridelor.technicians.data.repositories.UserRepository
import com.bridelor.technicians.data.room.AppDatabase
import com.bridelor.technicians.domain.managers.websockets.WebSocketManagerProvider
import com.bridelor.technicians.domain.usecases.AddonsAndServicesUseCase
import com.bridelor.technicians.domain.usecases.AnalyticsUseCase
import com.bridelor.technicians.domain.usecases.AppointmentUseCase
import com.bridelor.technicians.domain.usecases.AttributesUseCase
import com.bridelor.technicians.domain.usecases.ChecklistUseCase
import com.bridelor.technicians.domain.usecases.ImagesUseCase
import com.bridelor.technicians.domain.usecases.QuoteUseCase
import com.bridelor.technicians.domain.usecases.S3UseCase
import com.bridelor.technicians.domain.usecases.UserUseCase

import dagger.Module
import dagger.Provides
import dagger.hilt.InstallIn
import dagger.hilt.components.SingletonComponent

@Module
@InstallIn(SingletonComponent::class)
object DomainHiltModule {

    /**
     * Takes the WebSocketManagerProvider interface, which DomainSingletonHiltModule binds to one
     * shared MessagingHubProvider.
     */
    @Provides
    fun provideUserUseCase(
        websocketManager: WebSocketManagerProvider,
        userRepository: UserRepository
    ) = UserUseCase(websocketManager, userRepository)

    @Provides
    fun provideQuoteUseCase(
        createQuoteRepository: CreateQuoteRepository
    ) = QuoteUseCase(createQuoteRepository)

    @Provides
    fun provideS3UseCase(
        s3Repository: S3Repository,
        database: AppDatabase
    ) = S3UseCase(s3Repository, database)

    /**
     * The S3UseCase passed in is a new instance, separate from any other consumer's, because
     * provideS3UseCase is unscoped.
     */
    @Provides
    fun provideAppointmentUseCase(
        s3UseCase: S3UseCase,
        appointmentRepository: AppointmentRepository,
        database: AppDatabase
    ) = AppointmentUseCase(s3UseCase, appointmentRepository, database)

    @Provides
    fun provideAttributesUseCase(
        attributesRepository: AttributesRepository,
        database: AppDatabase
    ) = AttributesUseCase(attributesRepository, database)

    /**
     * Depends on AttributesUseCase, so a new AttributesUseCase is built for every
     * ChecklistUseCase.
     */
    @Provides
    fun provideChecklistUseCase(
        attributesUseCase: AttributesUseCase,
        checklistRepository: ChecklistRepository
    ) = ChecklistUseCase(attributesUseCase, checklistRepository)

    /**
     * Receives its own S3UseCase plus an AppointmentUseCase that wraps yet another S3UseCase.
     */
    @Provides
    fun provideImagesUseCase(
        s3UseCase: S3UseCase,
        appointmentUseCase: AppointmentUseCase,
        database: AppDatabase
    ) = ImagesUseCase(s3UseCase, appointmentUseCase, database)

    @Provides
    fun provideAddonsUseCase(
        appointmentUseCase: AppointmentUseCase
    ) = AddonsAndServicesUseCase(appointmentUseCase)

    @Provides
    fun provideAnalyticsUseCase(
        analyticsRepository: AnalyticsRepository
    ) = AnalyticsUseCase(analyticsRepository)
}
