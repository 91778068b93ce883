/*
 * Builds the Compose screens of an add-membership flow, all driven by one shared
 * AddMembershipViewModel. AddMembershipScreen hosts a two-route navigation graph for plan details
 * and the plan list, and shows two dialogs whose visibility lives in view model flags.
 * MembershipDetailsScreen sets up scroll, pager, animation and bottom-sheet state and hands all of
 * it to MembershipDetailsScreenContent. The sheet asks the user to confirm a plan switch before
 * calling addMembership. PlansListScreen writes the chosen plan back to the view model, and
 * coloredShadow draws a blurred shadow behind any element.
 */
package com.wellevia.lightversion.v2.ui.membership

import androidx.compose.animation.core.animateDpAsState
import androidx.compose.animation.core.animateIntOffsetAsState
import androidx.compose.foundation.background
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.pager.rememberPagerState
import androidx.compose.material.ModalBottomSheetLayout
import androidx.compose.material.ModalBottomSheetValue
import androidx.compose.material.Text
import androidx.compose.material.rememberModalBottomSheetState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.composed
import androidx.compose.ui.draw.drawBehind
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.Paint
import androidx.compose.ui.graphics.drawscope.drawIntoCanvas
import androidx.compose.ui.graphics.toArgb
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.IntOffset
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.navigation.compose.NavHost
import androidx.navigation.compose.composable
import androidx.navigation.compose.rememberNavController
import com.wellevia.lightversion.v2.ui.compose.BackButton
import com.wellevia.lightversion.v2.ui.compose.BaseScreen
import com.wellevia.lightversion.v2.ui.compose.PulsColors
import com.wellevia.lightversion.v2.ui.suspend.MessagePopup
import com.wellevia.lightversion.v2.ui.suspend.PulsDialog
import com.bridelor.technicians.data.model.entities.MembershipPlan
import kotlinx.coroutines.launch

@Composable
fun AddMembershipScreen(
    viewModel: AddMembershipViewModel,
    onBack: () -> Unit,
    onContinue: (Boolean) -> Unit
) {
    BaseScreen(viewModel = viewModel) {
        // The controller is remembered, so the back stack survives recomposition; both routes
        // receive this same instance to move between each other.
        val navController = rememberNavController()
        // Route names are plain strings, so any navigate call must use exactly "membershipDetails"
        // or "plansList". The graph always opens on the details route.
        NavHost(navController, startDestination = "membershipDetails") {
            composable("membershipDetails") {
                AddMembershipDetailsContent(
                    viewModel = viewModel,
                    onBack = onBack,
                    onContinue = onContinue,
                    navController = navController,
                    backStackEntry = it
                )
            }
            composable("plansList") {
                AddMembershipPlansContent(
                    viewModel = viewModel,
                    onBack = onBack,
                    navController = navController,
                    backStackEntry = it
                )
            }
        }
        // Each dismiss lambda clears its own flag, which removes the dialog on the next
        // recomposition. The two flags are independent, so both dialogs can be open at once.
        if (viewModel.showSendVideoPopup) {
            PulsDialog(true, true, { viewModel.showSendVideoPopup = false }) {
                AddMembershipSendVideoDialog(viewModel = viewModel)
            }
        }
        if (viewModel.showPlaygroundInfoPopup) {
            PulsDialog(true, true, { viewModel.showPlaygroundInfoPopup = false }) {
                AddMembershipPlaygroundInfo(viewModel = viewModel)
            }
        }
    }
}

@Composable
fun MembershipDetailsScreen(
    viewModel: AddMembershipViewModel,
    showAllPlans: () -> Unit,
    onBackClick: () -> Unit,
    onCallSupportClick: () -> Unit,
    onContinue: (Boolean) -> Unit
) {

    // Nothing is drawn while no plan is selected; the rest of the screen may assume a non-null
    // plan.
    val selectedPlan = viewModel.selectedPlan ?: return

    val salesScript = viewModel.getSalesScript()
    val benefits = viewModel.getBenefits()

    val scroll = rememberScrollState()
    // The pager is fixed at three pages no matter what the script or benefits contain.
    val pagerState = androidx.compose.foundation.pager.rememberPagerState(pageCount = { 3 })
    val coroutineScope = rememberCoroutineScope()
    val density = LocalDensity.current


    // This one flag drives both the upward slide and the height of the second phone. It is passed
    // into the content so the content can toggle it.
    val isFirstPhoneCompact = remember { mutableStateOf(false) }

    // The -50dp target is turned into whole pixels. For example, at density 2.0 the compact target
    // becomes IntOffset(0, -100); otherwise it is (0, 0).
    val translationYAnim = animateIntOffsetAsState(
        targetValue = IntOffset(
            0,
            with(density) { (if (isFirstPhoneCompact.value) (-50f).dp else 0f.dp).toPx() }.toInt()
        )
    )

    // The height eases from 79dp down to 70dp when compact and back up when expanded.
    val secondPhoneHeightAnim = animateDpAsState(
        targetValue = if (!isFirstPhoneCompact.value) 79.dp else 70.dp
    )

    // The sheet starts hidden. It only opens once something holding this state shows it, and that
    // state is handed to the content below.
    val sheetState = rememberModalBottomSheetState(
        initialValue = ModalBottomSheetValue.Hidden
    )

    ModalBottomSheetLayout(
        modifier = Modifier
            .background(Color.White)
            .fillMaxSize(),
        sheetContent = {
            MessagePopup(
                title = "Are you sure you want to switch to a different Puls+ plan?",
                message = "If yes, the price will be adjusted and the relevant discounts will be applied on the quote summary.",
                cancelButtonText = "No, cancel",
                confirmButtonText = "Add membership",
                cancelClicked = {
                    coroutineScope.launch {
                        // hide() is a suspend call, so it has to run in the remembered coroutine
                        // scope and not directly in the click handler.
                        sheetState.hide()
                    }
                },
                confirmClicked = {
                    viewModel.addMembership()
                    coroutineScope.launch {
                        // The membership is added before the sheet starts hiding, so the change is
                        // not held up by the closing animation.
                        sheetState.hide()
                    }
                }
            )
        },
        sheetState = sheetState,
        sheetBackgroundColor = Color.Transparent
    ) {
        Box(
            modifier = Modifier
        ) {

            // The arguments are positional and must follow the constructor's parameter order
            // exactly; Content() then draws the result.
            MembershipDetailsScreenContent(
                scroll,
                secondPhoneHeightAnim,
                selectedPlan,
                translationYAnim,
                isFirstPhoneCompact,
                viewModel,
                showAllPlans,
                pagerState,
                onContinue,
                coroutineScope,
                salesScript,
                benefits,
                sheetState,
                onBackClick,
                onCallSupportClick
            ).Content()
        }
    }
}

@Composable
fun PlansListScreen(
    viewModel: AddMembershipViewModel,
    onPlanSelected: (MembershipPlan) -> Unit,
    onBackClicked: () -> Unit
) {

    // 20dp padding on every side frames the header and the plan cards on a light grey background.
    Column(modifier = Modifier
        .fillMaxSize()
        .background(Color(0xffF2F1F7))
        .padding(20.dp), verticalArrangement = Arrangement.Top, horizontalAlignment = Alignment.Start) {

        Spacer(modifier = Modifier.height(23.dp))

        Box(modifier = Modifier.fillMaxWidth(), contentAlignment = Alignment.TopStart) {


            // The back button and the centred title share one Box, so the title stays centred
            // across the full width whatever the button's size.
            BackButton(onClick = { onBackClicked() })

            Text(
                text = "Additional Plan Offerings",
                modifier = Modifier.fillMaxWidth(),
                fontSize = 14.sp,
                textAlign = TextAlign.Center,
                color = PulsColors.smokingBlue,
                fontWeight = FontWeight.Medium
            )
        }

        Spacer(modifier = Modifier.height(7.dp))

        Text(
            text = "Recommended plan not a fit for the customer? \nSee below for all of our other options! ",
            modifier = Modifier.fillMaxWidth(),
            fontSize = 12.sp,
            textAlign = TextAlign.Center,
            color = PulsColors.smokingBlue,
        )

        Spacer(modifier = Modifier.height(27.dp))

        Column(verticalArrangement = Arrangement.spacedBy(16.dp), horizontalAlignment = Alignment.Start) {
            // Plans are drawn in list order. A plan is highlighted when its id matches the
            // selected plan's id, so none is highlighted while selectedPlan is null. Tapping a
            // plan updates the view model before notifying the caller, so the caller already sees
            // the new selection.
            viewModel.plans.forEach { plan ->
                PlanView(
                    plan.title,
                    plan.monthlyPrice,
                    viewModel.iconForPlan(plan),
                    selected = plan.id == viewModel.selectedPlan?.id,
                    plan = viewModel.taglineForPlan(plan),
                    onSelect = {
                        viewModel.selectedPlan = plan
                        onPlanSelected(plan)
                    }
                )
            }
        }
    }

}

/**
 * Draws a spacer whose height animates between two values: firstPhoneHeight when not collapsed,
 * secondPhoneHeight when collapsed.
 */
@Composable
fun VariableHeight(
    collapsed: Boolean,
    firstPhoneHeight: Dp,
    secondPhoneHeight: Dp
) {

    val heightAnim by animateDpAsState(
        targetValue = if (!collapsed) firstPhoneHeight else secondPhoneHeight
    )

    Spacer(modifier = Modifier.height(heightAnim))

}

@Composable
fun ScreenPreview() {
}

/**
 * Wrapping the code in composed gives each element its own colours. Both colours are computed once
 * per composition, not on every draw.
 */
fun Modifier.coloredShadow(
    color: Color,
    alpha: Float = 0.2f,
    borderRadius: Dp = 0.dp,
    shadowRadius: Dp = 20.dp,
    offsetY: Dp = 0.dp,
    offsetX: Dp = 0.dp
) = composed {

    val shadowColor = color.copy(alpha = alpha).toArgb()
    // The fill colour is fully transparent, so only the shadow layer is visible and the element's
    // own content is never painted over.
    val transparent = color.copy(alpha = 0.toFloat()).toArgb()

    this.drawBehind {

        this.drawIntoCanvas {
            // A new Paint is made on every draw pass, so no paint state carries over from one
            // frame to the next.
            val paint = Paint()
            val frameworkPaint = paint.asFrameworkPaint()
            frameworkPaint.color = transparent

            // The shadow radius and offsets go from Dp to pixels at the current density. For
            // example, a 20dp radius at density 3.0 blurs over 60px.
            frameworkPaint.setShadowLayer(
                shadowRadius.toPx(),
                offsetX.toPx(),
                offsetY.toPx(),
                shadowColor
            )
            // The rounded rectangle covers the whole element from its top-left corner, and the
            // same radius is used for both corner axes, so the shadow follows the element's
            // outline.
            it.drawRoundRect(
                0f,
                0f,
                this.size.width,
                this.size.height,
                borderRadius.toPx(),
                borderRadius.toPx(),
                paint
            )
        }
    }
}
