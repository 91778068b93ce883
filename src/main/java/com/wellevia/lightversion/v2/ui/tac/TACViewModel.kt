/*
 * Backs a terms-and-conditions screen: it exposes the terms URL from the user use case, reports
 * the terms as read without checking the result, and confirms them, invoking a callback on
 * success.
 */
package com.wellevia.lightversion.v2.ui.tac

import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.setValue
import androidx.lifecycle.viewModelScope
import com.wellevia.lightversion.ui.BaseViewModel
import com.bridelor.technicians.domain.usecases.UserUseCase
import kotlinx.coroutines.launch

class TACViewModel: BaseViewModel() {

    val userUseCase: UserUseCase by lazy { UserUseCase() }
    var tacConfirmed by mutableStateOf(false)
    fun getTacUrl(): String = userUseCase.tacUrl

    fun setTACRead() {
        viewModelScope.launch { makeRequest { userUseCase.setTACRead() } }
    }

    fun setTACConfirmed(complete: () -> Unit) {
        viewModelScope.launch {
            val response = makeRequest(isScreenLoading) { userUseCase.setTACConfirmed() }
            // Only an exact true runs complete; a null or false response leaves the callback
            // uncalled.
            if (response == true) complete()
        }
    }
}
