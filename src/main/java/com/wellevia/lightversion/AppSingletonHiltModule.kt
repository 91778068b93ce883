/*
 * Declares an empty Dagger module installed in Hilt's application-wide singleton component.
 */
package com.wellevia.lightversion

import dagger.Module
import dagger.hilt.InstallIn
import dagger.hilt.components.SingletonComponent

@InstallIn(SingletonComponent::class)
@Module
object AppSingletonHiltModule
