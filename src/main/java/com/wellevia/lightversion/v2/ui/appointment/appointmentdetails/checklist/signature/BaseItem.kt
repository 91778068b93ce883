/*
 * Declares BaseItem, a marker interface with no members or methods.
 */
package com.wellevia.lightversion.v2.ui.appointment.appointmentdetails.checklist.signature

interface BaseItem
