/*
 * Immutable name/value string pair, Parcelable through @Parcelize, with @ParcelConstructor marking
 * the constructor for Parceler.
 */
package com.bridelor.technicians.data.model.entities

import android.os.Parcelable
import kotlinx.parcelize.Parcelize
import org.parceler.ParcelConstructor

@Parcelize
data class ABTestingVariant @ParcelConstructor constructor(
    val name: String,
    val value: String
) : Parcelable
