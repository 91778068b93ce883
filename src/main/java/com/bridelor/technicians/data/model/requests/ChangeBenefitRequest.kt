/*
 * Holds an appointment id and benefit service id, both plain Ints.
 */
package com.bridelor.technicians.data.model.requests

class ChangeBenefitRequest(val appointment_id: Int, val benefit_service_id: Int)
