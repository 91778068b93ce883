/*
 * Marker annotation for functions, kept at runtime so reflection can read it.
 */
package com.bridelor.technicians.data.annotations

@Retention(AnnotationRetention.RUNTIME)
@Target(AnnotationTarget.FUNCTION)
annotation class OfflineSupport
