/*
 * Single-field payload that carries one signature URL as a string.
 */
package com.bridelor.technicians.data.model.requests

class SaveAppointmentSignatureRequest(val signature_url: String)
