/*
 * Connects the plans list screen to navigation and the caller's back callback.
 */
package com.wellevia.lightversion.v2.ui.membership

import androidx.compose.runtime.Composable
import androidx.navigation.NavBackStackEntry
import androidx.navigation.NavHostController

@Composable
internal fun AddMembershipPlansContent(
    viewModel: AddMembershipViewModel,
    onBack: () -> Unit,
    navController: NavHostController,
    backStackEntry: NavBackStackEntry,
) {
    // Choosing a plan only pushes the "membershipDetails" route; the chosen plan is not passed in
    // the route.
    PlansListScreen(
        viewModel = viewModel,
        onPlanSelected = { navController.navigate("membershipDetails") },
        onBackClicked = onBack
    )
}
