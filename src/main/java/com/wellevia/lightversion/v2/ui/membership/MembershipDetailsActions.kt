/*
 * Shows a centred column of membership description views for a plan, and a button that reveals
 * more details by setting detailsVisible to true. The flag is passed in rather than held here, so
 * the code that created it sees the change. The column ends with an "OR" label.
 */
package com.wellevia.lightversion.v2.ui.membership

import androidx.compose.animation.AnimatedVisibilityScope
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.bridelor.technicians.data.model.entities.MembershipPlan

class MembershipDetailsActions(
  private val viewModel: AddMembershipViewModel,
  private val plan: MembershipPlan,
  private val detailsVisible: MutableState<Boolean>
) {
  @Composable
  fun AnimatedVisibilityScope.Content() {
    Column(
      modifier = Modifier.fillMaxWidth(),
      verticalArrangement = Arrangement.spacedBy(12.dp),
      horizontalAlignment = Alignment.CenterHorizontally
    ) {
      MembershipDescriptionView1()
      MembershipDescriptionView2(viewModel.selectedPlan)
      // The savings view appears only when the saving is above zero, so a zero or negative saving
      // hides it.
      if (plan.savingOnCurrentAppointment > 0) {
        MembershipDescriptionView3(plan.savingOnCurrentAppointment)
      }

      MembershipAdditionalInfoButton(
        Modifier.fillMaxWidth()
      ) {
        detailsVisible.value = true
      }

      Text(
        text = "OR",
        color = Color.Black,
        fontSize = 14.sp
      )
    }
  }
}
