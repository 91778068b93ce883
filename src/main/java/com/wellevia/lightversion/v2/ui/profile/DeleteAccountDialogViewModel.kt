/*
 * Starts account deletion through UserUseCase and exposes a Compose-observable loading flag that
 * the dialog's button reads. The flag is raised before the request is built and is passed to
 * linkLoadingState. Success calls the caller's callback. Errors are only logged and never call it.
 */
package com.wellevia.lightversion.v2.ui.profile

import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableStateOf

import com.wellevia.lightversion.ui.BaseViewModel
import com.bridelor.technicians.domain.usecases.UserUseCase
import com.bridelor.technicians.domain.utils.rx.applySchedulers
import com.bridelor.technicians.domain.utils.rx.linkLoadingState

import io.reactivex.rxjava3.functions.Consumer

import timber.log.Timber

class DeleteAccountDialogViewModel : BaseViewModel() {
    var isLoading: MutableState<Boolean> = mutableStateOf(false)

    fun deleteAccount(deleteSuccess: () -> Unit) {
        isLoading.value = true
        UserUseCase()
            .deleteAccount()
            .applySchedulers(this)
            .linkLoadingState(isLoading)
            .subscribe(Consumer {
                deleteSuccess.invoke()
            }, Consumer { Timber.e(it) })
    }
}
