/*
 * Stores, reads and clears the suggested new time for a single appointment, keyed by appointment
 * id, by delegating each call to SharedPrefsRepository.
 */
package com.bridelor.technicians.domain.usecases

import com.fasterxml.jackson.core.JsonProcessingException
import com.bridelor.technicians.data.model.entities.SuggestNewTime
import com.bridelor.technicians.data.repositories.SharedPrefsRepository

class SuggestNewTimeUseCase {
    @Throws(JsonProcessingException::class)
    fun saveSuggestionData(appointmentId: Int, suggestion: SuggestNewTime) {
        SharedPrefsRepository.saveSuggestionData(appointmentId, suggestion)
    }

    @Throws(JsonProcessingException::class)
    fun getSuggestionData(appointmentId: Int): SuggestNewTime? {
        return SharedPrefsRepository.getSuggestionData(appointmentId)
    }


    fun clearSuggestionData(appointmentId: Int) {
        SharedPrefsRepository.clearSuggestionData(appointmentId)
    }
}
