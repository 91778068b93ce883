/*
 * Request body holding a single bio string for a technician.
 */
package com.bridelor.technicians.data.model.requests

class SaveTechnicianBioRequest(val bio: String)
