/*
 * Tells Hilt how to build the app-wide repositories. Each provider takes one service from the
 * graph, which RetrofitServicesHiltModule supplies, and wraps it in its repository. All seven
 * providers carry @Singleton, so each repository is built on first injection and then shared by
 * every class that asks for it. Adding a repository means adding its service provider there too,
 * or Hilt cannot satisfy the parameter.
 */
package com.bridelor.technicians.data

import com.bridelor.technicians.data.repositories.AnalyticsRepository
import com.bridelor.technicians.data.repositories.AppointmentRepository
import com.bridelor.technicians.data.repositories.AttributesRepository
import com.bridelor.technicians.data.repositories.ChecklistRepository
import com.bridelor.technicians.data.repositories.CreateQuoteRepository
import com.bridelor.technicians.data.repositories.S3Repository
import com.bridelor.technicians.data.repositories.UserRepository
import com.bridelor.technicians.data.services.AnalyticsService
import com.bridelor.technicians.data.services.AppointmentService
import com.bridelor.technicians.data.services.AttributesService
import com.bridelor.technicians.data.services.ChecklistService
import com.bridelor.technicians.data.services.QuoteService
import com.bridelor.technicians.data.services.S3Service
import com.bridelor.technicians.data.services.UserService

import dagger.Module
import dagger.Provides
import dagger.hilt.InstallIn
import dagger.hilt.components.SingletonComponent

import javax.inject.Singleton

/**
 * One repository of each kind for the whole app, each over its injected service.
 */
@Module
@InstallIn(SingletonComponent::class)
object RepositoriesHiltModule {

    /**
     * Requesting UserRepository first makes Hilt build UserService, and PulsAPI before it, unless
     * they already exist.
     */
    @Provides
    @Singleton
    fun provideUserRepository(userService: UserService) = UserRepository(userService)

    @Provides
    @Singleton
    fun provideAnalyticsRepository(analyticsService: AnalyticsService) =
        AnalyticsRepository(analyticsService)

    @Provides
    @Singleton
    fun provideAttributesRepository(attributesService: AttributesService) =
        AttributesRepository(attributesService)

    @Provides
    @Singleton
    fun provideChecklistRepository(checklistService: ChecklistService) =
        ChecklistRepository(checklistService)

    /**
     * The repository name differs from its service: CreateQuoteRepository sits over QuoteService.
     */
    @Provides
    @Singleton
    fun provideCreateQuoteRepository(quoteService: QuoteService) = CreateQuoteRepository(quoteService)

    @Provides
    @Singleton
    fun provideS3Repository(s3Service: S3Service) = S3Repository(s3Service)

    /**
     * The inferred return type, AppointmentRepository, is the key injection sites ask for.
     */
    @Provides
    @Singleton
    fun provideAppointmentRepository(appointmentService: AppointmentService) =
        AppointmentRepository(appointmentService)
}
