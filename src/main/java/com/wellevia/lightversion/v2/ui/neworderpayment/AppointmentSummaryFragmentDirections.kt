/*
 * Builds the navigation requests that lead away from the appointment summary screen to payment,
 * payment-link resend or follow-up destinations. Each private data class pairs one fixed action id
 * with the values it carries and turns them into a fresh Bundle whenever `arguments` is read.
 * Callers can only obtain these objects through the companion factory functions, which return them
 * typed as plain NavDirections. The follow-up action carries no values and reuses the library's
 * ActionOnlyNavDirections.
 */
package com.wellevia.lightversion.v2.ui.neworderpayment

import android.os.Bundle
import android.os.Parcelable
import androidx.navigation.ActionOnlyNavDirections
import androidx.navigation.NavDirections
import com.wellevia.lightversion.R
import com.bridelor.technicians.data.model.entities.Appointment
import java.io.Serializable

/**
 * The private constructor means this class is never instantiated; only its companion object is
 * used.
 */
class AppointmentSummaryFragmentDirections private constructor() {
  private data class ActionAppointmentSummaryFragmentToAppoinmentPaymentFrag(
    val apptId: Int
  ) : NavDirections {
    override val actionId: Int = R.id.action_appointmentSummaryFragment_to_appoinmentPaymentFrag

    override val arguments: Bundle
      get() {
        val result = Bundle()
        // The key "appt_id" is the name the destination must read the id back under.
        result.putInt("appt_id", this.apptId)
        return result
      }
  }

  private data class ActionAppointmentSummaryFragmentToAutomaticPaymentChargeFragment(
    val appointment: Appointment,
    val totalAmount: Float
  ) : NavDirections {
    override val actionId: Int =
        R.id.action_appointmentSummaryFragment_to_automaticPaymentChargeFragment

    override val arguments: Bundle
      @Suppress("CAST_NEVER_SUCCEEDS")
      get() {
        val result = Bundle()
        // The check runs on the Appointment class rather than the instance, so every appointment
        // takes the same branch; Parcelable is tried first and wins if both interfaces apply, and
        // the exception surfaces only when `arguments` is read, not when the object is built.
        if (Parcelable::class.java.isAssignableFrom(Appointment::class.java)) {
          result.putParcelable("appointment", this.appointment as Parcelable)
        } else if (Serializable::class.java.isAssignableFrom(Appointment::class.java)) {
          result.putSerializable("appointment", this.appointment as Serializable)
        } else {
          throw UnsupportedOperationException(Appointment::class.java.name +
              " must implement Parcelable or Serializable or must be an Enum.")
        }
        // The amount is stored under the key "totalAmount" as a Float, so a value such as 49.99
        // keeps only float precision.
        result.putFloat("totalAmount", this.totalAmount)
        return result
      }
  }

  private data class ActionAppointmentSummaryFragmentToResendPaymentLinkFragment(
    val appointment: Appointment,
    val totalAmount: Float
  ) : NavDirections {
    override val actionId: Int =
        R.id.action_appointmentSummaryFragment_to_resendPaymentLinkFragment

    override val arguments: Bundle
      @Suppress("CAST_NEVER_SUCCEEDS")
      get() {
        val result = Bundle()
        // Same serialization choice as the automatic charge action, giving both destinations
        // identical argument keys and types.
        if (Parcelable::class.java.isAssignableFrom(Appointment::class.java)) {
          result.putParcelable("appointment", this.appointment as Parcelable)
        } else if (Serializable::class.java.isAssignableFrom(Appointment::class.java)) {
          result.putSerializable("appointment", this.appointment as Serializable)
        } else {
          throw UnsupportedOperationException(Appointment::class.java.name +
              " must implement Parcelable or Serializable or must be an Enum.")
        }
        result.putFloat("totalAmount", this.totalAmount)
        return result
      }
  }

  companion object {
    public fun actionAppointmentSummaryFragmentToAppoinmentPaymentFrag(apptId: Int): NavDirections =
        ActionAppointmentSummaryFragmentToAppoinmentPaymentFrag(apptId)

    /**
     * No arguments travel with this action, so the destination gets an empty Bundle.
     */
    public fun actionAppointmentSummaryFragmentToFollowup(): NavDirections =
        ActionOnlyNavDirections(R.id.action_appointmentSummaryFragment_to_followup)

    public fun actionAppointmentSummaryFragmentToAutomaticPaymentChargeFragment(
      appointment: Appointment,
      totalAmount: Float
    ): NavDirections = ActionAppointmentSummaryFragmentToAutomaticPaymentChargeFragment(appointment,
        totalAmount)

    public fun actionAppointmentSummaryFragmentToResendPaymentLinkFragment(
      appointment: Appointment,
      totalAmount: Float
    ): NavDirections = ActionAppointmentSummaryFragmentToResendPaymentLinkFragment(appointment,
        totalAmount)
  }
}
