package com.bridelor.technicians.data

import com.bridelor.technicians.data.networking.BaseAPI
import com.fasterxml.jackson.databind.ObjectMapper

/**
 * The data layer's JSON mapper outside Retrofit: the same one the services read with, so what is
 * stored locally reads back as the network reply would.
 */
object JacksonBuilders {
    val objectMapper: ObjectMapper = BaseAPI.jacksonObjectMapper
}
