/*
 * Filters a fixed list of services by a text query and publishes the result through a
 * BehaviorSubject. It also supplies data-binding getters for the empty state. Each change to
 * searchQuery runs filterServices through a property callback, and init runs it once so the
 * subject holds a value before anyone subscribes. The @Bindable getters name searchQuery as their
 * dependency, so bound views refresh whenever the query changes.
 */
package com.wellevia.lightversion.v2.ui.addons.services

import androidx.databinding.BaseObservable
import androidx.databinding.Bindable
import androidx.databinding.Observable
import androidx.databinding.ObservableField
import com.wellevia.lightversion.R
import com.bridelor.technicians.data.model.entities.Service
import io.reactivex.rxjava3.subjects.BehaviorSubject

class SearchViewModel(
    val services: List<Service>
) : BaseObservable() {
    var searchQuery: ObservableField<String> = ObservableField("")
    var filteredServices: BehaviorSubject<List<Service>> = BehaviorSubject.create()

    init {
        searchQuery.addOnPropertyChangedCallback(object : Observable.OnPropertyChangedCallback() {
            override fun onPropertyChanged(sender: Observable, propertyId: Int) {
                filterServices()
            }
        })
        filterServices()
    }

    fun filterServices() {
        // The query is split on single spaces, and every word must appear in the lowercased title,
        // so "oil change" matches "Change of oil".
        val query = searchQuery.get()?.lowercase()?.split(" ")
        // Only services with amount zero that are neither addons nor parts are candidates,
        // whatever the query.
        val startingServices = services.filter { it.amount == 0 && !it.addon && !it.isPartService() }
        // Only an empty query skips the word filter. A query of " " splits into two empty words,
        // and an empty word is contained in any title, so every candidate passes.
        val filtered = if(searchQuery.get()?.length == 0) {
            startingServices

        } else {
            startingServices.filter {
                // A null query lets no service through.
                query?.all { q -> it.title.lowercase().contains(q) } ?: false
            }
        }
        filteredServices.onNext(filtered)
    }

    @Bindable("searchQuery")
    fun getShowEmptyState(): Boolean {
        // True for a blank query, or for a non-blank query with no results.
        return searchQuery.get().isNullOrBlank() || emptySearchResults
    }

    private val emptySearchQuery: Boolean
        get() {
            return searchQuery.get().isNullOrBlank()
        }

    private val emptySearchResults: Boolean
        get() {
            // Reads the last list the subject emitted.
            return !emptySearchQuery && filteredServices.value.isNullOrEmpty()
        }

    @Bindable("searchQuery")
    fun getShowEmptyStateMessage(): Int {
        return if(emptySearchQuery) {
            R.string.start_typing_to_find_services
        } else {
            R.string.no_services_found
        }
    }

    @Bindable("searchQuery")
    fun getEmptyStateDrawable(): Int {
        return if(emptySearchQuery) {
            R.drawable.ic_search_no_input
        } else {
            R.drawable.ic_search_no_results
        }
    }

}
