/*
 * Contract for a control that can report and switch a loading state.
 */
package com.bridelor.technicians.domain.utils.rx

interface LoadingButton {

    fun getIsLoading(): Boolean

    fun isLoading(loading: Boolean)

}
