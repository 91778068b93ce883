/*
 * Compose building blocks for the membership offer screen. PlanView draws one selectable plan row,
 * and TabBarView switches between detail pages that the bullet-list views fill.
 * MembershipPriceView passes its callbacks into MembershipActionButtons, which chooses the buttons
 * from the membership state. None of these composables keep state of their own. Selection, tab
 * index, loading flags and the customer's contact fields come from callers or from
 * AddMembershipViewModel, and each tap goes back through a callback.
 */
package com.wellevia.lightversion.v2.ui.membership

import androidx.annotation.DrawableRes
import androidx.compose.foundation.BorderStroke
import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.input.KeyboardType
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.wellevia.lightversion.v2.ui.compose.GrayBorderWhiteButton
import com.wellevia.lightversion.v2.ui.compose.LinkButton
import com.wellevia.lightversion.v2.ui.compose.PulsColors
import com.wellevia.lightversion.v2.ui.compose.PulsMainButton
import com.wellevia.lightversion.v2.ui.compose.PulsText
import com.wellevia.lightversion.v2.ui.compose.PulsTextField
import com.wellevia.lightversion.v2.ui.compose.RedButton
import com.bridelor.technicians.data.model.entities.MembershipPlan
import com.bridelor.technicians.domain.extensions.formatPrice

/**
 * One row of the plans list: icon, title, tagline and monthly price. The selected plan gets a
 * blue border.
 */
@Composable
fun PlanView(
    title: String,
    monthlyPrice: Float,
    @DrawableRes icon: Int,
    selected: Boolean,
    plan: String?,
    onSelect: () -> Unit
) {
    // Background and border share one shape, so the fill and the outline follow the same 10dp
    // corners.
    val shape = RoundedCornerShape(10.dp)
    Row(
        modifier = Modifier
            .fillMaxWidth()
            .background(Color.White, shape)
            .border(BorderStroke(if (selected) 2.dp else 1.dp, if (selected) PulsColors.pulsBlue else PulsColors.gray300), shape)
            .clickable(onClick = onSelect)
            .padding(16.dp),
        verticalAlignment = Alignment.CenterVertically
    ) {
        // An icon id of 0 means no icon: the image and its 12dp gap are skipped, and the text
        // starts at the row's inner edge.
        if (icon != 0) {
            Image(painter = painterResource(id = icon), contentDescription = "", modifier = Modifier.size(40.dp))
            Spacer(Modifier.width(12.dp))
        }
        // Weight 1 lets the text column take all the width the icon and price leave, which pushes
        // the price to the right edge.
        Column(modifier = Modifier.weight(1f)) {
            PulsText(text = title, fontSize = 16.sp, fontWeight = FontWeight.Bold)
            // A null plan line is left out, leaving only the title.
            plan?.let { PulsText(text = it, color = PulsColors.green, fontSize = 12.sp) }
        }
        // Shows the formatted monthly price followed by /mo.
        PulsText(text = "${monthlyPrice.formatPrice()}/mo", fontSize = 14.sp, fontWeight = FontWeight.Medium)
    }
}

/**
 * Tabs over the details pager; the tab at tabIndex is highlighted.
 */
@Composable
fun TabBarView(tabs: List<String>, tabIndex: Int, onTabClick: (Int) -> Unit) {
    Row(modifier = Modifier.fillMaxWidth(), horizontalArrangement = Arrangement.spacedBy(8.dp)) {
        // Every tab gets weight 1, so tabs share the row equally; a tabIndex outside the list
        // leaves every tab unhighlighted.
        tabs.forEachIndexed { index, tab ->
            PulsText(
                text = tab,
                modifier = Modifier
                    .weight(1f)
                    .background(if (index == tabIndex) PulsColors.pulsBlue else PulsColors.lightBlue, RoundedCornerShape(8.dp))
                    .clickable { onTabClick(index) }
                    .padding(vertical = 6.dp),
                color = if (index == tabIndex) Color.White else PulsColors.pulsBlue,
                fontSize = 12.sp,
                textAlign = TextAlign.Center
            )
        }
    }
}

/**
 * Sales script and benefits render the same way, as one bullet line per string.
 */
@Composable
fun SalesScriptView(salesScript: List<String>) = TextLinesView(salesScript)

@Composable
fun BenefitsView(benefits: List<String>) = TextLinesView(benefits)

@Composable
fun CoveredAppliancesView(coveredAppliances: List<String>, unitsLabel: String) {
    Column(verticalArrangement = Arrangement.spacedBy(6.dp)) {
        // The heading is built from unitsLabel; for example, "appliances" gives "Covered
        // appliances".
        PulsText(text = "Covered $unitsLabel", fontWeight = FontWeight.Bold)
        TextLinesView(coveredAppliances)
    }
}

@Composable
private fun TextLinesView(lines: List<String>) {
    Column(modifier = Modifier.fillMaxWidth(), verticalArrangement = Arrangement.spacedBy(6.dp)) {
        // Each string becomes one line prefixed with a bullet; an empty list draws an empty
        // column.
        lines.forEach { PulsText(text = "• $it", fontSize = 14.sp) }
    }
}

/**
 * Monthly and daily price of the plan above the action buttons.
 */
@Composable
fun MembershipPriceView(
    monthlyPrice: Float,
    dailyPrice: Float,
    shortDescriptionVisible: Boolean,
    isMember: Boolean,
    selectedPlanMismatch: Boolean,
    isAddingMembership: Boolean,
    isRemovingMembership: Boolean,
    onAddClick: () -> Unit,
    onChangeClick: () -> Unit,
    onRemoveClick: () -> Unit,
    onContinue: (Boolean) -> Unit
) {
    Column(modifier = Modifier.fillMaxWidth(), horizontalAlignment = Alignment.CenterHorizontally) {
        // Only the daily price is drawn here; the monthly price appears only through
        // MembershipActionButtons, and only when shortDescriptionVisible is true.
        PulsText(text = "Only ${dailyPrice.formatPrice()} a day", color = PulsColors.green, fontSize = 14.sp)
        Spacer(Modifier.height(12.dp))
        // Callbacks pass on under the child's names: onChangeClick arrives as onContinue, which
        // drives the Change plan button, and onContinue arrives as onProceed.
        MembershipActionButtons(
            monthlyPrice, shortDescriptionVisible, isMember, selectedPlanMismatch,
            isAddingMembership, isRemovingMembership,
            onAdd = onAddClick, onContinue = onChangeClick, onRemove = onRemoveClick, onProceed = onContinue
        )
    }
}

/**
 * Non-members get Add and Skip; members get Remove (or Change, when another plan is selected) and
 * Continue. onProceed gets true when the membership is skipped.
 */
@Composable
fun MembershipActionButtons(
    monthlyPrice: Float,
    shortDescriptionVisible: Boolean,
    isMember: Boolean,
    selectedPlanMismatch: Boolean,
    isAdding: Boolean,
    isRemoving: Boolean,
    onAdd: () -> Unit,
    onContinue: () -> Unit,
    onRemove: () -> Unit,
    onProceed: (Boolean) -> Unit
) {
    Column(
        modifier = Modifier.fillMaxWidth(),
        verticalArrangement = Arrangement.spacedBy(8.dp),
        horizontalAlignment = Alignment.CenterHorizontally
    ) {
        // The bold monthly line appears only when shortDescriptionVisible is true.
        if (shortDescriptionVisible) {
            PulsText(text = "${monthlyPrice.formatPrice()} per month", fontWeight = FontWeight.Bold)
        }
        // Non-members see Add and the skip link; members never see Add, only Change plan when a
        // different plan is selected, plus Remove and Continue.
        if (!isMember) {
            PulsMainButton(title = "Add membership", loading = isAdding, modifier = Modifier.fillMaxWidth(), onClick = onAdd)
            // The skip link reports true and the members' Continue button reports false, so
            // onProceed tells whether the membership was declined.
            LinkButton(title = "Continue without membership") { onProceed(true) }
        } else {
            if (selectedPlanMismatch) {
                // Change plan reuses isAdding as its loading flag, so it spins while a plan is
                // being added.
                PulsMainButton(title = "Change plan", loading = isAdding, modifier = Modifier.fillMaxWidth(), onClick = onContinue)
            }
            RedButton(title = "Remove membership", loading = isRemoving, modifier = Modifier.fillMaxWidth(), onClick = onRemove)
            GrayBorderWhiteButton(title = "Continue", modifier = Modifier.fillMaxWidth()) { onProceed(false) }
        }
    }
}

@Composable
fun MembershipDescriptionView1() {
    PulsText(text = "Offer the customer a membership plan", fontSize = 14.sp, textAlign = TextAlign.Center)
}

@Composable
fun MembershipDescriptionView2(plan: MembershipPlan?) {
    // A null plan draws nothing, not an empty line.
    plan?.let {
        PulsText(text = "${it.title}: ${it.monthlyPrice.formatPrice()} per month", fontSize = 14.sp, textAlign = TextAlign.Center)
    }
}

@Composable
fun MembershipDescriptionView3(saving: Float) {
    PulsText(text = "The customer saves ${saving.formatPrice()} on this appointment", color = PulsColors.green, fontSize = 14.sp, textAlign = TextAlign.Center)
}

/**
 * Explains the simulator; nothing done in it reaches a customer.
 */
@Composable
fun PlaygroundInfoView(onDismiss: () -> Unit) {
    Column(verticalArrangement = Arrangement.spacedBy(16.dp), horizontalAlignment = Alignment.CenterHorizontally) {
        PulsText(text = "Membership Simulator", fontSize = 20.sp, fontWeight = FontWeight.Bold)
        PulsText(text = "Practice offering a membership. Plans added, removed or sent here are simulated only.", textAlign = TextAlign.Center)
        PulsMainButton(title = "Got it", modifier = Modifier.fillMaxWidth(), onClick = onDismiss)
    }
}

/**
 * Asks for the customer's email and phone and sends the plan video to them.
 */
@Composable
fun SendVideoDialogView(viewModel: AddMembershipViewModel, onSendVideo: () -> Unit, onDismiss: () -> Unit) {
    Column(verticalArrangement = Arrangement.spacedBy(12.dp)) {
        PulsText(text = "Send video to the customer", fontSize = 18.sp, fontWeight = FontWeight.Bold)
        // Each field reads its value from the view model and writes every edit straight back, so
        // the typed email and phone live in the view model, not in this composable.
        PulsTextField(viewModel.customerEmail, keyboardType = KeyboardType.Email) { viewModel.customerEmail.text = it }
        PulsTextField(viewModel.customerPhone, keyboardType = KeyboardType.Phone) { viewModel.customerPhone.text = it }
        // Loading follows isSendingPlanDetails; the button itself only calls onSendVideo.
        PulsMainButton(title = "Send video", loading = viewModel.isSendingPlanDetails.value, modifier = Modifier.fillMaxWidth(), onClick = onSendVideo)
        GrayBorderWhiteButton(title = "Cancel", modifier = Modifier.fillMaxWidth(), onClick = onDismiss)
    }
}
