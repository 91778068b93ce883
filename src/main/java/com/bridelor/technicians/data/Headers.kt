package com.bridelor.technicians.data

/**
 * HTTP header names that UserInfoInterceptor adds to every backend request.
 */
enum class Headers(val value: String) {
    AUTHORIZATION("Authorization"),
    PULS_REQUEST_UUID("puls_request_uuid"),
    LATITUDE("latitude"),
    LONGITUDE("longitude")
}
