/*
 * Exposes the current user's profile fields and saves the technician bio through UserUseCase. Each
 * field getter rereads userUseCase.currentUser on every access and yields null when there is no
 * current user.
 */
package com.wellevia.lightversion.v2.ui.profile

import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableStateOf
import com.wellevia.lightversion.ui.BaseViewModel
import com.bridelor.technicians.domain.usecases.UserUseCase
import com.bridelor.technicians.domain.utils.rx.applySchedulers
import com.bridelor.technicians.domain.utils.rx.linkLoadingState
import timber.log.Timber

class TechBioViewModel : BaseViewModel() {

    val userUseCase = UserUseCase()

    var isLoading: MutableState<Boolean> = mutableStateOf(false)

    val firstName
        get() = userUseCase.currentUser?.firstName

    val lastName
        get() = userUseCase.currentUser?.lastName

    val phoneNumber
        get() = userUseCase.currentUser?.phone

    val email
        get() = userUseCase.currentUser?.email

    val techBio
        get() = userUseCase.currentUser?.bio

    val techId
        get() = userUseCase.currentUser?.id

    fun saveTechBio(bio: String, bioSaved: () -> Unit) {
        // Set before the request so both buttons show loading at once. An error is only logged, so
        // bioSaved, and with it leaving the screen, runs only on success.
        isLoading.value = true

        userUseCase.saveTechnicianBio(bio)
            .applySchedulers(this)
            .linkLoadingState(isLoading)
            .subscribe(
                { bioSaved() },
                { Timber.e(it) }
            )
    }
}
