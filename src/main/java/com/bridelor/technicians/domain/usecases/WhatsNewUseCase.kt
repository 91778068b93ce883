/*
 * Decides whether to show the "what's new" popup. It compares the app version the popup was last
 * shown for with the installed version, and the popup is recorded as shown only when
 * didShowWhatsNewPopup is called.
 */
package com.bridelor.technicians.domain.usecases

import com.bridelor.technicians.data.repositories.SharedPrefsRepository
import com.bridelor.technicians.data.repositories.WhatsNewRepository
import com.bridelor.technicians.domain.DomainModule
import io.reactivex.rxjava3.core.Observable
import java.util.Locale

class WhatsNewUseCase {

    val whatsNewUrl: String by lazy {
        "${DomainModule.WHATS_NEW_URL}?version=${ApplicationInfoUseCase().getApplicationVersionName()}"
    }

    fun shouldShowWhatsNew(): Observable<Boolean> {
        return if (shouldShowNewPopup()) {
            // Emits true only after the repository emits; its errors pass through to the
            // subscriber.
            WhatsNewRepository.getWhatsNew(whatsNewUrl).map { true }
        } else {
            Observable.just(false)
        }
    }

    fun didShowWhatsNewPopup() {
        SharedPrefsRepository.setWhatsNewVersionNumber(ApplicationInfoUseCase().getApplicationVersionName())
    }

    fun shouldShowNewPopup(): Boolean {
        val whatsNewVersionNumber = SharedPrefsRepository.getWhatsNewVersionNumber()
        val applicationVersionName = ApplicationInfoUseCase().getApplicationVersionName()
        // Case-insensitive match. A stored "1.2.0" against "1.2.1", or nothing stored, gives true.
        return !(whatsNewVersionNumber != null &&
                whatsNewVersionNumber.lowercase(Locale.getDefault())
                    .compareTo(applicationVersionName.lowercase(Locale.getDefault())) == 0)
    }

}
