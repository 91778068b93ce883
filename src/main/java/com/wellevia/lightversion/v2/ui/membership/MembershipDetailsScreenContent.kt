/*
 * Renders a membership plan screen in which one shared flag, detailsVisible, switches between two
 * modes. In details mode the scroll area shows the sales content and a link to other plans. In
 * action mode it shows the action panel, and a bottom bar with add, remove and continue buttons
 * appears. A back and support row floats over both. The screen owns no state of its own: scroll,
 * animation, pager and sheet state and every callback come from the caller, and the only state it
 * writes is detailsVisible.
 */
package com.wellevia.lightversion.v2.ui.membership

import androidx.compose.animation.AnimatedVisibility
import androidx.compose.animation.fadeIn
import androidx.compose.animation.fadeOut
import androidx.compose.animation.slideInVertically
import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.offset
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.verticalScroll
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Alignment.Companion.CenterHorizontally
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.text.SpanStyle
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.text.withStyle
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.IntOffset
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.compose.ui.res.painterResource
import com.wellevia.lightversion.R
import com.wellevia.lightversion.v2.ui.compose.BackButton
import com.wellevia.lightversion.v2.ui.compose.LinkButton
import com.wellevia.lightversion.v2.ui.compose.PulsColors
import com.wellevia.lightversion.v2.ui.compose.SupportButtonSmall
import com.bridelor.technicians.data.model.entities.MembershipPlan
import com.bridelor.technicians.domain.extensions.formatPrice
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

/**
 * Bundles everything Content needs, so the caller builds this once and calls Content.
 * detailsVisible is the only state changed here, by the back button. The same MutableState is also
 * handed to MembershipDetailsActions.
 */
internal class MembershipDetailsScreenContent(
    private val scrollState: androidx.compose.foundation.ScrollState,
    private val topPadding: androidx.compose.runtime.State<Dp>,
    private val plan: MembershipPlan,
    private val resetAnimation: androidx.compose.runtime.State<IntOffset>,
    private val detailsVisible: androidx.compose.runtime.MutableState<Boolean>,
    private val viewModel: AddMembershipViewModel,
    private val showAllPlans: () -> Unit,
    private val pagerState: androidx.compose.foundation.pager.PagerState,
    private val onContinue: (Boolean) -> Unit,
    private val coroutineScope: CoroutineScope,
    private val salesScript: List<String>,
    private val benefits: List<String>,
    private val bottomSheetState: androidx.compose.material.ModalBottomSheetState,
    private val onBackClick: () -> Unit,
    private val onCallSupportClick: () -> Unit
) {
    
    /**
     * Reads detailsVisible.value and topPadding.value during composition, so a change to either
     * recomposes this function.
     */
    @Composable
    internal fun Content() {
        // Stacks the main column and the back/support row. The row is declared later, so it is
        // drawn on top and does not scroll with the content.
        Box(
            modifier = Modifier.background(Color.White)
                .fillMaxSize()
        ) {

            // The details box is the only weighted child. The bottom bar is measured first, and
            // the details box then takes all the height left over, so the weight value 2f has no
            // effect on its own.
            Column(
                modifier = Modifier.background(Color.White)
                    .fillMaxSize(),
                content = {

                    /////////////// DETAILS SIDE ///////////////
                    Box(
                        modifier = Modifier.weight(2f).fillMaxHeight()
                            .verticalScroll(scrollState),
                        content = {

                                /////////////// BACKGROUND IMAGE & PLAN DETAILS ///////////////
                                Image(
                                    modifier = Modifier.fillMaxWidth(),

                                    painter = painterResource(id = R.drawable.ic_membership_header),
                                    contentDescription = "",
                                    contentScale = ContentScale.FillWidth
                                )
                                Column(
                                    Modifier.fillMaxSize().padding(top = topPadding.value),
                                    horizontalAlignment = CenterHorizontally
                                ) {
                                    // For a recommended plan the text splits into two lines, with
                                    // "Recommended" first. Otherwise it is a single line.
                                    Text(
                                        "${if (plan.isRecommendedPlan) "Recommended\n" else ""} Membership Plan",
                                        modifier = Modifier.fillMaxWidth(),
                                        color = PulsColors.smokingBlue,
                                        fontSize = 20.sp,
                                        fontWeight = FontWeight.Bold,
                                        textAlign = TextAlign.Center
                                    )

                                    // Receives the mode flag together with both candidate heights,
                                    // 16.dp and 56.dp, so the gap under the heading changes with
                                    // the mode.
                                    VariableHeight(detailsVisible.value, 16.dp, 56.dp)

                                    // The offset lambda reads resetAnimation during placement, so
                                    // animation frames move this block without recomposing it.
                                    // Because padding comes before offset, the whole padded block
                                    // is shifted.
                                    Column(
                                        Modifier.padding(horizontal = 20.dp, vertical = 0.dp)
                                            .offset { IntOffset(resetAnimation.value.x, resetAnimation.value.y) },
                                        horizontalAlignment = CenterHorizontally
                                    ) {

                                        // Reads the title from viewModel.selectedPlan, not from
                                        // plan, and shows an empty string when nothing is
                                        // selected.
                                        Text(
                                            viewModel.selectedPlan?.title ?: "",
                                            color = PulsColors.pulsBlue,
                                            fontSize = 20.sp,
                                            fontWeight = FontWeight.Bold
                                        )
                                        VariableHeight(detailsVisible.value, 23.dp, 30.dp)
                                        // Joins three bold 20.sp spans, with the payout in green
                                        // between two dark spans. When getTechPayout returns null,
                                        // the middle span is empty and only the surrounding
                                        // sentence remains.
                                        val annotatedString =
                                            androidx.compose.ui.text.buildAnnotatedString {
                                                withStyle(
                                                    SpanStyle(
                                                        color = Color(
                                                            0xFF171717
                                                        ), fontSize = 20.sp, fontWeight = FontWeight.Bold
                                                    )
                                                ) { append("If the customer signs up you’ll receive a") }
                                                withStyle(
                                                    SpanStyle(
                                                        PulsColors.green,
                                                        fontSize = 20.sp,
                                                        fontWeight = FontWeight.Bold
                                                    )
                                                ) { append(viewModel.getTechPayout()?.formatPrice() ?: "") }
                                                withStyle(
                                                    SpanStyle(
                                                        Color(0xFF171717),
                                                        fontSize = 20.sp,
                                                        fontWeight = FontWeight.Bold
                                                    )
                                                ) { append(" bonus!") }
                                            }
                                        // The annotated string keeps its own colors and sizes, so
                                        // only the alignment is set here.
                                        Text(
                                            annotatedString,
                                            textAlign = TextAlign.Center
                                        )
                                        // Fixed gap, the same in both modes, above whichever mode
                                        // panel is showing.
                                        Spacer(Modifier.height(28.dp))

                                        // This block and the next use opposite values of the same
                                        // flag, so only one is the target at a time. During a
                                        // switch, one can still be fading out while the other
                                        // slides up from its own full height.
                                        AnimatedVisibility(
                                            detailsVisible.value,
                                            enter = slideInVertically { it } + fadeIn(),
                                            exit = fadeOut(),
                                        ) {
                                            // A new MembershipDetailsSalesContent is built on each
                                            // recomposition of this block, and with(...) calls its
                                            // Content member. It receives the pager, the sheet
                                            // state and the caller's onContinue.
                                            with(MembershipDetailsSalesContent(
                                                viewModel,
                                                plan,
                                                pagerState,
                                                onContinue,
                                                coroutineScope,
                                                salesScript,
                                                benefits,
                                                bottomSheetState
                                            )) { Content() }
                                        }
                                        AnimatedVisibility(
                                            !detailsVisible.value,
                                            enter = slideInVertically { it } + fadeIn(),
                                            exit = fadeOut(),
                                        ) {
                                            // Gets the same detailsVisible state as this screen,
                                            // so changes to that flag are shared between the two.
                                            with(MembershipDetailsActions(viewModel, plan, detailsVisible)) { Content() }
                                        }
                                        Spacer(Modifier.height(8.dp))
                                        // The click only sets showSendVideoPopup on the view
                                        // model, and nothing in this file reads that flag.
                                        MembershipVideoButton(
                                            onClick = {
                                                viewModel.showSendVideoPopup = true
                                            }
                                        )


                                        // Shown only in details mode, where it hands control back
                                        // to the caller through showAllPlans.
                                        if (detailsVisible.value) {
                                            Spacer(Modifier.height(20.dp))
                                            LinkButton("Find another plan for the customer") {
                                                showAllPlans()
                                            }
                                        }

                                    }

                                }

                        }
                    )
                    if (!detailsVisible.value) {
                    // Rendered only in action mode. Because it sits below the weighted details
                    // box, adding it shrinks the scroll area rather than covering it. The shadow
                    // modifier comes before background and padding, so it wraps the full bar.
                    Column(
                            Modifier.coloredShadow(Color.Black, shadowRadius = 10.dp, offsetY = (-5).dp)
                                .background(Color.White)
                                .padding(horizontal = 33.dp, vertical = 17.dp),
                        horizontalAlignment = CenterHorizontally
                    ) {
                        // The price falls back to 0f when no plan is selected. The second and
                        // third arguments are always opposite, since both come from isMember().
                        // The bar's own onContinue only opens the bottom sheet, while the caller's
                        // onContinue is wired to onProceed instead.
                        MembershipActionButtons(
                            viewModel.selectedPlan?.monthlyPrice ?: 0f,
                            !viewModel.isMember(),
                            viewModel.isMember(),
                            viewModel.getSelectedPlanIsDifferentThanAppointmentPlan(),
                            viewModel.isAddingMembership,
                            viewModel.isRemovingMembership,
                            onAdd = { viewModel.addMembership() },
                            onContinue = {
                                coroutineScope.launch {
                                    // show() on ModalBottomSheetState is a suspend function, so
                                    // the click handler launches it in the caller's coroutine
                                    // scope.
                                    bottomSheetState.show()
                                }
                            },
                            onRemove = { viewModel.removeMembership() },
                            onProceed = onContinue
                        )
                    }
                    }

                }


            )

            // Pushed 45.dp down from the top of the Box and kept outside the scrolling column, so
            // it stays in place while the details scroll beneath it.
            Row(
                Modifier.offset(x = 0.dp, y = 45.dp).padding(horizontal = 20.dp, vertical = 0.dp),
                verticalAlignment = Alignment.Top
            ) {
                // In details mode, back first returns to action mode. Only from action mode does
                // onBackClick reach the caller, so leaving from details mode takes two presses.
                BackButton(onClick = {
                    if (detailsVisible.value) {
                        detailsVisible.value = false
                    } else onBackClick()
                })
                // The weighted spacer takes all the free width, which pushes the support button to
                // the right edge.
                Spacer(Modifier.weight(1f).fillMaxWidth())
                SupportButtonSmall(onClick = onCallSupportClick)
            }

        }
    }
}
