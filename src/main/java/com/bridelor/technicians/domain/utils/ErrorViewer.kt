/*
 * A contract for any component that can show an error given as text.
 */
package com.bridelor.technicians.domain.utils

interface ErrorViewer {

    fun displayError(error: String)
}
