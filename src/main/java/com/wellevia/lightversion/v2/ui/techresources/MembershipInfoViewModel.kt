/*
 * Holds the simulator badge count as Compose state and refreshes it whenever a home use case is
 * assigned.
 */
package com.wellevia.lightversion.v2.ui.techresources

import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.setValue
import com.wellevia.lightversion.ui.BaseViewModel
import com.bridelor.technicians.domain.usecases.TabHomescreenUseCase

class MembershipInfoViewModel : BaseViewModel() {
    var membershipSimulatorBadge by mutableStateOf(0)

    var homeUseCase: TabHomescreenUseCase? = null
        set(value) {
            field = value
            // A null use case resets the count to 0.
            membershipSimulatorBadge = value?.membershipSimulatorBadge() ?: 0
        }
}
