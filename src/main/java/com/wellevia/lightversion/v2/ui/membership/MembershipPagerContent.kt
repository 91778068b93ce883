/*
 * Picks what one membership pager page shows from its index: the sales script, the benefits, or
 * the covered appliances with the plan's unit label.
 */
package com.wellevia.lightversion.v2.ui.membership

import androidx.compose.foundation.pager.PagerScope
import androidx.compose.runtime.Composable
import com.bridelor.technicians.data.model.entities.MembershipPlan

@Composable
internal fun MembershipPagerContent(
    salesScript: List<String>,
    benefits: List<String>,
    viewModel: AddMembershipViewModel,
    plan: MembershipPlan,
    pagerScope: PagerScope,
    page: Int,
) {
    // Any page index other than 0, 1 or 2 shows nothing.
    when (page) {
        0 -> SalesScriptView(salesScript)
        1 -> BenefitsView(benefits)
        2 -> CoveredAppliancesView(
            viewModel.getCoveredAppliances(),
            viewModel.coveredUnitsLabel(plan)
        )
    }
}
