/*
 * Keeps the quotes fetched for one appointment, and the user's chosen subset of them, as Compose
 * state so the screen redraws when either changes. Setting appointmentId starts loadQuotes, and
 * each successful load replaces the list and selects every quote. toggleQuoteSelection then adds
 * or removes single quotes.
 */
package com.wellevia.lightversion.v2.ui.appointment.appointmentdetails.followup.fufromquote

import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateListOf
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.setValue
import androidx.lifecycle.viewModelScope
import com.wellevia.lightversion.ui.BaseViewModel
import com.bridelor.technicians.data.model.entities.AppointmentQuote
import com.bridelor.technicians.domain.usecases.QuoteUseCase
import dagger.hilt.android.lifecycle.HiltViewModel
import javax.inject.Inject
import kotlinx.coroutines.launch

@HiltViewModel
class CreateFUFromQuoteViewModel @Inject constructor(val quoteUseCase: QuoteUseCase): BaseViewModel() {

    var appointmentId: Int? = null
        set(value) {
            // Every assignment reloads, even one with the same id; a null id loads nothing.
            field = value
            loadQuotes()
        }

    var quotes by mutableStateOf(emptyList<AppointmentQuote>())
    val selectedQuotes = mutableStateListOf<AppointmentQuote>()


    fun loadQuotes() {
        appointmentId?.let { appointmentId ->
            viewModelScope.launch{
                val quotesResult = makeRequest(loadingState = isScreenLoading) { quoteUseCase.getQuotesForAppointment(appointmentId) }
                // A null result keeps the current quotes and selection.
                quotesResult?.let {
                    quotes = it
                    // A load discards earlier picks: five quotes loaded means all five are
                    // selected.
                    selectedQuotes.clear()
                    selectedQuotes.addAll(quotesResult)
                }
            }
        }
    }

    fun toggleQuoteSelection(quote: AppointmentQuote) {
        // Matching uses the quote's equals, so toggling an equal quote a second time undoes the
        // first toggle.
        if (selectedQuotes.contains(quote)) {
            selectedQuotes.remove(quote)
        } else {
            selectedQuotes.add(quote)
        }
    }
}
