/*
 * Connects the membership details screen to navigation and the view model, passing the back and
 * continue callbacks through unchanged.
 */
package com.wellevia.lightversion.v2.ui.membership

import androidx.compose.runtime.Composable
import androidx.navigation.NavBackStackEntry
import androidx.navigation.NavHostController

@Composable
internal fun AddMembershipDetailsContent(
    viewModel: AddMembershipViewModel,
    onBack: () -> Unit,
    onContinue: (Boolean) -> Unit,
    navController: NavHostController,
    backStackEntry: NavBackStackEntry,
) {
    // Showing all plans pushes the "plansList" route onto the nav controller, while calling
    // support goes to the view model.
    MembershipDetailsScreen(
        viewModel = viewModel,
        showAllPlans = { navController.navigate("plansList") },
        onBackClick = onBack,
        onCallSupportClick = { viewModel.callSupport() },
        onContinue = onContinue
    )
}
