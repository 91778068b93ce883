/*
 * Holds the display text for an appointment's job title, job description and generic description,
 * with a background colour string for each and a flag for the title icon. Every field may be null.
 */
package com.bridelor.technicians.data.model.entities

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

@Parcelize
class AppointmentDescription(val jobTitle: String?,
                             val jobDescription: String?,
                             val genericDescription: String?,
                             val genericJobDescriptionBackgroundColor: String?,
                             val jobTitleBackgroundColor: String?,
                             val jobDescriptionBackgroundColor: String?,
                             val showJobTitleIcon: Boolean?) : Parcelable
