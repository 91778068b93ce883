/*
 * Lays out the sales view for a membership plan: a tab bar and a horizontal pager, then the price
 * view with add, change and remove actions. The tab bar and the pager share one PagerState. The
 * tab bar reads currentPage and tab clicks move the pager, so they stay matched whether the user
 * taps or swipes. Add and remove go to the view model. Change shows the bottom sheet, and the
 * price view's Boolean goes to onContinue.
 */
package com.wellevia.lightversion.v2.ui.membership

import androidx.compose.animation.AnimatedVisibilityScope
import androidx.compose.animation.animateContentSize
import androidx.compose.foundation.ExperimentalFoundationApi
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.pager.HorizontalPager
import androidx.compose.foundation.pager.PagerState
import androidx.compose.material.ExperimentalMaterialApi
import androidx.compose.material.ModalBottomSheetState
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.bridelor.technicians.data.model.entities.MembershipPlan
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

class MembershipDetailsSalesContent(
  private val viewModel: AddMembershipViewModel,
  private val plan: MembershipPlan,
  private val pagerState: PagerState,
  private val onContinue: (Boolean) -> Unit,
  private val coroutineScope: CoroutineScope,
  private val salesScript: List<String>,
  private val benefits: List<String>,
  private val bottomSheetState: ModalBottomSheetState
) {

  @OptIn(ExperimentalFoundationApi::class, ExperimentalMaterialApi::class)
  @Composable
  fun AnimatedVisibilityScope.Content() {
    Column(
      modifier = Modifier
        .fillMaxWidth(),
      verticalArrangement = Arrangement.Top,
      horizontalAlignment = Alignment.Start
    ) {
      TabBarView(
        tabs = viewModel.detailsTabs(plan),
        tabIndex = pagerState.currentPage,
        onTabClick = { coroutineScope.launch { pagerState.scrollToPage(it) } })

      Spacer(modifier = Modifier.height(24.dp))

      HorizontalPager(
        state = pagerState,
        modifier = Modifier
          .fillMaxWidth()
          .animateContentSize()
      ) {
        // Each page gets the pager scope and its page index, so one composable draws every tab.
        MembershipPagerContent(salesScript, benefits, viewModel, plan, this, it)
      }

      Spacer(modifier = Modifier.height(20.dp))

      MembershipPriceView(
        monthlyPrice = plan.monthlyPrice,
        dailyPrice = plan.dailyPrice,
        shortDescriptionVisible = !viewModel.isMember(),
        isMember = viewModel.isMember(),
        selectedPlanMismatch = viewModel.getSelectedPlanIsDifferentThanAppointmentPlan(),
        isAddingMembership = viewModel.isAddingMembership,
        isRemovingMembership = viewModel.isRemovingMembership,
        onAddClick = { viewModel.addMembership() },
        onChangeClick = { coroutineScope.launch { bottomSheetState.show() } },
        onRemoveClick = { viewModel.removeMembership() }
      ) { onContinue(it) }

      Spacer(modifier = Modifier.height(8.dp))

      Text(
        text = "Customer interested but needs more information?",
        modifier = Modifier.fillMaxWidth(),
        color = Color.Black,
        fontSize = 14.sp,
        textAlign = TextAlign.Center
      )
    }
  }
}
