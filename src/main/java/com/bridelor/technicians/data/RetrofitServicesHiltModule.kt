/*
 * Builds one service object per API interface from the PulsAPI that DataHiltModule provides. Hilt
 * passes the same singleton PulsAPI to every provider, and @Singleton on each provider keeps a
 * single object per interface. As a result, every request made through any of these services goes
 * through the interceptors that PulsAPI was built with.
 */
package com.bridelor.technicians.data

import com.bridelor.technicians.data.networking.PulsAPI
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
 * Every service is created from the one injected PulsAPI, so all of them carry its offline
 * interceptor.
 */
@Module
@InstallIn(SingletonComponent::class)
object RetrofitServicesHiltModule {

    /**
     * The declared return type is the binding key, so injection sites ask for UserService itself
     * rather than the type createService returns.
     */
    @Provides
    @Singleton
    fun provideUserService(pulsApi: PulsAPI): UserService =
        pulsApi.createService(UserService::class.java)

    @Provides
    @Singleton
    fun provideAnalyticsService(pulsApi: PulsAPI): AnalyticsService =
        pulsApi.createService(AnalyticsService::class.java)

    @Provides
    @Singleton
    fun provideAttributesService(pulsApi: PulsAPI): AttributesService =
        pulsApi.createService(AttributesService::class.java)

    @Provides
    @Singleton
    fun provideChecklistService(pulsApi: PulsAPI): ChecklistService =
        pulsApi.createService(ChecklistService::class.java)

    @Provides
    @Singleton
    fun provideQuoteService(pulsApi: PulsAPI): QuoteService =
        pulsApi.createService(QuoteService::class.java)

    /**
     * Like the others, it uses the shared PulsAPI, so requests made through it go through the same
     * interceptors.
     */
    @Provides
    @Singleton
    fun provideS3Service(pulsApi: PulsAPI): S3Service =
        pulsApi.createService(S3Service::class.java)

    @Provides
    @Singleton
    fun provideAppointmentService(pulsApi: PulsAPI): AppointmentService =
        pulsApi.createService(AppointmentService::class.java)
}
